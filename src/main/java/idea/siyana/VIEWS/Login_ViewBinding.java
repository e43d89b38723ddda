/*
 * Binds Login's two buttons with ButterKnife: the constructor finds each button in the inflated
 * view, stores it in the activity's field and routes its clicks to BtnExistCus or BtnNewCus, and
 * unbind undoes each step.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class Login_ViewBinding<T extends Login> implements Unbinder {
  protected T target;

  private View existCusView;

  private View newCusView;

  @UiThread
  public Login_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btnExistCus, "field 'btnExistCus' and method 'BtnExistCus'");
    target.btnExistCus = Utils.castView(view, R.id.btnExistCus, "field 'btnExistCus'", Button.class);
    existCusView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnExistCus();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewCus, "field 'btnNewCus' and method 'BtnNewCus'");
    target.btnNewCus = Utils.castView(view, R.id.btnNewCus, "field 'btnNewCus'", Button.class);
    newCusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnNewCus();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnExistCus = null;
    target.btnNewCus = null;

    // Listeners are removed so the views no longer hold the activity.
    existCusView.setOnClickListener(null);
    existCusView = null;
    newCusView.setOnClickListener(null);
    newCusView = null;

    this.target = null;
  }
}
