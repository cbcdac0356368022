/*
 * Seeds one new message on the test backend, logs in and opens the messages list from the home's
 * drawer. It then checks the list's rows, order, dates and fonts, the dialog a row opens, the read
 * request sent to the server and the lowered counters. A second test checks that a logged-out user
 * is sent to login instead.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.messages.list.MessagesListActivity;

/**
 * The drawer's messages entry lists the account's messages; opening one shows it, marks it
 * read on the server and lowers the unread counters.
 */
public class MessagesTest extends UserRunTest {

    @Test
    public void openingAMessageMarksItReadAndLowersTheCounters() throws Exception {
        // addUserMessage returns the new message's id. The read request and isMessageRead below
        // are checked against that id.
        int today = backend.state().addUserMessage("anna.nowak@example.com", "Dziś w salonach", "Rabat na koszule.", "Tylko dziś 20% na koszule.");
        // The server stores "yyyy-MM-dd HH:mm:ss", and substring(11, 16) takes the HH:mm part,
        // e.g. "2024-10-04 09:00:00" gives "09:00". That is how the list shows a message from
        // today.
        String time = backend.state().messages("anna.nowak@example.com").get(0).getAsJsonObject().get("date_time").getAsString().substring(11, 16);
        login("anna.nowak@example.com", "Anna1234");
        MainActivity main = home();
        // 3 unread messages, 1 unread contact thread.
        assertEquals("3", text(main, R.id.hamburger_messages_counter));
        // The toolbar shows 4, the sum of 3 unread messages and 1 unread contact thread.
        assertEquals("4", text(main, R.id.toolbar_counter));

        click(main, R.id.hamburger_messages);
        MessagesListActivity list = next(main);
        RecyclerView recycler = list.findViewById(R.id.messages_recycler);
        // Five rows are expected, the seeded message among them. title() below reads these rows by
        // position.
        waitUntil("the messages", () -> recycler.getChildCount() == 5);
        // Newest first; today's with its time, the others with their day (MessagesHelper.formatDate).
        assertEquals(Arrays.asList(
                "Dziś w salonach | Rabat na koszule. | " + time,
                "Nowa kolekcja już w salonach | Zobacz jesienne nowości. | 07.10.2024",
                "Podwójne punkty w weekend | Tylko w sobotę i niedzielę. | 04.10.2024",
                "Awans do poziomu Gold | Masz teraz stały rabat 10%. | 15.09.2024",
                "Witamy w Klubie | Dziękujemy za dołączenie do programu. | 01.06.2024"), rows(recycler));
        // Unread rows (the first three) in the unread fonts, read ones in the read fonts.
        assertSame(title(recycler, 0).getTypeface(), title(recycler, 2).getTypeface());
        // Rows 3 and 4 share one typeface and row 0 another, so the font itself marks a row as
        // read or unread.
        assertSame(title(recycler, 3).getTypeface(), title(recycler, 4).getTypeface());
        assertNotSame(title(recycler, 0).getTypeface(), title(recycler, 3).getTypeface());

        // The click opens a dialog with the full body, the fourth argument of addUserMessage, not
        // the short text shown in the row.
        recycler.getChildAt(0).performClick();
        settle(100);
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dziś w salonach", shadowOf(shown).getTitle().toString());
        assertEquals("Tylko dziś 20% na koszule.", shadowOf(shown).getMessage().toString());

        // The check waits up to 5000 ms for one updReadMessages request to reach the backend.
        assertTrue(backend.awaitRequestCount("updReadMessages", 1, 5000));
        // The request sends the new id followed by ",2,1". With an id of 5, the value would be
        // "5,2,1".
        assertEquals(today + ",2,1", backend.lastRequestData("updReadMessages").get("readMessages").getAsString());
        waitUntil("the message read on the server", () -> backend.state().isMessageRead(today));
        // Message 4 is not in the request and stays unread.
        assertFalse(backend.state().isMessageRead(4));
        // The opened row now uses the read typeface, the same one as row 3.
        assertSame(title(recycler, 3).getTypeface(), title(recycler, 0).getTypeface());
        // Both counters drop by one, from 3 to 2 and from 4 to 3. They are read on the list
        // screen, which shows the same counters.
        assertEquals("2", text(list, R.id.hamburger_messages_counter));
        assertEquals("3", text(list, R.id.toolbar_counter));
    }

    @Test
    public void loggedOutTheEntryOpensLogin() {
        MainActivity main = home();
        click(main, R.id.hamburger_messages);
        // Logged out, the entry starts LoginActivity instead of the list.
        assertTrue(next(main) instanceof LoginActivity);
    }

    /**
     * getChildAt works by position among the laid-out rows, so this helper relies on all five rows
     * being on screen.
     */
    private static TextView title(RecyclerView recycler, int row) {
        return recycler.getChildAt(row).findViewById(R.id.message_title);
    }
}
