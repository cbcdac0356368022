/*
 * Drives the helpers that work without screens against the test backend and checks both sides:
 * what UserHelper, MessagesHelper, ContactsHelper and DebugHelper keep locally, and what the
 * backend recorded as received. Most tests first log in through the two-argument login, which
 * passes the fixed DEVICE id to the inherited three-argument overload. Calls that answer later are
 * awaited with waitUntil on a callback flag or on backend state before asserting. The expected
 * values come from the seeded account, read back through the backend's state where they are not
 * fixed.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.backend.BackendState;
import pl.fenretro.vistula.helpers.ContactsHelper;
import pl.fenretro.vistula.helpers.DebugHelper;
import pl.fenretro.vistula.helpers.MessagesHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ContactThread;
import pl.fenretro.vistula.model.RabateCard;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.model.UserMessage;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;

/**
 * The helpers' calls that run without screens (UserHelper, MessagesHelper, ContactsHelper,
 * DebugHelper) against the stand-in: what the app stored, and what the server received.
 */
public class BackendCallsTest extends AppTest {

    /**
     * Device id passed to every helper call in this class; the settings test checks that the
     * recorded request carries it.
     */
    static final String DEVICE = "device-calls";
    /**
     * Seeded account whose data the assertions expect: the card number, two rabate cards, five
     * regulations and two unread messages.
     */
    static final String ANNA = "anna.nowak@example.com";

    /** Logs in as the app does after setEmail/setPassword: UserHelper.updateProfile. */
    static void login(String email, String password) {
        // Delegates to the inherited overload, so that each login in this class uses the same
        // device id.
        login(email, password, DEVICE);
    }

    @Test
    public void updateProfileStoresTheAccountAndLogoutClearsIt() {
        login(ANNA, "Anna1234");

        // The authUser body carries the e-mail and password exactly as given, under the keys email
        // and pass.
        JsonObject sent = backend.lastRequestData("authUser");
        assertEquals(ANNA, sent.get("email").getAsString());
        assertEquals("Anna1234", sent.get("pass").getAsString());
        // Points are compared with the server's own profile value rather than a fixed number.
        JsonObject profile = backend.state().userProfile(ANNA);
        assertEquals("2900000000017", UserHelper.getCardNumber());
        assertTrue(UserHelper.isInClub());
        assertEquals(profile.get("point").getAsString(), UserHelper.getPoints());
        assertEquals("Anna", UserHelper.getUserProfile().getFirstName());
        // The unread count is already set by login alone, before any getMessages call.
        assertEquals(2, MessagesHelper.getUnreadsCount());
        List<RabateCard> cards = UserHelper.getRabateCards();
        assertEquals(2, cards.size());
        // Cards keep the order of the server's answer, so index 0 is the first seeded card.
        assertEquals("7001000000019", cards.get(0).getRabateCardNo());
        assertEquals(2, cards.get(0).getBrands().get(0).getReceipts().size());
        assertEquals(backend.state().cardNumber(ANNA), UserHelper.getCardNumber());
        assertFalse(UserHelper.getReceipts().isEmpty());
        List<Regulation> regulations = UserHelper.getRegulations();
        // Regulations keep the server's order: the third is confirmed and the fourth is not, so
        // both confirm states are checked.
        assertEquals(5, regulations.size());
        assertTrue(regulations.get(2).getConfirmStatus());
        assertFalse(regulations.get(3).getConfirmStatus());

        // Logout clears the password, the cards, the receipts and the unread count as well as the
        // login and club flags; cards and receipts read back as null, not as empty lists.
        UserHelper.logout();
        assertFalse(UserHelper.isLogged());
        assertFalse(UserHelper.isInClub());
        assertNull(UserHelper.getPassword());
        assertNull(UserHelper.getRabateCards());
        assertNull(UserHelper.getReceipts());
        assertEquals(0, MessagesHelper.getUnreadsCount());
    }

    @Test
    public void updateProfileReportsFailures() {
        Context context = RuntimeEnvironment.getApplication();
        Boolean[] result = new Boolean[1];

        // Not logged in, with a callback: done at once, nothing asked.
        UserHelper.updateProfile(context, DEVICE, (ok, regulations) -> result[0] = ok);
        // With no stored account the callback gets TRUE before updateProfile returns and no
        // authUser is sent, so this check needs no waiting.
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals(0, backend.requestCount("authUser"));

        // The password changed elsewhere: the callback hears it, the stored account stays, and
        // the failure goes to the remote log.
        login(ANNA, "Anna1234");
        // A stored password that no longer matches the seed makes the next authUser call fail.
        UserHelper.setPassword("Changed99");
        result[0] = null;
        // This answer comes later, so result is reset to null first and the test waits for any
        // value before checking it.
        UserHelper.updateProfile(context, DEVICE, (ok, regulations) -> result[0] = ok);
        waitUntil("the callback", () -> result[0] != null);
        assertEquals(Boolean.FALSE, result[0]);
        // The failure keeps the account: the user is still logged in and keeps the same card
        // number.
        assertTrue(UserHelper.isLogged());
        assertEquals("2900000000017", UserHelper.getCardNumber());
        waitUntil("the remote log", () -> !backend.state().debugEntries().isEmpty());
        BackendState.DebugEntry entry = backend.state().debugEntries().get(0);
        assertEquals("LOGIN_USER_ERROR", entry.name);
        // The description is JSON text holding the device id and the server's status_detail; it is
        // also the assertion message, so a failure prints it.
        assertTrue(entry.description, entry.description.contains("\"device_id\":\"" + DEVICE + "\""));
        assertTrue(entry.description, entry.description.contains("\"status_detail\":\"user_error\""));
    }

    @Test
    public void updateSettingsStoresTheServersSettings() {
        // Sets the server's settings straight through the backend's handler: push notifications
        // off, message push on.
        backend.state().handle("updSettings", DEVICE, JsonParser.parseString(
                "{\"settings\": {\"push_notification\": false, \"message_push_notification\": true}}").getAsJsonObject());
        // The local message preference is set to false, so the wait below can pass only after
        // updateSettings overwrites it with the server's true.
        UserHelper.setPrefMessagesNotification(false);

        UserHelper.updateSettings(RuntimeEnvironment.getApplication(), DEVICE);
        waitUntil("the settings stored", () -> !UserHelper.getPushNotification() && UserHelper.getMessagesNotification());
        assertEquals(DEVICE, backend.requests().get(0).deviceId);
    }

    @Test
    public void messagesAreLoadedAndReadOnesReported() {
        Boolean[] result = new Boolean[1];
        // A guest has no messages to load.
        MessagesHelper.updateMessages(RuntimeEnvironment.getApplication(), DEVICE, (ok, data) -> result[0] = ok);
        assertEquals(Boolean.TRUE, result[0]);
        assertEquals(0, backend.requestCount("getMessages"));

        login(ANNA, "Anna1234");
        result[0] = null;
        MessagesHelper.updateMessages(RuntimeEnvironment.getApplication(), DEVICE, (ok, data) -> result[0] = ok);
        waitUntil("the messages", () -> result[0] != null);
        assertEquals(Boolean.TRUE, result[0]);
        List<UserMessage> messages = MessagesHelper.getMessages();
        List<String> stored = new ArrayList<>();
        for (UserMessage message : messages) {
            stored.add(message.getId() + (message.isRead() ? " read" : ""));
        }
        // Messages are stored with the highest id first, and ids 2 and 1 arrive already read.
        assertEquals("[4, 3, 2 read, 1 read]", stored.toString());

        // Opening message 3 (as the messages list does): stored read, reported with the e-mail.
        messages.get(1).setRead(true);
        MessagesHelper.saveMessages(messages);
        MessagesHelper.sendReadMessages(DEVICE);
        waitUntil("message 3 read on the server", () -> backend.state().isMessageRead(3));
        assertEquals(ANNA, backend.lastRequestData("updReadMessages").get("email").getAsString());
        // Message 4 stays unread on the server, which leaves exactly one unread message for the
        // account.
        assertFalse(backend.state().isMessageRead(4));
        assertEquals(1, backend.state().unreadMessageCount(ANNA));
    }

    @Test
    public void contactThreadsReadAreReported() {
        login(ANNA, "Anna1234");
        // The threads as the contact screen loads them.
        VistulaRetrofit api = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        List<ContactThread> threads = api.getContactThreads(new ServiceRequest<>(DEVICE,
                new LoginRegUser(UserHelper.getEmail(), UserHelper.getPassword()))).blockingGet().getData().threads;
        assertFalse(backend.state().isThreadRead(2));

        for (ContactThread thread : threads) {
            if (thread.id == 2) {
                // Only thread 2 is marked read here; threads 1 and 3 already arrive read.
                thread.is_read = true;
            }
        }
        ContactsHelper.sendReadMessages(DEVICE, threads);
        waitUntil("thread 2 read on the server", () -> backend.state().isThreadRead(2));
        // The report joins the ids of all read threads with commas, in the list's own order:
        // 1,2,3.
        assertEquals("1,2,3", backend.lastRequestData("updReadContactThreads").get("readContactThreads").getAsString());
    }

    @Test
    public void remoteLogReachesTheServer() {
        // The entry stores the event constant's name and the description unchanged.
        DebugHelper.remoteLog(DEVICE, DebugHelper.EVENT_DEBUG, "opened settings");
        waitUntil("the debug entry", () -> !backend.state().debugEntries().isEmpty());
        BackendState.DebugEntry entry = backend.state().debugEntries().get(0);
        assertEquals(DEVICE, entry.deviceId);
        assertEquals("EVENT_DEBUG", entry.name);
        assertEquals("opened settings", entry.description);
    }
}
