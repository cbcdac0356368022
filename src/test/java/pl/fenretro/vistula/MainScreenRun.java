package pl.fenretro.vistula;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.splash.SplashActivity;

/**
 * Runs that start the app from its launcher to MainActivity, with the first-start questions
 * answered on an earlier start (the obligation accepted, "he" chosen).
 */
public abstract class MainScreenRun extends AppTest {

    protected ActivityController<MainActivity> mainRun;
    protected MainActivity main;

    /** The launcher's intent, to which a push adds its action and extras. */
    protected static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).setClassName("pl.fenretro.vistula", SplashActivity.class.getName());
    }

    protected MainActivity startMain() {
        return startMain(launcher());
    }

    protected MainActivity startMain(Intent launcher) {
        UserHelper.setObligationStatus(true);
        if (!UserHelper.isGenderSelected()) {
            UserHelper.setGender(true);
        }
        return openMain(launcher);
    }

    /** Starts the launcher with the intent and MainActivity after it; waits for the home screen. */
    protected MainActivity openMain(Intent launcher) {
        SplashActivity splash = start(launcher);
        Intent[] started = new Intent[1];
        waitUntil("MainActivity", () -> (started[0] = shadowOf(splash).getNextStartedActivity()) != null);
        mainRun = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        main = mainRun.get();
        LinearLayout home = main.findViewById(R.id.main_categories_layout);
        waitUntil("the home screen", () -> home.getChildCount() > 0);
        settle(300);
        return main;
    }

    /** Logs in as a stored account's profile update does (UserHelper.updateProfile). */
    protected static void login(String email, String password) {
        login(email, password, DeviceHelper.getDeviceId(RuntimeEnvironment.getApplication()));
    }

    /** The main screen goes to the background, the action runs, and the user comes back. */
    protected void awayAndBack(Runnable meanwhile) {
        mainRun.pause().stop();
        meanwhile.run();
        mainRun.restart().start().resume();
        settle(300);
    }

    /** Delivers an intent the app started for MainActivity (REORDER_TO_FRONT) to the running one. */
    protected void deliverToMain(Intent intent) {
        mainRun.newIntent(intent);
        settle(300);
    }

    protected static WebView webView(Fragment fragment) {
        return fragment.getView().findViewById(R.id.webview);
    }

    protected static String loaded(Fragment fragment) {
        return shadowOf(webView(fragment)).getLastLoadedUrl();
    }

    private static final Pattern MEDIA = Pattern.compile("media/([^,\\]]+)");

    /** The media file Glide was last asked to show in the image view (e.g. "red.jpg"). */
    protected static String shown(ImageView image) {
        Object request = image.getTag(R.id.glide_custom_view_target_tag);
        Matcher m = MEDIA.matcher(String.valueOf(request));
        return m.find() ? m.group(1) : null;
    }

    /** The first view of the type in the tree, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
