/*
 * Tests the club card and rabate card screens for the seeded accounts, reached through
 * ClubAppTest's login and cardOf. switchTo clicks the card switch's radio button tagged with a
 * card index and returns the screen it started. Tag -1 is the club card, and rabate cards are
 * tagged 0 and 1. qrCode decodes the shown bitmap with ZXing, so the tests check the encoded
 * number itself. A brand row opens ReciptsBrandActivity, which shows a limit and receipts, "no
 * receipts", "not loaded yet" or "information unavailable".
 */
package pl.fenretro.vistula.ui.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import pl.fenretro.vistula.ClubAppTest;
import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.recipts.ReciptsActivity;
import pl.fenretro.vistula.ui.recipts.ReciptsBrandActivity;

/**
 * The club card (CardActivity), the rabate cards (RabateCardActivity) and the switch between
 * them (BaseCardActivity); a rabate card's brands open ReciptsBrandActivity.
 */
public class CardTest extends ClubAppTest {

    /**
     * Anna has 257 points, which is enough to show the value, the gold section and the discount;
     * the value terms stay hidden.
     */
    @Test
    public void clubCardShowsQrCodePointsValueAndGoldSection() {
        CardActivity card = login(ANNA, "Anna1234");
        assertEquals("2900000000017", qrCode(card));
        assertEquals("257", text(card, R.id.card_points));
        // The pattern takes a dot or a comma, so either decimal separator passes. The first
        // argument is the failure message, so a failure shows the actual text.
        assertTrue(text(card, R.id.card_pln), text(card, R.id.card_pln).matches("25[.,]00"));
        assertEquals(View.GONE, card.findViewById(R.id.card_value_terms).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.card_gold_section).getVisibility());
        assertEquals("10%", text(card, R.id.card_gold_discout));
        // Checks only the prefix and a digit, because the date changes from run to run.
        assertTrue(text(card, R.id.card_update).matches("Aktualizacja danych: .*\\d.*"));

        click(card, R.id.card_recipts);
        // The assignment checks that the started screen is ReciptsActivity, as next's result is
        // cast to the variable's type.
        ReciptsActivity receipts = next(card);
    }

    @Test
    public void belowHundredPointsTheValueTermsShowAndUnloadedReceiptsAreSaid() {
        CardActivity card = cardOf(ZOFIA, "Zofia1234");
        assertEquals("40", text(card, R.id.card_points));
        // At 40 points the value row is hidden and the value terms show in its place.
        assertEquals(View.GONE, card.findViewById(R.id.card_pln_layout).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.card_value_terms).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.card_gold_section).getVisibility());

        RabateCardActivity rabate = switchTo(card, 0);
        ((LinearLayout) rabate.findViewById(R.id.card_brands_layout)).getChildAt(0).performClick();
        ReciptsBrandActivity brand = next(rabate);
        // This is the text for receipts that have not been downloaded yet.
        assertEquals("Aktualne paragony zostaną pobrane w ciągu najbliższej doby", text(brand, R.id.receipts_info));
    }

    @Test
    public void switchShowsEachRabateCardAndTheToolbarIconReopensTheLast() {
        CardActivity card = login(ANNA, "Anna1234");
        RadioGroup cards = card.findViewById(R.id.card_switch);
        // The club card plus two rabate cards, one radio button for each.
        assertEquals(3, cards.getChildCount());
        assertEquals("Karta klubowa", ((TextView) cards.findViewWithTag(-1)).getText().toString());
        assertTrue(((RadioButton) cards.findViewWithTag(-1)).isChecked());

        RabateCardActivity second = switchTo(card, 1);
        // The chosen index reaches the screen as the CARD_INDEX extra.
        assertEquals(1, second.getIntent().getIntExtra("CARD_INDEX", -1));
        assertEquals("Karta Partnerska", text(second, R.id.card_rabate_name));
        assertEquals("7002000000026", text(second, R.id.card_number));
        assertEquals("7002000000026", qrCode(second));
        assertEquals("Ważna do: 2025-06-30", text(second, R.id.card_validity));
        // The second card has no regulations link; the first card's link is opened in the next
        // test.
        assertEquals(View.GONE, second.findViewById(R.id.card_regulations).getVisibility());
        LinearLayout brands = second.findViewById(R.id.card_brands_layout);
        assertEquals(2, brands.getChildCount());
        // A brand row shows the brand, its discount and an asterisk.
        assertEquals("Marengo: 25%*", ((TextView) brands.getChildAt(0).findViewById(R.id.card_name)).getText().toString());
        assertTrue(((RadioButton) ((RadioGroup) second.findViewById(R.id.card_switch)).findViewWithTag(1)).isChecked());

        // After the user goes home, the toolbar's card icon must reopen the last card shown,
        // rabate card 1, not the club card.
        click(second, R.id.hamburger_start);
        MainActivity main = next(second);
        click(main, R.id.toolbar_navigation_card);
        RabateCardActivity again = next(main);
        assertEquals(1, again.getIntent().getIntExtra("CARD_INDEX", -1));

        ((RadioButton) ((RadioGroup) again.findViewById(R.id.card_switch)).findViewWithTag(-1)).performClick();
        // Tag -1 switches back to the club card screen.
        CardActivity club = next(again);
    }

    @Test
    public void rabateCardBrandsOpenTheirReceiptsAndTheRegulationsLink() {
        RabateCardActivity first = switchTo(login(ANNA, "Anna1234"), 0);
        assertEquals("Karta Przyjaciela Marki", text(first, R.id.card_rabate_name));
        assertEquals("7001000000019", qrCode(first));
        click(first, R.id.card_regulations);
        // The regulations link opens as an ACTION_VIEW intent with the link's address.
        Intent link = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.apparel.example/regulamin-karty-rabatowej", link.getDataString());

        LinearLayout brands = first.findViewById(R.id.card_brands_layout);
        brands.getChildAt(0).performClick();
        ReciptsBrandActivity limited = next(first);
        assertEquals(View.VISIBLE, limited.findViewById(R.id.card_limit_layout).getVisibility());
        // The pattern allows any single grouping character or none and either decimal separator,
        // for example "1 150,00" or "1,150.00".
        assertTrue(text(limited, R.id.card_limit), text(limited, R.id.card_limit).matches("1.?150[.,]00"));
        assertEquals(2, ((RecyclerView) limited.findViewById(R.id.recipts_recycler)).getAdapter().getItemCount());

        brands.getChildAt(1).performClick();
        ReciptsBrandActivity none = next(first);
        assertEquals(View.GONE, none.findViewById(R.id.card_limit_layout).getVisibility());
        // The second brand has no limit and no receipts.
        assertEquals("Brak aktualnych paragonów", text(none, R.id.receipts_info));

        brands.getChildAt(2).performClick();
        ReciptsBrandActivity brand5 = next(first);
        // The third brand's receipts cannot be shown.
        assertEquals("Informacje niedostępne", text(brand5, R.id.receipts_info));
    }

    @Test
    public void aRabateCardReusedForACardWithRegulationsShowsTheirLink() {
        RabateCardActivity second = switchTo(login(ANNA, "Anna1234"), 1);
        ((RadioButton) ((RadioGroup) second.findViewById(R.id.card_switch)).findViewWithTag(0)).performClick();
        // The started intent is only recorded. Handing it back through onNewIntent reuses the
        // running card 1 screen for card 0, which must then show card 0's regulations link.
        second.onNewIntent(shadowOf(second).getNextStartedActivity());
        assertEquals(View.VISIBLE, second.findViewById(R.id.card_regulations).getVisibility());
    }

    /**
     * The index is the radio button's tag: -1 for the club card, otherwise the rabate card's
     * position.
     */
    private static RabateCardActivity switchTo(Activity card, int index) {
        ((RadioButton) ((RadioGroup) card.findViewById(R.id.card_switch)).findViewWithTag(index)).performClick();
        return next(card);
    }

    /** Decodes the QR code the screen shows. */
    private static String qrCode(Activity card) {
        // This expects the image view to hold a BitmapDrawable; any other drawable fails the cast.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.card_qr)).getDrawable()).getBitmap();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies the ARGB pixels row by row, with a stride equal to the width.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // HybridBinarizer turns the luminance into black and white for QRCodeReader. The
            // reader's not-found, checksum and format errors are all ReaderException.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            // Turns a failed decode into a test failure that names the screen.
            throw new AssertionError("No QR code on " + card.getClass().getSimpleName(), e);
        }
    }
}
