/*
 * Connects the Showrooms activity's annotated fields and click methods to the views of an inflated
 * layout. The constructor looks up each view by id and wires the back and create buttons to
 * BtnBack and BtnCreateShowroom through debouncing listeners. unbind reverses this: it nulls the
 * fields, removes the listeners and drops the target, so a second call throws.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;

import idea.siyana.R;

public class Showrooms_ViewBinding<T extends Showrooms> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on this view.
   */
  private View imgbtnBackView;

  private View btnCreateShowroomView;

  @UiThread
  public Showrooms_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, using the quoted description, if the id is absent or the view
    // is not a Spinner.
    target.spinner_district = Utils.findRequiredViewAsType(source, R.id.district, "field 'spinner_district'", Spinner.class);
    target.spinner_showrooms = Utils.findRequiredViewAsType(source, R.id.showroom, "field 'spinner_showrooms'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "field 'imgbtnBack' and method 'BtnBack'");
    target.imgbtnBack = Utils.castView(view, R.id.imgBtnBACK, "field 'imgbtnBack'", ImageButton.class);
    imgbtnBackView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not run BtnBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreateShowroom, "field 'btnCreateShowroom' and method 'BtnCreateShowroom'");
    target.btnCreateShowroom = Utils.castView(view, R.id.btnCreateShowroom, "field 'btnCreateShowroom'", Button.class);
    btnCreateShowroomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnCreateShowroom();
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.spinner_district = null;
    target.spinner_showrooms = null;
    target.imgbtnBack = null;
    target.btnCreateShowroom = null;
    target.mMapView = null;

    imgbtnBackView.setOnClickListener(null);
    imgbtnBackView = null;
    btnCreateShowroomView.setOnClickListener(null);
    btnCreateShowroomView = null;

    this.target = null;
  }
}
