/*
 * Tests the messaging token's path to the server and side effects of the start. The first test
 * runs the token service by hand from the intent the app queued, then waits for regToken to store
 * the token under this device id. The second test checks that the update check does not finish the
 * main screen, that a profile update with a stored password the server now rejects leaves exactly
 * one remote debug entry, and that the manifest declares both receivers.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.backend.BackendState;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.receivers.BeaconMessageReceiver;
import pl.fenretro.vistula.receivers.WiFiIntentReceiver;
import pl.fenretro.vistula.services.RegistrationTokenIntentService;
import pl.fenretro.vistula.ui.main.MainActivity;

/**
 * The messaging token sent with regToken, the update check, the remote debug log and the
 * two receivers.
 */
public class TokenTest extends UserRunTest {

    @Test
    public void withTheAppDataLoadedTheTokenReachesTheServer() throws Exception {
        home();
        Intent service = null;
        // Pops every service the app started until the queue is empty, keeping the last
        // token-service intent; other services are skipped.
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            if (RegistrationTokenIntentService.class.getName().equals(started.getComponent().getClassName())) {
                service = started;
            }
        }
        assertNotNull(service);
        // Runs the service's handler in the test thread with the recorded intent, so the token is
        // sent now.
        Robolectric.buildIntentService(RegistrationTokenIntentService.class, service).create().handleIntent();

        String token = FirebaseMessaging.getInstance().getToken().getResult();
        // The send is asynchronous; this waits until the server holds a token for this device.
        waitUntil("the token on the server", () -> backend.state().deviceToken(deviceId()) != null);
        assertEquals(token, backend.state().deviceToken(deviceId()));
        assertEquals(deviceId(), backend.lastRequest("regToken").get("device_id").getAsString());
    }

    @Test
    public void theUpdateCheckAndRemoteLogRunAndTheReceiversAreRegistered() throws Exception {
        // The update check runs in MainActivity.onCreate; Play can't be asked here, and the start
        // goes on.
        MainActivity main = home();
        // The check fails here, and the screen keeps running.
        assertFalse(main.isFinishing());

        // A stored login the server no longer accepts is logged remotely.
        login("anna.nowak@example.com", "Anna1234");
        // Changes only the stored password, so the next profile update sends credentials the
        // server rejects.
        UserHelper.setPassword("Zmienione99");
        // The first slot starts true so that false proves the callback reported the failure; the
        // second marks that the callback ran.
        boolean[] result = {true, false};
        UserHelper.updateProfile(app(), deviceId(), (ok, regulations) -> {
            result[0] = ok;
            result[1] = true;
        });
        waitUntil("the profile's answer", () -> result[1]);
        assertFalse(result[0]);
        // The remote log is written after the callback, so it needs its own wait.
        waitUntil("the debug entry", () -> !backend.state().debugEntries().isEmpty());
        // The only entry: the Play services check at the start has found its manifest value.
        assertEquals(1, backend.state().debugEntries().size());
        BackendState.DebugEntry entry = backend.state().debugEntries().get(0);
        assertEquals("LOGIN_USER_ERROR", entry.name);
        assertEquals(deviceId(), entry.deviceId);
        assertTrue(entry.description.startsWith("STATUS: fail"));

        PackageManager packages = app().getPackageManager();
        List<String> wifi = new ArrayList<>();
        // Lists the receivers in this package that handle the connectivity broadcast.
        for (ResolveInfo info : packages.queryBroadcastReceivers(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app().getPackageName()), 0)) {
            wifi.add(info.activityInfo.name);
        }
        assertTrue(wifi.contains(WiFiIntentReceiver.class.getName()));
        // getReceiverInfo throws NameNotFoundException for an undeclared receiver, so this passes
        // only if the manifest declares it.
        assertNotNull(packages.getReceiverInfo(new ComponentName(app(), BeaconMessageReceiver.class), 0));
    }
}
