/*
 * Tests the card-linking screen, reached from the profile of the PIOTR account, which has no club
 * card. The screen is entered by typing a number, by asking for a new card, or by scanning a code.
 * Each test starts from join() and then checks two things: the requests the backend recorded and
 * what UserHelper stores afterwards. The scanner test does not run the camera; it hands a Barcode
 * back as an activity result.
 */
package pl.fenretro.vistula.ui.createcard;

import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.JsonParser;

import devliving.online.mvbarcodereader.ScannerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import pl.fenretro.vistula.ClubAppTest;
import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.card.CardActivity;
import pl.fenretro.vistula.ui.contact.main.ContactActivity;
import pl.fenretro.vistula.ui.profile.ProfileActivity;

/**
 * Joining the club or linking a card (CreateCardActivity), for an account outside the club.
 */
public class CreateCardTest extends ClubAppTest {

    /**
     * Card number used both as the typed number and as the scanned value. The first test puts a
     * receipt on it at the backend before linking.
     */
    private static final String FREE_CARD = "2900000000031";

    @Test
    public void knownNumberLinksTheCardAndOpensTheClubCard() {
        // The receipt is added before the screen opens, so the receipts fetched after linking
        // include it. Its store name is read back below as receipt 0.
        backend.state().addReceipt(FREE_CARD, JsonParser.parseString("{\"receipt_nr\": 100401, \"sale_date\": \"2024-10-09\","
                + " \"store_name\": \"Salon Vistula Poznań\", \"price_sum\": 99.0, \"items\": []}").getAsJsonObject());
        CreateCardActivity join = join();
        type(join, R.id.create_card_card, FREE_CARD);
        click(join, R.id.create_card_join);
        // Linking must lead straight on to CardActivity, and the number shown there is the last
        // thing checked.
        CardActivity card = next(join);

        // check_card_no is the field the screen sends. The lines that follow check the owner on
        // the server, the stored card number, the profile copy and the fetched receipt.
        assertEquals(FREE_CARD, backend.lastRequestData("getCardByNo").get("check_card_no").getAsString());
        assertEquals(PIOTR, backend.state().cardOwner(FREE_CARD));
        assertEquals(FREE_CARD, UserHelper.getCardNumber());
        assertEquals(FREE_CARD, UserHelper.getUserProfile().getCardNo());
        assertEquals("Salon Vistula Poznań", UserHelper.getReceipts().get(0).getStoreName());
        assertEquals(FREE_CARD, text(card, R.id.card_number));
    }

    @Test
    public void emptyNumberAndEachFailureStatusShowTheirOwnMessage() {
        CreateCardActivity join = join();
        // With the field empty, a toast appears and no getCardByNo request is sent at all.
        click(join, R.id.create_card_join);
        assertEquals("Wprowadź numer karty!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.requestCount("getCardByNo"));

        // Each of the next numbers gets a different failure from the backend. Each dialog is
        // dismissed with the negative button, so the next attempt starts from the form again.
        type(join, R.id.create_card_card, "2900000000055");
        click(join, R.id.create_card_join);
        AlertDialog different = dialogSaying("Karta jest przypisana do innego adresu, zarejestruj się z adresem: \nmarek.wisniewski@example.com");
        // For a card tied to another address the positive button is hidden, so dismissing is the
        // only choice.
        assertEquals(View.GONE, different.getButton(BUTTON_POSITIVE).getVisibility());
        press(different, BUTTON_NEGATIVE);

        type(join, R.id.create_card_card, "2900000000048");
        click(join, R.id.create_card_join);
        AlertDialog noEmail = dialogSaying("Znaleziono kartę. Podłączenie nie jest możliwe. Skontaktuj się z Biurem Obsługi Klienta.");
        // For this status the positive button reads as a problem report instead of being hidden.
        assertEquals("Zgłoś problem", noEmail.getButton(BUTTON_POSITIVE).getText().toString());
        press(noEmail, BUTTON_NEGATIVE);

        type(join, R.id.create_card_card, "2900000000062");
        click(join, R.id.create_card_join);
        AlertDialog blocked = dialogSaying("Podłączenie karty nie jest możliwe. Skontaktuj się z Biurem Obsługi Klienta.");
        // Positive on the blocked-card dialog opens ContactActivity, and the account is still
        // outside the club afterwards.
        press(blocked, BUTTON_POSITIVE);
        assertEquals(ContactActivity.class.getName(), shadowOf(join).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserHelper.isInClub());
    }

    @Test
    public void signInWithoutANumberAsksForANewCard() {
        CreateCardActivity join = join();
        // Signing in with the field empty asks the backend for a brand-new card through exactly
        // one setNewCard call. The expected number is the one the backend hands out, and the new
        // card starts at 0 points.
        click(join, R.id.create_card_sigin);
        CardActivity card = next(join);
        assertEquals(1, backend.requestCount("setNewCard"));
        assertEquals("2900000010001", UserHelper.getCardNumber());
        assertEquals(PIOTR, backend.state().cardOwner("2900000010001"));
        assertEquals("0", text(card, R.id.card_points));
    }

    @Test
    public void scannedCodeFillsTheNumber() {
        CreateCardActivity join = join();
        click(join, R.id.create_card_camera);
        ScannerActivity scanner = next(join);

        // The Barcode is built by hand with both values set to FREE_CARD. It is returned under the
        // "Barcode" extra as the scanner's RESULT_OK result, and the number field must then show
        // it.
        Barcode barcode = new Barcode();
        barcode.rawValue = FREE_CARD;
        barcode.displayValue = FREE_CARD;
        shadowOf(join).receiveResult(scanner.getIntent(), RESULT_OK, new Intent().putExtra("Barcode", barcode));
        assertEquals(FREE_CARD, text(join, R.id.create_card_card));
    }

    /** Piotr, outside the club, logs in and taps "join" on his profile. */
    private static CreateCardActivity join() {
        // PIOTR has no card, so this login is expected to land on ProfileActivity, where the join
        // button opens the screen under test.
        ProfileActivity profile = login(PIOTR, "Piotr1234");
        click(profile, R.id.profile_join);
        return next(profile);
    }
}
