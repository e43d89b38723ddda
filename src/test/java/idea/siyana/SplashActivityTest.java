/*
 * Launches SplashActivity with camera and storage permissions already granted, so no permission
 * request interrupts the taps. Go with a nine-digit number must start Login with a leading zero
 * added and status "splash". Go with an empty field must only show a toast. Back must start a
 * fresh SplashActivity and finish the current one.
 */
package idea.siyana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import idea.siyana.VIEWS.Login;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private SplashActivity launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void goPassesTheNumberWithItsLeadingZeroToLogin() {
        SplashActivity activity = launch();
        activity.txtMobile.setText("722002200");
        activity.imgGo.performClick();
        // Idling the main looper runs whatever the click posted, including the end of the button's
        // debouncing, before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Login.class.getName(), started.getComponent().getClassName());
        // The number is typed without its leading zero, so "722002200" must arrive as the
        // ten-digit "0722002200".
        assertEquals("0722002200", started.getStringExtra("mobile"));
        assertEquals("splash", started.getStringExtra("status"));
    }

    @Test
    public void goWithAnEmptyFieldOnlyShowsAToast() {
        SplashActivity activity = launch();
        activity.imgGo.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("ADD YOUR MOBILE NUMBER TO CONTINUE!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backRelaunchesTheSplash() {
        SplashActivity activity = launch();
        activity.imgBack.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
