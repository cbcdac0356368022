/*
 * Looks up a city row's name text view in the row view and stores it in the holder. Unbind clears
 * that field and may run only once; a second call throws IllegalStateException.
 */
package pl.fenretro.vistula.ui.shopscities;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

/**
 * Binds a city row's name.
 */
public class CitiesRecyclerAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private CitiesRecyclerAdapter.CityViewHolder target;

  public CitiesRecyclerAdapter$CityViewHolder_ViewBinding(CitiesRecyclerAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception if the row layout has no city_name view.
    target.name = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    CitiesRecyclerAdapter.CityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
