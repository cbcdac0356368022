/*
 * Fills MainCLubView's three bound fields by looking up their ids under a source view, and clears
 * them again in unbind.
 */
package pl.fenretro.vistula.ui.views.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class MainCLubView_ViewBinding implements Unbinder {
  private MainCLubView target;

  @UiThread
  public MainCLubView_ViewBinding(MainCLubView target) {
    // The view is also the source here, so the ids are searched inside its own inflated children.
    this(target, target);
  }

  @UiThread
  public MainCLubView_ViewBinding(MainCLubView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target._image = Utils.findRequiredViewAsType(source, R.id.main_card_image, "field '_image'", ImageView.class);
    target._points = Utils.findRequiredViewAsType(source, R.id.main_card_points, "field '_points'", TextView.class);
    target._pointsLayout = Utils.findRequiredViewAsType(source, R.id.main_card_points_layout, "field '_pointsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCLubView target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._image = null;
    target._points = null;
    target._pointsLayout = null;
  }
}
