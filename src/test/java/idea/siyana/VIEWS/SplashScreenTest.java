/*
 * Checks SplashScreen under Robolectric: right after setup its icon carries an AlphaAnimation and
 * the activity is not finishing, and once four seconds of main-looper time have passed it is
 * finishing.
 */
package idea.siyana.VIEWS;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.animation.AlphaAnimation;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void fadesItsIconAndFinishesAfterFourSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertNotNull(splash.splashIcon);
        assertTrue(splash.splashIcon.getAnimation() instanceof AlphaAnimation);
        assertFalse(splash.isFinishing());

        // idleFor advances the main looper's clock and runs each task that falls due in that span,
        // so a finish posted with a delay of up to four seconds has run before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
    }
}
