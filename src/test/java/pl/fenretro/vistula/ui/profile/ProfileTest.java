/*
 * Checks what ProfileActivity shows for an account outside the club and for one with a card, and
 * that logout wipes the stored account. The PIOTR login lands on the profile itself. The ANNA
 * login lands on the card and reaches the profile through the hamburger menu.
 */
package pl.fenretro.vistula.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.junit.Test;

import pl.fenretro.vistula.ClubAppTest;
import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.card.CardActivity;
import pl.fenretro.vistula.ui.createcard.CreateCardActivity;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.main.MainActivity;

/**
 * The profile (ProfileActivity): the stored profile, joining the club, logout.
 */
public class ProfileTest extends ClubAppTest {

    @Test
    public void accountOutsideTheClubSeesItsProfileAndCanJoin() {
        ProfileActivity profile = login(PIOTR, "Piotr1234");
        assertEquals("Piotr Zieliński", text(profile, R.id.profile_name));
        assertEquals(PIOTR, text(profile, R.id.profile_email));
        // Without a card, the card line shows the not-in-club text, and the join button opens
        // CreateCardActivity.
        assertEquals("Nie należysz jeszcze do klubu.", text(profile, R.id.profile_card));

        click(profile, R.id.profile_join);
        CreateCardActivity join = next(profile);
        assertFalse(join.isFinishing());
    }

    @Test
    public void logoutClearsTheAccountAndReturnsToTheStart() {
        CardActivity card = login(ANNA, "Anna1234");
        click(card, R.id.toolbar_navigation_image);
        click(card, R.id.hamburger_login);
        ProfileActivity profile = next(card);
        assertEquals("Karta klubowa: 2900000000017", text(profile, R.id.profile_card));
        // With a card, the join button is hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.profile_join).getVisibility());

        // Logout returns to MainActivity with the LOGOUT action and clears the login, card number,
        // password, receipts and rebate cards. After that, the toolbar card icon leads to
        // LoginActivity again.
        click(profile, R.id.profile_logout);
        MainActivity main = next(profile);
        assertEquals("LOGOUT", main.getIntent().getAction());
        assertFalse(UserHelper.isLogged());
        assertNull(UserHelper.getCardNumber());
        assertNull(UserHelper.getPassword());
        assertNull(UserHelper.getReceipts());
        assertNull(UserHelper.getRabateCards());
        assertEquals("Zaloguj się", text(main, R.id.hamburger_login_text));
        click(main, R.id.toolbar_navigation_card);
        LoginActivity login = next(main);
    }
}
