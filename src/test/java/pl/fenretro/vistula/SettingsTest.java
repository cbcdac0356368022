/*
 * Tests the settings screen's two switches and the program page, each starting from home(), which
 * marks the first-start screens done and waits for the home categories. A switch change must send
 * updSettings with both flags, store them on the server under this device id and locally through
 * UserHelper, and show them again on the next settings screen. A failed save must turn the switch
 * back without a retry. The drawer's about item must load the program address in a WebView with
 * JavaScript on.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.Switch;

import com.google.gson.JsonObject;

import org.junit.Test;

import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.aboutprogram.AboutProgramActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.settings.SettingsActivity;

/**
 * The settings' two switches saved with updSettings, and the program page.
 */
public class SettingsTest extends UserRunTest {

    @Test
    public void aChangeIsSavedOnTheServerAndStoredAndShownNextTime() {
        MainActivity main = home();
        SettingsActivity settings = settings(main);
        // Both switches start on, so the click below turns only push off.
        assertTrue(push(settings).isChecked());
        assertTrue(messages(settings).isChecked());

        push(settings).performClick();
        // The save is asynchronous; waiting on the locally stored flag means the server answer has
        // been handled before the checks.
        waitUntil("the saved settings", () -> !UserHelper.getPushNotification());
        // The request carries both flags, the unchanged messages flag as well.
        JsonObject sent = backend.lastRequestData("updSettings").getAsJsonObject("settings");
        assertFalse(sent.get("push_notification").getAsBoolean());
        assertTrue(sent.get("message_push_notification").getAsBoolean());
        assertEquals(sent, backend.state().storedSettings(deviceId()));
        assertTrue(UserHelper.getMessagesNotification());

        // A new screen from the same main activity, so its switches come from stored values, not
        // from the first screen.
        SettingsActivity again = settings(main);
        assertFalse(push(again).isChecked());
        assertTrue(messages(again).isChecked());
    }

    @Test
    public void aFailedSaveTurnsTheChangedSwitchBack() {
        SettingsActivity settings = settings(home());
        backend.failNext("updSettings");
        messages(settings).performClick();
        // The switch flips at once on the click; it turns back only when the failure arrives.
        assertFalse(messages(settings).isChecked());
        waitUntil("the switch turned back", () -> messages(settings).isChecked());
        settle(200);
        // Exactly one request shows that turning the switch back does not save again.
        assertEquals(1, backend.requestCount("updSettings"));
        assertTrue(push(settings).isChecked());
        assertTrue(UserHelper.getMessagesNotification());
        assertEquals(null, backend.state().storedSettings(deviceId()));
    }

    @Test
    public void aboutTheProgramLoadsTheProgramPage() {
        MainActivity main = home();
        click(main, R.id.hamburger_about_club);
        AboutProgramActivity about = next(main);
        WebView page = about.findViewById(R.id.webview);
        assertEquals("https://www.apparel.example/app-api/program-lojalnosciowy", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getJavaScriptEnabled());
    }

    /**
     * The drawer item starts the screen, and next(main) returns the activity that main started.
     */
    private static SettingsActivity settings(MainActivity main) {
        click(main, R.id.hamburger_settings);
        return next(main);
    }

    private static Switch push(SettingsActivity settings) {
        return settings.findViewById(R.id.settings_push);
    }

    private static Switch messages(SettingsActivity settings) {
        return settings.findViewById(R.id.settings_messages);
    }
}
