/*
 * Shows quotations in a RecyclerView and lets the user open details for each row. Each row shows
 * id, date and description. The More button opens a dialog filled from the same list entry, adding
 * delivery date and amount. View Quote starts a ViewQuotationData task with the quotation id; the
 * task posts that id through ServerCall, parses the returned items into ProductItem objects off
 * the main thread, then shows them in a dialog backed by ViewQuoteAdapter. The adapter's Context
 * is shared by the dialogs, the toast and the connectivity check in isOnline.
 */
package idea.siyana.MODELS;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class QuateStatusAdapter extends RecyclerView.Adapter<QuateStatusAdapter.CustomViewHolder>{
    /**
     * Used to build every dialog, builder and toast and to reach the connectivity service.
     */
    private Context mContext;
    /**
     * Stored as given, not copied, so the caller and this adapter see the same list.
     */
    private List<QuatationItem> quatationItemList;
    /**
     * Holds the row bound most recently; the click handlers do not read it and index the list by
     * position again.
     */
    private  QuatationItem qItem;
    String TAG ="QuoteApp";


    public QuateStatusAdapter(Context context,List<QuatationItem> quatationItemList) {
        this.mContext = context;
        this.quatationItemList = quatationItemList;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null parent means the row root's XML layout params are not resolved
        // against the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.quate_status, null);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, final int position) {

        qItem = quatationItemList.get(position);
        holder.txtQid.setText(qItem.getQuateId());
        holder.txtQdate.setText(qItem.getQuateDate());
        holder.txtQstatus.setText(qItem.getQuateDescription());

        // Listeners are set again on every bind because holders are recycled across rows, and each
        // one captures the position passed to this bind.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public void onClick(View v) {

                AlertDialog.Builder keyBuilder = new AlertDialog.Builder(mContext);
                // The dialog is shown before the lookups below because its content views are only
                // in place once it has been shown.
                keyBuilder.setView(R.layout.more_details_order);
                final AlertDialog dialog = keyBuilder.create();
                dialog.show();
                final TextView txtQid = (TextView) dialog.findViewById(R.id.txtQid);
                final TextView txtQdate = (TextView) dialog.findViewById(R.id.txtQdate);
                final TextView txtQstatus = (TextView) dialog.findViewById(R.id.txtQstatus);
                final TextView txtQDdate = (TextView) dialog.findViewById(R.id.txtQDdate);
                final TextView txtQamount = (TextView) dialog.findViewById(R.id.txtQamount);

                Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);
                 // Values come from the list entry at the captured position, not from the row's
                 // text views.
                 txtQid.setText(quatationItemList.get(position).getQuateId());
                 txtQdate.setText(quatationItemList.get(position).getQuateDate());
                 txtQstatus.setText(quatationItemList.get(position).getQuateDescription());
                txtQDdate.setText(quatationItemList.get(position).getQuateDeliverDate());
                txtQamount.setText(quatationItemList.get(position).getQuateAmount());


                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });

            }
        });


        holder.btnViewQuote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "inside "+quatationItemList.get(position).getQuateId());
                ViewQuotationData viewQuotationData = new ViewQuotationData();
                // A new task object is made per click, since an AsyncTask instance can be executed
                // only once.
                viewQuotationData.execute(quatationItemList.get(position).getQuateId());
            }
        });


    }

    @Override
    public int getItemCount() {
        return quatationItemList.size();
    }

    /**
     * The fields are filled by the ButterKnife bind in the constructor, so they are usable as soon
     * as the holder exists.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.txtQid)
        TextView txtQid;
        @BindView(R.id.txtQdate)
        TextView txtQdate;
        @BindView(R.id.txtQstatus)
        TextView txtQstatus;
        @BindView(R.id.btnMore)
        Button btnMore;
        @BindView(R.id.btnViewQuote)
        Button btnViewQuote;


        public CustomViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);

        }
    }




    /**
     * Returns true only when an active network exists and is connected or connecting; no active
     * network gives false. The task calls it on its background thread before any request.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) (mContext.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
             Log.d(TAG, "isOnline: True");

            return true;
        }
        else {
            Log.d(TAG, "isOnline: False");

            return false;
        }
    }


    /*Start View Quote Data*/

    public class ViewQuotationData extends AsyncTask<String , Void , String > {
        /**
         * Outcome of one run: the server's status text, "Failed" after any exception, or null when
         * offline. onPostExecute reads this field rather than its argument.
         */
        String status;
        /**
         * Set only on the offline path, which lets onPostExecute tell offline apart from a server
         * failure.
         */
        android.app.AlertDialog.Builder builder;
        /**
         * Filled from the response in doInBackground and read in onPostExecute; the item_ fields
         * end up holding the last item parsed.
         */
        String total,discount,sub_total,item_name,item_color,item_qty,item_size;
        ServerCall serverCall = new ServerCall();
        String quote_detailsURL = "https://api-host.example/api/quotation_details.php";
        JSONObject itemObject;
        /**
         * Grows across the parse loop; since a task runs once, it holds the items of one response.
         */
        public List<ProductItem> productList = new ArrayList<>();
        @Override
        protected void onPreExecute() {
            Log.d(TAG, "ViewQuotePreExcute ");
        }

        @Override
        protected String doInBackground(String ... params) {

            // Expects params[0] to be the quotation id.
            try {
                if (isOnline()) {

                    Log.d(TAG, "ViewQuoteDAta");

                    List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
                    // Sent as the single form field quotation_id.
                    nameValuePairs.add(new BasicNameValuePair("quotation_id",params[0]));
                    String response = serverCall.ServerCall(quote_detailsURL, nameValuePairs);
                    Log.d(TAG, "send data " + response);
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must hold a dataset object with status, and on success also
                    // length, total, discount, sub_total and item.
                    JSONObject jObject = jsonObject.getJSONObject("dataset");
                    Log.d(TAG, "jobject " + jObject);

                    status = jObject.getString("status");
                    // contains rather than equals, so any status text that includes Success
                    // counts.
                    if (status.contains("Success")) {
                        String length = jObject.getString("length");
                        total = jObject.getString("total");
                        discount = jObject.getString("discount");
                        sub_total = jObject.getString("sub_total");
                        JSONObject jIObject = jObject.getJSONObject("item");
                        // Items are keyed by 1-based number strings: a length of "3" reads the
                        // keys "1", "2" and "3". A non-numeric length or a missing key throws and
                        // lands in the catch.
                        for (int i = 0; i < Integer.parseInt(length); i++) {
                            String name=String.valueOf(i+1);
                            Log.d(TAG, "name"+name);
                            itemObject = jIObject.getJSONObject(name);
                            Log.d(TAG, "jObj " + itemObject);
                            item_name =itemObject.getString("item_name");
                            item_color = itemObject.getString("item_color");
                            item_size = itemObject.getString("item_size");
                            item_qty = itemObject.getString("item_qty");
                            ProductItem productItem = new ProductItem(
                                    item_name,item_color,item_size,item_qty
                            );
                            productList.add(productItem);

                        }
                        Log.d(TAG, "length " + length);
                    }
                }else {
                    // Offline: no request is made, status stays null, and onPostExecute shows this
                    // prepared message.
                    builder = new android.app.AlertDialog.Builder(mContext);
                    builder.setMessage("No internet connection.Turn on Data & Try again...");
                    builder.setCancelable(true);
                }

            }catch (Exception e){
                // Any network, parse or missing-key error ends here; productList may already hold
                // some items, but the detail dialog is skipped because the status is Failed.
                status = "Failed";
            }
            return status;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        protected void onPostExecute(String s) {
            // Three outcomes: success opens the detail dialog, offline shows the prepared message,
            // and anything else, Failed included, shows a toast.
            if (status != null && status.contains("Success")){

                AlertDialog.Builder keyBuilder = new AlertDialog.Builder(mContext);
                keyBuilder.setView(R.layout.view_quote);
                final AlertDialog dialog = keyBuilder.create();
                dialog.show();

                ListView viewList = (ListView) dialog.findViewById(R.id.ViewListView);
                final TextView txtViewTotal = (TextView) dialog.findViewById(R.id.txtViewTotalAmount);
                final TextView txtViewDiscount = (TextView) dialog.findViewById(R.id.txtViewDiscount);
                final TextView txtViewSubTotal = (TextView) dialog.findViewById(R.id.txtViewNetAmount);
                Button btnCancel = (Button) dialog.findViewById(R.id.btnCancel);

                txtViewTotal.setText(total);
                txtViewDiscount.setText(discount);
                txtViewSubTotal.setText(sub_total);

                Log.d(TAG, "pList " + productList.size());
                // The list filled on the background thread is handed to the ListView here on the
                // main thread.
                ViewQuoteAdapter viewQuoteAdapter = new ViewQuoteAdapter(productList, mContext);
                viewList.setAdapter(viewQuoteAdapter);

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.cancel();
                    }
                });
            } else if (builder != null) {
                builder.show();
            } else {
                Toast.makeText(mContext, "INTERNAL SERVER ERROR " , Toast.LENGTH_SHORT).show();
            }
        }
    }

}
