/*
 * Connects the Quotations screen's back button and RecyclerView to views found by id under source,
 * sending back-button clicks to BtnBack through a debouncing listener. imgBack is filled from the
 * imgBtnBACK id. unbind nulls both fields, removes the listener and clears target, and a repeated
 * call throws IllegalStateException.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class Quotations_ViewBinding<T extends Quotations> implements Unbinder {
  protected T target;

  private View imgBtnBackView;

  @UiThread
  public Quotations_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "field 'imgBack' and method 'BtnBack'");
    target.imgBack = Utils.castView(view, R.id.imgBtnBACK, "field 'imgBack'", ImageButton.class);
    // Kept so unbind can detach the listener once target.imgBack is nulled.
    imgBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.BtnBack();
      }
    });
    // The field name and the layout id differ here: recyclerView is filled from
    // quo_recycler_view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.quo_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgBack = null;
    target.recyclerView = null;

    // The listener holds target, so it is removed before target is cleared.
    imgBtnBackView.setOnClickListener(null);
    imgBtnBackView = null;

    this.target = null;
  }
}
