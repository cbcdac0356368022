/*
 * Looks up a store row's six views by id in the inflated row and stores them in the holder's
 * fields, so the adapter can fill them on each bind. unbind nulls them.
 */
package pl.fenretro.vistula.ui.citymap;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class ShopsRecyclerAdapter$CityViewHolder_ViewBinding implements Unbinder {
  private ShopsRecyclerAdapter.CityViewHolder target;

  /**
   * source is the row's root view. Each lookup throws if the id is absent or the view is of
   * another type, so the row layout must contain all six.
   */
  public ShopsRecyclerAdapter$CityViewHolder_ViewBinding(ShopsRecyclerAdapter.CityViewHolder target,
      View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'name'", TextView.class);
    target.street = Utils.findRequiredViewAsType(source, R.id.store_street, "field 'street'", TextView.class);
    target.postCode = Utils.findRequiredViewAsType(source, R.id.store_post_code, "field 'postCode'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.store_telephone, "field 'telephone'", TextView.class);
    target.leadTo = Utils.findRequiredViewAsType(source, R.id.store_lead, "field 'leadTo'", TextView.class);
    target.hoursLayout = Utils.findRequiredViewAsType(source, R.id.store_hours_layout, "field 'hoursLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShopsRecyclerAdapter.CityViewHolder target = this.target;
    // A second unbind on the same instance throws here. There is no base binding to release
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.street = null;
    target.postCode = null;
    target.telephone = null;
    target.leadTo = null;
    target.hoursLayout = null;
  }
}
