/*
 * Fills the fragment's three view fields from a root view by id, and unbind clears them again,
 * once only.
 */
package pl.fenretro.vistula.ui.views.sections.gallery_text;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class GalleryTextPageFragment_ViewBinding implements Unbinder {
  private GalleryTextPageFragment target;

  public GalleryTextPageFragment_ViewBinding(GalleryTextPageFragment target, View source) {
    this.target = target;

    // Throws if the id is not found under source or the view is not of the given type; the quoted
    // text names the field in that error.
    target._image = Utils.findRequiredViewAsType(source, R.id.page_fragment_gallery_text_image, "field '_image'", ImageView.class);
    target._progress = Utils.findRequiredViewAsType(source, R.id.page_fragment_gallery_text_progress, "field '_progress'", ProgressBar.class);
    target._text = Utils.findRequiredViewAsType(source, R.id.view_post_gallery_text_text, "field '_text'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryTextPageFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._image = null;
    target._progress = null;
    target._text = null;
  }
}
