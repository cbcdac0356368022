/*
 * Fills VideoPostView's four view fields by id from a source view, and nulls them again on unbind.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class VideoPostView_ViewBinding implements Unbinder {
  private VideoPostView target;

  /**
   * The view is its own source, so the ids are looked up in its own inflated children.
   */
  public VideoPostView_ViewBinding(VideoPostView target) {
    this(target, target);
  }

  public VideoPostView_ViewBinding(VideoPostView target, View source) {
    this.target = target;

    // Throws when an id is missing or the view has another type; the quoted field name is used in
    // that error message.
    target._imageView = Utils.findRequiredViewAsType(source, R.id.view_post_video_play, "field '_imageView'", ImageView.class);
    target._imagePreview = Utils.findRequiredViewAsType(source, R.id.view_post_image_preview, "field '_imagePreview'", ImageView.class);
    target._surfaceView = Utils.findRequiredViewAsType(source, R.id.view_post_video_video, "field '_surfaceView'", SurfaceView.class);
    target._progress = Utils.findRequiredViewAsType(source, R.id.view_post_video_progress, "field '_progress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    VideoPostView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._imageView = null;
    target._imagePreview = null;
    target._surfaceView = null;
    target._progress = null;
  }
}
