package pl.fenretro.vistula.ui.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.Constants;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.ui.base.IShopActivity;
import pl.fenretro.vistula.ui.views.WebChromeClientCustomPoster;

/**
 * A tab of the web shop: a WebView on the shop site's app pages. Subclasses set _url (the tab's
 * start page) and _layout in onCreate. The page talks to the app through the JavaScript interface
 * "Android" (counts of favourites and basket, show the basket, log in, log out), which reaches the
 * host activity as IShopActivity.
 */
public abstract class BaseShopFragment extends BaseAppDataFragment {

    public static final String JAVASCRIPT_INTERFACE = "Android";

    @BindView(R.id.webview)
    WebView _webView;

    protected String _url;
    protected int _layout;
    /**
     * Set when the page's content changed elsewhere; the page reloads when the tab is shown next.
     */
    protected boolean _needUpdate = false;

    protected IShopActivity _shopActivity;
    /**
     * An address asked for before the WebView exists; it is loaded instead of the start page.
     */
    private String _pendingUrl;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof IShopActivity) {
            _shopActivity = (IShopActivity) context;
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(_layout, container, false);
        ButterKnife.bind(this, view);

        WebSettings settings = _webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        _webView.setWebChromeClient(new WebChromeClientCustomPoster());
        _webView.setWebViewClient(new ShopWebViewClient());
        _webView.addJavascriptInterface(new ShopJavaScriptInterface(), JAVASCRIPT_INTERFACE);

        _webView.loadUrl(TextUtils.isEmpty(_pendingUrl) ? getUrl() : _pendingUrl);
        _pendingUrl = null;
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && _needUpdate) {
            _needUpdate = false;
            reload();
        }
    }

    public String getUrl() {
        return _url;
    }

    /**
     * Back to the tab's start page.
     */
    public void goToStart() {
        if (_webView == null) {
            _pendingUrl = null;
            return;
        }
        _webView.loadUrl(getUrl());
    }

    /**
     * Goes back in the page's history; false when there is nowhere to go back to.
     */
    public boolean back() {
        if (_webView != null && _webView.canGoBack()) {
            _webView.goBack();
            return true;
        }
        return false;
    }

    public void reload() {
        if (_webView == null) {
            return;
        }
        _needUpdate = false;
        _webView.post(new Runnable() {
            @Override
            public void run() {
                _webView.reload();
            }
        });
    }

    public void reloadAfterBackToForeground() {
        reload();
    }

    /**
     * The favourites changed in another tab.
     */
    public void favoriteUpdate() {
        _needUpdate = true;
    }

    /**
     * The basket changed in another tab.
     */
    public void basketUpdate() {
    }

    public void showCustomUrl(String url) {
        if (_webView == null) {
            _pendingUrl = url;
            return;
        }
        _webView.loadUrl(url);
    }

    /**
     * Whether the page's request to show the basket switches to the basket tab.
     */
    protected boolean goToBasket() {
        return true;
    }

    /**
     * Whether the page's login request opens the app's login screen.
     */
    protected boolean allowLogin() {
        return true;
    }

    /**
     * Keeps the shop site's pages in the tab and opens other addresses outside the app; a failed
     * page load shows the no-internet dialog.
     */
    private class ShopWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (Constants.ECOMERCE_HOST.equalsIgnoreCase(request.getUrl().getHost())) {
                return false;
            }
            IntentsHelper.goToInternetAddress(getContext(), url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (request.isForMainFrame() && _shopActivity != null) {
                _shopActivity.showNoInternet();
            }
        }
    }

    /**
     * Called by the shop page's scripts on the WebView's own thread; each call is handed to the
     * main thread.
     */
    private class ShopJavaScriptInterface {

        @JavascriptInterface
        public void updateCounts(final int favorites, final int basket) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    _shopActivity.updateFavBas(favorites, basket);
                }
            });
        }

        @JavascriptInterface
        public void favoriteUpdate(final int favorites) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    _shopActivity.favoriteUpdate(favorites);
                }
            });
        }

        @JavascriptInterface
        public void basketUpdate(final int basket) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    _shopActivity.basketUpdate(basket);
                }
            });
        }

        @JavascriptInterface
        public void showBasket() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (goToBasket()) {
                        _shopActivity.showBasket();
                    }
                }
            });
        }

        @JavascriptInterface
        public void login() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (allowLogin()) {
                        _shopActivity.showLoginFromWeb();
                    }
                }
            });
        }

        @JavascriptInterface
        public void loggedIn() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    _shopActivity.realoadAfterLogin();
                }
            });
        }

        @JavascriptInterface
        public void logout(String message) {
            _shopActivity.logoutWithMessage(message);
        }

        private void runOnMain(Runnable runnable) {
            if (_shopActivity != null && _webView != null) {
                _webView.post(runnable);
            }
        }
    }
}
