/*
 * Walks RegisterActivity through a full registration, each form check, a taken address, a draft
 * kept after leaving the screen, and the consents list loaded from getRegulations. After the
 * register tap comes a chain of dialogs: an email-consent question, an SMS-consent question, an
 * address confirmation, then the activation notice. The tests press buttons on them in that order.
 * The helpers address consent rows by index, where rows 0 and 1 are the required ones, and every
 * test waits for all five rows before touching them.
 */
package pl.fenretro.vistula.ui.register;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.fenretro.vistula.ClubAppTest;
import pl.fenretro.vistula.R;
import pl.fenretro.vistula.ui.login.LoginActivity;

/**
 * Registration (RegisterActivity) against the stand-in's regUser and getRegulations.
 */
public class RegisterTest extends ClubAppTest {

    private static final String OLA = "ola.nowa@example.com";
    /**
     * Opening words of the two consent questions, matched the same way as the partial
     * address-question text below.
     */
    private static final String EMAIL_CONSENT = "Czy chcesz otrzymywać e-mailem";
    private static final String SMS_CONSENT = "Czy chcesz dostawać SMS-em";

    @Test
    public void registrationCreatesAnInactiveAccount() {
        LoginActivity login = start(intent(LoginActivity.class));
        click(login, R.id.login_register);
        RegisterActivity register = next(login);
        LinearLayout consents = consents(register);
        // Row 0 is the club regulations with the required marker, and row 3 is the SMS consent.
        assertEquals("Regulamin Klubu Vistula**", label(consents, 0));
        assertEquals("Zgoda na powiadomienia SMS", label(consents, 3));

        fill(register, "Ola", "Nowa", OLA, "Nowe1234", "Nowe1234");
        check(consents, 0);
        check(consents, 1);
        click(register, R.id.register_register);
        // Only rows 0 and 1 are ticked, yet consent 3 ends up true in the saved map. So the yes to
        // the email question is what turns it on, while the no to SMS leaves 4 and 5 false.
        press(dialogSaying(EMAIL_CONSENT), BUTTON_POSITIVE);
        press(dialogSaying(SMS_CONSENT), BUTTON_NEGATIVE);
        press(dialogSaying("Czy adres " + OLA + " jest poprawny?"), BUTTON_POSITIVE);
        press(dialogSaying("Na podany email został wysłany link aktywacyjny."), BUTTON_NEGATIVE);
        // Closing the activation notice returns to LoginActivity with the address passed in
        // PARAM_EMAIL.
        LoginActivity back = next(register);

        assertEquals(OLA, back.getIntent().getStringExtra(LoginActivity.PARAM_EMAIL));
        assertTrue(backend.state().accountExists(OLA));
        assertFalse(backend.state().isActive(OLA));
        Map<Integer, Boolean> expected = new HashMap<>();
        expected.put(1, true);
        expected.put(2, true);
        expected.put(3, true);
        expected.put(4, false);
        expected.put(5, false);
        assertEquals(expected, backend.state().consents(OLA));

        // The new account exists but is not active, so logging in with it gives the
        // inactive-account dialog.
        type(back, R.id.login_email, OLA);
        type(back, R.id.login_password, "Nowe1234");
        click(back, R.id.login_login);
        dialogSaying("Twoje konto nie jest aktywne");
    }

    @Test
    public void eachFormCheckRefusesWithItsMessage() {
        RegisterActivity register = start(intent(RegisterActivity.class));
        LinearLayout consents = consents(register);
        fill(register, "Ola", "Nowa", OLA, "Nowe1234", "Nowe1234");
        // All fields are valid, so the only refusal left is the unticked required consents.
        click(register, R.id.register_register);
        assertEquals("Zaakceptuj wymagane regulaminy!", ShadowToast.getTextOfLatestToast());
        // The unconfirmed required consents are marked, the optional ones are not.
        int red = register.getColor(R.color.Color_Red);
        assertEquals(red, labelView(consents, 0).getCurrentTextColor());
        assertEquals(red, labelView(consents, 1).getCurrentTextColor());
        assertNotEquals(red, labelView(consents, 2).getCurrentTextColor());

        check(consents, 0);
        check(consents, 1);
        // Each row holds five field values and the expected toast, and breaks one rule with the
        // rest valid. The password cases are: a single space with an empty confirmation, a
        // mismatching confirmation, no capital letter, and seven characters. In the single-space
        // case the confirmation also differs, so the empty-password check must come before the
        // match check.
        String[][] cases = {
                {"", "Nowa", OLA, "Nowe1234", "Nowe1234", "Proszę uzupełnić imię."},
                {"Ola", "", OLA, "Nowe1234", "Nowe1234", "Proszę uzupełnić nazwisko."},
                {"Ola", "Nowa", "ola.nowa@example", "Nowe1234", "Nowe1234", "Nieprawidłowy adres e-mail!"},
                {"Ola", "Nowa", OLA, " ", "", "Prosze wprowadzić hasło!"},
                {"Ola", "Nowa", OLA, "Nowe1234", "Nowe12345", "Wprowadzone hasła nie są identyczne!"},
                {"Ola", "Nowa", OLA, "nowe1234", "nowe1234", "Hasło nie spełnia wymagań bezpieczeństwa!"},
                {"Ola", "Nowa", OLA, "Nowe123", "Nowe123", "Hasło jest za krótkie. Minimum 8 znaków."},
        };
        for (String[] c : cases) {
            fill(register, c[0], c[1], c[2], c[3], c[4]);
            click(register, R.id.register_register);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // The latest dialog is not showing and regUser was never sent, so none of the cases got
        // past the form checks.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(0, backend.requestCount("regUser"));
    }

    @Test
    public void takenAddressGetsUserExistsAfterTheEmailCheck() {
        RegisterActivity register = start(intent(RegisterActivity.class));
        LinearLayout consents = consents(register);
        fill(register, "Anna", "Nowak", ANNA, "Anna1234", "Anna1234");
        check(consents, 0);
        check(consents, 1);
        click(register, R.id.register_register);
        // Both consent questions are answered no, and the address confirmation is then refused.
        press(dialogSaying(EMAIL_CONSENT), BUTTON_NEGATIVE);
        press(dialogSaying(SMS_CONSENT), BUTTON_NEGATIVE);
        // "Popraw" goes back to the form; the consents are asked only once.
        press(dialogSaying("Czy adres " + ANNA), BUTTON_NEGATIVE);
        assertEquals(0, backend.requestCount("regUser"));

        click(register, R.id.register_register);
        // Confirming sends regUser, which the backend refuses for an existing address. The
        // account's old password must be left unchanged.
        press(dialogSaying("Czy adres " + ANNA), BUTTON_POSITIVE);
        dialogSaying("Podany adres email jest już zarejestrowany!");
        assertEquals("Anna1234", backend.state().password(ANNA));
    }

    @Test
    public void draftSurvivesLeavingTheScreen() {
        // Built through a controller so the screen can be taken down with pause, stop and destroy,
        // as when the user leaves it.
        ActivityController<RegisterActivity> first = Robolectric.buildActivity(RegisterActivity.class, intent(RegisterActivity.class)).setup();
        LinearLayout consents = consents(first.get());
        fill(first.get(), "Ola", "Nowa", OLA, "Nowe1234", "Nowe1234");
        check(consents, 2);
        first.pause().stop().destroy();

        // A fresh instance restores name, surname, email and the ticked optional row. It does not
        // restore the password or tick row 0.
        RegisterActivity again = start(intent(RegisterActivity.class));
        LinearLayout restored = consents(again);
        assertEquals("Ola", text(again, R.id.register_name));
        assertEquals("Nowa", text(again, R.id.register_surname));
        assertEquals(OLA, text(again, R.id.register_email));
        assertEquals("", text(again, R.id.register_password));
        assertTrue(checkBox(restored, 2).isChecked());
        assertFalse(checkBox(restored, 0).isChecked());
    }

    @Test
    public void recreatedTheScreenFetchesMissingConsentsAndShowsThemOnce() {
        // Only the first getRegulations call fails, so the recreated screen must fetch the rows
        // itself. After the second recreation and a second of waiting, the list must still hold
        // exactly five rows, not a doubled set.
        backend.failNext("getRegulations");
        ActivityController<RegisterActivity> run = Robolectric.buildActivity(RegisterActivity.class, intent(RegisterActivity.class)).setup();
        dialogSaying("Wystąpił problem przy łączeniu do serwera");
        run.recreate();
        consents(run.get());
        run.recreate();
        settle(1000);
        consents(run.get());
    }

    @Test
    public void withoutTheConsentsTheScreenCloses() {
        // When loading fails, the negative button on the error dialog closes the screen.
        backend.failNext("getRegulations");
        RegisterActivity register = start(intent(RegisterActivity.class));
        press(dialogSaying("Wystąpił problem przy łączeniu do serwera"), BUTTON_NEGATIVE);
        assertTrue(register.isFinishing());
    }

    private static LinearLayout consents(RegisterActivity register) {
        LinearLayout consents = register.findViewById(R.id.register_regulations_layout);
        // The wait only ends on exactly five rows, so a duplicated list never satisfies it.
        waitUntil("the consents from getRegulations", () -> consents.getChildCount() == 5);
        return consents;
    }

    private static void fill(RegisterActivity register, String name, String surname, String email, String pass, String pass2) {
        type(register, R.id.register_name, name);
        type(register, R.id.register_surname, surname);
        type(register, R.id.register_email, email);
        type(register, R.id.register_password, pass);
        type(register, R.id.register_password2, pass2);
    }

    /**
     * Each row is a view holding a regulation_checkBox and a regulation_textView.
     */
    private static CheckBox checkBox(LinearLayout consents, int index) {
        return consents.getChildAt(index).findViewById(R.id.regulation_checkBox);
    }

    private static void check(LinearLayout consents, int index) {
        // performClick toggles the box, so calling it twice on the same row unticks it.
        checkBox(consents, index).performClick();
    }

    private static TextView labelView(LinearLayout consents, int index) {
        return consents.getChildAt(index).findViewById(R.id.regulation_textView);
    }

    private static String label(LinearLayout consents, int index) {
        return labelView(consents, index).getText().toString();
    }
}
