/*
 * Binds AboutProgramActivity's web view field to its layout view after the base binding runs, and
 * on unbind clears that field before the base unbind.
 */
package pl.fenretro.vistula.ui.aboutprogram;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity_ViewBinding;

public class AboutProgramActivity_ViewBinding extends BaseAppActivity_ViewBinding {
  private AboutProgramActivity target;

  @UiThread
  public AboutProgramActivity_ViewBinding(AboutProgramActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutProgramActivity_ViewBinding(AboutProgramActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not a WebView.
    target._webView = Utils.findRequiredViewAsType(source, R.id.webview, "field '_webView'", WebView.class);
  }

  @Override
  public void unbind() {
    AboutProgramActivity target = this.target;
    // A second unbind fails fast rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._webView = null;

    super.unbind();
  }
}
