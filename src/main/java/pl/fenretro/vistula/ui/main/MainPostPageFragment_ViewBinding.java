/*
 * Finds the fragment's image and progress bar in the inflated view, assigns them to its fields and
 * nulls them on unbind. Both lookups are required, so a layout missing either id fails at bind
 * time rather than later.
 */
package pl.fenretro.vistula.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class MainPostPageFragment_ViewBinding implements Unbinder {
  private MainPostPageFragment target;

  @UiThread
  public MainPostPageFragment_ViewBinding(MainPostPageFragment target, View source) {
    this.target = target;

    target._image = Utils.findRequiredViewAsType(source, R.id.page_fragment_main_post_image, "field '_image'", ImageView.class);
    target._progress = Utils.findRequiredViewAsType(source, R.id.page_fragment_main_post_progress, "field '_progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPostPageFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._image = null;
    target._progress = null;
  }
}
