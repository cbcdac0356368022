/*
 * Binds the rabate card screen's text and layout views into RabateCardActivity fields on top of
 * the base card bindings, and sends taps on the regulations text to the activity's onClick. The
 * one-argument constructor looks views up in the window's decor view. unbind clears the fields,
 * removes the click listener and then lets the base binding clean up.
 */
package pl.fenretro.vistula.ui.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class RabateCardActivity_ViewBinding extends BaseCardActivity_ViewBinding {
  private RabateCardActivity target;

  /**
   * Holds the regulations view on its own because target._regulations is nulled in unbind before
   * the listener is removed.
   */
  private View view7f0a008e;

  public RabateCardActivity_ViewBinding(RabateCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RabateCardActivity_ViewBinding(final RabateCardActivity target, View source) {
    // The base card fields are bound first, then this screen's own views.
    super(target, source);

    this.target = target;

    View view;
    target._number = Utils.findRequiredViewAsType(source, R.id.card_number, "field '_number'", TextView.class);
    target._cardName = Utils.findRequiredViewAsType(source, R.id.card_rabate_name, "field '_cardName'", TextView.class);
    target._brandsLayout = Utils.findRequiredViewAsType(source, R.id.card_brands_layout, "field '_brandsLayout'", LinearLayout.class);
    // Looked up without a type first so the same view can be cast into the field and also get the
    // click listener.
    view = Utils.findRequiredView(source, R.id.card_regulations, "field '_regulations' and method 'onClick'");
    target._regulations = Utils.castView(view, R.id.card_regulations, "field '_regulations'", TextView.class);
    view7f0a008e = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, so onClick is not fired twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target._validity = Utils.findRequiredViewAsType(source, R.id.card_validity, "field '_validity'", TextView.class);
    target._cardUpdate = Utils.findRequiredViewAsType(source, R.id.card_update, "field '_cardUpdate'", TextView.class);
  }

  @Override
  public void unbind() {
    RabateCardActivity target = this.target;
    // A second unbind on the same instance finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._number = null;
    target._cardName = null;
    target._brandsLayout = null;
    target._regulations = null;
    target._validity = null;
    target._cardUpdate = null;

    view7f0a008e.setOnClickListener(null);
    view7f0a008e = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
