/*
 * Connects the home fragment's category container field to the LinearLayout with id
 * main_categories_layout. unbind clears the field, and calling it twice throws.
 */
package pl.fenretro.vistula.ui.shop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target._categoriesLayout = Utils.findRequiredViewAsType(source, R.id.main_categories_layout, "field '_categoriesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind fails fast instead of running against the
    // same fragment twice.
    this.target = null;

    target._categoriesLayout = null;
  }
}
