/*
 * Read-only ListView adapter that shows the product items of one quotation, one row per
 * ProductItem with type, color, size and quantity. QuateStatusAdapter's detail task fills it with
 * the list it parsed, and the list is kept as given.
 */
package idea.siyana.MODELS;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import idea.siyana.R;

import java.util.List;

public class ViewQuoteAdapter  extends BaseAdapter {
    private Context context;
    private List<ProductItem> productList;
    String TAG="QuoteApp";

    /**
     * Private, so the list-and-context constructor is the only one callable from outside.
     */
    private ViewQuoteAdapter(){

    }

    public ViewQuoteAdapter(List<ProductItem> productList, Context context) {
        this.context = context;
        this.productList = productList;
        // Logs the list size on creation, so a null list throws here.
        Log.d(TAG, "pList2 "+productList.size());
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
        // Positions serve as item ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        System.out.println("item pos "+position);
        ProductItem p = productList.get(position);
        View view = convertView;
        // A recycled row keeps its inflated layout; only the four texts are rewritten.
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.view_quote_adapter, null);
        }

        TextView qtType = (TextView) view.findViewById(R.id.txtQtType);
        TextView qtColor = (TextView) view.findViewById(R.id.txtQtColor);
        TextView qtSize = (TextView) view.findViewById(R.id.txtQtSize);
        TextView qtQuantity = (TextView) view.findViewById(R.id.txtQtQty);

        // Each getter's value goes through toString, so a null field throws here rather than
        // showing blank.
        qtType.setText(p.getProductname().toString());
        qtColor.setText(p.getProductColor().toString());
        qtQuantity.setText(p.getProductQty().toString());
        qtSize.setText(p.getProductSize().toString());

        return view;
    }



}
