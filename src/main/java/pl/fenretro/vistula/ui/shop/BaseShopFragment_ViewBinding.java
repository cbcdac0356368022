/*
 * Connects a shop fragment's WebView field to the view with id webview inside the given layout
 * view. unbind clears the field, and calling it twice throws.
 */
package pl.fenretro.vistula.ui.shop;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.fenretro.vistula.R;

public class BaseShopFragment_ViewBinding implements Unbinder {
  private BaseShopFragment target;

  public BaseShopFragment_ViewBinding(BaseShopFragment target, View source) {
    this.target = target;

    target._webView = Utils.findRequiredViewAsType(source, R.id.webview, "field '_webView'", WebView.class);
  }

  @Override
  public void unbind() {
    BaseShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind throws IllegalStateException instead of
    // running twice.
    this.target = null;

    target._webView = null;
  }
}
