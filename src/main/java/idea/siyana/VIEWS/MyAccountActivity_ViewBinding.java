/*
 * Binds MyAccountActivity's tab strip, pager, name and mobile labels and back button from the
 * given root view, and sends back-button clicks to the activity's ImgBtnBack. unbind nulls every
 * field it set and removes the click listener, then drops the target, so a second unbind throws.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class MyAccountActivity_ViewBinding<T extends MyAccountActivity> implements Unbinder {
  protected T target;

  private View imgBtnBackView;

  @UiThread
  public MyAccountActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tabHost = Utils.findRequiredViewAsType(source, R.id.tab_host, "field 'tabHost'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    // The button is also kept in imgBtnBackView, so unbind can still remove its listener after the
    // target's field is nulled.
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "field 'imgBtnBack' and method 'ImgBtnBack'");
    target.imgBtnBack = Utils.castView(view, R.id.imgBtnBACK, "field 'imgBtnBack'", ImageButton.class);
    imgBtnBackView = view;
    // The debouncing listener blocks further clicks until the main thread next runs its queue, so
    // a double tap calls ImgBtnBack once.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabHost = null;
    target.viewPager = null;
    target.txtMobile = null;
    target.txtName = null;
    target.imgBtnBack = null;

    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;

    this.target = null;
  }
}
