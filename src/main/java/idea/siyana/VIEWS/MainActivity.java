/*
 * Runs the home screen. On creation it binds its views, shows the stored customer's first name and
 * checks for a network. When one is reachable, it fills a flipper with slider images loaded from
 * URLs and advances the flipper on a timer. When none is reachable, it shows an alert instead. The
 * timer ticks on a background thread, but each tick posts the flip back through a Handler made on
 * the main thread, and onDestroy cancels the timer. Taps on the category, showroom, account,
 * quotation, complaint and call views start other screens, and the back key asks before closing
 * every activity of the task.
 */
package idea.siyana.VIEWS;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.MODELS.Customer;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity {

    @BindView(R.id.layoutRoofing)
    RelativeLayout layoutRoofing;
    @BindView(R.id.layoutCeilling)
    RelativeLayout layoutCeilling;
    @BindView(R.id.layoutWalling)
    RelativeLayout layoutWalling;
    @BindView(R.id.layoutFlooring)
    RelativeLayout layoutFlooring;
    @BindView(R.id.showroom)
    LinearLayout layoutShowrooms;
    @BindView(R.id.userAccount)
    LinearLayout layoutUserAccount;
    @BindView(R.id.quotation)
    LinearLayout layoutQuotations;
    @BindView(R.id.complains)
    LinearLayout layoutComplains;
    @BindView(R.id.mainViewFlipper)
    ViewFlipper slideViewFlipper;
    @BindView(R.id.imgBtnCall)
    ImageButton imgBtnCall;
    @BindView(R.id.txtCall)
    TextView txtCall;
    @BindView(R.id.txtUserName)
    TextView txtUserName;


    String TAG = "appLog";
    /**
     * In this class the Login instance is used only for its loadArray call, which supplies the
     * slider image URLs.
     */
    Login login = new Login();
    ArrayList<String> sliderImageList;
    Customer customer = new Customer();
    /**
     * Stays null when the device was offline at creation, which is why onDestroy checks it before
     * cancelling.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, since binding searches the inflated layout, and must precede
        // setUser, which writes to txtUserName.
        ButterKnife.bind(this);
        setUser();


        // Loaded whether or not a network is present, but only used in the online branch below.
        sliderImageList = login.loadArray(this);

        Log.d(TAG, "MAinActivity img List " + sliderImageList);

        if (isOnline()) {

            //set webservice images
            setFlipperImage(sliderImageList);

            // Created on the main thread inside onCreate, so the runnable it posts runs there too;
            // the flipper may only be touched from that thread, not from the Timer's own thread.
            final Handler mHandler = new Handler();
            // Create runnable for posting
            final Runnable mUpdateResults = new Runnable() {
                public void run() {
                    AnimateandSlideShow();
                }
            };
            // With these values the flips happen at about 0.5 s, 4.5 s, 8.5 s and so on after
            // creation.
            int delay = 500; // first slide after half a second
            int period = 4000; // repeat every 4 sec.
            timer = new Timer();
            // Fixed-rate scheduling keeps the 4 s grid: if a tick runs late, the following ticks
            // come sooner to catch up.
            timer.scheduleAtFixedRate(new TimerTask() {
                public void run() {
                    mHandler.post(mUpdateResults);
                }
            }, delay, period);

        } else {
            // Offline, no images are added and no timer starts; the dialog can be dismissed, and
            // the screen stays usable without a slider.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("No internet connection.Turn on Data & reload the app again..");
            builder.setCancelable(true);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    // The slider Timer holds this screen and posts flips, so it is stopped when the screen goes.
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Reads the saved Customer through SharedPref and shows its first name followed by " !!!", so
     * a first name X is shown as "X !!!".
     */
    public void setUser() {

        SharedPref sharedPref = new SharedPref();
        customer = sharedPref.RetriveCustomer(this);
        txtUserName.setText(customer.getCusFName().toString() + " !!!");

    }


    /**
     * Each category handler opens Products with a "url" extra for the listing and a "type" extra
     * for its label; the four handlers differ only in these two values.
     */
    @OnClick(R.id.layoutRoofing)
    void layoutRoofing() {

        Intent intent = new Intent(this, Products.class);
        intent.putExtra("url", "http://store.example/mobi/roofing.php");
        intent.putExtra("type", "Roofing");
        startActivity(intent);
    }


    @OnClick(R.id.layoutCeilling)
    void layoutCeilling() {

        Intent intent = new Intent(this, Products.class);
        intent.putExtra("url", "http://store.example/mobi/ceiling.php");
        intent.putExtra("type", "Ceiling");
        startActivity(intent);
    }


    @OnClick(R.id.layoutWalling)
    void layoutWalling() {

        Intent intent = new Intent(this, Products.class);
        intent.putExtra("url", "http://store.example/mobi/walling.php");
        intent.putExtra("type", "Walling");
        startActivity(intent);
    }


    @OnClick(R.id.layoutFlooring)
    void layoutFlooring() {
        Intent intent = new Intent(this, Products.class);
        intent.putExtra("url", "http://store.example/mobi/flooring.php");
        intent.putExtra("type", "Flooring");
        startActivity(intent);
    }


    @OnClick(R.id.complains)
    void Complains() {
        Intent intent = new Intent(this, Complains.class);
        startActivity(intent);
    }


    @OnClick(R.id.quotation)
    void Quotations() {
        Intent intent = new Intent(this, Quotations.class);
        startActivity(intent);
    }


    @OnClick(R.id.showroom)
    void Showrooms() {
        Intent intent = new Intent(this, Showrooms.class);
        startActivity(intent);
    }


    @OnClick(R.id.userAccount)
    void UserAccount() {
        Intent intent = new Intent(this, MyAccountActivity.class);
        // MyAccountActivity reads this "intent" extra; with "main" its back button just finishes
        // and returns to this screen.
        intent.putExtra("intent", "main");
        startActivity(intent);
    }


    // Get Connectivity
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when there is no active network, which falls through to false below.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting already counts as online here.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.d(TAG, "isOnline: True");
            return true;
        }
        Log.d(TAG, "isOnline: False");
        return false;
    }

    @OnClick({R.id.imgBtnCall, R.id.txtCall})
    void call() {
        // ACTION_CALL places the call directly rather than opening the dialer, which needs the
        // CALL_PHONE permission at run time.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:+10000000000"));
        startActivity(callIntent);
    }

    /**
     * super.onBackPressed is not called, so back alone never closes this screen. finishAffinity
     * needs API 16, hence the annotation.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBackPressed() {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);

        alertDialog.setTitle("LOGOUT ");
        alertDialog.setMessage("Do you want to logout?");
        alertDialog.setIcon(R.drawable.ic_exit_to_app_black_48dp);

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Finishes this activity and every activity below it in the task with the same
                // affinity, leaving the app.
                finishAffinity();
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Only dismisses the dialog; the screen stays open.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

    // Flipper Images
    private void setFlipperImage(ArrayList<String> imageList) {

        // Adds one ImageView per URL in list order, and the flipper cycles through them in that
        // order. An empty list leaves the flipper without children, so showNext has nothing to
        // show.
        for (int i = 0; i < imageList.size(); i++) {

            Log.i("Set Filpper Called", "" + imageList.get(i).toString());
            android.widget.ImageView image = new android.widget.ImageView(getApplicationContext());
            // fit() defers loading until the ImageView has been measured and scales the image to
            // that size; any URL that fails to load shows erro_slide instead.
            Picasso.with(this).load(imageList.get(i).toString()).fit().error(R.drawable.erro_slide).into(image);
            slideViewFlipper.addView(image);
        }
    }


    //View Flip
    private void AnimateandSlideShow() {
        // After the last child, showNext wraps around to the first, so the slideshow loops for as
        // long as the timer runs.
        slideViewFlipper.showNext();
    }



}
