/*
 * Connects an UpdateUserDetails to its layout. The constructor fills its nine EditText fields by
 * id and routes clicks on the edit and update buttons to BtnEdit and BtnUpdate. unbind clears the
 * fields and detaches both listeners, and it can run only once.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class UpdateUserDetails_ViewBinding<T extends UpdateUserDetails> implements Unbinder {
  protected T target;

  /**
   * The target has no fields for the two buttons, so these references are the only way unbind can
   * reach them to remove their listeners.
   */
  private View editClickView;

  private View updateClickView;

  @UiThread
  public UpdateUserDetails_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException naming the field, so
    // any layout used with UpdateUserDetails must contain all nine fields.
    target.txtFName = Utils.findRequiredViewAsType(source, R.id.txtFName, "field 'txtFName'", EditText.class);
    target.txtLName = Utils.findRequiredViewAsType(source, R.id.txtLName, "field 'txtLName'", EditText.class);
    target.txtNIC = Utils.findRequiredViewAsType(source, R.id.txtUserNIC, "field 'txtNIC'", EditText.class);
    target.txtSex = Utils.findRequiredViewAsType(source, R.id.txtSex, "field 'txtSex'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", EditText.class);
    target.txtMobile1 = Utils.findRequiredViewAsType(source, R.id.txtMobile1, "field 'txtMobile1'", EditText.class);
    target.txtANo = Utils.findRequiredViewAsType(source, R.id.txtAdressNo, "field 'txtANo'", EditText.class);
    target.txtAStreet = Utils.findRequiredViewAsType(source, R.id.txtAddressStreet, "field 'txtAStreet'", EditText.class);
    target.txtACity = Utils.findRequiredViewAsType(source, R.id.txtAddresCity, "field 'txtACity'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'BtnEdit'");
    editClickView = view;
    // Debounced, so a double tap on Update starts only one UserUpdate request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'BtnUpdate'");
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnUpdate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtFName = null;
    target.txtLName = null;
    target.txtNIC = null;
    target.txtSex = null;
    target.txtEmail = null;
    target.txtMobile1 = null;
    target.txtANo = null;
    target.txtAStreet = null;
    target.txtACity = null;

    // Detaching the listeners drops the views' references to the target, which the anonymous
    // listeners hold.
    editClickView.setOnClickListener(null);
    editClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;

    this.target = null;
  }
}
