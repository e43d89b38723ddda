/*
 * Connects a Sub_Quotation to the views of its layout. The constructor finds three Spinners, an
 * EditText, a TextView, a ListView and four buttons by id, stores them in the target's fields, and
 * sends each button's clicks to a method on the target. unbind undoes this by nulling those fields
 * and detaching the listeners, and it can run only once per binding.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class Sub_Quotation_ViewBinding<T extends Sub_Quotation> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value means this binding has
   * already been released.
   */
  protected T target;

  /**
   * The four button views are kept here only so that unbind can detach their click listeners after
   * the target's own fields have been nulled.
   */
  private View btnAddListView;

  private View btnAddPreviewView;

  private View btnBackView;

  private View imgBtnBackView;

  @UiThread
  public Sub_Quotation_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException, naming the quoted field, if source has no view
    // with that id or the view is of another type. A layout that lacks any of these views
    // therefore fails at bind time.
    target.spinner_productType = Utils.findRequiredViewAsType(source, R.id.productType_spinner, "field 'spinner_productType'", Spinner.class);
    target.spinner_productColor = Utils.findRequiredViewAsType(source, R.id.productColor_spinner, "field 'spinner_productColor'", Spinner.class);
    target.spinner_productSize = Utils.findRequiredViewAsType(source, R.id.productSize_spinner, "field 'spinner_productSize'", Spinner.class);
    // Buttons are first found as plain views so that one reference can fill the typed field and
    // also take the listener. The message names both uses, so either one appears in the error.
    view = Utils.findRequiredView(source, R.id.btnAddList, "field 'BtnAddList' and method 'BtSubQuotation'");
    target.BtnAddList = Utils.castView(view, R.id.btnAddList, "field 'BtnAddList'", Button.class);
    btnAddListView = view;
    // The debouncing listener ignores further clicks until the current one has been handled on the
    // main thread, so a quick double tap calls BtSubQuotation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtSubQuotation();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddPreview, "field 'BtnAddPreview' and method 'BtnAddQuote'");
    target.BtnAddPreview = Utils.castView(view, R.id.btnAddPreview, "field 'BtnAddPreview'", Button.class);
    btnAddPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnAddQuote();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'BtnBack' and method 'BtnBack'");
    target.BtnBack = Utils.castView(view, R.id.btnBack, "field 'BtnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnBack();
      }
    });
    // These three views get no listener, so they are bound with a single typed lookup.
    target.edittextProductQty = Utils.findRequiredViewAsType(source, R.id.editTextProducyQty, "field 'edittextProductQty'", EditText.class);
    target.textviewQuoteTitle = Utils.findRequiredViewAsType(source, R.id.textviewQuoteTitle, "field 'textviewQuoteTitle'", TextView.class);
    target.quotationList = Utils.findRequiredViewAsType(source, R.id.sub_quote_list, "field 'quotationList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "field 'btnImgBack' and method 'ImgBtnBack'");
    target.btnImgBack = Utils.castView(view, R.id.imgBtnBACK, "field 'btnImgBack'", ImageButton.class);
    imgBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImgBtnBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call left target null, and so it never
    // reaches the views already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner_productType = null;
    target.spinner_productColor = null;
    target.spinner_productSize = null;
    target.BtnAddList = null;
    target.BtnAddPreview = null;
    target.BtnBack = null;
    target.edittextProductQty = null;
    target.textviewQuoteTitle = null;
    target.quotationList = null;
    target.btnImgBack = null;

    // The anonymous listeners capture target. Detaching them stops the views from keeping the
    // Sub_Quotation reachable after unbind.
    btnAddListView.setOnClickListener(null);
    btnAddListView = null;
    btnAddPreviewView.setOnClickListener(null);
    btnAddPreviewView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;

    this.target = null;
  }
}
