/*
 * Shows the signed-in user's loyalty card: the QR code and number from the stored UserProfile, a
 * points count with its worded label, a money value once points reach 100, and a gold-styled
 * discount section for card category 2. All views are filled once in onCreate, after
 * setContentView. When the activity is opened with the splash flag, it calls showBack and hides
 * the receipts entry. A click on the receipts view opens the receipts list; any other id goes to
 * the base onClick.
 */
package pl.fenretro.vistula.ui.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import java.text.DecimalFormat;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.ConvertsHelper;
import pl.fenretro.vistula.helpers.StringsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.UserProfile;
import pl.fenretro.vistula.ui.recipts.ReciptsActivity;

public class CardActivity extends BaseCardActivity {

    private static final String TAG = CardActivity.class.getSimpleName();
    /**
     * Intent extra read as a boolean that defaults to false, so callers that omit it get the
     * normal screen.
     */
    public static final String PARAM_FROM_SPLASH = "FROM_SPLASH";

    // Views
    @BindView(R.id.card_points)
    TextView _points;
    @BindView(R.id.card_points_label)
    TextView _pointsLabel;
    @BindView(R.id.card_points_layout)
    LinearLayout _pointslayout;
    @BindView(R.id.card_gold_section)
    RelativeLayout _goldSection;
    @BindView(R.id.card_gold_discout)
    TextView _goldDiscount;
    @BindView(R.id.card_number)
    TextView _number;
    @BindView(R.id.card_recipts)
    View _showreceipts;
    @BindView(R.id.card_update)
    TextView _cardUpdate;
    @BindView(R.id.card_points_terms)
    TextView _pointsTerms;
    @BindView(R.id.card_value_terms)
    TextView _valueTerms;
    @BindView(R.id.card_pln_layout)
    LinearLayout _plnLayout;
    @BindView(R.id.card_pln)
    TextView _plnValue;


    // Locals
    private UserProfile _userProfile;
    AlertDialog cardDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        _screenName = "Moje Konto";

        // usting and showing data
        _userProfile = UserHelper.getUserProfile();
        // The profile is used without a null check, so a profile must be stored before this screen
        // opens.
        showQrCode(_userProfile.getCardNo());

        showPoints(_userProfile);

        // Appends a percent sign to the raw discount, for example 15 becomes "15%".
        _goldDiscount.setText(_userProfile.getCard_discount() + "%");
        // Only category 2 recolours the points row and shows the gold section; other categories
        // keep the colours and visibility set in the layout.
        if (_userProfile.getCard_category() == 2) {
            _points.setTextColor(getResources().getColor(R.color.Color_White));
            _pointsLabel.setTextColor(getResources().getColor(R.color.Color_White));
            _pointslayout.setBackgroundColor(getResources().getColor(R.color.gold_section));
            _goldSection.setBackgroundColor(getResources().getColor(R.color.gold_section));
            _goldSection.setVisibility(View.VISIBLE);
        }

        if (true == getIntent().getBooleanExtra(PARAM_FROM_SPLASH, false)) {
            showBack();
            _showreceipts.setVisibility(View.INVISIBLE);
        }

        // Unlike RabateCardActivity, which stores the chosen card's list position here, this
        // screen sets the inherited index to -1.
        _card_index = -1;

        // The update line is set only when a date is stored; otherwise card_update keeps its
        // layout text.
        if (UserHelper.getUpdateDate() != null) {
            _cardUpdate.setText("Aktualizacja danych: " + ConvertsHelper.dateToVistulaFormat(UserHelper.getUpdateDate()));
        }

        // The term strings contain HTML, and LinkMovementMethod makes their links tappable;
        // FROM_HTML_MODE_LEGACY requires API 24.
        Spanned valueTermsText = Html.fromHtml(getString(R.string.value_terms), Html.FROM_HTML_MODE_LEGACY);
        Spanned pointsTermsText = Html.fromHtml(getString(R.string.points_terms), Html.FROM_HTML_MODE_LEGACY);

        _valueTerms.setText(valueTermsText);
        _valueTerms.setMovementMethod(LinkMovementMethod.getInstance());
        _pointsTerms.setText(pointsTermsText);
        _pointsTerms.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Reads from the _userProfile field rather than the argument; when called from onCreate, both
     * are the same object.
     */
    private void showPoints(UserProfile userProfile) {
        _points.setText(_userProfile.getPoint());
        _number.setText(_userProfile.getCardNo());
        _pointsLabel.setText(StringsHelper.pointsVariations(_userProfile.getPoint()));
        try {
            // getPoint is a string, so non-numeric text makes valueOf throw; the catch then leaves
            // both the value row and the value terms as the layout set them.
            Double points = Double.valueOf(_userProfile.getPoint());
            // Below 100 points, the value row is hidden and the value terms text is shown in its
            // place.
            if (points < 100) {
                _plnLayout.setVisibility(View.GONE);
                _valueTerms.setVisibility(View.VISIBLE);
            } else {
                // One unit of value per full 10 points, rounded down: 1234 gives floor(123.4) =
                // 123, shown as "123.00"; exactly 100 gives "10.00". DecimalFormat uses the
                // default locale, so the separator may be a comma.
                Double value = Math.floor(points / 10.0);
                _plnLayout.setVisibility(View.VISIBLE);
                _valueTerms.setVisibility(View.GONE);
                DecimalFormat format = new DecimalFormat("0.00");
                _plnValue.setText(format.format(value));
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    @OnClick(R.id.card_recipts)
    public void onClick(View view) {
        // The binding sends card_recipts and all inherited toolbar and drawer views to this one
        // method, so any id other than receipts must reach super.onClick.
        if (view.getId() == R.id.card_recipts) {
            nextActivity(new Intent(this, ReciptsActivity.class), false, false);
        } else {
            super.onClick(view);
        }
    }
}
