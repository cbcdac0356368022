/*
 * Fills GalleryPostView's pager and two arrow fields by id from a source view, and nulls them
 * again on unbind.
 */
package pl.fenretro.vistula.ui.views.sections.gallery;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class GalleryPostView_ViewBinding implements Unbinder {
  private GalleryPostView target;

  /**
   * The view is its own source, so the ids are found among its own inflated children.
   */
  public GalleryPostView_ViewBinding(GalleryPostView target) {
    this(target, target);
  }

  public GalleryPostView_ViewBinding(GalleryPostView target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has another type.
    target._imagePager = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_image_pager, "field '_imagePager'", ViewPager.class);
    target._imageNext = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_arrow_next, "field '_imageNext'", TextView.class);
    target._imagePrev = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_arrow_prev, "field '_imagePrev'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryPostView target = this.target;
    // Guards against a second unbind, which throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imagePager = null;
    target._imageNext = null;
    target._imagePrev = null;
  }
}
