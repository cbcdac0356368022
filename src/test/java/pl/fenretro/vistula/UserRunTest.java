package pl.fenretro.vistula;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.main.MainActivity;

/**
 * Helpers of the messages, contact, shops, settings and first-start runs; on a tall screen, so
 * that a list lays out all its rows.
 */
@Config(qualifiers = "h1400dp")
public abstract class UserRunTest extends AppTest {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String deviceId() {
        return DeviceHelper.getDeviceId(app());
    }

    /**
     * Logs in as the app does with a stored account: e-mail and password, then the profile
     * update (authUser) that stores profile, cards and the unread counter.
     */
    static void login(String email, String pass) {
        login(email, pass, deviceId());
    }

    /**
     * For a screen started as from a running app: what the launcher records (PREF_LAST_SHOW,
     * which BaseAppActivity.onStart reads unguarded).
     */
    static void launched() {
        Hawk.put("PREF_LAST_SHOW", System.currentTimeMillis());
    }

    /**
     * The home screen of a started app, whose first-start screens are done (obligation and gender
     * stored). Waits for the app data.
     */
    static MainActivity home() {
        launched();
        UserHelper.setObligationStatus(true);
        UserHelper.setGender(true);
        MainActivity main = start(new android.content.Intent(app(), MainActivity.class));
        waitUntil("the home's categories", () -> ((ViewGroup) main.findViewById(R.id.main_categories_layout)).getChildCount() > 0);
        return main;
    }

    /**
     * Each shown row's texts, joined with " | ".
     */
    static List<String> rows(RecyclerView recycler) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(recycler.getChildAt(i), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Waits until the latest dialog shows the message (a progress dialog may come first).
     */
    static android.app.AlertDialog dialog(String message) {
        waitUntil("the dialog '" + message + "'", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
