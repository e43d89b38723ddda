/*
 * Butter Knife view binding for SplashActivity. The constructor looks up each annotated view in
 * the source hierarchy, assigns it to the activity's field and wires the three click handlers, and
 * unbind reverses all of it. findRequiredView throws an exception naming the field when an id is
 * missing from the layout. Views that carry click handlers are also held here, so unbind can
 * detach their listeners after it has nulled the activity's fields. The constructor runs first,
 * and unbind may run only once, because a second call finds target null and throws.
 */
package idea.siyana;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  /**
   * Held apart from the activity's field so the listener can still be removed after that field is
   * cleared.
   */
  private View layoutMobileNoView;

  private View imgBackView;

  private View imgGoView;

  @UiThread
  public SplashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mainLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'mainLogo'", ImageView.class);
    // The view is fetched as a plain View because it serves both a field and a click method.
    // castView then checks that it really is a LinearLayout before assigning the field.
    view = Utils.findRequiredView(source, R.id.layoutMobileNo, "field 'layoutMobileNo' and method 'LayoutMobile'");
    target.layoutMobileNo = Utils.castView(view, R.id.layoutMobileNo, "field 'layoutMobileNo'", LinearLayout.class);
    layoutMobileNoView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls LayoutMobile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.LayoutMobile();
      }
    });
    target.layoutBack = Utils.findRequiredViewAsType(source, R.id.layoutBack, "field 'layoutBack'", LinearLayout.class);
    target.layoutFullMobile = Utils.findRequiredViewAsType(source, R.id.layoutFullMobile, "field 'layoutFullMobile'", RelativeLayout.class);
    target.layoutSplash = Utils.findRequiredViewAsType(source, R.id.layoutSplash, "field 'layoutSplash'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'ImgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Same debounced wiring, routed to ImgBack, which relaunches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgGo, "field 'imgGo' and method 'ImgGo'");
    target.imgGo = Utils.castView(view, R.id.imgGo, "field 'imgGo'", ImageView.class);
    imgGoView = view;
    // Same debounced wiring, routed to ImgGo, which validates the number and starts Login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImgGo();
      }
    });
    target.txtSlogan = Utils.findRequiredViewAsType(source, R.id.txtSlogan, "field 'txtSlogan'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txtMobile, "field 'txtMobile'", EditText.class);
    target.txtCountryCode = Utils.findRequiredViewAsType(source, R.id.txtCountryCode, "field 'txtCountryCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of unbind, so this check stops a second unbind from clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mainLogo = null;
    target.layoutMobileNo = null;
    target.layoutBack = null;
    target.layoutFullMobile = null;
    target.layoutSplash = null;
    target.imgBack = null;
    target.imgGo = null;
    target.txtSlogan = null;
    target.txtMobile = null;
    target.txtCountryCode = null;

    // The listeners are removed because each one captures target, and leaving them on the views
    // would keep the activity reachable.
    layoutMobileNoView.setOnClickListener(null);
    layoutMobileNoView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgGoView.setOnClickListener(null);
    imgGoView = null;

    // Marks the binding as cleared, so a later unbind fails at the check above.
    this.target = null;
  }
}
