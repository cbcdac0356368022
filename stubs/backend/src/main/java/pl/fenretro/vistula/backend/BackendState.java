/*
 * Stand-in for the app's backend, written for tests and runs on this machine (not the real
 * service). This class holds the stand-in's state in memory, seeded from the class-path files
 * under /backend/, and computes every answer from the request and that state. BackendServer puts
 * it on HTTP.
 */
package pl.fenretro.vistula.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The stand-in backend's state and the logic of its endpoints. All public methods are
 * synchronized, so tests may read the state from any thread while the server answers the app.
 *
 * <p>Status details answered (the app tests them with contains/equals):
 * authUser: fail user_error | fail user_inactive | success user_login | success found_your_card;
 * regUser: success user_create | success user_renewal | fail user_exists | fail email_error |
 * fail pass_error | fail regulations_required; getCardByNo: fail check_card_error |
 * fail email_not_set | fail different_email (value: the card's e-mail) | success card_linked;
 * setNewCard: success card_created | fail card_exists. Calls that need credentials answer
 * fail user_error (or user_inactive) when they are wrong.
 */
public final class BackendState {

    /** HTTP status and JSON envelope of one answer. */
    public static final class Reply {
        public final int httpStatus;
        public final JsonObject body;

        Reply(int httpStatus, JsonObject body) {
            this.httpStatus = httpStatus;
            this.body = body;
        }
    }

    /** One sendDebugMessage entry. */
    public static final class DebugEntry {
        public final String deviceId;
        public final String name;
        public final String description;
        public final long receivedAtMillis;

        DebugEntry(String deviceId, String name, String description, long receivedAtMillis) {
            this.deviceId = deviceId;
            this.name = name;
            this.description = description;
            this.receivedAtMillis = receivedAtMillis;
        }

        @Override
        public String toString() {
            return deviceId + " " + name + ": " + description;
        }
    }

    // ------------------------------------------------------------------------------------------
    // Model, filled from accounts.json by Gson (field names are the JSON names)
    // ------------------------------------------------------------------------------------------

    static final class Seed {
        List<Account> accounts = new ArrayList<>();
        List<ClubCard> club_cards = new ArrayList<>();
    }

    static final class Account {
        String email;
        String pass;
        boolean active;
        String first_name;
        String last_name;
        String mobile;
        String mobile_country;
        Map<Integer, Boolean> consents = new LinkedHashMap<>();
        JsonArray rabate_cards = new JsonArray();
        List<UserMessage> messages = new ArrayList<>();
        /** Only read while seeding; the threads then live in {@link #threads}. */
        List<ContactThread> contact_threads = new ArrayList<>();
    }

    static final class ClubCard {
        String card_no;
        /** The e-mail printed on the card; null or empty: none. */
        String email;
        /** E-mail of the account the card is attached to; null: not attached. */
        String owner;
        /** A blank card that any account may take. */
        boolean free;
        /** A card that can't be linked. */
        boolean blocked;
        String point;
        int card_category;
        String card_discount;
        int receipts_loaded;
        JsonArray receipts = new JsonArray();
    }

    static final class UserMessage {
        int id;
        String title;
        String lead;
        String content;
        String date_time;
        boolean is_read;
    }

    static final class ContactMessage {
        int id;
        String datetime;
        boolean is_user;
        String content;
    }

    static final class ContactThread {
        int id;
        String subject;
        int status_id;
        boolean is_read;
        List<ContactMessage> messages = new ArrayList<>();
        // Not part of the app's model (transient: Gson leaves them out).
        transient String owner;
        transient String guestDeviceId;
        transient String emailSender;
        transient String senderName;
        transient String senderMobile;
        transient String senderCardNo;
    }

    public static final int THREAD_WAITING = 1;
    public static final int THREAD_ANSWERED = 2;
    public static final int THREAD_CLOSED = 3;

    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final String RESOURCES = "/backend/";

    private final Gson gson = new Gson();
    private final String baseUrl;

    private JsonObject content;
    private JsonArray cities;
    private JsonArray regulations;
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, ClubCard> cards = new LinkedHashMap<>();
    private final List<ContactThread> threads = new ArrayList<>();
    private final Map<String, String> deviceAccount = new LinkedHashMap<>();
    private final Map<String, String> deviceTokens = new LinkedHashMap<>();
    private final Map<String, JsonObject> settings = new LinkedHashMap<>();
    private final List<DebugEntry> debugEntries = new ArrayList<>();
    private final List<String> passwordResets = new ArrayList<>();
    private final Map<String, List<String>> activationMails = new LinkedHashMap<>();
    private int nextThreadId;
    private int nextContactMessageId;
    private int nextUserMessageId;
    private int nextCardSeq;

    /** baseUrl ("http://127.0.0.1:PORT/") replaces {base} in the seed files. */
    public BackendState(String baseUrl) {
        this.baseUrl = baseUrl;
        reset();
    }

    public String baseUrl() {
        return baseUrl;
    }

    /** Drops everything and loads the seed files again. */
    public synchronized void reset() {
        content = JsonParser.parseString(resource("content.json")).getAsJsonObject();
        content.remove("_about");
        cities = JsonParser.parseString(resource("stores.json")).getAsJsonObject().getAsJsonArray("cities");
        regulations = JsonParser.parseString(resource("regulations.json")).getAsJsonObject().getAsJsonArray("regulations");

        accounts.clear();
        cards.clear();
        threads.clear();
        deviceAccount.clear();
        deviceTokens.clear();
        settings.clear();
        debugEntries.clear();
        passwordResets.clear();
        activationMails.clear();

        Seed seed = gson.fromJson(resource("accounts.json"), Seed.class);
        nextThreadId = 1;
        nextContactMessageId = 1;
        nextUserMessageId = 1;
        for (Account a : seed.accounts) {
            a.email = lower(a.email);
            for (UserMessage m : a.messages) {
                nextUserMessageId = Math.max(nextUserMessageId, m.id + 1);
            }
            for (ContactThread t : a.contact_threads) {
                t.owner = a.email;
                threads.add(t);
                nextThreadId = Math.max(nextThreadId, t.id + 1);
                for (ContactMessage m : t.messages) {
                    nextContactMessageId = Math.max(nextContactMessageId, m.id + 1);
                }
            }
            a.contact_threads = null;
            accounts.put(a.email, a);
        }
        for (ClubCard c : seed.club_cards) {
            c.owner = lower(c.owner);
            cards.put(c.card_no, c);
        }
        nextCardSeq = 10001;
    }

    private String resource(String name) {
        try (InputStream in = BackendState.class.getResourceAsStream(RESOURCES + name)) {
            if (in == null) {
                throw new IllegalStateException("Missing class-path resource " + RESOURCES + name);
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", baseUrl);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ------------------------------------------------------------------------------------------
    // Endpoints
    // ------------------------------------------------------------------------------------------

    /** Answers one call; null for an endpoint this stand-in doesn't have. */
    public synchronized Reply handle(String endpoint, String deviceId, JsonObject data) {
        String device = deviceId == null ? "" : deviceId;
        JsonObject d = data == null ? new JsonObject() : data;
        switch (endpoint) {
            case "getData": return getData(device);
            case "getStores": return getStores();
            case "authUser": return authUser(device, d);
            case "regUser": return regUser(d);
            case "regToken": return regToken(device, d);
            case "updUser": return updUser(device, d);
            case "rstUser": return rstUser(d);
            case "getSettings": return getSettings(device);
            case "updSettings": return updSettings(device, d);
            case "getContactThreads": return getContactThreads(device, d);
            case "updReadContactThreads": return updReadContactThreads(device, d);
            case "sendContactThreadMessage": return sendContactThreadMessage(device, d);
            case "sendDebugMessage": return sendDebugMessage(device, d);
            case "getRegulations": return getRegulations(d);
            case "getMessages": return getMessages(device, d);
            case "updReadMessages": return updReadMessages(d);
            case "getCardByNo": return getCardByNo(device, d);
            case "setNewCard": return setNewCard(device, d);
            default: return null;
        }
    }

    private Reply getData(String device) {
        JsonObject out = new JsonObject();
        out.add("category", content.get("category").deepCopy());
        out.add("posts", content.get("posts").deepCopy());
        String email = deviceAccount.get(device);
        int unread = 0;
        if (email != null) {
            for (ContactThread t : threads) {
                if (email.equals(t.owner) && !t.is_read) {
                    unread++;
                }
            }
        }
        out.addProperty("count_unread_contact_threads", unread);
        return success("", null, out);
    }

    private Reply getStores() {
        JsonObject out = new JsonObject();
        out.add("cities", cities.deepCopy());
        return success("", null, out);
    }

    private Reply authUser(String device, JsonObject d) {
        Account a = accounts.get(lower(str(d, "email")));
        String pass = str(d, "pass");
        if (a == null || pass == null || !pass.equals(a.pass)) {
            return fail("user_error");
        }
        if (!a.active) {
            return fail("user_inactive");
        }
        deviceAccount.put(device, a.email);
        if (cardOf(a) == null) {
            for (ClubCard c : cards.values()) {
                if (c.owner == null && !c.blocked && a.email.equalsIgnoreCase(c.email)) {
                    c.owner = a.email;
                    return success("found_your_card", c.card_no, userData(a));
                }
            }
        }
        return success("user_login", null, userData(a));
    }

    private Reply regUser(JsonObject d) {
        String email = lower(str(d, "email"));
        if (email == null || !EMAIL.matcher(email).matches()) {
            return fail("email_error");
        }
        String pass = str(d, "pass");
        boolean fullForm = d.has("first_name") || d.has("regulations");
        Account a = accounts.get(email);
        if (a != null) {
            if (a.active) {
                return fail("user_exists");
            }
            // Registering again before activating: the form's details replace the pending ones.
            if (fullForm) {
                if (pass != null && !pass.isEmpty()) {
                    a.pass = pass;
                }
                a.first_name = orDefault(str(d, "first_name"), a.first_name);
                a.last_name = orDefault(str(d, "last_name"), a.last_name);
                a.consents.putAll(readConsents(d.get("regulations")));
            }
            sendActivationMail(email);
            return success("user_renewal", null, null);
        }
        if (pass == null || pass.isEmpty()) {
            return fail("pass_error");
        }
        Map<Integer, Boolean> consents = readConsents(d.get("regulations"));
        for (JsonElement e : regulations) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("is_required").getAsBoolean()
                    && !Boolean.TRUE.equals(consents.get(r.get("regulation_id").getAsInt()))) {
                return fail("regulations_required");
            }
        }
        a = new Account();
        a.email = email;
        a.pass = pass;
        a.active = false;
        a.first_name = orDefault(str(d, "first_name"), "");
        a.last_name = orDefault(str(d, "last_name"), "");
        a.mobile = "";
        a.mobile_country = "";
        a.consents.putAll(consents);
        accounts.put(email, a);
        sendActivationMail(email);
        return success("user_create", null, null);
    }

    private Reply regToken(String device, JsonObject d) {
        String token = str(d, "deviceToken");
        if (token == null || token.isEmpty()) {
            return fail("token_error");
        }
        deviceTokens.put(device, token);
        return success("token_saved", null, null);
    }

    private Reply updUser(String device, JsonObject d) {
        Object auth = authenticate(d);
        if (auth instanceof Reply) {
            return (Reply) auth;
        }
        Account a = (Account) auth;
        deviceAccount.put(device, a.email);
        JsonElement regs = d.get("regulations");
        for (Map.Entry<Integer, Boolean> e : readConsents(regs).entrySet()) {
            if (regulation(e.getKey()) != null) {
                a.consents.put(e.getKey(), e.getValue());
            }
        }
        JsonElement up = d.get("user_profile");
        if (up != null && up.isJsonObject()) {
            JsonObject p = up.getAsJsonObject();
            a.first_name = orDefault(str(p, "first_name"), a.first_name);
            a.last_name = orDefault(str(p, "last_name"), a.last_name);
            a.mobile = orDefault(str(p, "mobile"), a.mobile);
            a.mobile_country = orDefault(str(p, "mobile_country"), a.mobile_country);
        }
        return success("user_update", null, userData(a));
    }

    private Reply rstUser(JsonObject d) {
        String email = lower(str(d, "email"));
        if (email == null || !EMAIL.matcher(email).matches()) {
            return fail("email_error");
        }
        // Recorded whether or not an account exists; the answer doesn't tell either.
        passwordResets.add(email);
        return success("reset_sent", null, null);
    }

    private Reply getSettings(String device) {
        return success("", null, settingsData(currentSettings(device)));
    }

    private Reply updSettings(String device, JsonObject d) {
        JsonObject current = currentSettings(device);
        JsonElement s = d.get("settings");
        if (s == null || !s.isJsonObject()) {
            return reply(200, "fail", "settings_error", null, settingsData(current));
        }
        JsonObject in = s.getAsJsonObject();
        JsonObject next = current.deepCopy();
        int given = 0;
        for (String key : new String[] {"push_notification", "message_push_notification"}) {
            JsonElement v = in.get(key);
            if (v == null) {
                continue;
            }
            if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isBoolean()) {
                return reply(200, "fail", "settings_error", null, settingsData(current));
            }
            next.addProperty(key, v.getAsBoolean());
            given++;
        }
        if (given == 0) {
            return reply(200, "fail", "settings_error", null, settingsData(current));
        }
        settings.put(device, next);
        return success("settings_saved", null, settingsData(next));
    }

    private Reply getContactThreads(String device, JsonObject d) {
        String pass = str(d, "pass");
        List<ContactThread> list = new ArrayList<>();
        if (pass != null && !pass.isEmpty()) {
            Object auth = authenticate(d);
            if (auth instanceof Reply) {
                return (Reply) auth;
            }
            Account a = (Account) auth;
            deviceAccount.put(device, a.email);
            for (ContactThread t : threads) {
                if (a.email.equals(t.owner)) {
                    list.add(t);
                }
            }
        } else {
            // Without credentials: the inquiries sent from this device without logging in.
            for (ContactThread t : threads) {
                if (t.owner == null && device.equals(t.guestDeviceId)) {
                    list.add(t);
                }
            }
        }
        JsonArray arr = new JsonArray();
        for (ContactThread t : list) {
            arr.add(gson.toJsonTree(t));
        }
        JsonObject out = new JsonObject();
        out.add("contact_threads", arr);
        return success("", null, out);
    }

    private Reply updReadContactThreads(String device, JsonObject d) {
        List<Integer> ids = parseIds(str(d, "readContactThreads"));
        if (ids == null) {
            return fail("ids_error");
        }
        JsonArray marked = new JsonArray();
        for (int id : ids) {
            ContactThread t = visibleThread(device, id);
            if (t != null) {
                t.is_read = true;
                marked.add(id);
            }
        }
        JsonObject out = new JsonObject();
        out.add("read_contact_threads", marked);
        return success("threads_read", null, out);
    }

    private Reply sendContactThreadMessage(String device, JsonObject d) {
        JsonElement me = d.get("message");
        if (me == null || !me.isJsonObject()) {
            return fail("message_error");
        }
        JsonObject m = me.getAsJsonObject();
        String text = str(m, "content");
        if (text == null || text.trim().isEmpty()) {
            return fail("message_error");
        }
        int threadId = 0;
        JsonElement tid = m.get("contact_thread_id");
        if (tid != null && tid.isJsonPrimitive()) {
            try {
                threadId = tid.getAsInt();
            } catch (NumberFormatException e) {
                return fail("message_error");
            }
        }

        if (threadId > 0) {
            // A reply: the app sends only the thread id and the text.
            ContactThread t = visibleThread(device, threadId);
            if (t == null) {
                return fail("thread_not_found");
            }
            if (t.status_id == THREAD_CLOSED) {
                return fail("thread_closed");
            }
            ContactMessage cm = newContactMessage(true, text);
            t.messages.add(cm);
            t.status_id = THREAD_WAITING;
            t.is_read = true;
            return success("message_sent", null, threadRef(t, cm));
        }

        // A new inquiry from the contact form.
        String subject = str(m, "subject");
        if (subject == null || subject.trim().isEmpty()) {
            return fail("message_error");
        }
        Account owner = null;
        String pass = str(d, "pass");
        if (pass != null && !pass.isEmpty()) {
            Object auth = authenticate(d);
            if (auth instanceof Reply) {
                return (Reply) auth;
            }
            owner = (Account) auth;
            deviceAccount.put(device, owner.email);
        }
        ContactThread t = new ContactThread();
        t.id = nextThreadId++;
        t.subject = subject;
        t.status_id = THREAD_WAITING;
        t.is_read = true;
        t.owner = owner == null ? null : owner.email;
        t.guestDeviceId = owner == null ? device : null;
        t.emailSender = str(m, "email_sender");
        t.senderName = str(m, "name");
        t.senderMobile = str(m, "mobile");
        t.senderCardNo = str(m, "card_no");
        ContactMessage cm = newContactMessage(true, text);
        t.messages.add(cm);
        threads.add(t);
        return success("thread_created", null, threadRef(t, cm));
    }

    private Reply sendDebugMessage(String device, JsonObject d) {
        String name = str(d, "name");
        String description = str(d, "description");
        if (name == null && description == null) {
            return fail("debug_error");
        }
        debugEntries.add(new DebugEntry(device, name, description, System.currentTimeMillis()));
        return success("debug_saved", null, null);
    }

    private Reply getRegulations(JsonObject d) {
        // The registration screen sends empty credentials and gets blank consents; valid
        // credentials give the account's own.
        Account a = accounts.get(lower(str(d, "email")));
        String pass = str(d, "pass");
        if (a != null && (!a.active || pass == null || !pass.equals(a.pass))) {
            a = null;
        }
        JsonObject out = new JsonObject();
        out.add("regulations", regulationsFor(a));
        return success("", null, out);
    }

    private Reply getMessages(String device, JsonObject d) {
        Object auth = authenticate(d);
        if (auth instanceof Reply) {
            return (Reply) auth;
        }
        Account a = (Account) auth;
        deviceAccount.put(device, a.email);
        JsonObject out = new JsonObject();
        out.add("messages", messagesArray(a));
        return success("", null, out);
    }

    /** The account's messages, newest first. */
    private JsonArray messagesArray(Account a) {
        List<UserMessage> list = new ArrayList<>(a.messages);
        list.sort((x, y) -> {
            int c = String.valueOf(y.date_time).compareTo(String.valueOf(x.date_time));
            return c != 0 ? c : Integer.compare(y.id, x.id);
        });
        JsonArray arr = new JsonArray();
        for (UserMessage m : list) {
            arr.add(gson.toJsonTree(m));
        }
        return arr;
    }

    private Reply updReadMessages(JsonObject d) {
        // The app sends the e-mail and the ids, no password.
        Account a = accounts.get(lower(str(d, "email")));
        if (a == null) {
            return fail("user_error");
        }
        List<Integer> ids = parseIds(str(d, "readMessages"));
        if (ids == null) {
            return fail("ids_error");
        }
        for (UserMessage m : a.messages) {
            if (ids.contains(m.id)) {
                m.is_read = true;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("count_unread_messages", unreadMessages(a));
        return success("messages_read", null, out);
    }

    private Reply getCardByNo(String device, JsonObject d) {
        Object auth = authenticate(d);
        if (auth instanceof Reply) {
            return (Reply) auth;
        }
        Account a = (Account) auth;
        deviceAccount.put(device, a.email);
        String no = str(d, "check_card_no");
        ClubCard c = no == null ? null : cards.get(no.trim());
        if (c == null || c.blocked) {
            return fail("check_card_error");
        }
        if (c.owner != null) {
            return c.owner.equals(a.email)
                    ? success("card_linked", null, userData(a))
                    : fail("check_card_error");
        }
        if (cardOf(a) != null) {
            // One club card per account.
            return fail("check_card_error");
        }
        if (c.free) {
            c.email = a.email;
        } else if (c.email == null || c.email.trim().isEmpty()) {
            return fail("email_not_set");
        } else if (!c.email.equalsIgnoreCase(a.email)) {
            return reply(200, "fail", "different_email", c.email, null);
        }
        c.owner = a.email;
        return success("card_linked", null, userData(a));
    }

    private Reply setNewCard(String device, JsonObject d) {
        Object auth = authenticate(d);
        if (auth instanceof Reply) {
            return (Reply) auth;
        }
        Account a = (Account) auth;
        deviceAccount.put(device, a.email);
        ClubCard own = cardOf(a);
        if (own != null) {
            return reply(200, "fail", "card_exists", own.card_no, null);
        }
        ClubCard c = new ClubCard();
        do {
            c.card_no = String.format(Locale.ROOT, "29000000%05d", nextCardSeq++);
        } while (cards.containsKey(c.card_no));
        c.email = a.email;
        c.owner = a.email;
        c.point = "0";
        c.card_category = 1;
        c.card_discount = "0";
        c.receipts_loaded = 0;
        cards.put(c.card_no, c);
        return success("card_created", null, userData(a));
    }

    // ------------------------------------------------------------------------------------------
    // Activation link (GET /activate?email=...)
    // ------------------------------------------------------------------------------------------

    /** Activates the account; false if there is none. */
    public synchronized boolean activate(String email) {
        Account a = accounts.get(lower(email));
        if (a == null) {
            return false;
        }
        a.active = true;
        return true;
    }

    public String activationLink(String email) {
        return baseUrl + "activate?email=" + URLEncoder.encode(lower(email), StandardCharsets.UTF_8);
    }

    private void sendActivationMail(String email) {
        activationMails.computeIfAbsent(email, k -> new ArrayList<>()).add(activationLink(email));
    }

    // ------------------------------------------------------------------------------------------
    // Answers
    // ------------------------------------------------------------------------------------------

    private JsonObject userData(Account a) {
        JsonObject ud = new JsonObject();
        ud.addProperty("email", a.email);
        ud.add("user_profile", profile(a));
        ud.add("regulations", regulationsFor(a));
        ClubCard c = cardOf(a);
        ud.add("receipts", c == null ? new JsonArray() : c.receipts.deepCopy());
        ud.add("rabate_cards", a.rabate_cards == null ? new JsonArray() : a.rabate_cards.deepCopy());
        return ud;
    }

    private JsonObject profile(Account a) {
        ClubCard c = cardOf(a);
        JsonObject p = new JsonObject();
        p.addProperty("email", a.email);
        p.addProperty("first_name", orDefault(a.first_name, ""));
        p.addProperty("last_name", orDefault(a.last_name, ""));
        p.addProperty("mobile", orDefault(a.mobile, ""));
        p.addProperty("mobile_country", orDefault(a.mobile_country, ""));
        p.addProperty("card_no", c == null ? "" : c.card_no);
        p.addProperty("point", c == null ? "0" : c.point);
        p.addProperty("card_discount", c == null ? "0" : c.card_discount);
        p.addProperty("card_category", c == null ? 0 : c.card_category);
        p.addProperty("receipts_loaded", c == null ? 0 : c.receipts_loaded);
        p.addProperty("count_unread_messages", unreadMessages(a));
        return p;
    }

    /** The regulations with the account's consents (all unconfirmed for null). */
    private JsonArray regulationsFor(Account a) {
        JsonArray out = new JsonArray();
        for (JsonElement e : regulations) {
            JsonObject r = e.getAsJsonObject().deepCopy();
            int id = r.get("regulation_id").getAsInt();
            boolean confirmed = a != null && Boolean.TRUE.equals(a.consents.get(id));
            boolean required = r.get("is_required").getAsBoolean();
            r.addProperty("confirm_status", confirmed);
            r.addProperty("show_status", a != null && required && !confirmed);
            out.add(r);
        }
        return out;
    }

    private static JsonObject settingsData(JsonObject s) {
        JsonObject out = new JsonObject();
        out.add("settings", s.deepCopy());
        return out;
    }

    private JsonObject currentSettings(String device) {
        JsonObject s = settings.get(device);
        if (s == null) {
            // The app's own defaults: both notifications on.
            s = new JsonObject();
            s.addProperty("push_notification", true);
            s.addProperty("message_push_notification", true);
        }
        return s;
    }

    private static JsonObject threadRef(ContactThread t, ContactMessage m) {
        JsonObject out = new JsonObject();
        out.addProperty("contact_thread_id", t.id);
        out.addProperty("message_id", m.id);
        return out;
    }

    private static Reply success(String detail, String value, JsonElement data) {
        return reply(200, "success", detail, value, data);
    }

    private static Reply fail(String detail) {
        return reply(200, "fail", detail, null, null);
    }

    static Reply reply(int http, String status, String detail, String value, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("status_detail", detail == null ? "" : detail);
        o.addProperty("status_detail_value", value == null ? "" : value);
        if (data != null) {
            o.add("data", data);
        }
        return new Reply(http, o);
    }

    // ------------------------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------------------------

    /** The active account for the data's email/pass, or a fail Reply. */
    private Object authenticate(JsonObject d) {
        Account a = accounts.get(lower(str(d, "email")));
        String pass = str(d, "pass");
        if (a == null || pass == null || !pass.equals(a.pass)) {
            return fail("user_error");
        }
        if (!a.active) {
            return fail("user_inactive");
        }
        return a;
    }

    private ClubCard cardOf(Account a) {
        for (ClubCard c : cards.values()) {
            if (a.email.equals(c.owner)) {
                return c;
            }
        }
        return null;
    }

    private JsonObject regulation(int id) {
        for (JsonElement e : regulations) {
            if (e.getAsJsonObject().get("regulation_id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A thread of the account last seen on this device, or one sent from it without login. */
    private ContactThread visibleThread(String device, int id) {
        String email = deviceAccount.get(device);
        for (ContactThread t : threads) {
            if (t.id != id) {
                continue;
            }
            boolean mine = t.owner != null ? t.owner.equals(email) : device.equals(t.guestDeviceId);
            return mine ? t : null;
        }
        return null;
    }

    private ContactMessage newContactMessage(boolean isUser, String text) {
        ContactMessage cm = new ContactMessage();
        cm.id = nextContactMessageId++;
        cm.datetime = now();
        cm.is_user = isUser;
        cm.content = text;
        return cm;
    }

    private static int unreadMessages(Account a) {
        int n = 0;
        for (UserMessage m : a.messages) {
            if (!m.is_read) {
                n++;
            }
        }
        return n;
    }

    private static Map<Integer, Boolean> readConsents(JsonElement regs) {
        Map<Integer, Boolean> out = new LinkedHashMap<>();
        if (regs == null || !regs.isJsonArray()) {
            return out;
        }
        for (JsonElement e : regs.getAsJsonArray()) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject r = e.getAsJsonObject();
            JsonElement id = r.get("regulation_id");
            if (id == null || !id.isJsonPrimitive() || !id.getAsJsonPrimitive().isNumber()) {
                continue;
            }
            JsonElement c = r.get("confirm_status");
            out.put(id.getAsInt(), c != null && c.isJsonPrimitive() && c.getAsJsonPrimitive().isBoolean() && c.getAsBoolean());
        }
        return out;
    }

    /** "3,7" to [3, 7]; "" to []; null for a missing value or a token that is not a number. */
    private static List<Integer> parseIds(String s) {
        if (s == null) {
            return null;
        }
        List<Integer> out = new ArrayList<>();
        for (String part : s.split(",")) {
            String p = part.trim();
            if (p.isEmpty()) {
                continue;
            }
            try {
                out.add(Integer.parseInt(p));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return out;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : null;
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase(Locale.ROOT);
    }

    private static String orDefault(String s, String def) {
        return s == null ? def : s;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    // ------------------------------------------------------------------------------------------
    // Test support: reading and arranging the state
    // ------------------------------------------------------------------------------------------

    public synchronized boolean accountExists(String email) {
        return accounts.containsKey(lower(email));
    }

    public synchronized boolean isActive(String email) {
        Account a = accounts.get(lower(email));
        return a != null && a.active;
    }

    /** The password the account now has; null if there is no account. */
    public synchronized String password(String email) {
        Account a = accounts.get(lower(email));
        return a == null ? null : a.pass;
    }

    /** The activation links "mailed" to this address, one per user_create/user_renewal. */
    public synchronized List<String> activationMails(String email) {
        List<String> l = activationMails.get(lower(email));
        return l == null ? Collections.emptyList() : new ArrayList<>(l);
    }

    /** The e-mails of all rstUser requests, in order. */
    public synchronized List<String> passwordResetRequests() {
        return new ArrayList<>(passwordResets);
    }

    /** regulation_id to confirm_status; null if there is no account. */
    public synchronized Map<Integer, Boolean> consents(String email) {
        Account a = accounts.get(lower(email));
        return a == null ? null : new LinkedHashMap<>(a.consents);
    }

    /** The regulations as authUser would answer them for this account. */
    public synchronized JsonArray regulations(String email) {
        return regulationsFor(accounts.get(lower(email)));
    }

    /** The user_profile authUser would answer now; null if there is no account. */
    public synchronized JsonObject userProfile(String email) {
        Account a = accounts.get(lower(email));
        return a == null ? null : profile(a);
    }

    /** The club card number attached to the account; null if none. */
    public synchronized String cardNumber(String email) {
        Account a = accounts.get(lower(email));
        ClubCard c = a == null ? null : cardOf(a);
        return c == null ? null : c.card_no;
    }

    /** The e-mail of the account a card is attached to; null if none or no such card. */
    public synchronized String cardOwner(String cardNo) {
        ClubCard c = cards.get(cardNo);
        return c == null ? null : c.owner;
    }

    /** Adds a receipt (the app's Receipt JSON) to the club card, as a purchase with it would. */
    public synchronized void addReceipt(String cardNo, JsonObject receipt) {
        cards.get(cardNo).receipts.add(receipt.deepCopy());
    }

    /** The account's messages as getMessages lists them (newest first); null if no account. */
    public synchronized JsonArray messages(String email) {
        Account a = accounts.get(lower(email));
        return a == null ? null : messagesArray(a);
    }

    public synchronized boolean isMessageRead(int messageId) {
        for (Account a : accounts.values()) {
            for (UserMessage m : a.messages) {
                if (m.id == messageId) {
                    return m.is_read;
                }
            }
        }
        throw new IllegalArgumentException("No message " + messageId);
    }

    public synchronized int unreadMessageCount(String email) {
        Account a = accounts.get(lower(email));
        return a == null ? 0 : unreadMessages(a);
    }

    /** Adds a message to the account (as the shop would send one); returns its id. */
    public synchronized int addUserMessage(String email, String title, String lead, String text) {
        Account a = accounts.get(lower(email));
        if (a == null) {
            throw new IllegalArgumentException("No account " + email);
        }
        UserMessage m = new UserMessage();
        m.id = nextUserMessageId++;
        m.title = title;
        m.lead = lead;
        m.content = text;
        m.date_time = now();
        m.is_read = false;
        a.messages.add(m);
        return m.id;
    }

    public synchronized boolean isThreadRead(int threadId) {
        return thread(threadId).is_read;
    }

    /**
     * A contact thread as the app gets it, plus the stand-in's own fields: owner (account e-mail
     * or null), guest_device_id, and for inquiries from the form email_sender, name, mobile,
     * card_no. Null if there is no such thread.
     */
    public synchronized JsonObject contactThread(int threadId) {
        for (ContactThread t : threads) {
            if (t.id == threadId) {
                return snapshot(t);
            }
        }
        return null;
    }

    /** All threads of the account, in id order (snapshots as {@link #contactThread}). */
    public synchronized List<JsonObject> contactThreads(String email) {
        String e = lower(email);
        List<JsonObject> out = new ArrayList<>();
        for (ContactThread t : threads) {
            if (e != null && e.equals(t.owner)) {
                out.add(snapshot(t));
            }
        }
        return out;
    }

    /** Threads sent without login from this device. */
    public synchronized List<JsonObject> guestContactThreads(String deviceId) {
        List<JsonObject> out = new ArrayList<>();
        for (ContactThread t : threads) {
            if (t.owner == null && String.valueOf(deviceId).equals(t.guestDeviceId)) {
                out.add(snapshot(t));
            }
        }
        return out;
    }

    public synchronized List<JsonObject> allContactThreads() {
        List<JsonObject> out = new ArrayList<>();
        for (ContactThread t : threads) {
            out.add(snapshot(t));
        }
        return out;
    }

    /** The operator answers: appends an operator message, marks the thread answered and unread. */
    public synchronized int addOperatorReply(int threadId, String text) {
        ContactThread t = thread(threadId);
        ContactMessage cm = newContactMessage(false, text);
        t.messages.add(cm);
        t.status_id = THREAD_ANSWERED;
        t.is_read = false;
        return cm.id;
    }

    /** The operator closes the thread (status 3). */
    public synchronized void closeThread(int threadId) {
        thread(threadId).status_id = THREAD_CLOSED;
    }

    private ContactThread thread(int threadId) {
        for (ContactThread t : threads) {
            if (t.id == threadId) {
                return t;
            }
        }
        throw new IllegalArgumentException("No contact thread " + threadId);
    }

    private JsonObject snapshot(ContactThread t) {
        JsonObject o = gson.toJsonTree(t).getAsJsonObject();
        o.addProperty("owner", t.owner);
        o.addProperty("guest_device_id", t.guestDeviceId);
        o.addProperty("email_sender", t.emailSender);
        o.addProperty("name", t.senderName);
        o.addProperty("mobile", t.senderMobile);
        o.addProperty("card_no", t.senderCardNo);
        return o;
    }

    /** The e-mail of the account last seen on this device (login or any call with credentials). */
    public synchronized String accountOfDevice(String deviceId) {
        return deviceAccount.get(deviceId);
    }

    /** Ties a device to an account as a login from it would (for tests that start logged in). */
    public synchronized void bindDevice(String deviceId, String email) {
        Account a = accounts.get(lower(email));
        if (a == null) {
            throw new IllegalArgumentException("No account " + email);
        }
        deviceAccount.put(deviceId, a.email);
    }

    /** The regToken token stored for the device; null if none. */
    public synchronized String deviceToken(String deviceId) {
        return deviceTokens.get(deviceId);
    }

    public synchronized Map<String, String> deviceTokens() {
        return new LinkedHashMap<>(deviceTokens);
    }

    public synchronized List<DebugEntry> debugEntries() {
        return new ArrayList<>(debugEntries);
    }

    /** {push_notification, message_push_notification} stored by updSettings; null if never set. */
    public synchronized JsonObject storedSettings(String deviceId) {
        JsonObject s = settings.get(deviceId);
        return s == null ? null : s.deepCopy();
    }

    public synchronized Map<String, JsonObject> allStoredSettings() {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (Map.Entry<String, JsonObject> e : settings.entrySet()) {
            out.put(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    /** The getData answer's data for this device, as the app would get it. */
    public synchronized JsonObject applicationData(String deviceId) {
        return getData(deviceId == null ? "" : deviceId).body.getAsJsonObject("data");
    }
}
