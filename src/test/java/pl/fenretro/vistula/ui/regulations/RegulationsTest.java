/*
 * Tests RegulationsActualizationActivity, which LoginActivity opens when the ZOFIA account logs in
 * with a required regulation pending. Saving is refused with a warning until that regulation is
 * ticked. Then the consent questions follow, updUser stores the answers, and the screen finishes
 * with RESULT_OK. That result is handed back to LoginActivity, which finishes the login on
 * CardActivity. Logging out from the warning instead finishes both screens with RESULT_CANCELED
 * and saves nothing, and an empty list saves at once.
 */
package pl.fenretro.vistula.ui.regulations;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.parceler.Parcels;

import pl.fenretro.vistula.ClubAppTest;
import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.ui.card.CardActivity;
import pl.fenretro.vistula.ui.login.LoginActivity;

/**
 * The regulations update (RegulationsActualizationActivity, request 302 of LoginActivity)
 * for an account whose required regulation the server flags for showing.
 */
public class RegulationsTest extends ClubAppTest {

    /**
     * Part of the warning shown when saving while the required regulation is unticked.
     */
    private static final String WARNING = "wymaga akceptacji wymaganego regulaminu";

    @Test
    public void requiredRegulationIsConfirmedAndSavedBeforeTheLoginGoesOn() {
        LoginActivity login = loginZofia();
        RegulationsActualizationActivity update = next(login);
        LinearLayout list = update.findViewById(R.id.regulations_list);
        // Regulation 1 is confirmed and not flagged: left out. 2 (required) and the consents 3-5 stay.
        assertEquals(4, list.getChildCount());
        // Row 0 is regulation 2, which carries the required marker.
        assertEquals("Polityka prywatności**", label(list, 0).getText().toString());

        click(update, R.id.regulations_save);
        // Positive on the warning keeps the user on the screen, turns the unticked row red, and
        // sends nothing.
        press(dialogSaying(WARNING), BUTTON_POSITIVE);
        assertEquals(update.getColor(R.color.Color_Red), label(list, 0).getCurrentTextColor());
        assertEquals(0, backend.requestCount("updUser"));

        list.getChildAt(0).findViewById(R.id.regulation_checkBox).performClick();
        click(update, R.id.regulations_save);
        // Yes to email and no to SMS give ids 1 to 3 true and 4 and 5 false, the same map as in
        // registration.
        press(dialogSaying("Czy chcesz otrzymywać e-mailem"), BUTTON_POSITIVE);
        press(dialogSaying("Czy chcesz dostawać SMS-em"), BUTTON_NEGATIVE);
        waitUntil("the saved regulations", update::isFinishing);
        assertEquals(RESULT_OK, shadowOf(update).getResultCode());
        Map<Integer, Boolean> expected = new HashMap<>();
        expected.put(1, true);
        expected.put(2, true);
        expected.put(3, true);
        expected.put(4, false);
        expected.put(5, false);
        assertEquals(expected, backend.state().consents(ZOFIA));
        // The second stored regulation is also marked confirmed locally, not only on the server.
        assertTrue(UserHelper.getRegulations().get(1).getConfirmStatus());

        // The update screen's result is handed to login explicitly, and on RESULT_OK the login
        // goes on to CardActivity.
        returnResult(login, update);
        CardActivity card = next(login);
        assertEquals("2900000000086", text(card, R.id.card_number));
    }

    @Test
    public void logOutOnTheWarningEndsTheLogin() {
        LoginActivity login = loginZofia();
        RegulationsActualizationActivity update = next(login);
        click(update, R.id.regulations_save);
        // Negative on the warning logs out and cancels. Once login gets that result, it finishes
        // without starting anything.
        press(dialogSaying(WARNING), BUTTON_NEGATIVE);

        assertFalse(UserHelper.isLogged());
        assertTrue(update.isFinishing());
        assertEquals(RESULT_CANCELED, shadowOf(update).getResultCode());
        returnResult(login, update);
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, backend.requestCount("updUser"));
    }

    @Test
    public void anEmptyListIsSavedOnTheFirstTap() {
        // The credentials are set directly, with no login, and the screen gets an empty parcelled
        // list. With nothing to tick, the first save tap finishes with RESULT_OK without any
        // dialog being answered.
        UserHelper.setEmail(ANNA);
        UserHelper.setPassword("Anna1234");
        RegulationsActualizationActivity update = start(intent(RegulationsActualizationActivity.class).putExtra(
                RegulationsActualizationActivity.REGULATIONS_PARAM, Parcels.wrap(new ArrayList<Regulation>())));
        click(update, R.id.regulations_save);
        waitUntil("the save", update::isFinishing);
        assertEquals(RESULT_OK, shadowOf(update).getResultCode());
    }

    private static LoginActivity loginZofia() {
        // Only fills the form and taps login; the caller picks up the screen that opens next.
        LoginActivity login = start(intent(LoginActivity.class));
        type(login, R.id.login_email, ZOFIA);
        type(login, R.id.login_password, "Zofia1234");
        click(login, R.id.login_login);
        return login;
    }

    private static TextView label(LinearLayout list, int index) {
        return list.getChildAt(index).findViewById(R.id.regulation_textView);
    }
}
