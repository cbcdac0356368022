/*
 * Attaches the receipts screen's three views to the activity's fields and clears them again. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * given root after the base binding has run. unbind clears these fields first and then the base
 * ones. A second unbind call throws.
 */
package pl.fenretro.vistula.ui.recipts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class ReciptsActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private ReciptsActivity target;

  public ReciptsActivity_ViewBinding(ReciptsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReciptsActivity_ViewBinding(ReciptsActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong class makes the lookup fail, and the quoted field name
    // appears in the error.
    target._recycler = Utils.findRequiredViewAsType(source, R.id.recipts_recycler, "field '_recycler'", RecyclerView.class);
    target._info = Utils.findRequiredViewAsType(source, R.id.receipts_info, "field '_info'", TextView.class);
    target._refresh = Utils.findRequiredViewAsType(source, R.id.recipts_refresh, "field '_refresh'", TextView.class);
  }

  @Override
  public void unbind() {
    ReciptsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any repeated unbind is caught by the check above.
    this.target = null;

    target._recycler = null;
    target._info = null;
    target._refresh = null;

    super.unbind();
  }
}
