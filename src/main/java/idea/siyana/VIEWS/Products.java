package idea.siyana.VIEWS;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import idea.siyana.R;

/**
 * Shows one product category's page: the "type" extra as the title and the "url" extra in the web
 * view.
 */
public class Products extends Activity {

    @BindView(R.id.productView)
    WebView productView;
    @BindView(R.id.imgBtnBACK)
    ImageButton btnBack;
    @BindView(R.id.txtType)
    TextView txtType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products);
        ButterKnife.bind(this);

        txtType.setText(getIntent().getStringExtra("type"));
        productView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.imgBtnBACK)
    void BtnBack() {
        finish();
    }
}
