/*
 * Binds CreateShowroomActivity's MapView and add button fields and routes clicks on the add and
 * back buttons through debouncing listeners to BtnAddShowroom and BtnBack. unbind clears the
 * fields and listeners and may run only once.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import idea.siyana.R;

public class CreateShowroomActivity_ViewBinding<T extends CreateShowroomActivity> implements Unbinder {
  protected T target;

  private View btnAddShowroomView;

  private View backView;

  @UiThread
  public CreateShowroomActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Throws if the layout lacks the map view or if that view is not a MapView.
    target.mapViewAddSr = Utils.findRequiredViewAsType(source, R.id.mapViewAddSr, "field 'mapViewAddSr'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btnAddShowroom, "field 'btnAddShowroom' and method 'BtnAddShowroom'");
    target.btnAddShowroom = Utils.castView(view, R.id.btnAddShowroom, "field 'btnAddShowroom'", Button.class);
    btnAddShowroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnAddShowroom();
      }
    });
    // The back button has no field, only a click method, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "method 'BtnBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapViewAddSr = null;
    target.btnAddShowroom = null;

    // Detaching the listeners drops the views' references to the activity.
    btnAddShowroomView.setOnClickListener(null);
    btnAddShowroomView = null;
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
