/*
 * Looks up the two position layouts and the date label of a ReceiptView by id when ButterKnife
 * binds it, and clears them on unbind. The other view fields of ReceiptView are left to
 * ReceiptView itself.
 */
package pl.fenretro.vistula.ui.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class ReceiptView_ViewBinding implements Unbinder {
  private ReceiptView target;

  public ReceiptView_ViewBinding(ReceiptView target) {
    this(target, target);
  }

  public ReceiptView_ViewBinding(ReceiptView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view is
    // not of the given class.
    target._firstPosition = Utils.findRequiredViewAsType(source, R.id.first_position_layout, "field '_firstPosition'", ViewGroup.class);
    target._morePositions = Utils.findRequiredViewAsType(source, R.id.more_positions_layout, "field '_morePositions'", LinearLayout.class);
    target._recetiptDate = Utils.findRequiredViewAsType(source, R.id.receipt_date, "field '_recetiptDate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptView target = this.target;
    // Unbind works once; the nulled target makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._firstPosition = null;
    target._morePositions = null;
    target._recetiptDate = null;
  }
}
