/*
 * Builds a fixed list of four categories, each a label with its drawable, and hands it to
 * QuotationDataAdapter. The rows appear in list order, in a vertical linear layout. Back only
 * finishes, which returns to whichever screen started this one.
 */
package idea.siyana.VIEWS;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import idea.siyana.MODELS.QuotationDataAdapter;
import idea.siyana.MODELS.QuotationList;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the four product categories; QuotationDataAdapter opens Sub_Quotation for the one tapped.
 */
public class Quotations extends Activity {

    @BindView(R.id.imgBtnBACK)
    ImageButton imgBack;
    @BindView(R.id.quo_recycler_view)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quotations);
        ButterKnife.bind(this);

        // The adapter compares these names with ==, so they must stay these literals.
        List<QuotationList> quoList = new ArrayList<>();
        quoList.add(new QuotationList("FLOORING", R.drawable.quote_flooring));
        quoList.add(new QuotationList("ROOFING", R.drawable.quote_roofing));
        quoList.add(new QuotationList("CEILLING", R.drawable.quote_ceilling));
        quoList.add(new QuotationList("WALL", R.drawable.quote_wall));

        // Without a layout manager the RecyclerView would lay out no rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new QuotationDataAdapter(quoList));
    }

    @OnClick(R.id.imgBtnBACK)
    void BtnBack() {
        finish();
    }
}
