/*
 * Connects the UserRegistration fields to the views with matching ids and routes the sign-up and
 * cancel buttons to BtnSignUp and BtnCancel. ButterKnife.bind in UserRegistration.onCreate creates
 * it with the activity's view tree as source, and unbind reverses each assignment; unbind may run
 * only once.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class UserRegistration_ViewBinding<T extends UserRegistration> implements Unbinder {
  protected T target;

  /**
   * The two button views are kept so unbind can remove their click listeners after the target
   * fields are cleared.
   */
  private View signUpView;

  private View cancelView;

  @UiThread
  public UserRegistration_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is absent from source or the view is not of the named class,
    // using the quoted text in its message. A layout missing any of these views therefore fails at
    // bind time rather than on first use.
    target.edittextCusFName = Utils.findRequiredViewAsType(source, R.id.edittextFName, "field 'edittextCusFName'", EditText.class);
    target.edittextCusLName = Utils.findRequiredViewAsType(source, R.id.edittextLName, "field 'edittextCusLName'", EditText.class);
    target.edittextCusAddressNo = Utils.findRequiredViewAsType(source, R.id.edittextAddresNo, "field 'edittextCusAddressNo'", EditText.class);
    target.edittextCusAddressStreet = Utils.findRequiredViewAsType(source, R.id.edittextAddresStreet, "field 'edittextCusAddressStreet'", EditText.class);
    target.edittextCusAddressCity = Utils.findRequiredViewAsType(source, R.id.edittextAddresCity, "field 'edittextCusAddressCity'", EditText.class);
    target.edittextCusEmail = Utils.findRequiredViewAsType(source, R.id.edittextEmail, "field 'edittextCusEmail'", EditText.class);
    target.edittextCusMobile1 = Utils.findRequiredViewAsType(source, R.id.edittextContactNo1, "field 'edittextCusMobile1'", EditText.class);
    target.edittextNIC = Utils.findRequiredViewAsType(source, R.id.edittextNIC, "field 'edittextNIC'", EditText.class);
    target.spinnerCusDistrict = Utils.findRequiredViewAsType(source, R.id.spinnerCusDistrict, "field 'spinnerCusDistrict'", Spinner.class);
    target.spinnerCusSex = Utils.findRequiredViewAsType(source, R.id.spinnerSex, "field 'spinnerCusSex'", Spinner.class);
    target.spinnerUsertype = Utils.findRequiredViewAsType(source, R.id.spinnerUsertype, "field 'spinnerUsertype'", Spinner.class);
    target.spinnerNearestShow = Utils.findRequiredViewAsType(source, R.id.spinnerNearestShow, "field 'spinnerNearestShow'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.btnSignUp, "field 'btnSignUp' and method 'BtnSignUp'");
    target.btnSignUp = Utils.castView(view, R.id.btnSignUp, "field 'btnSignUp'", Button.class);
    signUpView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the main thread runs
    // again, so a quick double tap on sign-up calls BtnSignUp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'BtnCancel'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", Button.class);
    cancelView = view;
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
    // target is cleared at the end, so a second unbind call fails here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edittextCusFName = null;
    target.edittextCusLName = null;
    target.edittextCusAddressNo = null;
    target.edittextCusAddressStreet = null;
    target.edittextCusAddressCity = null;
    target.edittextCusEmail = null;
    target.edittextCusMobile1 = null;
    target.edittextNIC = null;
    target.spinnerCusDistrict = null;
    target.spinnerCusSex = null;
    target.spinnerUsertype = null;
    target.spinnerNearestShow = null;
    target.btnSignUp = null;
    target.btnCancel = null;

    // The anonymous listeners hold the final target parameter, so removing them stops the buttons
    // from keeping the activity reachable.
    signUpView.setOnClickListener(null);
    signUpView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
