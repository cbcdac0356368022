/*
 * Binds MainActivity's bottom navigation view from the layout, on top of the base activity
 * bindings, and clears it on unbind. The one-argument constructor searches the window's decor
 * view, and a missing view fails at bind time.
 */
package pl.fenretro.vistula.ui.main;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    target._bottomNavigation = Utils.findRequiredViewAsType(source, R.id.main_bottom_navigation, "field '_bottomNavigation'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._bottomNavigation = null;

    super.unbind();
  }
}
