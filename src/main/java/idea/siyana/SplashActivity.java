/*
 * Splash screen that also serves as the mobile-number entry step before login. Butter Knife binds
 * the layout views. Touching the number field cancels the fade and switches the layout into entry
 * mode, with back and go buttons. Go prefixes the typed number with "0" and starts Login, passing
 * the number and a "splash" status. Back relaunches this activity to restore the first layout. On
 * creation the activity also asks for camera and storage permissions when any of them is missing.
 */
package idea.siyana;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import idea.siyana.VIEWS.Login;

import java.util.ArrayList;

public class SplashActivity extends FragmentActivity {
     String TAG = "koshi";
    @BindView(R.id.imgLogo)
    ImageView mainLogo;
    @BindView(R.id.layoutMobileNo)
    LinearLayout layoutMobileNo;
    @BindView(R.id.layoutBack)
    LinearLayout layoutBack;
    @BindView(R.id.layoutFullMobile)
    RelativeLayout layoutFullMobile;
    @BindView(R.id.layoutSplash)
    LinearLayout layoutSplash;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgGo)
    ImageView imgGo;
    @BindView(R.id.txtSlogan)
    TextView txtSlogan;
    @BindView(R.id.txtMobile)
    EditText txtMobile;
    @BindView(R.id.txtCountryCode)
    TextView txtCountryCode;
   /**
    * Fades from fully opaque to transparent. Touching the number field cancels it.
    */
   final Animation animation = new AlphaAnimation(1.0f, 0.0f);
     ArrayList<String> sliderImageList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        MultiDex.install(this);
        // The bind must come after setContentView so the views exist. Until this line runs, every
        // @BindView field is null.
        ButterKnife.bind(this);

        setPermission();
        // The same asset font is applied to the slogan, number and country-code views.
        Typeface face = Typeface.createFromAsset(getAssets(), "Aller_Lt.ttf");
        txtSlogan.setTypeface(face);
        txtMobile.setTypeface(face);
        txtCountryCode.setTypeface(face);
        txtMobile.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // This runs on every touch event, not only the first. Repeated touches just
                // reapply the same entry-mode state.
                animation.cancel();
                // The layout params are the LinearLayout kind and make the number panel fill its
                // parent while the splash section is hidden.
                layoutFullMobile.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                layoutBack.setVisibility(View.VISIBLE);
                layoutSplash.setVisibility(View.GONE);
                imgGo.setVisibility(View.VISIBLE);
                txtSlogan.setText("ENTER YOUR MOBILE NUMBER ");
                txtMobile.setHint("72 200 2200");
                txtMobile.setEnabled(true);
                txtMobile.requestFocus();
                txtMobile.setCursorVisible(true);
                // maxEms limits the field's width in ems, not the number of characters that can be
                // typed.
                txtMobile.setMaxEms(11);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, for example to place the cursor.
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Besides the back button, this also runs whenever the stopped activity comes back to the
        // front, such as returning from Login. A fresh instance rebuilds the original splash
        // layout, and finish removes this one from the back stack.
        Intent i=new Intent(SplashActivity.this,SplashActivity.class);
        startActivity(i);
        finish();
    }

    @OnClick(R.id.layoutMobileNo)
    void LayoutMobile() {


    }
    @OnClick(R.id.imgBack)
    void ImgBack() {
        // Reuses the relaunch in onRestart to undo the entry-mode changes.
        onRestart();
    }
    @OnClick(R.id.imgGo)
    void ImgGo() {
        String mobile=txtMobile.getText().toString();
        Log.d(TAG, "mobile Splash "+ mobile);
        // Only an empty field is rejected. For example, "722002200" becomes "0722002200", and
        // spaces or other characters pass through unchanged.
        if (!mobile.isEmpty()){
        mobile="0"+mobile;
      Intent i=new Intent(this,Login.class);
        i.putExtra("mobile",mobile);
        i.putExtra("status","splash");
        startActivity(i);
        }else {
            Toast.makeText(this,"ADD YOUR MOBILE NUMBER TO CONTINUE!!",Toast.LENGTH_SHORT).show();
        }
    }

    public void setPermission() {
        // Request code that comes back with the permission result.
        int PERMISSION_ALL = 1;
        String[] PERMISSIONS = {
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"

        };

        // All three permissions are requested together when at least one is not yet granted.
        if (!hasPermissions(this, PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }
    }

    /**
     * Returns true below API 23, or when context or the list is null. Otherwise it returns false
     * at the first permission not granted. For example, with camera granted and storage read
     * denied, the loop stops at the second entry and returns false.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        if (Build.VERSION.SDK_INT >= 23 && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
