/*
 * Connects a MainActivity's view fields and click handlers to its inflated layout, and later
 * undoes that connection. The constructor looks up each id under the source view, throws if one is
 * missing or of the wrong type, and stores the view into the matching activity field. For each
 * clickable view it attaches a listener that forwards to the activity method named for it, and it
 * keeps that view in a private field. unbind uses those private fields to detach the listeners,
 * then nulls the activity's fields along with its own references, and it may run only once.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind; once it is null, the bindings count as cleared.
   */
  protected T target;

  /**
   * These private references exist only so unbind can remove the listeners; the flipper and the
   * user-name text have no click handler and so have no such field.
   */
  private View layoutRoofingView;

  private View layoutCeillingView;

  private View layoutWallingView;

  private View layoutFlooringView;

  private View layoutComplainsView;

  private View layoutQuotationsView;

  private View layoutShowroomsView;

  private View layoutUserAccountView;

  private View imgBtnCallView;

  private View txtCallView;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the id is absent, findRequiredView throws with the description string, which names the
    // field and method. castView throws if the view found is not the requested class.
    view = Utils.findRequiredView(source, R.id.layoutRoofing, "field 'layoutRoofing' and method 'layoutRoofing'");
    target.layoutRoofing = Utils.castView(view, R.id.layoutRoofing, "field 'layoutRoofing'", RelativeLayout.class);
    layoutRoofingView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap opens the product screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.layoutRoofing();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutCeilling, "field 'layoutCeilling' and method 'layoutCeilling'");
    target.layoutCeilling = Utils.castView(view, R.id.layoutCeilling, "field 'layoutCeilling'", RelativeLayout.class);
    layoutCeillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.layoutCeilling();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutWalling, "field 'layoutWalling' and method 'layoutWalling'");
    target.layoutWalling = Utils.castView(view, R.id.layoutWalling, "field 'layoutWalling'", RelativeLayout.class);
    layoutWallingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.layoutWalling();
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutFlooring, "field 'layoutFlooring' and method 'layoutFlooring'");
    target.layoutFlooring = Utils.castView(view, R.id.layoutFlooring, "field 'layoutFlooring'", RelativeLayout.class);
    layoutFlooringView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.layoutFlooring();
      }
    });
    // Layout ids and Java names differ here: the id complains feeds the field layoutComplains and
    // the method Complains, and the next two blocks follow the same pattern.
    view = Utils.findRequiredView(source, R.id.complains, "field 'layoutComplains' and method 'Complains'");
    target.layoutComplains = Utils.castView(view, R.id.complains, "field 'layoutComplains'", LinearLayout.class);
    layoutComplainsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Complains();
      }
    });
    view = Utils.findRequiredView(source, R.id.quotation, "field 'layoutQuotations' and method 'Quotations'");
    target.layoutQuotations = Utils.castView(view, R.id.quotation, "field 'layoutQuotations'", LinearLayout.class);
    layoutQuotationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Quotations();
      }
    });
    view = Utils.findRequiredView(source, R.id.showroom, "field 'layoutShowrooms' and method 'Showrooms'");
    target.layoutShowrooms = Utils.castView(view, R.id.showroom, "field 'layoutShowrooms'", LinearLayout.class);
    layoutShowroomsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.Showrooms();
      }
    });
    view = Utils.findRequiredView(source, R.id.userAccount, "field 'layoutUserAccount' and method 'UserAccount'");
    target.layoutUserAccount = Utils.castView(view, R.id.userAccount, "field 'layoutUserAccount'", LinearLayout.class);
    layoutUserAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.UserAccount();
      }
    });
    // findRequiredViewAsType does the find and the cast in one step; no listener is needed because
    // nothing handles flipper clicks.
    target.slideViewFlipper = Utils.findRequiredViewAsType(source, R.id.mainViewFlipper, "field 'slideViewFlipper'", ViewFlipper.class);
    // Both the call button and the call text route to call(), each through its own listener and
    // stored reference, so a tap on either starts the call.
    view = Utils.findRequiredView(source, R.id.imgBtnCall, "field 'imgBtnCall' and method 'call'");
    target.imgBtnCall = Utils.castView(view, R.id.imgBtnCall, "field 'imgBtnCall'", ImageButton.class);
    imgBtnCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.call();
      }
    });
    view = Utils.findRequiredView(source, R.id.txtCall, "field 'txtCall' and method 'call'");
    target.txtCall = Utils.castView(view, R.id.txtCall, "field 'txtCall'", TextView.class);
    txtCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.call();
      }
    });
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
  }

  /**
   * A second call throws, because the first call sets target to null at the end.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Activity fields are cleared first, while target still refers to the activity.
    target.layoutRoofing = null;
    target.layoutCeilling = null;
    target.layoutWalling = null;
    target.layoutFlooring = null;
    target.layoutComplains = null;
    target.layoutQuotations = null;
    target.layoutShowrooms = null;
    target.layoutUserAccount = null;
    target.slideViewFlipper = null;
    target.imgBtnCall = null;
    target.txtCall = null;
    target.txtUserName = null;

    // Each listener refers to target, so detaching it stops the views from keeping the activity
    // reachable through their click handlers.
    layoutRoofingView.setOnClickListener(null);
    layoutRoofingView = null;
    layoutCeillingView.setOnClickListener(null);
    layoutCeillingView = null;
    layoutWallingView.setOnClickListener(null);
    layoutWallingView = null;
    layoutFlooringView.setOnClickListener(null);
    layoutFlooringView = null;
    layoutComplainsView.setOnClickListener(null);
    layoutComplainsView = null;
    layoutQuotationsView.setOnClickListener(null);
    layoutQuotationsView = null;
    layoutShowroomsView.setOnClickListener(null);
    layoutShowroomsView = null;
    layoutUserAccountView.setOnClickListener(null);
    layoutUserAccountView = null;
    imgBtnCallView.setOnClickListener(null);
    imgBtnCallView = null;
    txtCallView.setOnClickListener(null);
    txtCallView = null;

    // Cleared last so that any later unbind trips the null check above.
    this.target = null;
  }
}
