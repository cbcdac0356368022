/*
 * Binds CardActivity's views on top of the card and base bindings. The constructor calls super
 * first, so the toolbar, drawer and QR views are bound before the twelve card fields. The
 * card_recipts view is both stored in _showreceipts and given a debouncing listener that calls
 * onClick. unbind nulls those fields and removes that one listener, then calls super.unbind so the
 * parent layers clear their own; each layer throws if it is unbound twice.
 */
package pl.fenretro.vistula.ui.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class CardActivity_ViewBinding extends BaseCardActivity_ViewBinding {
    /**
     * Shadows the parent's target with the CardActivity type so this layer can reach the card
     * fields.
     */
    private CardActivity target;

    /**
     * Holds the card_recipts view so unbind can remove its listener.
     */
    private View view7f0a008d;

    public CardActivity_ViewBinding(CardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CardActivity_ViewBinding(final CardActivity target, View source) {
        super(target, source);

        this.target = target;

        target._points = Utils.findRequiredViewAsType(source, R.id.card_points, "field '_points'", TextView.class);
        target._pointsLabel = Utils.findRequiredViewAsType(source, R.id.card_points_label, "field '_pointsLabel'", TextView.class);
        target._pointslayout = Utils.findRequiredViewAsType(source, R.id.card_points_layout, "field '_pointslayout'", LinearLayout.class);
        target._goldSection = Utils.findRequiredViewAsType(source, R.id.card_gold_section, "field '_goldSection'", RelativeLayout.class);
        target._goldDiscount = Utils.findRequiredViewAsType(source, R.id.card_gold_discout, "field '_goldDiscount'", TextView.class);
        target._number = Utils.findRequiredViewAsType(source, R.id.card_number, "field '_number'", TextView.class);
        View view;
        // No cast is needed, because _showreceipts is declared as a plain View.
        view = Utils.findRequiredView(source, R.id.card_recipts, "field '_showreceipts' and method 'onClick'");
        target._showreceipts = view;
        view7f0a008d = view;
        // The click goes to CardActivity.onClick, which matches card_recipts by id and opens the
        // receipts list.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target._cardUpdate = Utils.findRequiredViewAsType(source, R.id.card_update, "field '_cardUpdate'", TextView.class);
        target._pointsTerms = Utils.findRequiredViewAsType(source, R.id.card_points_terms, "field '_pointsTerms'", TextView.class);
        target._valueTerms = Utils.findRequiredViewAsType(source, R.id.card_value_terms, "field '_valueTerms'", TextView.class);
        target._plnLayout = Utils.findRequiredViewAsType(source, R.id.card_pln_layout, "field '_plnLayout'", LinearLayout.class);
        target._plnValue = Utils.findRequiredViewAsType(source, R.id.card_pln, "field '_plnValue'", TextView.class);
    }

    @Override
    public void unbind() {
        CardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target._points = null;
        target._pointsLabel = null;
        target._pointslayout = null;
        target._goldSection = null;
        target._goldDiscount = null;
        target._number = null;
        target._showreceipts = null;
        target._cardUpdate = null;
        target._pointsTerms = null;
        target._valueTerms = null;
        target._plnLayout = null;
        target._plnValue = null;

        view7f0a008d.setOnClickListener(null);
        view7f0a008d = null;

        // Called last, so the parent layers clear the QR image and the base views only after this
        // layer has finished.
        super.unbind();
    }
}
