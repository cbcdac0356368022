/*
 * A WebChromeClient that supplies a blank video poster and logs page console output and load
 * progress under the WEB_LOG tag.
 */
package pl.fenretro.vistula.ui.views;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeClientCustomPoster extends WebChromeClient{

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A new 1x1 ARGB_8888 bitmap starts fully transparent, so no visible poster is drawn.
        return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        Log.d("WEB_LOG", "[JS CONSOLE] " + consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.d("WEB_LOG", "onProgressChanged: " + newProgress + " - "+ view.getUrl());
    }
}
