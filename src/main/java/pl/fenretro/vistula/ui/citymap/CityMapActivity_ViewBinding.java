/*
 * Binds the city map screen's store list and title into CityMapActivity after the base activity
 * bindings, and nulls them again on unbind. The one-argument constructor looks views up in the
 * window's decor view.
 */
package pl.fenretro.vistula.ui.citymap;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class CityMapActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private CityMapActivity target;

  public CityMapActivity_ViewBinding(CityMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityMapActivity_ViewBinding(CityMapActivity target, View source) {
    super(target, source);

    this.target = target;

    target._recycler = Utils.findRequiredViewAsType(source, R.id.city_recycler, "field '_recycler'", RecyclerView.class);
    target._cityName = Utils.findRequiredViewAsType(source, R.id.city_title, "field '_cityName'", TextView.class);
  }

  @Override
  public void unbind() {
    CityMapActivity target = this.target;
    // Calling unbind twice on one instance throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._recycler = null;
    target._cityName = null;

    // The base activity bindings are released last.
    super.unbind();
  }
}
