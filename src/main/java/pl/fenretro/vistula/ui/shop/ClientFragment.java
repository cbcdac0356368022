/*
 * Points the shared web shop fragment at the shop's client path, reusing the basket layout, and
 * reloads by loading the full URL again.
 */
package pl.fenretro.vistula.ui.shop;

import android.os.Bundle;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.Constants;

public class ClientFragment extends BaseShopFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_url = Constants.ECOMERCE_BASE_URL + "client";
		_layout = R.layout.fragment_basket;
	}

	@Override
	public void reload() {
		// The load is posted to the WebView's queue, so it runs on the UI thread after any work
		// already queued there.
		_webView.post(new Runnable() {
			@Override
			public void run() {
				_webView.loadUrl(getUrl());
			}
		});
	}
}
