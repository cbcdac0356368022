/*
 * A web shop fragment with the push-info layout that sets no URL of its own. When favorites
 * change, it marks itself for update and reloads its WebView.
 */
package pl.fenretro.vistula.ui.shop;

import android.os.Bundle;

import pl.fenretro.vistula.R;

public class InfoPushFragment extends BaseShopFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_layout = R.layout.fragment_info_push;
	}

	@Override
	public void favoriteUpdate() {
		super.favoriteUpdate();
		_needUpdate = true;
		// The reload is posted so it runs on the WebView's UI thread after the base handling has
		// finished.
		_webView.post(new Runnable() {
			@Override
			public void run() {
				_webView.reload();
			}
		});
	}
}
