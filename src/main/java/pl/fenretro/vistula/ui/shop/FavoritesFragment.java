/*
 * Points the shared web shop fragment at the shop's favorites path, with a query flag added, and
 * uses the favorites layout.
 */
package pl.fenretro.vistula.ui.shop;

import android.os.Bundle;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.Constants;

public class FavoritesFragment extends BaseShopFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_url = Constants.ECOMERCE_BASE_URL + "client/favorite?android=1";
		_layout = R.layout.fragment_favorites;
	}

	@Override
	public void favoriteUpdate() {
		super.favoriteUpdate();
	}
}
