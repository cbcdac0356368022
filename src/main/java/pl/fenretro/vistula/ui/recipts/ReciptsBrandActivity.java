/*
 * Shows the receipts of a single brand that arrives in the launching intent, together with the
 * brand's remaining card limit when it has one. onCreate unwraps the brand with Parceler and sets
 * the screen name and limit row. It then picks one message or the list through a fixed chain of
 * checks. The screen has no refresh, so the list is built only once.
 */
package pl.fenretro.vistula.ui.recipts;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.StringsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.RabateCardBrand;
import pl.fenretro.vistula.model.Receipt;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

public class ReciptsBrandActivity extends BaseAppActivity {

    private List<Receipt> _recipts;
    private RabateCardBrand _brand;

    @BindView(R.id.recipts_recycler)
    RecyclerView _recycler;

    @BindView(R.id.receipts_info)
    TextView _info;

    @BindView(R.id.card_limit)
    TextView _cardLimit;

    @BindView(R.id.card_limit_layout)
    View _cardLimitLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands_recipts);
        hideUserIcon();
        // The caller must put the wrapped brand under this key, because every later step reads
        // from _brand.
        _brand = Parcels.unwrap(getIntent().getParcelableExtra("BRAND_RECEIPTS"));
        _screenName = "Paragony - " + _brand.getBrandName();
        // When the brand has no limit, the whole limit row is hidden rather than left empty.
        if (_brand.getIsLimit()) {
            _cardLimit.setText(StringsHelper.decimalPriceToString(_brand.getLimitRest()));
        } else {
            _cardLimitLayout.setVisibility(View.GONE);
        }
        _recipts = _brand.getReceipts();
        // Brand id 5 gets the "information unavailable" text whether its list is null or not, and
        // never shows a list.
        if (_recipts == null) {
            if (_brand.getBrandId().intValue() == 5) {
                _info.setText("Informacje niedostępne");
            } else {
                _info.setText("Brak aktualnych paragonów");
            }
            return;
        } else {
            if (_brand.getBrandId().intValue() == 5) {
                _info.setText("Informacje niedostępne");
                return;
            }
            // Checks run in this order: brand 5, then the profile flag, then emptiness. For
            // example, an empty list with receipts_loaded at 0 shows the "fetched within a day"
            // text, not the empty one. Any non-zero flag counts as loaded.
            boolean receiptsLoaded = UserHelper.getUserProfile().getReceipts_loaded() != 0;
            if (!receiptsLoaded) {
                _info.setText("Aktualne paragony zostaną pobrane w ciągu najbliższej doby");
                return;
            }
            if (_recipts.size() == 0) {
                _info.setText("Brak aktualnych paragonów");
                return;
            }
            // The setup matches the main receipts screen: stable ids from receipt numbers and no
            // change animations.
            ReciptsRecyclerAdapter adapter = new ReciptsRecyclerAdapter(_recipts, _recycler);
            adapter.setHasStableIds(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            _recycler.setHasFixedSize(false);
            _recycler.setItemViewCacheSize(3);
            _recycler.setDrawingCacheEnabled(true);
            _recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
            _recycler.setLayoutManager(layoutManager);
            _recycler.setAdapter(adapter);
            RecyclerView.ItemAnimator itemAnimator = _recycler.getItemAnimator();
            if (itemAnimator instanceof SimpleItemAnimator)
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void debug() {
        _recipts = new ArrayList<>();
    }
}
