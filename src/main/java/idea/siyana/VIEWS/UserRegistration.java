/*
 * Collects a new user's registration details on one form and posts them to a server. onCreate
 * binds the views, fills the sex spinner locally and starts UserDistrictData, which loads the
 * district and user type lists; choosing a district starts UserNearestSr, which loads that
 * district's showrooms into a third spinner. A sign-up tap copies the form into the cus* fields
 * through getEdittextValues, checks them, wraps them in a Customer and starts UserData. UserData
 * sends the Customer, then either ends the process on failure or opens Login. The three tasks
 * share the activity's list fields and the customer field with the UI thread.
 */
package idea.siyana.VIEWS;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.MODELS.Customer;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class UserRegistration extends Activity {
    @BindView(R.id.spinnerCusDistrict)
    Spinner spinnerCusDistrict;
    @BindView(R.id.spinnerUsertype)
    Spinner spinnerUsertype;
    @BindView(R.id.spinnerNearestShow)
    Spinner spinnerNearestShow;
    @BindView(R.id.spinnerSex)
    Spinner spinnerCusSex;
    @BindView(R.id.edittextFName)
    EditText edittextCusFName;
    @BindView(R.id.edittextLName)
    EditText edittextCusLName;
    @BindView(R.id.edittextAddresNo)
    EditText edittextCusAddressNo;
    @BindView(R.id.edittextAddresStreet)
    EditText edittextCusAddressStreet;
    @BindView(R.id.edittextAddresCity)
    EditText edittextCusAddressCity;
    @BindView(R.id.edittextEmail)
    EditText edittextCusEmail;
    @BindView(R.id.edittextContactNo1)
    EditText edittextCusMobile1;
    @BindView(R.id.edittextNIC)
    EditText edittextNIC;
    @BindView(R.id.btnSignUp)
    Button btnSignUp;
    @BindView(R.id.btnCancel)
    Button btnCancel;


    String TAG = "regdebug";
    /**
     * Values read from the form; a field left null, or an empty name or address, blocks sign-up in
     * BtnSignUp.
     */
    String phoneIMEI,phoneNo,cusFName,cusLName,cusAddressNo,cusAddressStreet,cusAddressCity,cusEmail,cusMobile1,cusNIC,cusSex,cusUsertype,cusDistrict,cusNearestShow;
    /**
     * Holds the outcome of the latest sign-up tap's checks and decides whether a Customer is
     * built.
     */
    Boolean status=false;
    /**
     * Built only after a sign-up tap that passes every check; UserData and its success callback
     * read from it, so it must be assigned before UserData runs.
     */
    Customer customer;

    /**
     * Item lists behind the spinners. UserDistrictData fills the district and user type lists on a
     * background thread, and UserNearestSr fills the showroom list; each list reaches an adapter
     * only after its task reports success.
     */
    ArrayList<String> userDistrictArray =new ArrayList<>();
    ArrayList<String> userSexArray =new ArrayList<>();
    ArrayList<String> usertypeArray =new ArrayList<>();
    ArrayList<String> userShowroomArray =new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_registration);

        android.util.Log.d(TAG, "userRegisration");
        ButterKnife.bind(this);

        // The district request starts before the listeners below are attached, but its adapter is
        // set in onPostExecute. That runs on the main thread only after onCreate returns, so the
        // listener is in place when the first item is selected.
        setSpinners();

        Intent intent = getIntent();
        // A missing IME extra leaves phoneIMEI null, which blocks sign-up; the MOBILE value is
        // only a starting value for the contact field, which the user can still edit.
        phoneIMEI = intent.getStringExtra("IME");
        phoneNo = intent.getStringExtra("MOBILE");
        android.util.Log.d(TAG, "registration pn "+phoneNo);
        edittextCusMobile1.setText(phoneNo);


         //spinner get value

        spinnerCusDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner reports a selection when its adapter is first set, with the
                // 'District' placeholder at position 0, so the check below skips that first call.
                String selected_district = String.valueOf(spinnerCusDistrict.getSelectedItem().toString());
                android.util.Log.d(TAG, "selected "+selected_district);

                // Only cusNearestShow is cleared here; the district itself is read from the
                // spinner later, in getEdittextValues.
                if(!selected_district.contains("District")) {
                    // A showroom picked in the previous district is no longer a choice.
                    cusNearestShow = null;
                    // Starts a new showroom list so a new district's list does not pile up on top
                    // of the previous one, and the list the spinner still shows is left as it is.
                    if (userShowroomArray.size() > 0) {
                        userShowroomArray = new ArrayList<>();
                        new UserNearestSr().execute(selected_district);
                    }
                    else {
                        new UserNearestSr().execute(selected_district);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {


                cusDistrict = null;
            }
        });
        // Lets the spinner take focus in touch mode, so the listener below can open its drop-down
        // when focus arrives; getWindowToken is null while the view is not attached to a window,
        // and then no click is performed.
        spinnerCusDistrict.setFocusableInTouchMode(true);
        spinnerCusDistrict.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if(hasFocus&&spinnerCusDistrict.getWindowToken()!=null)spinnerCusDistrict.performClick();
            }
        });

        spinnerNearestShow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selected_sr = String.valueOf(spinnerNearestShow.getSelectedItem().toString());

                // The 'Showroom' placeholder at position 0 is ignored, so after a district change
                // cusNearestShow stays null until a real showroom is chosen.
                if(!selected_sr.contains("Showroom"))
                    cusNearestShow = selected_sr;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                cusNearestShow = null;
            }
        });
    }
    /**
     * Copies the form into the cus* fields; getText().toString() never returns null, so BtnSignUp
     * checks the name and address fields for empty text.
     */
    public void getEdittextValues(){
        //edittext get values
        android.util.Log.d(TAG, "getEditTestValue ");
        cusFName = edittextCusFName.getText().toString( );
        cusLName = edittextCusLName.getText().toString();
        cusEmail = edittextCusEmail.getText().toString();
        // The NIC must be exactly 10 characters; otherwise the field is cleared and marked red,
        // and so is cusNIC.
        if (edittextNIC.getText().toString().length() != 10) {
            cusNIC = null;
            edittextNIC.setText("");
            edittextNIC.setHintTextColor(getResources().getColor(R.color.red));
            edittextNIC.setSelection(0);
            Toast.makeText(getApplicationContext(), "Invalid NIC no", Toast.LENGTH_SHORT).show();
        }
        else
        cusNIC = edittextNIC.getText().toString( );
        cusAddressNo =  edittextCusAddressNo.getText().toString( );
        cusAddressStreet = edittextCusAddressStreet.getText().toString( );
        cusAddressCity =  edittextCusAddressCity.getText().toString( );
        // cusMobile1 comes from the contact field as it now stands, which may differ from the
        // MOBILE extra it was filled with.
        cusMobile1 = edittextCusMobile1.getText().toString( );

        // Placeholder entries are not stored, nor is anything from a spinner whose choices have
        // not arrived, so cusSex, cusUsertype and cusDistrict stay at their previous value, null
        // at first.
        if (!spinnerCusSex.getSelectedItem().toString().contains("sex"))
            cusSex = spinnerCusSex.getSelectedItem().toString();

        if (spinnerUsertype.getSelectedItem() != null && !spinnerUsertype.getSelectedItem().toString().contains("usertype"))
            cusUsertype = spinnerUsertype.getSelectedItem().toString();

        if (spinnerCusDistrict.getSelectedItem() != null && !spinnerCusDistrict.getSelectedItem().toString().contains("District"))
            cusDistrict = spinnerCusDistrict.getSelectedItem().toString();

    }
    /**
     * The two sex choices are fixed in code with no placeholder, so MALE is selected at first;
     * neither item contains the lowercase 'sex' that getEdittextValues filters. District and user
     * type come from the server, and until UserDistrictData succeeds those spinners have no
     * adapter, so getSelectedItem returns null, which getEdittextValues guards against.
     */
    public void setSpinners(){
        userSexArray.add("MALE");
        userSexArray.add("FEMALE");
        ArrayAdapter<String> sexAdapter = new ArrayAdapter<String>(this,  android.R.layout.simple_spinner_item , userSexArray );
        sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCusSex.setAdapter(sexAdapter );

        //update district and user type
        new UserDistrictData().execute();
    }
    /**
     * Checks run in order: completeness, then email format, then mobile length. Only the first
     * failing check is reported, and a failing email or mobile field is cleared and its hint
     * turned red.
     */
    @OnClick(R.id.btnSignUp)
    void BtnSignUp(){
        android.util.Log.d(TAG, "onclick");
        status=false;
        getEdittextValues();
        // The name and address fields must not be empty; of the rest only cusNIC, cusDistrict,
        // cusNearestShow and phoneIMEI can be null here; cusSex and cusUsertype are not checked.
        if(TextUtils.isEmpty(cusFName)||TextUtils.isEmpty(cusLName)||TextUtils.isEmpty(cusAddressNo)||TextUtils.isEmpty(cusAddressStreet)||TextUtils.isEmpty(cusAddressCity)||cusEmail==null||cusMobile1==null||phoneIMEI==null||
                cusNIC==null||cusDistrict==null||cusNearestShow==null){
            Toast.makeText(getApplicationContext(), "Complete all fields to continue!!", Toast.LENGTH_LONG).show();

        }
        else
        {
            if(isValidMail(cusEmail)){
                // Example: '0123456789' has 10 characters and passes, while a 12-character entry
                // with a country prefix is cleared and rejected.
                if (cusMobile1.length() == 10) {
                    status=true;
                }
                else
                {
                    edittextCusMobile1.setText("");
                    edittextCusMobile1.setHintTextColor(getResources().getColor(R.color.red));
                    edittextCusMobile1.setSelection(0);
                    Toast.makeText(getApplicationContext(), "Invalid phone no", Toast.LENGTH_SHORT).show();
                }

            }
            else{
                edittextCusEmail.setText("");
                edittextCusEmail.setHintTextColor(getResources().getColor(R.color.red));
                edittextCusEmail.setSelection(0);
                Toast.makeText(getApplicationContext(), "Invalid email address", Toast.LENGTH_SHORT).show();


            }
        }
        // status is reset on every tap, so only a tap that passes validation builds and sends a
        // Customer.
        if(status)
        {
            customer = new Customer(phoneIMEI, cusFName, cusLName,cusNIC, cusAddressNo, cusAddressStreet, cusAddressCity, cusEmail,
                    cusMobile1,cusSex, cusUsertype, cusDistrict, cusNearestShow);

            // UserData takes no parameters and reads the customer field, which is why customer is
            // assigned just before execute.
            new UserData().execute();
        }

    }
    @OnClick(R.id.btnCancel)
    void BtnCancel(){
        finish();
    }

    /**
     * Matches against Android's built-in email pattern; an empty string does not match, so an
     * empty email field is reported here as invalid rather than as incomplete.
     */
    private boolean isValidMail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * Posts the chosen district as its only parameter and appends a 'Showroom' placeholder,
     * followed by each dataset entry's sr_name, to userShowroomArray. The spinner gets the list
     * only when the returned status contains 'Success'.
     */
    public class UserNearestSr extends AsyncTask<String,Void,String> {
        String status;
        ServerCall serverCall = new ServerCall();
        String str,userNearestSrtURL = "https://api.example/api/dis_showroom.php";

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected String doInBackground(String... params) {

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                nameValuePairs.add(new BasicNameValuePair("district",params[0]));
                android.util.Log.d(TAG, "param "+params[0]);
                str =  serverCall.ServerCall(userNearestSrtURL,nameValuePairs) ;
                android.util.Log.d(TAG, "str2"+str);
                JSONObject jObject = new JSONObject(str);
                android.util.Log.d(TAG, "jobject "+jObject);
                // status is stored before the dataset is parsed, so a reply whose dataset cannot
                // be read still returns the status already read; an exception thrown before this
                // line leaves it null.
                status = jObject.getString("status");
                android.util.Log.d(TAG, " status "+ status);

                JSONArray jArray = jObject.getJSONArray("dataset");
                android.util.Log.d(TAG, "jArray "+jArray);
                // The placeholder goes after whatever the list already holds; the district
                // listener replaces the list before each new request.
                userShowroomArray.add( "Showroom");

                for(int i=0;i<jArray.length();i++) {
                    JSONObject obj = jArray.getJSONObject(i);
                    String sr = obj.getString("sr_name");
                    userShowroomArray.add(sr);
                }


            } catch (Exception e ) {

            }
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            // A null status, from a failed request or parse, leaves the previous showroom adapter
            // on the spinner.
            if (s != null && s.contains("Success")) {
                runOnUiThread(new Runnable() {
                    public void run() {

                        ArrayAdapter<String> showroomAdapter = new ArrayAdapter<String>(UserRegistration.this, android.R.layout.simple_spinner_item, userShowroomArray);
                        showroomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerNearestShow.setAdapter(showroomAdapter);
                    }
                });

            }
        }
    }
    /**
     * Sends an empty parameter list and reads two arrays from one reply: district names, headed by
     * a 'District' placeholder, and user types, added with no placeholder.
     */
    public class UserDistrictData extends AsyncTask<String,Void,String> {
        String status;
        ServerCall serverCall = new ServerCall();
        String str,userDistrictURL = "https://api.example/api/district.php";

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected String doInBackground(String... params) {

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<>(0);
                str =  serverCall.ServerCall(userDistrictURL,nameValuePairs) ;
                android.util.Log.d(TAG, "str2"+str);
                JSONObject jObject = new JSONObject(str);
                android.util.Log.d(TAG, "jobject "+jObject);
                status = jObject.getString("status");
                // Both lists are filled only on a 'Success' status; otherwise they stay empty and
                // onPostExecute sets no adapter.
                if (status.contains("Success")) {

                    JSONArray districts = jObject.getJSONArray("district");
                    JSONArray userTypes = jObject.getJSONArray("user_type");
                    android.util.Log.d(TAG, "jArray " + districts);
                    android.util.Log.d(TAG, "jArray1 " + userTypes);
                    userDistrictArray.add("District");
                    for (int i = 0; i < districts.length(); i++) {
                        String dis = districts.getString(i);
                        userDistrictArray.add(dis);

                    }
                    for (int i = 0; i < userTypes.length(); i++) {
                        String userType = userTypes.getString(i);
                        android.util.Log.d(TAG, "user type " + userType);
                        usertypeArray.add(userType);

                    }

                }
            } catch (Exception e ) {

            }
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            if (s != null && s.contains("Success")) {
                runOnUiThread(new Runnable() {
                    public void run() {

                        ArrayAdapter<String> districtAdapter = new ArrayAdapter<String>(UserRegistration.this, android.R.layout.simple_spinner_item, userDistrictArray);
                        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerCusDistrict.setAdapter(districtAdapter);
                        ArrayAdapter<String> userTypeAdapter = new ArrayAdapter<String>(UserRegistration.this, android.R.layout.simple_spinner_item, usertypeArray);
                        userTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinnerUsertype.setAdapter(userTypeAdapter);
                    }
                });

            }
        }
    }
    /**
     * Shows a progress dialog the user cannot cancel, posts the 13 values of customer, and returns
     * the server's status string, or null when the request or its parsing fails.
     */
    public class UserData extends AsyncTask<String,Void,String> {
        ProgressDialog progress;
        String str,regURL = "https://api.example/api/appuser.php";
        ServerCall serverCall = new ServerCall();

        @Override
        protected void onPreExecute() {
            android.util.Log.d(TAG, "UserData ");
            progress = new ProgressDialog(UserRegistration.this);
            progress.setMessage("processing....");
            progress.setProgressStyle(-1);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setProgress(50);
            progress.show();
        }
        @Override
        protected String doInBackground(String... params) {

            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(13);
                // First name, last name, street and city are upper-cased before sending; every
                // other value goes as entered.
                nameValuePairs.add(new BasicNameValuePair("fname", customer.getCusFName().toUpperCase()));
                nameValuePairs.add(new BasicNameValuePair("lname",customer.getCusLName().toUpperCase()));
                android.util.Log.d(TAG, "test "+customer.getCusFName());
                nameValuePairs.add(new BasicNameValuePair("imei", customer.getPhoneIme()));
                nameValuePairs.add(new BasicNameValuePair("email", customer.getCusEmail()));
                nameValuePairs.add(new BasicNameValuePair("contact", customer.getCusMobile1()));
                nameValuePairs.add(new BasicNameValuePair("addressNo", customer.getCusAddressNo()));
                nameValuePairs.add(new BasicNameValuePair("addressStreet", customer.getCusAddressStreet().toUpperCase()));
                nameValuePairs.add(new BasicNameValuePair("addressCity",customer.getCusAddressCity().toUpperCase()));
                nameValuePairs.add(new BasicNameValuePair("nic", customer.getCusNIC()));
                nameValuePairs.add(new BasicNameValuePair("district", customer.getCusDistrict()));
                nameValuePairs.add(new BasicNameValuePair("showroom",  customer.getCusNearestShowroom()));
                nameValuePairs.add(new BasicNameValuePair("sex",   customer.getCusSex()));
                nameValuePairs.add(new BasicNameValuePair("user_type",  customer.getUserType()));
                str =  serverCall.ServerCall(regURL,nameValuePairs) ;
                android.util.Log.d(TAG, "str2"+str);
                JSONObject jObject = new JSONObject(str);
                android.util.Log.d(TAG, "jobject "+jObject);
                // str holds the server's "status" value.
                str = jObject.getString("status");
            } catch (Exception e ) {
            // If the call throws or the answer cannot be read, null is returned, which
            // onPostExecute shows as a failure.
            return null;
            }
            return str;
        }

        @Override
        protected void onPostExecute(String s) {
            // The progress dialog is closed before the result dialog appears, on success and on
            // failure alike.
            progress.cancel();

            final AlertDialog alertDialog = new AlertDialog.Builder(UserRegistration.this).create();
            Handler handler = new Handler();

            // Only a null result (no readable answer) or one containing "Failed" counts as failure;
            // any other status takes the success path.
            if (s == null || s.contains("Failed")) {
                alertDialog.setMessage("SORRY.");
                alertDialog.setTitle("Registraion "+s);
            alertDialog.show();
            // After 1000 ms the dialog is dismissed and System.exit(1) ends the whole process, not
            // just this activity.
            handler.postDelayed(new Runnable() {
                public void run() {
                    alertDialog.dismiss();
                    System.exit(1);
                }
            }, 1000);
            }
            else
            {
                alertDialog.setMessage("THANK YOU.");
                alertDialog.setTitle("Registraion "+s);
                alertDialog.show();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        alertDialog.dismiss();

                        // This activity is finished and Login is started with the registered
                        // mobile number and a status extra of 'new'.
                        finish();
                        Intent intent = new Intent(UserRegistration.this, Login.class);
                        intent.putExtra("mobile", customer.getCusMobile1());
                        intent.putExtra("status","new");
                        startActivity(intent);
                    }

                }, 1000);

            }

        }
    }
}
