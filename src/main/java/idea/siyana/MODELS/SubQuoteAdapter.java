/*
 * Lists product items in a ListView, one row per ProductItem showing name, color, size and
 * quantity, each row with a delete button. Deleting removes the entry from the list passed to the
 * constructor and redraws the rows, so the caller's list shrinks too.
 */
package idea.siyana.MODELS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import idea.siyana.R;

import java.util.List;

public class SubQuoteAdapter extends BaseAdapter {
    private Context context;

   String TAG ="k";
    /**
     * Leaves productList and context unset; getCount and getView rely on the two-argument
     * constructor.
     */
    public SubQuoteAdapter(){

    }
    private List<ProductItem> productList;
    public SubQuoteAdapter(List<ProductItem> productList, Context context) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift after a deletion.
        return position;
    }

    @Override
    public View getView(final int position, View c_view, ViewGroup viewGroup) {
        System.out.println("item pos "+position);
        ProductItem p = productList.get(position);
        View view = c_view;
        // A recycled row keeps its inflated layout; only its texts and delete listener are
        // replaced.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.sub_quotation_activity, null);
        }
        TextView txtPname = (TextView) view.findViewById(R.id.txtp_name);
        TextView txtPcolor = (TextView) view.findViewById(R.id.txtp_color);
        TextView txtPsize = (TextView) view.findViewById(R.id.txtp_size);
        TextView txtPqty = (TextView) view.findViewById(R.id.txtp_qty);
        txtPname.setText(p.getProductname());
        txtPcolor.setText(p.getProductColor());
        txtPsize.setText(p.getProductSize());
        txtPqty.setText(p.getProductQty());
        Button deleteBtn=(Button) view.findViewById(R.id.btnDeleteSubQuote);
        // The listener captures this call's position and is replaced each time the row is drawn.
        // notifyDataSetChanged then redraws every row with new positions: deleting position 1 of
        // three moves the old item at 2 to position 1.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                productList.remove(position);
                notifyDataSetChanged();
            }
        });
        return view;
    }
}
