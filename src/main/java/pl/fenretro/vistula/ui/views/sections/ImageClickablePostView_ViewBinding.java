/*
 * Fills ImageClickablePostView's progress bar and image fields from views under a source view, and
 * clears them in unbind.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class ImageClickablePostView_ViewBinding implements Unbinder {
  private ImageClickablePostView target;

  @UiThread
  public ImageClickablePostView_ViewBinding(ImageClickablePostView target) {
    // The view is its own source, so both ids must exist in the layout it inflated.
    this(target, target);
  }

  @UiThread
  public ImageClickablePostView_ViewBinding(ImageClickablePostView target, View source) {
    this.target = target;

    // Throws if the id is missing or the found view is not a ProgressBar or ImageView.
    target._progress = Utils.findRequiredViewAsType(source, R.id.view_post_image_clickable_progress, "field '_progress'", ProgressBar.class);
    target._imageView = Utils.findRequiredViewAsType(source, R.id.view_post_image_clickable_image, "field '_imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageClickablePostView target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._progress = null;
    target._imageView = null;
  }
}
