/*
 * Drives the new-inquiry form under Robolectric in two tests. In the first, a logged-in user goes
 * from the thread list to the form, sees the prefilled fields and sends. The test then reads the
 * created thread from the backend's state and checks that the reopened list shows it on top. In
 * the second, a guest's form is filled one field at a time, checking each refusal's toast, and a
 * failed send is then shown to keep the form and add no thread.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import pl.fenretro.vistula.ui.contact.main.ContactActivity;
import pl.fenretro.vistula.ui.contact.newcontact.NewContactActivity;

/**
 * A new inquiry: the form, its checks, and the thread it creates.
 */
public class NewContactTest extends UserRunTest {

    /**
     * A logged-in send is checked at both ends: the fields sent in the stored thread, and the
     * thread's row in the list once the list is refetched.
     */
    @Test
    public void aLoggedInInquiryIsPrefilledAndItsThreadIsListed() {
        login("anna.nowak@example.com", "Anna1234");
        launched();
        // setup() takes the list through create, start and resume; the controller is kept so the
        // same activity can later be paused, stopped and restarted.
        ActivityController<ContactActivity> controller = Robolectric.buildActivity(ContactActivity.class,
                new Intent(app(), ContactActivity.class)).setup();
        ContactActivity contact = controller.get();
        RecyclerView threads = contact.findViewById(R.id.threads_recycler);
        // Three rows before the send, so a fourth row later can only be the new thread.
        waitUntil("the threads", () -> threads.getChildCount() == 3);

        click(contact, R.id.contact_new_ticket);
        NewContactActivity form = next(contact);
        // The list is stopped as it would be under the form, so the later restart and resume
        // refetch it.
        controller.pause().stop();
        assertEquals("Anna Nowak", text(form, R.id.contact_name));
        assertEquals("anna.nowak@example.com", text(form, R.id.contact_email));
        assertEquals("+48 600100200", text(form, R.id.contact_tepephone));
        type(form, R.id.contact_title, "Karta podarunkowa");
        type(form, R.id.contact_content, "Czy kartą podarunkową zapłacę w sklepie internetowym?");
        click(form, R.id.contact_send);

        dialog("Dziękujemy, Twoja wiadomość została wysłana. Odpowiemy najszybciej, jak to możliwe.")
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil("the form closed", form::isFinishing);

        // The backend appends a user's threads, so the last one is the thread just created, while
        // the app's list shows it first.
        List<JsonObject> own = backend.state().contactThreads("anna.nowak@example.com");
        JsonObject created = own.get(own.size() - 1);
        assertEquals("Karta podarunkowa", created.get("subject").getAsString());
        assertEquals("Anna Nowak", created.get("name").getAsString());
        assertEquals("+48 600100200", created.get("mobile").getAsString());
        // The card number is never typed on the form, so it must come from the logged-in account.
        assertEquals("2900000000017", created.get("card_no").getAsString());

        // Back on the list, which is fetched anew: the new thread comes first.
        controller.restart().resume();
        // Four rows: the three seen before plus the new one.
        waitUntil("the new thread", () -> threads.getChildCount() == 4);
        assertEquals("Karta podarunkowa", rows(threads).get(0));
    }

    /**
     * The checks run in a fixed order (name, email present, email format, title, content), so each
     * step fills one more field and trips the next check.
     */
    @Test
    public void eachFormCheckRefusesWithItsMessageAndAFailureKeepsTheForm() {
        // A guest's form (the way to it is ContactTest's).
        launched();
        // Opened directly with no login, so the name field starts empty rather than prefilled.
        NewContactActivity form = start(new Intent(app(), NewContactActivity.class));
        assertEquals("", text(form, R.id.contact_name));
        // Each row holds the view id to type into (0 for none), the text to type and the toast
        // expected after Send.
        Object[][] steps = {
                {0, "", "Proszę uzupełnić imię i nazwisko."},
                {R.id.contact_name, "Jan Gość", "Proszę uzupełnić adres email."},
                {R.id.contact_email, "jan.gosc@", "Nieprawidłowy adres e-mail!"},
                {R.id.contact_email, "jan.gosc@example.com", "Proszę uzupełnić temat zapytania!"},
                {R.id.contact_title, "Zwrot", "Proszę uzupełnić treść zapytania!"}};
        for (Object[] step : steps) {
            if ((int) step[0] != 0) {
                type(form, (int) step[0], (String) step[1]);
            }
            click(form, R.id.contact_send);
            // Consecutive messages all differ, so a click that raised no toast would leave the
            // previous text and fail here.
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // No refused attempt may reach the backend.
        assertEquals(0, backend.requestCount("sendContactThreadMessage"));

        // With every field now valid, the next send request is made to fail, to reach the error
        // path.
        backend.failNext("sendContactThreadMessage");
        type(form, R.id.contact_content, "Jak zwrócić zamówienie?");
        click(form, R.id.contact_send);
        dialog("Wystąpił problem. Prosimy spróbować później.");
        // The typed content is still there, so the form was not closed or cleared.
        assertEquals("Jak zwrócić zamówienie?", text(form, R.id.contact_content));
        // The seed's total of four threads is unchanged.
        assertEquals(0, backend.state().allContactThreads().size() - 4);
    }

    /**
     * Sets the text straight on the view; the cast fails if the id is not a TextView.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }
}
