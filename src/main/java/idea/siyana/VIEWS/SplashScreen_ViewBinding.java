/*
 * Binds SplashScreen's splashIcon from the given root view and nulls it again in unbind. unbind
 * also clears the target, so calling it twice throws IllegalStateException.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import idea.siyana.R;

public class SplashScreen_ViewBinding<T extends SplashScreen> implements Unbinder {
  protected T target;

  @UiThread
  public SplashScreen_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the layout has no splashIcon view, or if that view is not an ImageView.
    target.splashIcon = Utils.findRequiredViewAsType(source, R.id.splashIcon, "field 'splashIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.splashIcon = null;

    this.target = null;
  }
}
