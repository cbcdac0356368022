/*
 * Attaches the brand receipts screen's four views to the activity's fields and clears them again
 * on unbind. The same two constructors exist: one searches the window's decor view, and one
 * searches a given root after the base binding. Any repeated unbind throws.
 */
package pl.fenretro.vistula.ui.recipts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class ReciptsBrandActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ReciptsBrandActivity target;

  public ReciptsBrandActivity_ViewBinding(ReciptsBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReciptsBrandActivity_ViewBinding(ReciptsBrandActivity target, View source) {
    super(target, source);

    this.target = target;

    target._recycler = Utils.findRequiredViewAsType(source, R.id.recipts_recycler, "field '_recycler'", RecyclerView.class);
    target._info = Utils.findRequiredViewAsType(source, R.id.receipts_info, "field '_info'", TextView.class);
    target._cardLimit = Utils.findRequiredViewAsType(source, R.id.card_limit, "field '_cardLimit'", TextView.class);
    // The limit row is only shown or hidden, so it is bound as a plain View with no type check.
    target._cardLimitLayout = Utils.findRequiredView(source, R.id.card_limit_layout, "field '_cardLimitLayout'");
  }

  @Override
  public void unbind() {
    ReciptsBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind hit the check above before any field is
    // touched.
    this.target = null;

    target._recycler = null;
    target._info = null;
    target._cardLimit = null;
    target._cardLimitLayout = null;

    super.unbind();
  }
}
