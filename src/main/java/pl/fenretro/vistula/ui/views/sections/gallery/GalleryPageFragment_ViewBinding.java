/*
 * Fills GalleryPageFragment's image and progress fields by id from the fragment's inflated view,
 * and nulls them on unbind; it takes the view explicitly because the fragment is not a view.
 */
package pl.fenretro.vistula.ui.views.sections.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class GalleryPageFragment_ViewBinding implements Unbinder {
  private GalleryPageFragment target;

  public GalleryPageFragment_ViewBinding(GalleryPageFragment target, View source) {
    this.target = target;

    target._image = Utils.findRequiredViewAsType(source, R.id.page_fragment_gallery_image, "field '_image'", ImageView.class);
    target._progress = Utils.findRequiredViewAsType(source, R.id.page_fragment_gallery_progress, "field '_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GalleryPageFragment target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._image = null;
    target._progress = null;
  }
}
