/*
 * Wires the Complains layout to its fields and click handlers. The constructor looks up each
 * required view by id, casts it to the field's type and attaches debouncing listeners that call
 * SendMail and ImgBtnBack. unbind undoes all of this; the clickable views are kept in their own
 * fields so it can detach their listeners. unbind may run only once.
 */
package idea.siyana.VIEWS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import idea.siyana.R;

public class Complains_ViewBinding<T extends Complains> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the listener after the target's fields are nulled.
   */
  private View sendMailView;

  private View imgBackView;

  @UiThread
  public Complains_ViewBinding(final T target, View source) {
    this.target = target;

    target.ImgBtnCamera = Utils.findRequiredViewAsType(source, R.id.AddImg, "field 'ImgBtnCamera'", ImageButton.class);
    target.imgListView = Utils.findRequiredViewAsType(source, R.id.img_list, "field 'imgListView'", ListView.class);
    View view;
    // findRequiredView throws, naming the quoted field and method, if the id is missing; the same
    // view serves as both the field and the click source.
    view = Utils.findRequiredView(source, R.id.btnSendMail, "field 'BtnSendMail' and method 'SendMail'");
    target.BtnSendMail = Utils.castView(view, R.id.btnSendMail, "field 'BtnSendMail'", Button.class);
    sendMailView = view;
    // The debouncing listener folds rapid repeated taps into one call to SendMail.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.SendMail();
      }
    });
    target.complainName = Utils.findRequiredViewAsType(source, R.id.complainName, "field 'complainName'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", EditText.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", EditText.class);
    target.contactNo = Utils.findRequiredViewAsType(source, R.id.contactNo, "field 'contactNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.imgBtnBACK, "field 'imgBack' and method 'ImgBtnBack'");
    target.imgBack = Utils.castView(view, R.id.imgBtnBACK, "field 'imgBack'", ImageButton.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ImgBtnBack();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ImgBtnCamera = null;
    target.imgListView = null;
    target.BtnSendMail = null;
    target.complainName = null;
    target.email = null;
    target.message = null;
    target.contactNo = null;
    target.imgBack = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    sendMailView.setOnClickListener(null);
    sendMailView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
