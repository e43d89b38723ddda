/*
 * Connects the Products screen's web view, title text and back button to views found by id under
 * source, and routes back-button clicks to BtnBack through a debouncing listener. The btnBack
 * field is filled from the imgBtnBACK id. unbind nulls these fields, detaches the listener and
 * clears target, and calling it twice throws IllegalStateException.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class Products_ViewBinding<T extends Products> implements Unbinder {
  protected T target;

  private View imgBtnBackView;

  @UiThread
  public Products_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "field 'btnBack' and method 'BtnBack'");
    target.btnBack = Utils.castView(view, R.id.imgBtnBACK, "field 'btnBack'", ImageButton.class);
    // Kept so unbind can remove the listener after target.btnBack is nulled.
    imgBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnBack();
      }
    });
    target.txtType = Utils.findRequiredViewAsType(source, R.id.txtType, "field 'txtType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productView = null;
    target.btnBack = null;
    target.txtType = null;

    // The listener captures target, so it is detached before target is dropped.
    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;

    this.target = null;
  }
}
