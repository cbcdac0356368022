/*
 * Points the shared web shop fragment at the shop's basket path with the basket layout, and marks
 * itself for refresh when the basket changes.
 */
package pl.fenretro.vistula.ui.shop;

import android.os.Bundle;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.Constants;

public class BasketFragment extends BaseShopFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_url = Constants.ECOMERCE_BASE_URL + "basket";
		_layout = R.layout.fragment_basket;
	}

	@Override
	public void basketUpdate() {
		super.basketUpdate();
		// The refresh flag is set after the base handling has run.
		_needUpdate = true;
	}

	@Override
	public void reload() {
		super.reload();
	}

	@Override
	public void goToStart() {
		super.goToStart();
	}

	@Override
	protected boolean goToBasket() {
		// Returns false here, overriding whatever the base fragment returns.
		return false;
	}

}
