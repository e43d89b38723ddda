/*
 * Runs the start screen that decides whether this device and number belong to an existing, new or
 * pending customer. onCreate reads the installed version and starts the store version check,
 * disables both buttons and resets the stored user id to "none". When online, it loads cached
 * slider image URLs, downloading them if none are cached, and passes the launching intent's mobile
 * number to GetImeDetails. The server's status text then drives a chain of tasks: "Success" runs
 * GetUserDetails, "New" enables registration, and "Pending" opens an NIC dialog whose CheckDob
 * call runs GetUserDetails on "Correct". The tasks share the activity fields status, phoneNo,
 * phoneIME and customer, and GetUserDetails ends by enabling the existing-customer button.
 */
package idea.siyana.VIEWS;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.MODELS.Customer;
import idea.siyana.R;
import idea.siyana.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class Login extends Activity {
    //variables
    String TAG = "appdebug";
    /**
     * Slider image URLs, read from preferences by loadArray and, when that comes back empty,
     * appended to by SlideImagesData, which saves the whole list back.
     */
    ArrayList<String> sliderImageList;
    /**
     * Overwritten by CheckDob, GetImeDetails and GetUserDetails with the server's status;
     * GetImeDetails returns the value already here when its reply is null or fails to parse, so
     * this starting text reaches its error branch on a first call.
     */
    String status = "Server Error";
    String userId;
    /**
     * Mobile number from the launching intent, replaced by the server's number after a "Correct"
     * CheckDob reply.
     */
    String phoneNo;
    /**
     * Device id read in the onPreExecute of GetImeDetails and GetUserDetails, then sent to the
     * server and passed to registration.
     */
    String phoneIME;
    /**
     * Installed and store version names, compared by isNewer once the store check returns.
     */
    String currentVersion;
    String newVersion;
    //objects
    Customer customer = new Customer();
    /**
     * Holds the stored user id that GetUserDetails checks to decide whether the saved customer
     * must be replaced.
     */
    SharedPref sharedPref1 = new SharedPref();
    /**
     * Both buttons are bound by ButterKnife.bind in onCreate and start disabled; only a server
     * reply enables one of them.
     */
    @BindView(R.id.btnExistCus)
    Button btnExistCus;
    @BindView(R.id.btnNewCus)
    Button btnNewCus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // The installed version must be read before the store check finishes, because its
        // onPostExecute compares against currentVersion.
        getCurrentVersion(this);
        checkStoreVersion();
        btnNewCus.setEnabled(false);
        btnExistCus.setEnabled(false);
        // Stores "none", the value GetUserDetails compares with before saving the fetched
        // customer.
        sharedPref1.setSharedUserId(Login.this, "none");
        // When offline, this custom dialog and the one from setDialog in checkStoreVersion are
        // both shown; this one's button only finishes the activity.
        if (!isOnline()) {
            final AlertDialog.Builder keyBuilder = new AlertDialog.Builder(Login.this);
            keyBuilder.setView(getLayoutInflater().inflate(R.layout.alert_dialog_layout, null));
            final AlertDialog dialog = keyBuilder.create();
            dialog.show();
            TextView message = (TextView) dialog.findViewById(R.id.message);
            message.setText("No Internet Connection !!");
            Button b = (Button) dialog.findViewById(R.id.button2);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            sliderImageList = loadArray(Login.this);
            Log.d(TAG, "slider list " + sliderImageList.size());
            // Images are downloaded only when no count was cached by an earlier saveArray.
            if (sliderImageList.size() <= 0) {
                new SlideImagesData().execute();
            }
            // The status chain starts only when online, so the buttons stay disabled offline.
            checkMobileNumber();
        }

    }

    /**
     * Rebuilds the list from the "Status_size" count and the keys "Img_name0" up to "Img_name"
     * plus size-1, the layout saveArray writes; with no saved count the size is 0 and the list is
     * empty, and a missing key adds a null entry.
     */
    public ArrayList<String> loadArray(Context mContext) {
        ArrayList<String> imgList = new ArrayList<String>();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        imgList.clear();
        int size = preferences.getInt("Status_size", 0);

        for (int i = 0; i < size; i++) {
            imgList.add(preferences.getString("Img_name" + i, null));
        }

        return imgList;
    }

    //get IME of the device
    public String getIMEI() {
        // getDeviceId needs the phone-state permission; its result is sent to the server as the
        // device id.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    //check whether phone connected to net or not
    public boolean isOnline() {

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection still being set up counts as online.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.d(TAG, "isOnline: True");
            return true;

        } else {
            Log.d(TAG, "isOnline: False");
            return false;
        }

    }

    /**
     * Both branches below store the same non-empty number, the "splash" case only adds a log line;
     * the raw extra, even when empty, is what GetImeDetails sends.
     */
    public void checkMobileNumber() {
        String data = getIntent().getExtras().getString("mobile");
        Log.d(TAG, "data " + data);
        String status = getIntent().getExtras().getString("status");
        if (!TextUtils.isEmpty(data) && status.contains("splash")) {
            Log.d(TAG, "substring " + data);
            phoneNo = data;
        } else if (!TextUtils.isEmpty(data)) {
            phoneNo = data;
        }
        // getting customer details from server
        new GetImeDetails().execute(data);
    }

    /**
     * Enabled only after GetUserDetails reports "Success", so MainActivity opens with the customer
     * already in SharedPref.
     */
    @OnClick(R.id.btnExistCus)
    void BtnExistCus() {
        Intent intent = new Intent(Login.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Enabled only on a "New" reply; passes the device id and number gathered before that reply to
     * registration.
     */
    @OnClick(R.id.btnNewCus)
    void BtnNewCus() {
        Intent intent = new Intent(Login.this, UserRegistration.class);
        intent.putExtra("IME", phoneIME);
        intent.putExtra("MOBILE", phoneNo);
        startActivity(intent);
    }

    //save images to shared Preference
    public boolean saveArray(ArrayList<String> imgList) {
        // Writes the count and then each entry under "Img_name" plus its index; entries left from
        // an older, longer list stay stored but are not read, since loadArray stops at the count.
        // commit writes synchronously and returns whether it succeeded.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("Status_size", imgList.size());

        for (int i = 0; i < imgList.size(); i++) {
            editor.remove("Img_name" + i);
            editor.putString("Img_name" + i, imgList.get(i));
        }
        return editor.commit();
    }

    public void checkStoreVersion() {
        // Offline, asks the user to turn on data; online, starts the store version check in the
        // background.
        if (!isOnline()) {
            setDialog();
        } else {

            new FetchAppVersionFromGooglePlayStore().execute();
        }
    }

    public void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
        builder.setMessage("No internet connection.Turn on Data & reload the app again..");
        builder.setCancelable(true);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Finishes this screen and then opens the system data usage settings by explicit
                // class name.
                finish();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
                startActivity(intent);


            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                Login.this.finish();

            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Puts this package's versionName from PackageManager into currentVersion, which isNewer later
     * compares with the store version.
     */
    public void getCurrentVersion(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        currentVersion = info.versionName;
        Log.d(TAG, "current version " + currentVersion);
    }

    //compares dotted version names part by part; a name that is not all numbers is never newer
    static boolean isNewer(String newVersion, String currentVersion) {
        // For "1.10" against "1.9" the parts are [1,10] and [1,9]; index 0 ties and index 1 gives
        // 10 > 9, so true. "2.0" against "2" pads the shorter side with 0, every part ties, so
        // false.
        String[] n = newVersion.trim().split("\\."), c = currentVersion.trim().split("\\.");
        try {
            for (int i = 0; i < Math.max(n.length, c.length); i++) {
                int d = Integer.compare(i < n.length ? Integer.parseInt(n[i]) : 0, i < c.length ? Integer.parseInt(c[i]) : 0);
                // The first unequal part decides and later parts are never read.
                if (d != 0) {
                    return d > 0;
                }
            }
        } catch (NumberFormatException e) {
        }
        return false;
    }

    /**
     * Reads the published version name from the store's details page in the background.
     */
    class FetchAppVersionFromGooglePlayStore extends AsyncTask<String, Void, String> {


        @Override
        protected String doInBackground(String... urls) {
            String newVersion = "";
            try {
                // Jsoup waits up to 10,000 ms; any exception, including first() returning null
                // when no element matches, is caught and the result stays empty.
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=com.idea.siyana&hl=en").timeout(10000).userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6").referrer("http://www.google.com").get();
                if (document != null) {


                    Elements element = document.select("div[itemprop=softwareVersion]");
                    if (element != null) {
                        newVersion = element.first().ownText();
                    }
                }

            } catch (Exception e) {
            }
            return newVersion;
        }

        @Override
        protected void onPostExecute(String string) {

            // Stored in the activity field, not the local of doInBackground, so isNewer gets the
            // fetched value.
            newVersion = string;
            Log.d(TAG, "new Version" + newVersion);
            // An empty result means the page could not be read, and no dialog is shown.
            if (newVersion.isEmpty()) {

            } else {
                // Only a strictly higher store version prompts; equal or unparsable names do
                // nothing.
                if (isNewer(newVersion, currentVersion)) {

                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            new AlertDialog.Builder(Login.this)
                                    .setTitle("Update Version")
                                    .setMessage("Google play store has new version of this application")
                                    .setPositiveButton("update later", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            // "update later" just closes the dialog and leaves the
                                            // login flow running.
                                            dialog.cancel();
                                        }

                                    })
                                    .setNegativeButton("update now", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            //Redirect to google play
                                            Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                                                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.idea.siyana"));
                                            // Opens the store page through ACTION_VIEW while this
                                            // screen stays open underneath.
                                            startActivity(goToMarket);
                                        }
                                    }).setIcon(android.R.drawable.ic_dialog_alert).show();

                        }
                    });
                }
            }
        }

    }

    //load json from server  DATA FROM WELL COME PAGES
    class SlideImagesData extends AsyncTask<String, Void, Boolean> {
        /**
         * Endpoint answering with a JSON object whose "images" array holds image file names; the
         * request carries no parameters.
         */
        String url = "https://api-server.example/api/appimages.php";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(0);
                //create an object of Server call class
                ServerCall serverCall = new ServerCall();
                String data = serverCall.ServerCall(url, nameValuePairs);

                JSONObject jsonObject = new JSONObject(data);
                JSONArray jarray = jsonObject.getJSONArray("images");
                Log.d(TAG, "image Jarray " + jarray);
                for (int i = 0; i < jarray.length(); i++) {
                    // Each name gets the image folder address prefixed; the list loaded in
                    // onCreate is empty when this task starts, so index i is the entry just added.
                    sliderImageList.add("http://api-server.example/mobi/app/" + jarray.getString(i));
                    Log.d(TAG, "image " + sliderImageList.get(i));
                }
                // The full list is cached so later launches skip this download.
                saveArray(sliderImageList);
                return true;

            } catch (ParseException e1) {
                e1.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Parse or JSON failures end here; onPostExecute ignores the result, so a failed
            // download is silent.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {


        }
    }

    /**
     * Checks the NIC typed in the Pending dialog; params must be NIC, mobile number and device id
     * in that order, matching the execute call there.
     */
    public class CheckDob extends AsyncTask<String, Void, String> {
        ServerCall serverCall = new ServerCall();
        String CheckDobURL = "https://api-server.example/api/check_dob.php";

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d(TAG, "inside emeiData ");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);
                nameValuePairs.add(new BasicNameValuePair("nic", params[0]));
                nameValuePairs.add(new BasicNameValuePair("mobileNumber", params[1]));
                nameValuePairs.add(new BasicNameValuePair("imei", params[2]));
                Log.d(TAG, "param " + params[0]);

                String str = serverCall.ServerCall(CheckDobURL, nameValuePairs);
                Log.d(TAG, "strLogin " + str);
                //get value in json
                JSONObject jObject = new JSONObject(str);

                Log.d(TAG, "jObject " + jObject);
                status = jObject.getString("status");
                Log.d(TAG, "mainStatus " + status);
                // A "Correct" reply also carries the mobile number that GetUserDetails will then
                // use.
                if (status.contains("Correct")) {
                    phoneNo = jObject.getString("mobileNumber");
                }
            } catch (Exception e) {
                // Any network or JSON failure becomes "Server Error", which onPostExecute reports
                // with a toast.
                status = "Server Error";
            }
            return status;

        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String s) {
            Log.d(TAG, "s " + s);

            if (s.contains("Correct")) {
                new GetUserDetails().execute(phoneNo, phoneIME);
            } else if (s.contains("Incorrect")) {

                // After 4000 ms a non-cancelable alert appears; its Ok finishes this screen and
                // restarts SplashActivity.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(Login.this, R.style.AlertDialogCustom);
                        alertDialog.setTitle("SECURITY ALERT");
                        alertDialog.setMessage("Invalid user");
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Login.this.finish();
                                Intent i = new Intent(Login.this, SplashActivity.class);
                                startActivity(i);
                            }
                        });
                        alertDialog.show();//show alert dialog
                    }
                }, 4000);
            } else {
                Toast.makeText(Login.this, "IINTERNAL SERVER ERROR, PLEASE TRY AGAIN LATER !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Asks the server which state the number and device id are in; params[0] is the mobile number.
     */
    public class GetImeDetails extends AsyncTask<String, Void, String> {
        ServerCall serverCall = new ServerCall();
        String imeiDetailsURL = "https://api-server.example/api/emei_details.php";
        ProgressDialog progress;

        @Override
        protected void onPreExecute() {
            // Non-cancelable spinner that blocks the screen until onPostExecute cancels it in
            // every branch.
            progress = new ProgressDialog(Login.this);
            progress.setMessage("processing....");
            progress.setProgressStyle(-1);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
            // Read on the UI thread before doInBackground sends it with the number.
            phoneIME = getIMEI();
            Log.d(TAG, "imei " + phoneIME);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d(TAG, "inside emeiData ");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("mobileNumber", params[0]));
                nameValuePairs.add(new BasicNameValuePair("emei", phoneIME));
                Log.d(TAG, "param " + params[0]);
                String str = serverCall.ServerCall(imeiDetailsURL, nameValuePairs);
                Log.d(TAG, "strLogin " + str);
                //get value in json
                if (str != null) {
                    JSONObject jObject = new JSONObject(str);
                    Log.d(TAG, "jObject " + jObject);
                    status = jObject.getString("status");
                    Log.d(TAG, "mainStatus " + status);
                }
            } catch (Exception e) {

            }
            return status;

        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
        @Override
        protected void onPostExecute(String s) {
            Log.d(TAG, "s " + s);

            // Replies are matched by substring: "Success" goes on to GetUserDetails, "New" enables
            // registration, "Pending" asks for the NIC, anything else shows a toast.
            if (s.contains("Success")) {
                progress.cancel();
                new GetUserDetails().execute(phoneNo, phoneIME);
            } else if (s.contains("New")) {
                progress.cancel();
                btnNewCus.setBackgroundResource(R.drawable.selected_background);
                btnNewCus.setEnabled(true);
            } else if (s.contains("Pending")) {
                progress.cancel();
                final AlertDialog.Builder keyBuilder = new AlertDialog.Builder(Login.this);
                keyBuilder.setView(getLayoutInflater().inflate(R.layout.check_dob, null));
                final AlertDialog dialog = keyBuilder.create();
                dialog.show();
                ImageButton btnCheck = (ImageButton) dialog.findViewById(R.id.btnCheck);
                final EditText txtNIC = (EditText) dialog.findViewById(R.id.editTextNIC);
                btnCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String NIC = null;
                        // Input shorter than 10 characters leaves NIC null, so the click does
                        // nothing and the dialog stays open.
                        if (txtNIC.getText().toString().length() >= 10) {
                            NIC = txtNIC.getText().toString();
                        }
                        if (NIC != null) {
                            dialog.dismiss();
                            new CheckDob().execute(NIC, phoneNo, phoneIME);
                        }
                    }
                });
            } else {
                progress.cancel();
                Toast.makeText(Login.this, "IINTERNAL SERVER ERROR, PLEASE TRY AGAIN LATER !!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Fetches the customer profile for the number and device id in params and stores it through
     * SharedPref.
     */
    public class GetUserDetails extends AsyncTask<String, Void, String> {
        ServerCall serverCall = new ServerCall();
        String userDetailsURL = "https://api-server.example/api/user_details.php";
        SharedPref sharedPref = new SharedPref();

        @Override
        protected void onPreExecute() {
            // Read again so the Customer built in doInBackground carries the current device id.
            phoneIME = getIMEI();
            Log.d(TAG, "imei " + phoneIME);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                Log.d(TAG, "inside emeiData ");
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("mobileNumber", params[0]));
                nameValuePairs.add(new BasicNameValuePair("emei", params[1]));
                Log.d(TAG, "param " + params[0]);
                String str = serverCall.ServerCall(userDetailsURL, nameValuePairs);
                Log.d(TAG, "strLogin " + str);
                //get value in json
                JSONObject jObject = new JSONObject(str);
                Log.d(TAG, "jObject " + jObject);
                status = jObject.getString("status");
                Log.d(TAG, "mainStatus " + status);
                if (status.contains("Success")) {
                    Log.d(TAG, "okDATA");
                    // Each dataset entry replaces customer, so only the last one is kept and
                    // saved.
                    JSONArray jArray = jObject.getJSONArray("dataset");
                    Log.d(TAG, "jArray " + jArray);
                    for (int i = 0; i < jArray.length(); i++) {
                        jObject = jArray.getJSONObject(i);
                        Log.d(TAG, "jo1" + jObject);
                        userId = jObject.getString("id");
                        String userType = jObject.getString("user_type");
                        String userFName = jObject.getString("first_name");
                        String userLName = jObject.getString("last_name");
                        String nic = jObject.getString("nic");
                        String sex = jObject.getString("sex");
                        String userEmail = jObject.getString("email");
                        String userContact = jObject.getString("mobile_number");
                        String userAddressNo = jObject.getString("address1");
                        String userAddressStreet = jObject.getString("address2");
                        String userAddressCity = jObject.getString("address3");
                        String userDistrict = jObject.getString("district");
                        String userSr = jObject.getString("sr_name");
                        Log.d(TAG, "userDetails " + userId + userFName + userAddressNo + userEmail);
                        // Names, NIC, street and city are stored in upper case, the other fields
                        // as received.
                        customer = new Customer(userId, phoneIME, userFName.toUpperCase(), userLName.toUpperCase(), nic.toUpperCase(), userAddressNo, userAddressStreet.toUpperCase(), userAddressCity.toUpperCase(), userEmail, userContact, sex, userType, userDistrict, userSr);
                        Log.d(TAG, "" + customer.getCusFName().toString());
                    }
                    String sharedUid = sharedPref1.getSharedUserId(Login.this, "uId");
                    Log.d(TAG, "sharedId" + sharedUid);
                    // A stored id of "none" saves the new customer; a different id clears
                    // "CustomerObject" first and then saves and records the new one.
                    if (sharedUid.equals("none")) {
                        sharedPref.SaveCustomer(customer, Login.this);
                        sharedPref1.setSharedUserId(Login.this, customer.getUserId());
                    } else {
                        if (sharedUid.equals(customer.getUserId())) {
                            // The same user is already stored, so nothing is rewritten;
                            // onPostExecute reads the name from storage, not from this field.
                            customer = null;
                        } else {
                            sharedPref.ClearShared(Login.this, "CustomerObject");
                            sharedPref.SaveCustomer(customer, Login.this);
                            sharedPref1.setSharedUserId(Login.this, customer.getUserId());
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure, including a missing JSON key, becomes "Failed" and leads to the
                // error dialog.
                status = "Failed";
            }
            return status;

        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(String s) {
            Log.d(TAG, "s " + s);

            // Empty or failed replies show a non-cancelable dialog whose Ok finishes the activity;
            // statuses other than "Success" leave the buttons as they are.
            if (s.isEmpty() || s.contains("Failed")) {
                Log.d(TAG, "dialog builder");
                AlertDialog.Builder builder = new AlertDialog.Builder(Login.this);
                builder.setMessage("Internal server error.Please try again later");
                builder.setCancelable(false);
                builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();

                    }
                });

                AlertDialog alert = builder.create();
                alert.show();


            } else if (s.contains("Success")) {
                // The label is the first name of the customer read back from SharedPref.
                btnExistCus.setText(sharedPref.RetriveCustomer(Login.this).getCusFName());
                btnExistCus.setBackgroundResource(R.drawable.selected_background);
                btnExistCus.setEnabled(true);

            }
        }
    }
}
