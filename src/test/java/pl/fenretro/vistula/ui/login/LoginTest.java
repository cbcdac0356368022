/*
 * Covers LoginActivity: reaching it from the main toolbar, a successful login, wrong-password and
 * server failures, an inactive account, the checks done before any request, a found card, and the
 * remind-password dialog. A success is judged by what UserHelper and MessagesHelper hold
 * afterwards and by the screen that opens next. A failure is judged by the dialog or toast text
 * and by the request counts the backend records.
 */
package pl.fenretro.vistula.ui.login;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.fenretro.vistula.ClubAppTest;
import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.MessagesHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.card.CardActivity;
import pl.fenretro.vistula.ui.main.MainActivity;

/**
 * Login (LoginActivity) and the remind-password dialog.
 */
public class LoginTest extends ClubAppTest {

    @Test
    public void loginFromToolbarOpensClubCardAndStoresTheAccount() {
        MainActivity main = start(intent(MainActivity.class));
        // While logged out, the toolbar card icon is expected to open LoginActivity rather than
        // the card.
        click(main, R.id.toolbar_navigation_card);
        LoginActivity login = next(main);
        type(login, R.id.login_email, ANNA);
        type(login, R.id.login_password, "Anna1234");
        click(login, R.id.login_login);
        CardActivity card = next(login);

        // After authUser succeeds, the whole ANNA account is loaded: the counts below are its
        // receipts, rebate cards, regulations and unread messages. The menu label also switches to
        // the profile entry.
        assertEquals(ANNA, backend.lastRequestData("authUser").get("email").getAsString());
        assertTrue(UserHelper.isLogged());
        assertEquals("Nowak", UserHelper.getUserProfile().getLastName());
        assertEquals("2900000000017", UserHelper.getCardNumber());
        assertEquals(3, UserHelper.getReceipts().size());
        assertEquals(2, UserHelper.getRabateCards().size());
        assertEquals(5, UserHelper.getRegulations().size());
        assertEquals(2, MessagesHelper.getUnreadsCount());
        assertEquals("Mój profil", text(card, R.id.hamburger_login_text));
    }

    @Test
    public void wrongPasswordAndServerFailureShowTheirMessages() {
        LoginActivity login = start(intent(LoginActivity.class));
        type(login, R.id.login_email, ANNA);
        // A password one character longer than the right one must give the wrong-credentials
        // dialog.
        type(login, R.id.login_password, "Anna12345");
        click(login, R.id.login_login);
        dialogSaying("Nieprawidłowy email lub hasło.");

        // failNext makes only the next authUser fail. So this attempt, with the right password,
        // shows the connection-problem dialog and leaves nothing stored and no screen opened.
        backend.failNext("authUser");
        type(login, R.id.login_password, "Anna1234");
        click(login, R.id.login_login);
        dialogSaying("Wystąpił problem z połączeniem do serwera");
        assertFalse(UserHelper.isLogged());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void inactiveAccountCanAskForTheLinkAgain() {
        String jan = "jan.kowalski@example.com";
        LoginActivity login = start(intent(LoginActivity.class));
        type(login, R.id.login_email, jan);
        type(login, R.id.login_password, "Jan12345");
        click(login, R.id.login_login);
        AlertDialog inactive = dialogSaying("Twoje konto nie jest aktywne");

        // The negative button on the inactive-account dialog resends the activation link. The
        // backend sees a regUser request with the same email, and the test waits for exactly one
        // activation mail.
        press(inactive, BUTTON_NEGATIVE);
        waitUntil("a new activation link", () -> backend.state().activationMails(jan).size() == 1);
        assertEquals(jan, backend.lastRequestData("regUser").get("email").getAsString());
        assertFalse(UserHelper.isLogged());
    }

    @Test
    public void emptyOrMalformedEmailAndEmptyPasswordAreRefusedBeforeAnyRequest() {
        LoginActivity login = start(intent(LoginActivity.class));
        type(login, R.id.login_password, "Anna1234");
        // The three addresses are empty, missing the @, and missing a dot after the @; all fail
        // the email check. The address is passed as the assertion message, so a failure names the
        // case that broke.
        for (String email : new String[] {"", "anna.nowak.example.com", "anna@example"}) {
            type(login, R.id.login_email, email);
            click(login, R.id.login_login);
            assertEquals(email, "Nieprawidłowy adres e-mail!", ShadowToast.getTextOfLatestToast());
        }
        type(login, R.id.login_email, ANNA);
        // A password of only spaces must be refused as if it were empty.
        type(login, R.id.login_password, "  ");
        click(login, R.id.login_login);
        assertEquals("Prosze wprowadzić hasło!", ShadowToast.getTextOfLatestToast());
        // The wait gives any late request time to show up before the test asserts that authUser
        // was never called.
        settle(300);
        assertEquals(0, backend.requestCount("authUser"));
    }

    @Test
    public void foundCardIsAnnouncedThenTheClubCardOpens() {
        LoginActivity login = start(intent(LoginActivity.class));
        type(login, R.id.login_email, "ewa.kwiatkowska@example.com");
        type(login, R.id.login_password, "Ewa12345");
        click(login, R.id.login_login);
        // The found-card dialog must be dismissed with its negative button before the login moves
        // on to CardActivity.
        press(dialogSaying(login.getString(R.string.find_card)), BUTTON_NEGATIVE);
        CardActivity card = next(login);
        assertEquals("2900000000024", UserHelper.getCardNumber());
        assertEquals("2900000000024", text(card, R.id.card_number));
    }

    @Test
    public void remindPasswordKeepsAnInvalidAddressAndSendsAValidOne() {
        LoginActivity login = start(intent(LoginActivity.class));
        click(login, R.id.login_remind);
        AlertDialog remind = ShadowAlertDialog.getLatestAlertDialog();
        EditText email = remind.findViewById(R.id.dialog_email);

        // An invalid address shows a toast and keeps the dialog open.
        email.setText("anna.nowak@");
        remind.getButton(BUTTON_POSITIVE).performClick();
        assertEquals("Podano niepoprawny adres email!", ShadowToast.getTextOfLatestToast());
        assertTrue(remind.isShowing());

        email.setText(PIOTR);
        // A valid address closes the dialog and shows a notice that does not say whether the
        // account exists. The test then waits until the backend holds exactly one password-reset
        // request, for that address.
        remind.getButton(BUTTON_POSITIVE).performClick();
        dialogSaying("Jeśli istnieje konto powiązane z " + PIOTR + " otrzymasz maila");
        assertFalse(remind.isShowing());
        waitUntil("rstUser", () -> backend.state().passwordResetRequests().equals(Collections.singletonList(PIOTR)));
    }
}
