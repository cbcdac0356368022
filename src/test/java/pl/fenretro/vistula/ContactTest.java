/*
 * Runs the contact screen against the backend's seeded threads. For a logged-in account it checks
 * the list's order, the colours and typefaces of its titles, and the read report sent when a
 * thread is opened. For a guest it checks the way to a new inquiry through the login prompt. The
 * member test reaches the screen from the drawer on the home screen, while the guest test starts
 * ContactActivity directly after launched().
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import pl.fenretro.vistula.ui.contact.conversation.ContactConversationActivity;
import pl.fenretro.vistula.ui.contact.main.ContactActivity;
import pl.fenretro.vistula.ui.contact.newcontact.NewContactActivity;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.regulations.ContactInformationActivity;

/**
 * The contact screen: the account's threads, opening one, and a guest's way to a new
 * inquiry.
 */
public class ContactTest extends UserRunTest {

    @Test
    public void threadsInTheCodesOrderAndOpeningOneMarksItRead() throws Exception {
        login("anna.nowak@example.com", "Anna1234");
        MainActivity main = home();
        // Before the list is opened, the drawer's contact counter shows the one unread thread.
        assertEquals("1", text(main, R.id.hamburger_contact_counter));
        click(main, R.id.hamburger_contact);
        ContactActivity contact = next(main);
        RecyclerView recycler = contact.findViewById(R.id.threads_recycler);
        // The threads load later; three rows mean that all seeded threads are shown.
        waitUntil("the threads", () -> recycler.getChildCount() == 3);

        // Threads 1 (closed, read), 2 (answered, unread), 3 (open, read), reversed.
        assertEquals(Arrays.asList("Zmiana numeru telefonu", "Punkty za zakupy w sklepie internetowym",
                "Reklamacja kurtki"), rows(recycler));
        // Row 2 is thread 1, the closed thread, and only it gets the closed colour; unread thread
        // 2 in row 1 gets a different typeface from read row 0.
        assertEquals(0xFF9E9E9E, title(recycler, 2).getCurrentTextColor());
        assertNotEquals(0xFF9E9E9E, title(recycler, 0).getCurrentTextColor());
        assertNotSame(title(recycler, 0).getTypeface(), title(recycler, 1).getTypeface());
        // The closed thread's row, recycled for an open one, drops the closed colour.
        ((RecyclerView.Adapter) recycler.getAdapter()).onBindViewHolder(recycler.getChildViewHolder(title(recycler, 2)), 0);
        assertNotEquals(0xFF9E9E9E, title(recycler, 2).getCurrentTextColor());

        // Row 1 is thread 2, the unread one.
        recycler.getChildAt(1).performClick();
        ContactConversationActivity conversation = next(contact);
        assertEquals("Punkty za zakupy w sklepie internetowym", text(conversation, R.id.conversation_title));
        // Opening it sends one updReadContactThreads within five seconds, listing read ids in the
        // screen's reversed order: 3,2,1.
        assertTrue(backend.awaitRequestCount("updReadContactThreads", 1, 5000));
        assertEquals("3,2,1", backend.lastRequestData("updReadContactThreads").get("readContactThreads").getAsString());
        waitUntil("thread 2 read on the server", () -> backend.state().isThreadRead(2));
        // The contact counter is gone; the toolbar keeps the 2 unread messages.
        waitUntil("the lowered counters", () -> text(conversation, R.id.toolbar_counter).equals("2"));
        // With no unread thread left, the drawer's contact counter is hidden.
        assertFalse(shown(conversation, R.id.hamburger_contact_counter));
    }

    @Test
    public void aGuestWithoutThreadsIsAskedToLogInOrSkipToTheInformation() {
        launched();
        ContactActivity contact = start(new Intent(app(), ContactActivity.class));
        waitUntil("the threads' answer", () -> shown(contact, R.id.threads_no_threads));
        assertEquals("Brak zapytań", text(contact, R.id.threads_no_threads));

        // "POMIŃ": the information screen; its "later" comes back to the list, accept opens the form.
        for (int button : new int[] {R.id.obligation_remind, R.id.obligation_accept}) {
            AlertDialog ask = newTicket(contact);
            assertEquals("W celu usprawnienia procesu obsługi zgłoszenia, zaloguj się do aplikacji", shadowOf(ask).getMessage().toString());
            ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            ContactInformationActivity information = next(contact);
            click(information, button);
            returnResult(contact, information);
        }
        // Only the accept pass started the form, so exactly one started activity is queued.
        Intent form = shadowOf(contact).getNextStartedActivity();
        assertEquals(NewContactActivity.class.getName(), form.getComponent().getClassName());
        assertNull(shadowOf(contact).getNextStartedActivity());

        // "ZALOGUJ": the login screen.
        newTicket(contact).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(next(contact) instanceof LoginActivity);
    }

    /**
     * Taps the new-inquiry button and returns the newest dialog, which the tap is expected to have
     * shown.
     */
    private static AlertDialog newTicket(ContactActivity contact) {
        click(contact, R.id.contact_new_ticket);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Each thread row's view is itself the title TextView.
     */
    private static TextView title(RecyclerView recycler, int row) {
        return (TextView) recycler.getChildAt(row);
    }
}
