/*
 * Shows a quotation preview and posts it to the server when the send button is pressed. The
 * product list and loyalty rate come from the launching intent's bundle, the customer from JSON in
 * the default shared preferences, and the timestamp from the clock. onCreate binds the views and
 * then fills the fields (customer, date, discount, totalAmount, loyaltyCode) that
 * SendQuotationData later reads on a background thread. When the send finishes, a dialog reports
 * the server's status, and its OK button opens MyAccountActivity as the root of a fresh task.
 */
package idea.siyana.VIEWS;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.MODELS.Customer;
import idea.siyana.MODELS.PreviewAdapter;
import idea.siyana.MODELS.ProductItem;
import idea.siyana.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PreviewActivity extends Activity{

    String                      TAG="koshi";
    ArrayList<ProductItem>      productItemsList;
    Customer                    customer;
    /**
     * date is set once in setDate, so the qDate sent is the time the screen opened, not the time
     * of sending.
     */
    String                      loyaltyCode,date;
    /**
     * totalAmount starts at 0.0 and is summed once in getAdapterDetails; from then on it holds the
     * net amount (gross minus discount), and SendQuotationData relies on that.
     */
    Double                      loyaltyRate,totalAmount=0.0,discount;

    @BindView(R.id.previewListView) ListView  previewListView ;
    @BindView(R.id.txtUserName)     TextView  txtUserName ;
    @BindView(R.id.txtUserAddress1) TextView  txtUserAddress1 ;
    @BindView(R.id.txtUserAddress2) TextView  txtUserAddress2 ;
    @BindView(R.id.txtUserMobile)   TextView  txtUserMobile ;
    @BindView(R.id.txtDate)         TextView  txtDate ;
    @BindView(R.id.txtNetAmount)    TextView  txtNetAmount ;
    @BindView(R.id.txtTotalAmount)  TextView  txtTotalAmount ;
    @BindView(R.id.txtDiscountRate) TextView  txtDiscountRate ;

    @BindView(R.id.btnSendQuate)    Button btnSendQuate ;
    @BindView(R.id.btnCancel)       Button btnCancel ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        ButterKnife.bind(this);

        // ButterKnife.bind must run first because each of these writes into bound views; together
        // they set every field the send task reads.
        getAdapterDetails();
        setUserDetails();
        setDate();

    }

    @OnClick(R.id.btnSendQuate)
    void btnSendQuate(){

        Log.d(TAG, "btnQut " );
        // A new task starts per click; its onPreExecute disables this button, so a second send
        // cannot start from the same screen.
        new SendQuotationData().execute();
    }

    @OnClick(R.id.btnCancel)
    void BtnCancel(){
        finish();
    }

    /**
     * The intent must carry a bundle under "BUNDLE" holding a serialized ProductItem list as
     * "List1" and a numeric string as "LoyaltyDiscount"; otherwise this throws.
     */
    public void getAdapterDetails() {

        Bundle bundle   = getIntent().getBundleExtra("BUNDLE");
        productItemsList = (ArrayList<ProductItem>)bundle.getSerializable("List1");
        Log.d(TAG, "list pre " + productItemsList.size());
        // Double.parseDouble throws on a missing or non-numeric value, so the rate must arrive as
        // text such as "10".
        loyaltyRate     = Double.parseDouble(bundle.getString("LoyaltyDiscount"));
        loyaltyCode     = bundle.getString("LoyaltyCode");

        PreviewAdapter previews_adapter = new PreviewAdapter(productItemsList, this);

        previewListView.setAdapter(previews_adapter);
        for(int i=0; i < productItemsList.size(); i++) {

            totalAmount  += productItemsList.get(i).getProductTotalPrice();

        }

        // The rate is a percentage; for item totals 100 and 50 with rate 10, totalAmount is 150
        // and discount is 15.0.
        discount    = ( totalAmount * loyaltyRate )/100 ;

        txtTotalAmount.setText(String.valueOf(totalAmount));

        // The gross (150 in the example) is displayed before this subtraction, and the net (135)
        // after it.
        totalAmount -= discount ;

        txtDiscountRate.setText(String.valueOf(discount));
        txtNetAmount.setText(String.valueOf(totalAmount));
    }

    public void setUserDetails() {

        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Gson gson = new Gson();
        // A Customer must already have been stored as JSON under "CustomerObject"; the lines below
        // dereference it without a check.
        String       json = appSharedPrefs.getString("CustomerObject", "");
        customer = gson.fromJson(json, Customer.class);
        txtUserName.setText(customer.getCusFName());
        txtUserAddress1.setText(customer.getCusAddressNo());
        txtUserAddress2.setText(customer.getCusAddressStreet());
        txtUserMobile.setText(customer.getCusMobile1());
        Log.d(TAG, "name"+customer.getUserId() );
    }

    public void setDate(){

        Calendar            c       = Calendar.getInstance();
        // The same formatted string is both displayed and sent as qDate.
        SimpleDateFormat    df      = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        date   = df.format(c.getTime());
        txtDate.setText(date);
        Log.d(TAG, "date "+date );

    }

    // check a network connection is available
    public boolean isOnline() {

        // A connection that is still being set up counts as online here.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        boolean connected;
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.d(TAG, "isOnline: True");
            connected = true;
        } else {
            Log.d(TAG, "isOnline: False");
            connected = false;
        }
        return connected;
    }


    /**
     * result and message are written in doInBackground and read in onPostExecute on the UI thread;
     * the task's own return value is unused.
     */
    public class SendQuotationData extends AsyncTask<String, Void, String> {
        ServerCall          serverCall      = new ServerCall();
        String              result , message;
        String              quoteURL         = "https://shop.example/api/quatation.php";

        @Override
        protected String doInBackground(String... params) {

            try {
                // When offline, result stays null, so onPostExecute picks the unsuccessful title.
                if (isOnline()) {
                    JSONObject jObject;
                    {
                        // Nine is only an initial capacity; the list grows by three entries per
                        // product.
                        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(9);
                        Log.d(TAG, "passed");
                        nameValuePairs.add(new BasicNameValuePair("uId",customer.getUserId()));
                        Log.d(TAG, "passed1 "+customer.getCusFName() );

                        nameValuePairs.add(new BasicNameValuePair("qDate",date));
                        Log.d(TAG, "passed2 "+date );

                        nameValuePairs.add(new BasicNameValuePair("discount", String.valueOf(discount)));

                        nameValuePairs.add(new BasicNameValuePair("loyaltyCode", loyaltyCode));

                        for(int i =0; i < productItemsList.size(); i++) {
                            // Keys carry the item index, so two products send pItemId[0], pQty[0],
                            // pUnitPrice[0], then pItemId[1] and so on.
                            nameValuePairs.add(new BasicNameValuePair("pItemId["+String.valueOf(i)+"]", productItemsList.get(i).getProductItemId()));
                            Log.d(TAG, "passed3 "+productItemsList.get(i).getProductItemId() );

                            nameValuePairs.add(new BasicNameValuePair("pQty["+String.valueOf(i)+"]", productItemsList.get(i).getProductQty()));
                            Log.d(TAG, "passed4 "+productItemsList.get(i).getProductQty() );

                            nameValuePairs.add(new BasicNameValuePair("pUnitPrice["+String.valueOf(i)+"]", productItemsList.get(i).getProductUnitPrice()));
                            Log.d(TAG, "passed5 "+productItemsList.get(i).getProductUnitPrice() );

                            Log.d(TAG, "total V "+productItemsList.get(i).getProductTotalPrice() );
                            Log.d(TAG, "total V "+totalAmount );
                        }

                        // totalAmount holds the net here, so the gross is rebuilt by adding the
                        // discount back: 135 + 15 sends 150 as totalAmount and 135 as finalAmount.
                        nameValuePairs.add(new BasicNameValuePair("totalAmount", String.valueOf( totalAmount + discount)));
                        nameValuePairs.add(new BasicNameValuePair("finalAmount", String.valueOf(totalAmount)));
                        Log.d(TAG, "passed6 "+totalAmount.toString() );
                        String response = serverCall.ServerCall(quoteURL, nameValuePairs);
                        Log.d(TAG, "send data " + response);
                        // The response must be a JSON object with a "dataset" object holding
                        // "status" and "description"; if the call or parsing throws, the catch
                        // below leaves result unset and the dialog shows the unsuccessful title.
                        jObject = new JSONObject(response);
                        JSONObject jdataset = jObject.getJSONObject("dataset");
                        result = jdataset.getString("status");
                        message = jdataset.getString("description");

                    }

                } else {

                    // shown by the unsuccessful dialog in onPostExecute
                    message = "No internet connection.Turn on Data & Try again...";

                }
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            // The button is not re-enabled, since the dialog's OK always leaves this screen.
            btnSendQuate.setEnabled(false);
        }

        @Override
        protected void onPostExecute(String s) {


            AlertDialog alertDialog = new AlertDialog.Builder(PreviewActivity.this).create();

            // Only a status containing "Success" counts as success; a null result from the offline
            // or failed path falls to the other title.
            if(result != null && result.contains("Success")){
                alertDialog.setTitle("SUCCESSFULLY QUOTED");
            }else {
                alertDialog.setTitle("ORDER PROCESS IS UNSUCCESSFUL");
            }

            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // finish runs before the new activity starts, and the flags below clear the
                    // task so MyAccountActivity becomes its root and Back does not return here.
                    finish();
                    Intent i = new Intent(PreviewActivity.this, MyAccountActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.putExtra("intent", "myAccount");
                    startActivity(i);
                }
            });
            alertDialog.show();


        }
    }


}
