/*
 * Shows one discount card, chosen by its position in UserHelper's list of rabate cards: name,
 * number, QR code, validity date, data update date, a regulations link and one BrandAllowanceView
 * per brand. The position arrives as the CARD_INDEX extra, in onCreate or in onNewIntent, and
 * showCardData refills every view from that card. onNewIntent also records the index with
 * UserHelper.setLastCardIndex. Tapping a brand calls elementClick, which wraps the brand with
 * Parceler and opens its receipts; tapping the regulations text opens its address.
 */
package pl.fenretro.vistula.ui.card;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ConvertsHelper;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.misc.IClickInterface;
import pl.fenretro.vistula.model.RabateCard;
import pl.fenretro.vistula.model.RabateCardBrand;
import pl.fenretro.vistula.ui.recipts.ReciptsActivity;
import pl.fenretro.vistula.ui.recipts.ReciptsBrandActivity;
import pl.fenretro.vistula.ui.views.BrandAllowanceView;

public class RabateCardActivity extends BaseCardActivity implements IClickInterface<RabateCardBrand> {

    // Constans
    private static final String TAG = RabateCardActivity.class.getSimpleName();
    /**
     * Intent extra key under which the tapped brand is passed, wrapped by Parcels.
     */
    public static final String BRAND_RECEIPTS = "BRAND_RECEIPTS";

    // Rabate card data
    RabateCard _rabateCard;

    // Views
    @BindView(R.id.card_rabate_name)
    TextView _cardName;
    @BindView(R.id.card_number)
    TextView _number;
    @BindView(R.id.card_validity)
    TextView _validity;
    @BindView(R.id.card_brands_layout)
    LinearLayout _brandsLayout;
    @BindView(R.id.card_regulations)
    TextView _regulations;
    @BindView(R.id.card_update)
    TextView _cardUpdate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rabate_card);

        // A missing extra defaults to 0, the first card; an index outside the list makes get
        // throw.
        _card_index = getIntent().getIntExtra("CARD_INDEX", 0);
        showCardData(_card_index);
        // Must run after showCardData, because that call is what sets _rabateCard.
        _screenName = "Moje Konto - " + _rabateCard.getName();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void showCardData(int index) {
        _rabateCard = UserHelper.getRabateCards().get(index);
        _cardName.setText(_rabateCard.getName());
        _number.setText(_rabateCard.getRabateCardNo());
        showQrCode(_rabateCard.getRabateCardNo());
        buildBrandsButtons();
        // OR-ing keeps the existing paint flags and adds the underline, so refilling the views on
        // a new intent changes nothing more.
        _regulations.setPaintFlags(_regulations.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        _validity.setText("Wa\u017cna do: " + _rabateCard.getValidDate());
        _cardUpdate.setText("Aktualizacja danych: " + ConvertsHelper.dateToVistulaFormat(UserHelper.getUpdateDate()));

        // TextUtils.isEmpty is true for both null and zero-length text, so the link is hidden
        // whenever the card has no regulations address.
        if (TextUtils.isEmpty(_rabateCard.getRegulations())) {
            _regulations.setVisibility(View.GONE);
        } else {
            _regulations.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs when an existing instance receives a new intent; it reloads every view for the new
     * index instead of creating a new screen.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        _card_index = intent.getIntExtra("CARD_INDEX", 0);
        showCardData(_card_index);
        UserHelper.setLastCardIndex(_card_index);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    @OnClick(R.id.card_regulations)
    public void onClick(View view) {
        // Regulations open the card's regulations address with IntentsHelper; ids that match no
        // case go to super.onClick.
        switch (view.getId()) {
            case R.id.card_recipts:
                nextActivity(new Intent(this, ReciptsActivity.class), false, false);
                break;
            case R.id.card_regulations:
                IntentsHelper.goToInternetAddress(this, _rabateCard.getRegulations());
                break;
            default:
                super.onClick(view);
        }
    }

    private void buildBrandsButtons() {
        // Cleared first so that reloading in onNewIntent replaces the brand views instead of
        // adding a second set.
        _brandsLayout.removeAllViews();
        List<RabateCardBrand> brands = _rabateCard.getBrands();
        for (RabateCardBrand brand : brands) {
            // The activity passes itself as the IClickInterface, so a tap on a brand view comes
            // back to elementClick.
            _brandsLayout.addView(new BrandAllowanceView(this, brand, this));
        }
    }

    @Override
    public void elementClick(RabateCardBrand rcb) {
        // Opens the brand's receipts, passing the tapped brand under BRAND_RECEIPTS.
        Intent intent = new Intent(this, ReciptsBrandActivity.class);
        intent.putExtra(BRAND_RECEIPTS, Parcels.wrap(rcb));
        nextActivity(intent, false, false);

    }
}
