/*
 * Connects PreviewActivity's annotated fields to the views with matching ids under source, and
 * sends clicks on the send and cancel buttons to btnSendQuate and BtnCancel. The constructor does
 * all the wiring at once, looking views up by id, so the layout must contain every id used. unbind
 * undoes it in reverse: it nulls the fields, detaches both click listeners and drops the target,
 * and a second call throws IllegalStateException.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class PreviewActivity_ViewBinding<T extends PreviewActivity> implements Unbinder {
  protected T target;

  private View btnSendQuateView;

  private View btnCancelView;

  @UiThread
  public PreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.previewListView = Utils.findRequiredViewAsType(source, R.id.previewListView, "field 'previewListView'", ListView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtUserAddress1 = Utils.findRequiredViewAsType(source, R.id.txtUserAddress1, "field 'txtUserAddress1'", TextView.class);
    target.txtUserAddress2 = Utils.findRequiredViewAsType(source, R.id.txtUserAddress2, "field 'txtUserAddress2'", TextView.class);
    target.txtUserMobile = Utils.findRequiredViewAsType(source, R.id.txtUserMobile, "field 'txtUserMobile'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtNetAmount = Utils.findRequiredViewAsType(source, R.id.txtNetAmount, "field 'txtNetAmount'", TextView.class);
    target.txtTotalAmount = Utils.findRequiredViewAsType(source, R.id.txtTotalAmount, "field 'txtTotalAmount'", TextView.class);
    target.txtDiscountRate = Utils.findRequiredViewAsType(source, R.id.txtDiscountRate, "field 'txtDiscountRate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnSendQuate, "field 'btnSendQuate' and method 'btnSendQuate'");
    target.btnSendQuate = Utils.castView(view, R.id.btnSendQuate, "field 'btnSendQuate'", Button.class);
    // The raw view is kept so unbind can detach the listener after target.btnSendQuate has been
    // nulled.
    btnSendQuateView = view;
    // The debouncing listener drops rapid repeated clicks, so one tap sends one quotation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSendQuate();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'BtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this guard rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.previewListView = null;
    target.txtUserName = null;
    target.txtUserAddress1 = null;
    target.txtUserAddress2 = null;
    target.txtUserMobile = null;
    target.txtDate = null;
    target.txtNetAmount = null;
    target.txtTotalAmount = null;
    target.txtDiscountRate = null;
    target.btnSendQuate = null;
    target.btnCancel = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    btnSendQuateView.setOnClickListener(null);
    btnSendQuateView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;

    this.target = null;
  }
}
