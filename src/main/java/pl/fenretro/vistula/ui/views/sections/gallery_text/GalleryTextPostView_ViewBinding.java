/*
 * Fills the post view's pager and two arrow fields by id and clears them on unbind, which may run
 * only once.
 */
package pl.fenretro.vistula.ui.views.sections.gallery_text;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class GalleryTextPostView_ViewBinding implements Unbinder {
  private GalleryTextPostView target;

  public GalleryTextPostView_ViewBinding(GalleryTextPostView target) {
    // Uses the view as both the target and the root searched, since the bound views are inside the
    // view itself.
    this(target, target);
  }

  public GalleryTextPostView_ViewBinding(GalleryTextPostView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or has a different type, so a layout
    // without these views fails at bind time.
    target._imagePager = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_text_image_pager, "field '_imagePager'", ViewPager.class);
    target._imageNext = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_text_arrow_next, "field '_imageNext'", TextView.class);
    target._imagePrev = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_text_arrow_prev, "field '_imagePrev'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryTextPostView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imagePager = null;
    target._imageNext = null;
    target._imagePrev = null;
  }
}
