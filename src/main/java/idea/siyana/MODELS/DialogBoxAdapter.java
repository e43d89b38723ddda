/*
 * Feeds an adapter-backed view with image tiles. Each position shows the drawable whose resource
 * id sits at that index of the array passed in. The tile comes from the design_image layout,
 * inflated fresh or taken from a recycled view.
 */
package idea.siyana.MODELS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import idea.siyana.R;
import idea.siyana.VIEWS.Sub_Quotation;

public class DialogBoxAdapter extends BaseAdapter {
    private Context mContext;
    // Image resource ids shown in the grid
    private final int[] designImage;

    // Constructor
    public DialogBoxAdapter(Sub_Quotation quotationInterface, int[] imgList){
        designImage = imgList;
        // Stored as a Context, so Sub_Quotation has to be a Context subclass.
        mContext = quotationInterface;
    }

    @Override
    public int getCount() {
        return designImage.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns no item object, so callers identify a tile by its position in the array.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View grid;
        if (convertView == null) {
            grid = inflater.inflate(R.layout.design_image, null);
        } else {
            grid = convertView;
        }
        final ImageView imageView = (ImageView) grid.findViewById(R.id.d_image);
        imageView.setImageResource(designImage[position]);

        return grid;
    }
}
