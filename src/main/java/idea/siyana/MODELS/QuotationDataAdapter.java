/*
 * Shows quotation categories as image tiles in a RecyclerView and opens Sub_Quotation for the
 * chosen one. Each holder keeps the QuotationList it was last bound to. Its click listener reads
 * that item's category to pick a product type label and id, which travel as Intent extras. Only
 * the tile at adapter position 0 is enabled; later tiles are bound disabled.
 */
package idea.siyana.MODELS;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import idea.siyana.R;
import idea.siyana.VIEWS.Sub_Quotation;

import java.util.List;

public class QuotationDataAdapter extends RecyclerView.Adapter<QuotationDataAdapter.QuotationViewHolder> {
     /**
      * Written by the click listener of whichever holder was clicked, and shared by every holder
      * of this adapter.
      */
     String currentPage;
    String user_Id;
    private List<QuotationList> qList;

    public QuotationDataAdapter(List<QuotationList> quoList) {
        this.qList = quoList;

    }

    @Override
    public QuotationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the tile's layout params without attaching it, since
        // RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quotation_view, parent, false);
        return new QuotationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuotationViewHolder holder, int position) {
        QuotationList quotation = qList.get(position);
        holder.quoteImage.setImageResource(quotation.getImageId());
        // The enabled state is set on every bind so a recycled holder does not keep the state of
        // its earlier row. Example: position 0 becomes enabled, position 1 becomes disabled.
        if (holder.getAdapterPosition() > 0 ) {
            holder.itemView.setEnabled(false);
        } else {
            holder.itemView.setEnabled(true);
        }
        Log.d("QuoteApp", "position "+position);

        // The click listener reads this field, so it changes with each rebind and decides what a
        // click opens.
        holder.quotationList=quotation;
    }

    @Override
    public int getItemCount() {

        return qList.size();
    }

    public class QuotationViewHolder extends RecyclerView.ViewHolder {
        public QuotationList quotationList;
        ImageView quoteImage;

        public QuotationViewHolder(final View itemView) {
            super(itemView);
            quoteImage = (ImageView) itemView.findViewById(R.id.quoteImage);


            // One listener per holder, created once in the constructor; it works from the holder's
            // current quotationList rather than from a position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentPage=quotationList.getCategory();

                    // Each branch opens Sub_Quotation with a display label and an id as strings:
                    // the FLOORING branch sends Flooring and 3, ROOFING sends 1, CEILLING sends 2,
                    // WALL sends 4. When no branch is taken, the click does nothing.
                    if (currentPage=="FLOORING"){
                        Intent intent =new Intent(view.getContext(), Sub_Quotation.class);
                        intent.putExtra("productType", "Flooring");
                        intent.putExtra("productTypeId", "3");
                        view.getContext().startActivity(intent);
                    }
                    else if (currentPage=="ROOFING"){
                        Intent intent =new Intent(view.getContext(), Sub_Quotation.class);
                        intent.putExtra("productType", "Roofing");
                        intent.putExtra("productTypeId", "1");
                        view.getContext().startActivity(intent);
                    }
                    else if (currentPage=="CEILLING"){
                        Intent intent =new Intent(view.getContext(), Sub_Quotation.class);
                        intent.putExtra("productType", "Ceilling");
                        intent.putExtra("productTypeId", "2");
                        view.getContext().startActivity(intent);
                    }
                    else if (currentPage=="WALL"){
                        Intent intent =new Intent(view.getContext(), Sub_Quotation.class);
                        intent.putExtra("productType", "Wall");
                        intent.putExtra("productTypeId", "4");
                        view.getContext().startActivity(intent);
                    }
                }
            });
        }
    }

}
