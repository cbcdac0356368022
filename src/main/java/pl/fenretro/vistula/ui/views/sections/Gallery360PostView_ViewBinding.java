/*
 * Fills Gallery360PostView's image and seek bar fields from views under a source view, and clears
 * them in unbind.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class Gallery360PostView_ViewBinding implements Unbinder {
  private Gallery360PostView target;

  @UiThread
  public Gallery360PostView_ViewBinding(Gallery360PostView target) {
    // The view is its own source, so both ids are looked up in the layout it inflated.
    this(target, target);
  }

  @UiThread
  public Gallery360PostView_ViewBinding(Gallery360PostView target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not an ImageView or SeekBar.
    target._image = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_360_image, "field '_image'", ImageView.class);
    target._seekBar = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_360_seek, "field '_seekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Gallery360PostView target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._image = null;
    target._seekBar = null;
  }
}
