/*
 * Binds and releases the card_name label of a BrandAllowanceView; ButterKnife.bind picks this
 * class by the target's class name.
 */
package pl.fenretro.vistula.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class BrandAllowanceView_ViewBinding implements Unbinder {
  private BrandAllowanceView target;

  public BrandAllowanceView_ViewBinding(BrandAllowanceView target) {
    this(target, target);
  }

  public BrandAllowanceView_ViewBinding(BrandAllowanceView target, View source) {
    this.target = target;

    target._text = Utils.findRequiredViewAsType(source, R.id.card_name, "field '_text'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandAllowanceView target = this.target;
    // The first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._text = null;
  }
}
