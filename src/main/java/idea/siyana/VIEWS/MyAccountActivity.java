/*
 * Shows the signed-in customer's name and mobile number, then a two-tab pager for tracking orders
 * and updating user details. onCreate reads the customer saved as JSON in the default shared
 * preferences. It then starts an AsyncTask that posts the user id, parses the numbered quotation
 * entries of the reply and replaces the stored quotation list through SharedPref. The pager is
 * attached only in onPostExecute, so the tabs appear once the request has ended, whether or not it
 * succeeded. What the back button does depends on the "intent" extra set by the calling screen.
 */
package idea.siyana.VIEWS;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.MODELS.Customer;
import idea.siyana.MODELS.QuatationItem;
import idea.siyana.MODELS.TabFragmentAdapter;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MyAccountActivity extends FragmentActivity {

    @BindView(R.id.tab_host)
    TabLayout tabHost;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.txtMobile)
    TextView txtMobile;
    @BindView(R.id.txtName)
    TextView txtName;
    @BindView(R.id.imgBtnBACK)
    ImageButton imgBtnBack;

    /**
     * Holds the caller tag from the "intent" extra. When the extra is absent, String.valueOf
     * yields the text "null", and neither branch of the back handler then acts.
     */
    String status;
    String TAG = "appLog";
    Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        ButterKnife.bind(this);

        // getCharSequenceExtra also reads an extra stored with putExtra(String, String), since a
        // String is a CharSequence.
        status = String.valueOf(getIntent().getCharSequenceExtra("intent"));

        setUser();//set user data

        // Must run after setUser, because the request is built from customer.getUserId.
        getTrackData();//get track order data
    }


    @OnClick(R.id.imgBtnBACK)
    void ImgBtnBack() {


        // The checks use contains rather than equals. For "myAccount" this screen finishes and
        // opens a fresh MainActivity; for "main" it only finishes, returning to the MainActivity
        // already below it.
        if (status.contains("myAccount")) {

            finish();

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);

        } else if (status.contains("main")) {
            finish();

        }
    }


    /**
     * Tab 0 is "Track Orders" and tab 1 is "Update User"; setupWithViewPager takes the tab titles
     * from this adapter.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager());
        adapter.addFragment(new TrackQuate(), "Track Orders");
        adapter.addFragment(new UpdateUserDetails(), "Update User");
        viewPager.setAdapter(adapter);
    }


    public void setUser() {

        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        // The customer was saved as JSON under the key "CustomerObject" and is rebuilt here into a
        // Customer.
        String json = appSharedPrefs.getString("CustomerObject", "");
        customer = gson.fromJson(json, Customer.class);
        txtName.setText(customer.getCusFName().toString() + " " + customer.getCusLName().toString());
        txtMobile.setText(customer.getCusMobile1().toString());

    }


    public void getTrackData() {

        TrackQuationStatus trackQuationStatus = new TrackQuationStatus();
        trackQuationStatus.execute(customer.getUserId().toString());
    }


    /**
     * Because this class is not static, it reaches the activity's TAG, views and setupViewPager
     * directly.
     */
    public class TrackQuationStatus extends AsyncTask<String, Void, String> {
        String str;
        ServerCall serverCall = new ServerCall();
        ProgressDialog progress;
        String trackQuateURL = "https://store.example/api/user_quatation.php";
        /**
         * Shadows the activity's status field; it holds the "status" value of the server reply,
         * not the caller tag.
         */
        String status;
        /**
         * Starts empty for each task, so a reply without "Success" saves an empty list.
         */
        List<QuatationItem> quatationList = new ArrayList<>();


        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(MyAccountActivity.this);
            progress.setMessage("processing....");
            progress.setProgressStyle(-1);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();

        }

        @Override
        protected String doInBackground(String... params) {

            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                // The request carries a single form field, uId, set to the customer's user id.
                nameValuePairs.add(new BasicNameValuePair("uId", params[0]));
                str = serverCall.ServerCall(trackQuateURL, nameValuePairs);
                Log.d(TAG, "str2" + str);
                JSONObject jObject = new JSONObject(str);
                Log.d(TAG, "jobject " + jObject);
                status = jObject.getString("status");
                Log.d(TAG, "mainStatus " + status);
                progress.cancel();
                if (status.contains("Success")) {
                    JSONObject quotationObject;
                    // The key is spelled "lenght" in the reply. Its value is the entry count, so
                    // "3" makes the loop read the dataset keys "1", "2" and "3".
                    String length = jObject.getString("lenght");
                    Log.d(TAG, "okDATA");

                    jObject = jObject.getJSONObject("dataset");
                    Log.d(TAG, "jObject " + jObject);


                    Log.d(TAG, "length" + length);

                    // dataset entries are keyed "1", "2", ...
                    for (int i = 0; i < Integer.parseInt(length); i++) {

                        String name = String.valueOf(i + 1);
                        Log.d(TAG, "name" + name);
                        quotationObject = jObject.getJSONObject(name);
                        Log.d(TAG, "jo1" + jObject);

                        String q_id = quotationObject.getString("quotation_id");
                        String q_date = quotationObject.getString("quotation_date");
                        String delivery_date = quotationObject.getString("delivery_date");
                        String q_status = quotationObject.getString("quotation_status");
                        String total = quotationObject.getString("total");

                        QuatationItem quatationItem = new QuatationItem(q_id, q_date, delivery_date, q_status, total);

                        quatationList.add(quatationItem);
                    }
                    Log.d(TAG, "qList " + quatationList.size());


                    SharedPref sharedPref = new SharedPref();
                    // Clearing before saving replaces any earlier quotation list instead of
                    // merging with it.
                    sharedPref.ClearShared(MyAccountActivity.this, "QuatationItemObject");
                    sharedPref.SaveQuatationItem(quatationList, MyAccountActivity.this);//save data

                } else {

                    // On any other status the empty list is saved, which removes quotations stored
                    // by an earlier run.
                    SharedPref sharedPref = new SharedPref();
                    sharedPref.ClearShared(MyAccountActivity.this, "QuatationItemObject");
                    sharedPref.SaveQuatationItem(quatationList, MyAccountActivity.this);//save data

                }
            } catch (Exception e) {
            }
            // Returns the raw reply, or null if the server call threw before assigning it;
            // onPostExecute does not use this value.
            return str;
        }

        @Override
        protected void onPostExecute(String str) {

            // the request may have failed before the dialog was closed
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
            // Runs on the main thread after the background work, and builds the tabs even when the
            // request or its parsing failed.
            setupViewPager(viewPager);
            tabHost.setupWithViewPager(viewPager);
        }
    }


}
