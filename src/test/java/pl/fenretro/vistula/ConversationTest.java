/*
 * Checks the conversation screen of a contact thread. It covers rows grouped under date headers, a
 * closed thread with no reply box, and replies that succeed, are empty or fail on the server. Each
 * test logs in and opens a thread row through open. It then compares the rows, rendered by
 * typedRows as the view type followed by the text, with what the backend stored for that thread.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import pl.fenretro.vistula.ui.contact.conversation.ContactConversationActivity;
import pl.fenretro.vistula.ui.contact.main.ContactActivity;

/**
 * A thread's conversation: its messages by day, a closed thread, and a reply.
 */
public class ConversationTest extends UserRunTest {

    @Test
    public void aClosedThreadShowsItsDaysItsRowsAndNoReplyBox() {
        // Row 2 of the reversed thread list is thread 1, the closed one.
        ContactConversationActivity conversation = open(2);
        RecyclerView recycler = conversation.findViewById(R.id.conversation_recycler);
        // Eight rows: three date headers, two operator messages, two user messages and one closed
        // notice.
        waitUntil("the rows", () -> recycler.getChildCount() == 8);
        // 1 date, 2 operator, 3 user, 0 closed.
        assertEquals(Arrays.asList(
                "1 02-09-2024",
                "3 Dzień dobry, w kurtce kupionej w sierpniu zepsuł się zamek. Jak ją zareklamować?",
                "1 03-09-2024",
                "2 Dzień dobry, prosimy przynieść kurtkę z paragonem do dowolnego salonu.",
                "3 Dziękuję, tak zrobię.",
                "1 10-09-2024",
                "2 Reklamacja została uznana. Zamykamy zgłoszenie.",
                "0 Zapytanie zostało zamknięte"), typedRows(recycler));
        // A closed thread hides both the reply box and the send button.
        assertFalse(shown(conversation, R.id.conversation_content));
        assertFalse(shown(conversation, R.id.conversation_send));
    }

    @Test
    public void aReplyReachesTheServerAndShowsInTheList() {
        // Row 0 is thread 3, the open one, which the backend assertions below read.
        ContactConversationActivity conversation = open(0);
        RecyclerView recycler = conversation.findViewById(R.id.conversation_recycler);
        waitUntil("the rows", () -> recycler.getChildCount() == 2);
        ((EditText) conversation.findViewById(R.id.conversation_content)).setText("Nowy numer: 600 111 222.");
        click(conversation, R.id.conversation_send);

        // A successful send adds a header for today and the reply, raising the count from two rows
        // to four.
        waitUntil("the reply's row", () -> recycler.getChildCount() == 4);
        // Same dd-MM-yyyy pattern as the date headers.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(Arrays.asList("1 06-10-2024", "3 Proszę o zmianę numeru telefonu przypisanego do karty.",
                "1 " + today, "3 Nowy numer: 600 111 222."), typedRows(recycler));
        // The reply box is cleared after a successful send.
        assertEquals("", ((EditText) conversation.findViewById(R.id.conversation_content)).getText().toString());
        JsonArray messages = backend.state().contactThread(3).getAsJsonArray("messages");
        assertEquals(2, messages.size());
        assertEquals("Nowy numer: 600 111 222.", messages.get(1).getAsJsonObject().get("content").getAsString());
        // The server stored the reply second, with is_user set to true.
        assertTrue(messages.get(1).getAsJsonObject().get("is_user").getAsBoolean());
    }

    @Test
    public void anEmptyReplyIsRefusedAndAServerFailureShowsTheDialog() {
        ContactConversationActivity conversation = open(0);
        EditText content = conversation.findViewById(R.id.conversation_content);
        content.setText("   ");
        click(conversation, R.id.conversation_send);
        // Text of only spaces counts as empty and is refused with a toast.
        assertEquals("Pusta wiadomość!", ShadowToast.getTextOfLatestToast());

        // Makes the next sendContactThreadMessage request fail.
        backend.failNext("sendContactThreadMessage");
        content.setText("Czy jest już odpowiedź?");
        click(conversation, R.id.conversation_send);
        dialog("Wystąpił problem. Prosimy spróbować później.");
        // A single request in total shows that the blank reply sent nothing; the failed reply is
        // not stored, and its text stays in the box.
        assertEquals(1, backend.requestCount("sendContactThreadMessage"));
        assertEquals(1, backend.state().contactThread(3).getAsJsonArray("messages").size());
        assertEquals("Czy jest już odpowiedź?", content.getText().toString());
    }

    /**
     * Anna's contact screen, then the thread in the given row.
     */
    private ContactConversationActivity open(int row) {
        login("anna.nowak@example.com", "Anna1234");
        launched();
        ContactActivity contact = start(new Intent(app(), ContactActivity.class));
        RecyclerView threads = contact.findViewById(R.id.threads_recycler);
        waitUntil("the threads", () -> threads.getChildCount() == 3);
        threads.getChildAt(row).performClick();
        return next(contact);
    }

    /**
     * Pairs rows(recycler) and the child views by index, so each row's text gets its holder's view
     * type as a prefix.
     */
    private static List<String> typedRows(RecyclerView recycler) {
        List<String> rows = rows(recycler);
        List<String> typed = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            View row = recycler.getChildAt(i);
            typed.add(recycler.getChildViewHolder(row).getItemViewType() + " " + rows.get(i));
        }
        return typed;
    }
}
