/*
 * Builds a quotation for one product category. It loads that category's product names from a
 * server into the first spinner, then loads the chosen product's colors and sizes into two more
 * spinners, and asks the server to price each entered item before adding it to an on-screen list.
 * Three LinkedHashMaps map server ids to display names: they fill the spinners in insertion order
 * and are searched by value to turn the chosen names back into ids. The p* fields hold the pending
 * selection, which the price task reads into a ProductItem and then resets. Preview opens a
 * loyalty-code dialog, and each way out of it starts PreviewActivity with the item list and a
 * discount string, then clears the list.
 */
package idea.siyana.VIEWS;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.MODELS.ProductItem;
import idea.siyana.MODELS.SubQuoteAdapter;
import idea.siyana.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ButterKnife-bound view fields are usable only after ButterKnife.bind runs in onCreate, so
 * nothing may touch them before that call.
 */
public class Sub_Quotation extends FragmentActivity {
    @BindView(R.id.textviewQuoteTitle)
    TextView textviewQuoteTitle;
    @BindView(R.id.imgBtnBACK)
    ImageButton btnImgBack;
    /**
     * Log tag for this activity; the inner tasks declare their own field with the same text.
     */
    String TAG="quotelog";
    @BindView(R.id.btnBack)
    Button BtnBack;
    @BindView(R.id.btnAddList)
    Button BtnAddList;
    @BindView(R.id.editTextProducyQty)
    EditText edittextProductQty;
    @BindView(R.id.btnAddPreview)
    Button BtnAddPreview;


    /**
     * The category name and its id come from the launching intent; the id is sent as pTypeId with
     * every price request and stored in each ProductItem.
     */
    String productType;
    String productTypeId;
    /**
     * pName, pColor and pSize hold the display names chosen in the spinners; their matching *Id
     * fields are resolved only when the add button is tapped.
     */
    String pName;
    String pNameId;
    String pColor;
    String pColorId;
    String pSize;
    String pSizeId;
    /**
     * pQty is the raw quantity text, while pItemId, pUnitPrice and pTotalPrice are filled from a
     * successful price response and read back in GetProductPrices.onPostExecute.
     */
    String pQty;
    String pItemId;
    String pUnitPrice;
    Double pTotalPrice;
    /**
     * Set from the loyalty dialog, sent for checking, and forwarded to the preview only when the
     * server accepts it.
     */
    String loyaltyCode;

    /*get product Types, color and siz as hash map*/
    LinkedHashMap<String,String> product_type_arraylist = new LinkedHashMap<>();
    /**
     * Keyed by color_id with color_name values, and key "0" holds the placeholder; the size map
     * below follows the same layout with size ids and names.
     */
    LinkedHashMap<String,String> product_color_arraylist = new LinkedHashMap<>();
    LinkedHashMap<String,String> product_size_arraylist = new LinkedHashMap<>();

    /*dynamic listlist after product added*/
    @BindView(R.id.sub_quote_list)
    ListView quotationList;

    /**
     * Replaced by a new adapter each time the list changes, not updated in place.
     */
    SubQuoteAdapter s_adapter;

    @BindView(R.id.productType_spinner)
    Spinner spinner_productType;

    @BindView(R.id.productColor_spinner)
    Spinner spinner_productColor;

    @BindView(R.id.productSize_spinner)
    Spinner spinner_productSize;

    /**
     * Collects every priced item of the current quotation; it is cleared right after
     * PreviewActivity is started on each preview path.
     */
    public List<ProductItem> productList = new ArrayList<>();

    /**
     * Counts how often the loyalty dialog has opened since the last reset; GetLoyaltyStatus
     * compares it with 2 to decide whether a wrong code gets another try.
     */
    int loyaltycardEntrance =0;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sub__quotation);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // Preview stays disabled until the first item has been priced successfully.
        BtnAddPreview.setEnabled(false);

        /*get product type from pervious activity (type refers to floring, roofing, cealling and wall) */
        productType=getIntent().getStringExtra("productType");
        productTypeId= getIntent().getStringExtra("productTypeId");

        // Sets the title and starts the background load of product names; the type spinner's
        // listener below fires once that adapter is installed.
        setSelectedPage(productType);
        // Color and size stay disabled until ProductSpecSpinnerData has filled them for a chosen
        // product.
        spinner_productColor.setEnabled(false);
        spinner_productSize.setEnabled(false);
        spinner_productType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                final String quo_selected = spinner_productType.getSelectedItem().toString();

                // The "Select Product" placeholder at index 0 is ignored, so installing the
                // adapter or resetting the spinner to 0 after an add starts no spec request.
                if(!quo_selected.equals("Select Product")){
                    pName = spinner_productType.getSelectedItem().toString();
                    // Both maps are emptied before the new request so the previous product's
                    // colors and sizes do not stay in the lists; only the color map is tested, but
                    // both are cleared.
                    if(!product_color_arraylist.isEmpty()){
                        product_color_arraylist.clear();
                        product_size_arraylist.clear();
                    }

                    // The product's display name, not its id, is what the spec request sends.
                    new ProductSpecSpinnerData().execute(quo_selected);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner_productColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                final String quo_selected = spinner_productColor.getSelectedItem().toString();
                Log.d(TAG,"color " + quo_selected);
                // Choosing the placeholder leaves pColor at its previous value instead of clearing
                // it.
                if(!quo_selected.contains("Select color")){
                    pColor=quo_selected;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinner_productSize.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                final String quo_selected = spinner_productSize.getSelectedItem().toString();
                Log.d(TAG,"size " + quo_selected);
                // Same rule as for color: the size placeholder never overwrites pSize.
                if(!quo_selected.contains("Select size")){
                    pSize=quo_selected;
                }

                // Focus moves to the quantity field after any size selection, the placeholder
                // included.
                edittextProductQty.requestFocus();
                edittextProductQty.setCursorVisible(true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Validates the current selection, resolves the names to server ids, resets the inputs and
     * starts pricing. A null p* field means nothing has been chosen since the last successful add
     * reset them.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @OnClick(R.id.btnAddList)
    void BtSubQuotation() {

        pQty=edittextProductQty.getText().toString();
        Log.d(TAG, "psize final " + pSize);
        if(pName!=null && pColor!=null && pSize!=null && !pQty.isEmpty() ) {

            if(pName!="Select Product"  && pColor!="Select color"  && pSize!="Select size" ) {
                Log.d(TAG, "final para " + pName  + pColor  + pSize  + pQty);
                // Each id is found by a reverse lookup in the map that filled the matching
                // spinner; a name missing from its map gives a null id.
                pSizeId =getHashMapKey(pSize, product_size_arraylist);
                pNameId =getHashMapKey(pName, product_type_arraylist);
                pColorId =getHashMapKey(pColor, product_color_arraylist);

                // Resetting the spinners to index 0 fires their listeners with placeholder text,
                // which they ignore, so pName, pColor and pSize keep their values for
                // GetProductPrices.onPostExecute.
                spinner_productType.setSelection(0);
                spinner_productColor.setSelection(0);
                spinner_productSize.setSelection(0);
                edittextProductQty.setText("");

                // Add is enabled again in GetProductPrices.onPostExecute on both the success and
                // the failure branch.
                BtnAddList.setEnabled(false); /*disable select product(add item to list) while adding list item to the server and showing the price*/
                // The argument order must match the params indexes 0 to 4 read in
                // GetProductPrices.doInBackground.
                new GetProductPrices().execute(productTypeId, pNameId, pColorId, pSizeId, pQty);
            }
            else{
                Toast.makeText(this,"Add all fields for the quotation..",Toast.LENGTH_SHORT).show();
            }
        }
        else{
            Toast.makeText(this,"Add all fields for the quotation..",Toast.LENGTH_SHORT).show();
        }
        // Hides the soft keyboard on every tap, whether or not validation passed.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

        // Color and size stay disabled until another product is chosen and its spec is loaded.
        spinner_productColor.setEnabled(false);
        spinner_productSize.setEnabled(false);
    }

    /**
     * Scans the entries in insertion order and returns the key of the first entry whose value
     * equals the given text, or null if none matches. Example: in {"0":"Select
     * size","12":"Large"}, "Large" gives "12". The value must be non-null, because equals is
     * called on it.
     */
    public String getHashMapKey(String value,HashMap<String,String> hash){
        String key=null;
        for(Map.Entry<String, String> entry : hash.entrySet()) {
            if (value.equals(entry.getValue())) {
                 key=entry.getKey();
                 break;
            }

        }
        return key;
    }

    /**
     * Preview is disabled here and enabled again only by the next successful price response.
     */
    @OnClick(R.id.btnAddPreview)
    void BtnAddQuote()
    {
        Log.d(TAG, "selected " + productType);
        BtnAddPreview.setEnabled(false);/*disable the AddPreview Button untill a product is added to the list*/

        alertLoyaltyCode();

    }

    /*show alert to get cord is you answer is yes & let click button if answer is no*/
    public void alertLoyaltyCode(){
        // Counts every opening, including reopenings after a wrong code. With a first opening at
        // 1, a wrong code reopens it at 2, and a second wrong code goes to the preview without a
        // discount, so two codes can be tried.
        loyaltycardEntrance++;
        Log.d(TAG, "entrance " + loyaltycardEntrance ) ;

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        builder.setView(inflater.inflate(R.layout.loyalty_card_alert, null));
        // The child views are looked up after show(), because that is when AlertDialog installs
        // the inflated content.
        final AlertDialog dialog = builder.create();
        dialog.show();
        Button btnNo = (Button) dialog.findViewById(R.id.btnNo);
        Button btnYes = (Button) dialog.findViewById(R.id.btnYes);
        final LinearLayout questionLayout = (LinearLayout) dialog.findViewById(R.id.layoutLoyalty1);
        final LinearLayout codeLayout = (LinearLayout) dialog.findViewById(R.id.layoutLoyalty2);
        final EditText EdittxtLoyaltyCord = (EditText) dialog.findViewById(R.id.editTextLoyaltyCord);
        Button btnApply = (Button) dialog.findViewById(R.id.btnApply);

        // Declining goes straight to the preview with discount "0.00" and code "none".
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                clearFields();
                Intent intentPreview = new Intent(Sub_Quotation.this, PreviewActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("List1", (Serializable) productList);
                args.putString("LoyaltyDiscount","0.00");
                args.putString("LoyaltyCode","none");
                intentPreview.putExtra("BUNDLE", args);
                startActivity(intentPreview);
                // Clearing the list and resetting the counter after starting the preview lets the
                // next quotation start empty.
                productList.clear();
                loyaltycardEntrance = 0;
            }
        });

         // Yes swaps the question layout for the code-entry layout inside the same dialog.
         btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                questionLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.VISIBLE);
            }
        });

         btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loyaltyCode = EdittxtLoyaltyCord.getText().toString();

                // Empty input leaves the dialog open; otherwise the dialog closes and the code is
                // sent to the server.
                if(!loyaltyCode.isEmpty()){
                            dialog.dismiss();
                            new GetLoyaltyStatus().execute(loyaltyCode);
                }
            }
        });
    }



    /**
     * The text back button and the image back button below both just finish the activity.
     */
    @OnClick(R.id.btnBack)
    void BtnBack(){
        this.finish();
    }

    @OnClick(R.id.imgBtnBACK)
    void ImgBtnBack(){
        this.finish();
    }

    /**
     * Sets the title and maps the category name to the product_type_id used to load product names.
     * A name matching no case loads nothing, so the spinner stays empty. The argument must be
     * non-null, because a switch on a String calls hashCode.
     */
    public void setSelectedPage(String selectedPage){
        Log.d(TAG, "Selected page" + selectedPage);
        textviewQuoteTitle.setText(selectedPage);

        switch (selectedPage) {
            
            case "Flooring":
                new ProductTypeSpinnerData().execute("3");// id 3 or floring
                break;
            case "Wall":
                new ProductTypeSpinnerData().execute("4");
                break;
            case "Roofing": /*roofing id 1*/
                new ProductTypeSpinnerData().execute("1");
                break;
            case "Ceilling":
                new ProductTypeSpinnerData().execute("2");
                break;


            default:
                break;
        }
    }


    /**
     * The array follows the map's insertion order, so the placeholder at key "0" becomes spinner
     * index 0.
     */
    public void setMainSpinner(String[] arraySpinner){

        ArrayAdapter<String> procuct_adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,arraySpinner);
        procuct_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_productType.setAdapter(procuct_adapter);

    }

    /**
     * Both arrays come from the color and size maps in insertion order, so each spinner starts
     * with its placeholder.
     */
    public void setSubSpinner(String[] colorArray,String[] sizeArray){

        /*set values to product color spinner*/
        ArrayAdapter<String> color_adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,colorArray);
        color_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_productColor.setAdapter(color_adapter);

        /*set values to product size spinner*/
        ArrayAdapter<String> size_adapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,sizeArray);
        size_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_productSize.setAdapter(size_adapter);
    }

    /*clear the product list shown on the sub quotation page*/
    public void clearFields(){

        // A fresh empty list is given to the adapter so that the screen is blanked without
        // touching productList.
        List<ProductItem> list = new ArrayList<>(); //empty list to reset the adapter
        s_adapter= new SubQuoteAdapter(list, Sub_Quotation.this);
        quotationList.setAdapter(s_adapter);
        s_adapter.notifyDataSetChanged();
    }
    /**
     * Posts product_type_id and reads the "dataset" array of {id, name} objects into
     * product_type_arraylist after a "0" placeholder; onPostExecute builds the type spinner from
     * it. The map is not cleared first; putting an existing key again replaces its value but keeps
     * its place in the LinkedHashMap.
     */
    public class ProductTypeSpinnerData extends AsyncTask<String, Void, String> {
        ServerCall servercall = new ServerCall();
        String url = "https://quotes.example/api/product.php";
        String TAG = "quotelog";
        String result;
        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("product_type_id", params[0]));
            // When ServerCall returns null the map is left unchanged and the spinner is built from
            // whatever it already holds.
            result = servercall.ServerCall(url,nameValuePairs);

            JSONObject jObject;
            if(result!= null){

                try {
                    jObject = new JSONObject(result);
                    Log.d(TAG, "JSON Object " + jObject);
                    JSONArray jArray = jObject.getJSONArray("dataset");
                    Log.d(TAG,"jObject " + jObject);

                    // Inserted before the server rows so that it is always the first value.
                    product_type_arraylist.put("0","Select Product");

                    for (int i = 0; i < jArray.length(); i++) {
                        jObject = jArray.getJSONObject(i);
                        Log.d(TAG, "jo2" + jObject);

                        String products = jObject.getString("name");
                        String product_id = jObject.getString("id");

                        product_type_arraylist.put(product_id, products);
                        Log.d(TAG,"hash "+product_type_arraylist.get(product_id)) ;
                    }
                } catch (JSONException e) {
                    // Rows parsed before a JSONException stay in the map.
                    e.printStackTrace();
                }
            }

            return result;
        }

        @Override
        protected void onPostExecute(String aVoid) {

            Log.d(TAG, "pTypeArray " + product_type_arraylist);
            Collection<String> values = product_type_arraylist.values();
            Log.d(TAG, "colle " + values);
            String[] product_type_array = values.toArray(new String[values.size()]);
            setMainSpinner(product_type_array);
        }
    }

    /**
     * Posts the selected product name; each "dataset" row pairs one color with one size, and the
     * rows are split into the two maps with duplicates removed by name.
     */
    public class ProductSpecSpinnerData extends AsyncTask<String, Void, String> {
        ServerCall servercall = new ServerCall();
        String url = "https://quotes.example/api/product_spec.php";
        String TAG = "quotelog";
        String result;
        @Override
        protected String doInBackground(String... params) {

            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
            nameValuePairs.add(new BasicNameValuePair("product_name", params[0]));
            result = servercall.ServerCall(url,nameValuePairs);

            JSONObject jObject,specObject;
            if(result!= null){
                try{
                    jObject = new JSONObject(result);
                    Log.d(TAG, "JSON Object " + jObject);
                    JSONArray jArray = jObject.getJSONArray("dataset");

                    // The listener cleared both maps before this task started, so these
                    // placeholders land first.
                    product_color_arraylist.put("0","Select color"); /*put the first element*/
                    product_size_arraylist.put("0","Select size"); /*put the first element*/

                    for (int i = 0; i < jArray.length(); i++) {
                        specObject = jArray.getJSONObject(i);
                        Log.d(TAG, "jo2" + specObject);

                        String product_color = specObject.getString("color_name");
                        String product_color_id= specObject.getString("color_id");
                        String product_size = specObject.getString("size_name");
                        String product_size_id= specObject.getString("size_id");

                        // The check is on the name, so each color and size appears once. Example:
                        // rows (Red,S), (Red,M), (Blue,S) give colors [Select color, Red, Blue]
                        // and sizes [Select size, S, M]. If two ids share one name only the first
                        // id is kept, and getHashMapKey returns that id.
                        if(!product_size_arraylist.containsValue(product_size)){
                            product_size_arraylist.put(product_size_id,product_size);
                        }
                        if(!product_color_arraylist.containsValue(product_color)){
                            product_color_arraylist.put(product_color_id,product_color);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String aVoid) {

             // The spinners are enabled even when the request failed; with a null result both maps
             // stay empty and the spinners show no items.
             spinner_productColor.setEnabled(true);
             spinner_productSize.setEnabled(true);

                    Collection<String> color_values = product_color_arraylist.values();
                    String[] product_color_array = color_values.toArray(new String[color_values.size()]);
                    Collection<String> size_values = product_size_arraylist.values();
                    String[] product_size_array = size_values.toArray(new String[size_values.size()]);

                    setSubSpinner(product_color_array,product_size_array);
        }

    }


    /**
     * Writes pItemId, pUnitPrice and pTotalPrice in the background and reads them, together with
     * the selection fields, in onPostExecute.
     */
    public class GetProductPrices extends AsyncTask<String, Void, String> {

        ServerCall serverCall = new ServerCall();
        String getProductPricesURL = "https://quotes.example/api/quatation_preview.php";
        /**
         * Starts as "" so that the contains check in onPostExecute is false when the device is
         * offline, the response is null, or an exception ends the request.
         */
        String result = "";

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The connectivity check runs before any request; when offline, no request is
                // sent.
                if(isOnline()){

                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(5);
                    // parameters for the server call
                    nameValuePairs.add(new BasicNameValuePair("pTypeId", params[0]));
                    nameValuePairs.add(new BasicNameValuePair("pNameId", params[1]));
                    nameValuePairs.add(new BasicNameValuePair("pColorId", params[2]));
                    nameValuePairs.add(new BasicNameValuePair("pSizeId", params[3]));
                    nameValuePairs.add(new BasicNameValuePair("pQty", params[4]));

                    String response = serverCall.ServerCall(getProductPricesURL, nameValuePairs);

                    JSONObject jObject,obj;
                    // The "dataset" object carries a status, and the price fields are read only
                    // when it contains "Success".
                    if( response != null){
                        jObject = new JSONObject(response);
                         obj = jObject.getJSONObject("dataset");
                         result = obj.getString("status");
                         Log.d(TAG,""+result);

                            if(result.contains("Success")){
                                Log.d(TAG,"priceJOBJ "+obj);
                                pItemId = obj.getString("item_id");
                                pUnitPrice = obj.getString("item_price");
                                String totalP = obj.getString("item_total_price");
                                Log.d(TAG,"totalP "+totalP);
                                pTotalPrice = Double.parseDouble(totalP);
                                Log.d(TAG, "total price " + pTotalPrice);
                            }

                    }
                    Log.d(TAG, "send data " + response);

                }else{
                    // The builder is made on the background thread, and showOnUiThread shows it on
                    // the main thread.
                    AlertDialog.Builder builder = new AlertDialog.Builder(Sub_Quotation.this);
                    builder.setMessage("No internet connection.Turn on Data & Try again...");
                    builder.setCancelable(true);
                    showOnUiThread(builder);
                }

            }catch (Exception e){

            }
            // The return value is unused; onPostExecute reads the result field instead.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {

            // Builds the item from the activity fields, which the spinner reset in BtSubQuotation
            // left untouched.
            if(result.contains("Success")){
                ProductItem product = new ProductItem(pItemId,productType,productTypeId,pName,pNameId,pColor,pColorId,pSize,pSizeId,pQty,pUnitPrice,pTotalPrice);
                productList.add(product);

                // A new adapter over the same productList is installed each time an item is added.
                s_adapter = new SubQuoteAdapter(productList,Sub_Quotation.this);
                quotationList.setAdapter(s_adapter);

                // Clearing the selection forces a fresh choice of product, color and size before
                // the next add passes validation.
                pName=null;
                pColor=null;
                pSize=null;
                pQty=null;
                BtnAddList.setEnabled(true);
                BtnAddPreview.setEnabled(true); /*enable add to preview after adding first product*/

            }
            else
            {
                // On failure Add is enabled again, while Preview keeps its current state.
                Toast.makeText(Sub_Quotation.this, "There is no Item like you added ", Toast.LENGTH_LONG).show();
                BtnAddList.setEnabled(true);
            }


        }
    }

    /**
     * Posts the entered code and, when the status contains "Correct", reads discount_rate; it
     * returns the status text.
     */
    public class GetLoyaltyStatus extends AsyncTask<String, Void, String> {

        ServerCall serverCall = new ServerCall();
        String loyaltyCodeURL = "https://quotes.example/api/loyalty_card.php";
        /**
         * Starts as "" so that s.contains in onPostExecute matches neither branch when offline or
         * on error, and no navigation follows.
         */
        String result = "";
        String discount = "";

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                if(isOnline()){

                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    // parameters for the server call
                    nameValuePairs.add(new BasicNameValuePair("loyaltyCode", params[0]));
                    String response = serverCall.ServerCall(loyaltyCodeURL, nameValuePairs);

                    JSONObject jObject,obj;
                    if( response != null){
                        jObject = new JSONObject(response);
                        obj = jObject.getJSONObject("dataset");
                        result = obj.getString("status");
                        Log.d(TAG,"jObj" + obj);
                        // contains is case-sensitive, so an "Incorrect" status does not match
                        // "Correct".
                        if(result.contains("Correct")){
                            discount = obj.getString("discount_rate");
                        }
                    }
                    Log.d(TAG, "send data " + response);
                }
                else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(Sub_Quotation.this);
                    builder.setMessage("No internet connection.Turn on Data & Try again...");
                    builder.setCancelable(true);
                    showOnUiThread(builder);
                }

            }catch (Exception e){

            }
            return result;
        }
        @Override
        protected void onPostExecute(String s) {

            // An accepted code goes to the preview with the server's discount string and the
            // entered code.
            if(s.contains("Correct")){
                clearFields();
                Intent intentPreview = new Intent(Sub_Quotation.this, PreviewActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("List1", (Serializable) productList);
                args.putString("LoyaltyDiscount",discount);
                args.putString("LoyaltyCode",loyaltyCode);
                intentPreview.putExtra("BUNDLE", args);
                startActivity(intentPreview);

                productList.clear();
                loyaltycardEntrance = 0;
            }
            else if(s.contains("Incorrect")){
                Log.d(TAG, "entrance1 " + loyaltycardEntrance ) ;
                    // Below two openings the security_alert layout shows for 1000 ms and then the
                    // loyalty dialog reopens, which raises the counter again.
                    if(loyaltycardEntrance<2){
                        Log.d(TAG, "entrance2 " + loyaltycardEntrance ) ;
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Sub_Quotation.this);
                        LayoutInflater inflater = getLayoutInflater();
                        builder.setView(inflater.inflate(R.layout.security_alert, null));
                        final AlertDialog dialog= builder.create();
                        dialog.show();

                        // The Handler is created in onPostExecute on the main thread, so the
                        // delayed runnable runs there.
                        final Handler handler  = new Handler();
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                alertLoyaltyCode();
                            }
                        };
                        handler.postDelayed(runnable, 1000);//1000=1sec
                    }

                    else if(loyaltycardEntrance>=2){
                        Log.d(TAG, "entrance3 " + loyaltycardEntrance ) ;
                        final AlertDialog.Builder builder = new AlertDialog.Builder(Sub_Quotation.this);
                        LayoutInflater inflater = getLayoutInflater();
                        builder.setView(inflater.inflate(R.layout.security_alert, null));
                        final AlertDialog dialog= builder.create();
                        dialog.show();

                        final Handler handler  = new Handler();
                        final Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                // call the Preview List page from Loayalt card alert after 2 wrong tries
                                clearFields();
                                Intent intentPreview = new Intent(Sub_Quotation.this, PreviewActivity.class);
                                Bundle args = new Bundle();
                                args.putSerializable("List1", (Serializable) productList);
                                args.putString("LoyaltyDiscount","0.00");
                                args.putString("LoyaltyCode","none");
                                intentPreview.putExtra("BUNDLE", args);
                                startActivity(intentPreview);

                                productList.clear();
                                // Clearing the list and resetting the counter matches the other
                                // preview paths.
                                loyaltycardEntrance = 0;
                            }
                        };
                        handler.postDelayed(runnable, 1000);//1000=1sec
                    }
                }
        }
    }

    /*------------------------------ check if the device has a network connection ---------------------------------*/
    // The server-call tasks build their dialogs off the UI thread; they are shown on it.
    private void showOnUiThread(final AlertDialog.Builder builder) {
        // Posts the builder's show() to the main thread, because the callers run in
        // AsyncTask.doInBackground.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                builder.show();
            }
        });
    }

    /**
     * Reads the active network from ConnectivityManager; no active network gives false, and a
     * connection that is still being set up counts as online.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.d(TAG,"isOnline: True");
            return true;
        }
        else{
            Log.d(TAG,"isOnline: False");
            return false;
        }
    }
}
