/*
 * Points the shared web shop fragment at the shop's mobile menu path with the shop layout. It
 * reloads its page when favorites change and reports false from allowLogin.
 */
package pl.fenretro.vistula.ui.shop;

import android.os.Bundle;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.Constants;

public class ShopFragment extends BaseShopFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_url = Constants.ECOMERCE_BASE_URL + "mobilemenu";
		_layout = R.layout.fragment_shop;
	}

	@Override
	public void favoriteUpdate() {
		super.favoriteUpdate();
		// The refresh flag is set, and then a reload of the current page is queued on the
		// WebView's thread.
		_needUpdate = true;
		_webView.post(new Runnable() {
			@Override
			public void run() {
				_webView.reload();
			}
		});
	}

	@Override
	protected boolean allowLogin() {
		// Overrides the base fragment's allowLogin to return false.
		return false;
	}
}
