/*
 * Shows a list of ProductItem rows. Each row inflates preview_adapter, or reuses a recycled row,
 * and fills five text views with the product's name, colour, quantity, size and total price. The
 * constructor's list is read directly, so changes to it appear once the view redraws.
 */
package idea.siyana.MODELS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

public class PreviewAdapter extends BaseAdapter {
    private Context context;
    private List<ProductItem> productList;
    protected ArrayList<String> EditTextList;
    public ArrayList<String> subQ_list;
    String TAG = "k";

    /**
     * Private, so outside code must supply a product list and a context through the public
     * constructor.
     */
    private PreviewAdapter() {
    }

    public PreviewAdapter(List<ProductItem> productList, Context context) {
        super();
        this.context = context;
        this.productList = productList;

    }

    @Override
    public int getCount() {
        return productList.size(); // total number of elements in the list
    }

    @Override
    public Object getItem(int i) {
        return productList.get(i); // single item in the list
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes if the list is reordered.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewgroup) {
        System.out.println("shan pos "+position);
        final ProductItem product = productList.get(position);

        // inflate the layout for each list row
        View vi = view;

        if (view == null) {

            LayoutInflater inflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.preview_adapter, null);
        }

        // get references of the row's TextViews
        final TextView qtType = (TextView) vi.findViewById(R.id.txtQtType);
        final TextView qtColor = (TextView) vi.findViewById(R.id.txtQtColor);

        final TextView qtSize = (TextView) vi.findViewById(R.id.txtQtSize);
        final TextView qtQuantity = (TextView) vi.findViewById(R.id.txtQtQty);
        final TextView qtAmount = (TextView) vi.findViewById(R.id.txtQtAmount);

        // setting the values to each text

        qtType.setText(product.getProductname().toString());
        qtColor.setText(product.getProductColor().toString());
        qtQuantity.setText(product.getProductQty().toString());
        qtSize.setText(product.getProductSize().toString());
        // The total is a Double, so a value of 1500 shows as 1500.0.
        qtAmount.setText(product.getProductTotalPrice().toString());

        return vi;
    }



}
