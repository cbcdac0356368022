/*
 * Fills MainCategoryView's pager and indicator fields from views found under a source view, and
 * clears them in unbind.
 */
package pl.fenretro.vistula.ui.views.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.relex.circleindicator.CircleIndicator;

import pl.fenretro.vistula.R;

public class MainCategoryView_ViewBinding implements Unbinder {
  private MainCategoryView target;

  @UiThread
  public MainCategoryView_ViewBinding(MainCategoryView target) {
    // Uses the view as its own source, so both ids must be present in the layout it inflated.
    this(target, target);
  }

  @UiThread
  public MainCategoryView_ViewBinding(MainCategoryView target, View source) {
    this.target = target;

    // Throws if the id is absent or the found view is not of the requested class.
    target._pager = Utils.findRequiredViewAsType(source, R.id.view_main_category_pager, "field '_pager'", ViewPager.class);
    target._indicator = Utils.findRequiredViewAsType(source, R.id.view_main_category_indicator, "field '_indicator'", CircleIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCategoryView target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._pager = null;
    target._indicator = null;
  }
}
