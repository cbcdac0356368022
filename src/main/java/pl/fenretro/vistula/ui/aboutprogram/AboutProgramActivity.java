/*
 * Loads the address in the about_program_url string resource once, in onCreate, with JavaScript
 * enabled for the page.
 */
package pl.fenretro.vistula.ui.aboutprogram;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.views.WebChromeClientCustomPoster;

/**
 * The loyalty programme's page, shown in a WebView.
 */
public class AboutProgramActivity extends BaseAppActivity {

    @BindView(R.id.webview)
    WebView _webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_program);
        _screenName = "O programie";

        // JavaScript is turned on here, which is why onCreate carries the lint suppression.
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.setWebChromeClient(new WebChromeClientCustomPoster());
        // A plain WebViewClient makes links open inside this WebView instead of being passed to
        // another app.
        _webView.setWebViewClient(new WebViewClient());
        _webView.loadUrl(getString(R.string.about_program_url));
    }
}
