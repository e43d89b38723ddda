/*
 * Shows a splash icon that fades out and back in repeatedly, then closes itself after four
 * seconds. The alpha animation is created in the constructor, configured and started from
 * onCreate, and cancelled by a delayed runnable just before finish. Nothing here starts another
 * activity.
 */
package idea.siyana.VIEWS;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import idea.siyana.R;

public class SplashScreen extends Activity {

    @BindView(R.id.splashIcon)
    ImageView splashIcon;
    final Animation animation;

    public SplashScreen() {
        // AlphaAnimation(1,0) runs from fully opaque to fully transparent.
        animation = new AlphaAnimation(1,0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
            ButterKnife.bind(this);
            splashImage();
    }
    public void splashImage(){

        animation.setDuration(1000);
        animation.setInterpolator(new LinearInterpolator());
        // With infinite repeats in reverse mode, each one-second pass alternates between fading
        // out and fading in, so the 4000 ms delay covers four passes.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        splashIcon.startAnimation(animation);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animation.cancel();
                SplashScreen.this.finish();
            }
        }, 4000);


    }
}
