package pl.fenretro.vistula;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

    static Context app() {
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
        UserHelper.setEmail(email);
        UserHelper.setPassword(pass);
        UserHelper.updateProfile(app(), deviceId());
        waitUntil("the login", UserHelper::isLogged);
    }

    /**
     * The home screen of a started app: the launcher has shown its first-start screens before
     * (obligation and gender stored) and recorded PREF_LAST_SHOW, which BaseAppActivity.onStart
     * reads unguarded. Waits for the app data (the drawer's counters).
     */
    static MainActivity home() {
        Hawk.put("PREF_LAST_SHOW", System.currentTimeMillis());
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

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean shown(android.app.Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
