/*
 * Finds the cities RecyclerView and its no-cities label in the activity's window after the base
 * activity's bindings are made. On unbind it clears both fields before the base binding clears its
 * own, and a second unbind throws IllegalStateException.
 */
package pl.fenretro.vistula.ui.shopscities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

/**
 * Binds the cities list and its empty label on top of the base activity's bindings.
 */
public class ShopsCitiesActivity_ViewBinding extends BaseAppActivity_ViewBinding {
    private ShopsCitiesActivity target;

    public ShopsCitiesActivity_ViewBinding(ShopsCitiesActivity target) {
        // Uses the decor view, so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ShopsCitiesActivity_ViewBinding(ShopsCitiesActivity target, View source) {
        super(target, source);

        this.target = target;

        target._recycler = Utils.findRequiredViewAsType(source, R.id.cities_recycler, "field '_recycler'", RecyclerView.class);
        target._noCities = Utils.findRequiredViewAsType(source, R.id.cities_no_cities, "field '_noCities'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopsCitiesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind hits the null check.
        this.target = null;

        target._recycler = null;
        target._noCities = null;

        super.unbind();
    }
}
