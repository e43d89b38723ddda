/*
 * Wires a CustomPhotoGalleryActivity to its layout through the ButterKnife library. The
 * constructor finds the image grid, the select button and the back image button inside source,
 * stores them in the target's fields, and sends their clicks to the target's BtnSelect and
 * BtnCancel. unbind undoes all of this and may run only once per binding.
 */
package idea.siyana.MODELS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class CustomPhotoGalleryActivity_ViewBinding<T extends CustomPhotoGalleryActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can detach the listener from the same view it was attached to.
   */
  private View btnSelectView;

  private View imgBtnBackView;

  @UiThread
  public CustomPhotoGalleryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.grdImages = Utils.findRequiredViewAsType(source, R.id.grdImages, "field 'grdImages'", GridView.class);
    // Throws if the layout lacks this id, and the message names both the field and the click
    // method bound to it.
    view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'BtnSelect'");
    target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
    btnSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "field 'btnBack' and method 'BtnCancel'");
    target.btnBack = Utils.castView(view, R.id.imgBtnBACK, "field 'btnBack'", ImageButton.class);
    imgBtnBackView = view;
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
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.grdImages = null;
    target.btnSelect = null;
    target.btnBack = null;

    btnSelectView.setOnClickListener(null);
    btnSelectView = null;
    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;

    this.target = null;
  }
}
