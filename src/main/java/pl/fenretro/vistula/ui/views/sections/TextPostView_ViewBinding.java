/*
 * Fills TextPostView's header and content fields from views under a source view, and clears them
 * in unbind.
 */
package pl.fenretro.vistula.ui.views.sections;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class TextPostView_ViewBinding implements Unbinder {
  private TextPostView target;

  @UiThread
  public TextPostView_ViewBinding(TextPostView target) {
    // The view is its own source, so both ids are looked up in its inflated layout.
    this(target, target);
  }

  @UiThread
  public TextPostView_ViewBinding(TextPostView target, View source) {
    this.target = target;

    // Throws if either id is missing or the view found is not a TextView.
    target._headerText = Utils.findRequiredViewAsType(source, R.id.view_post_text_header, "field '_headerText'", TextView.class);
    target._contentText = Utils.findRequiredViewAsType(source, R.id.view_post_text_content, "field '_contentText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextPostView target = this.target;
    // A second unbind throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._headerText = null;
    target._contentText = null;
  }
}
