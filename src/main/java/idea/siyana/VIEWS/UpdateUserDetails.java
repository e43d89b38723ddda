/*
 * Shows a Customer, read as JSON from the default SharedPreferences, in nine text fields that
 * start read-only. The Edit button unlocks the fields. The Update button posts their contents,
 * together with the customer's user id, to a remote endpoint. UserUpdate runs that request off the
 * UI thread behind a blocking progress dialog, then relocks the fields and shows the server's
 * description or a failure message in a toast. onCreateView sets the customer field, and the
 * background task reads it later.
 */
package idea.siyana.VIEWS;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.MODELS.Customer;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class UpdateUserDetails extends Fragment {
    View rootView;
    /**
     * Filled by setUserDetails and read by UserUpdate for the user id. It must be loaded before
     * the Update button can be used.
     */
    Customer customer;
    String TAG = "appdebug";

    @BindView(R.id.txtFName)                            EditText txtFName;
    @BindView(R.id.txtLName)                            EditText txtLName;
    @BindView(R.id.txtUserNIC)                          EditText txtNIC;
    @BindView(R.id.txtSex)                              EditText txtSex;
    @BindView(R.id.txtEmail)                            EditText txtEmail;
    @BindView(R.id.txtMobile1)                          EditText txtMobile1;
    @BindView(R.id.txtAdressNo)                         EditText txtANo;
    @BindView(R.id.txtAddressStreet)                    EditText txtAStreet;
    @BindView(R.id.txtAddresCity)                       EditText txtACity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.update_user, container, false);
        // Binding has to come before setUserDetails, because that method writes into the bound
        // EditText fields.
        ButterKnife.bind(this, rootView);
        setUserDetails();
        return rootView;
    }

    public void setUserDetails()
    {
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(rootView.getContext());
        Gson gson = new Gson();
        // Requires a Customer to have been saved as JSON under the key "CustomerObject" before
        // this fragment's view is created.
        String json = appSharedPrefs.getString("CustomerObject", "");
         customer = gson.fromJson(json, Customer.class);

        txtFName.setText(customer.getCusFName().toString());
        txtLName.setText(customer.getCusLName());
        txtNIC.setText(customer.getCusNIC().toString());
        txtSex.setText(customer.getCusSex());
        txtANo.setText(customer.getCusAddressNo());
        txtAStreet.setText(customer.getCusAddressStreet());
        txtACity.setText(customer.getCusAddressCity());
        txtMobile1.setText(customer.getCusMobile1());
        txtEmail.setText(customer.getCusEmail());
        // After loading, the fields are read-only until BtnEdit unlocks them.
        setTxtEnable(false);
        Log.d(TAG, "name" + customer.getCusFName());
    }

    /**
     * Applies one enabled state to all nine fields, so edit mode is either fully on or fully off.
     */
    public void setTxtEnable(Boolean enabled)
    {
        txtFName.setEnabled(enabled);
        txtLName.setEnabled(enabled);
        txtNIC.setEnabled(enabled);
        txtSex.setEnabled(enabled);
        txtANo.setEnabled(enabled);
        txtAStreet.setEnabled(enabled);
        txtACity.setEnabled(enabled);
        txtMobile1.setEnabled(enabled);
        txtEmail.setEnabled(enabled);
    }

    @OnClick(R.id.btnEdit)
    void BtnEdit()
    {
        setTxtEnable(true);
    }

    @OnClick(R.id.btnUpdate)
    void BtnUpdate()
    {
        // The nine values are passed in a fixed order, and doInBackground reads them back by
        // position, params[0] to params[8]. Changing the order here without changing it there
        // would send each value under the wrong key.
        String fName = txtFName.getText().toString();
        String lName = txtLName.getText().toString();
        String nic = txtNIC.getText().toString();
        String sex = txtSex.getText().toString();
        String AddressNo = txtANo.getText().toString();
        String AddressStreet = txtAStreet.getText().toString();
        String AddressCity = txtACity.getText().toString() ;
        String email = txtEmail.getText().toString() ;
        String mobile1 = txtMobile1.getText().toString() ;

        new UserUpdate(rootView.getContext()).execute(fName, lName, nic, sex, AddressNo, AddressStreet, AddressCity, email, mobile1);

    }

    public class UserUpdate extends AsyncTask<String, Void, String>
    {
        /**
         * Each field holds per-request state, so a UserUpdate instance serves a single execute
         * call.
         */
        String updateUserURL = "https://api.example/api/user_update.php";
        String response ;
        Context context;
        ProgressDialog progress;
        /**
         * status stays null if the request or the parsing fails before it is assigned, so
         * onPostExecute can receive null.
         */
        String status, description;

        ServerCall serverCall = new ServerCall();

        public UserUpdate(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute()
        {
            Log.d(TAG, "UserData ");
            // Runs on the UI thread before the request starts. The dialog cannot be cancelled,
            // which keeps the user on this screen until onPostExecute closes it.
            progress = new ProgressDialog(rootView.getContext());
            progress.setMessage("Updating.....");
            progress.setProgressStyle(-1);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.setProgress(50);
            progress.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String FName = params[0];
            String LName = params[1];
            String nic = params[2];
            String sex = params[3];
            String AddressNo = params[4];
            String AddressStreet = params[5];
            String AddressCity = params[6] ;
            String email = params[7] ;
            String mobile1 = params[8] ;

            try{

                // Ten pairs are sent: the stored customer's user id, which the user cannot edit,
                // followed by the nine field values.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(10);
                nameValuePairs.add(new BasicNameValuePair("uId", customer.getUserId() ));
                nameValuePairs.add(new BasicNameValuePair("fname",FName ));
                nameValuePairs.add(new BasicNameValuePair("lname",LName ));
                nameValuePairs.add(new BasicNameValuePair("nic",nic ));
                nameValuePairs.add(new BasicNameValuePair("sex", sex ));
                nameValuePairs.add(new BasicNameValuePair("addressNo", AddressNo ));
                nameValuePairs.add(new BasicNameValuePair("addressStreet", AddressStreet));
                nameValuePairs.add(new BasicNameValuePair("addressCity", AddressCity ));
                nameValuePairs.add(new BasicNameValuePair("email",email ));
                nameValuePairs.add(new BasicNameValuePair("mobile1", mobile1));

                response = serverCall.ServerCall(updateUserURL, nameValuePairs);
                Log.d(TAG, "str2" +response);

                // The reply is expected to be a JSON object holding a "dataset" object with string
                // members "status" and "description". If either is missing, getString throws.
                JSONObject jObject = new JSONObject(response) ;
                Log.d(TAG, "jobject "+jObject);

                jObject = jObject.getJSONObject("dataset");
                Log.d(TAG, "jObject2 "+jObject);

                status = jObject.getString("status") ;
                description = jObject.getString("description") ;

            }catch(Exception e)
            {
                // Any failure, whether from the network call, JSON parsing or a missing key,
                // replaces the message shown to the user with this fixed text.
                description = "Update failed";
            }

            // The returned value is only logged in onPostExecute; the toast shows description.
            return status ;
        }

        @Override
        protected void onPostExecute(String s)
        {
            Log.d(TAG, "s " +s);
            // Runs on the UI thread after doInBackground returns. It closes the dialog and returns
            // the fields to read-only whether the update succeeded or not.
            progress.cancel();
            setTxtEnable(false);
            Toast.makeText(rootView.getContext(), ""+description, Toast.LENGTH_SHORT).show();
        }
    }
}
