/*
 * Connects a QuateStatusAdapter.CustomViewHolder to its row views. The constructor looks up each
 * of the five widgets by id in the source view and stores it in the matching holder field. unbind
 * later nulls those fields and drops the holder. A binding is meant to be unbound once, and a
 * second call throws.
 */
package idea.siyana.MODELS;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import idea.siyana.R;

public class QuateStatusAdapter$CustomViewHolder_ViewBinding<T extends QuateStatusAdapter.CustomViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public QuateStatusAdapter$CustomViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at once if the id is absent from the row layout or the view is not of
        // the stated class, and the quoted field name goes into that error.
        target.txtQid = Utils.findRequiredViewAsType(source, R.id.txtQid, "field 'txtQid'", TextView.class);
        target.txtQdate = Utils.findRequiredViewAsType(source, R.id.txtQdate, "field 'txtQdate'", TextView.class);
        target.txtQstatus = Utils.findRequiredViewAsType(source, R.id.txtQstatus, "field 'txtQstatus'", TextView.class);
        target.btnMore = Utils.findRequiredViewAsType(source, R.id.btnMore, "field 'btnMore'", Button.class);
        target.btnViewQuote = Utils.findRequiredViewAsType(source, R.id.btnViewQuote, "field 'btnViewQuote'", Button.class);
    }

    @Override
    @CallSuper public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtQid = null;
        target.txtQdate = null;
        target.txtQstatus = null;
        target.btnMore = null;
        target.btnViewQuote = null;

        // Clearing target is what lets a later unbind reach the "already cleared" check.
        this.target = null;
    }
}
