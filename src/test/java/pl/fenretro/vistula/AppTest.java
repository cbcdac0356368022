package pl.fenretro.vistula;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import pl.fenretro.vistula.backend.BackendServer;
import pl.fenretro.vistula.helpers.UserHelper;

/**
 * Base of the tests that run the app under Robolectric against the backend stand-in: starts the
 * stand-in once per JVM and points the app at it (before the app's Retrofit code first loads),
 * puts it back to its seed data before each test, and drives screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static BackendServer _backend;

    protected BackendServer backend;

    public static synchronized BackendServer backend() {
        if (_backend == null) {
            try {
                _backend = BackendServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("vistula.api.url", _backend.baseUrl());
        }
        return _backend;
    }

    @Before
    public void startBackend() {
        backend = backend();
        backend.reset();
    }

    /**
     * Logs in as the profile update of a stored, logged-in account does (UserHelper.updateProfile
     * with its e-mail and password): stores profile, cards and the unread counter.
     */
    public static void login(String email, String password, String device) {
        UserHelper.setEmail(email);
        UserHelper.setPassword(password);
        Hawk.put("PREF_LOGGED", true);
        UserHelper.updateProfile(RuntimeEnvironment.getApplication(), device);
        waitUntil("the profile of " + email, () -> UserHelper.getUserProfile() != null);
    }

    /**
     * Runs the main looper (and gives the app's io threads time) until the condition holds; fails
     * after 10 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Runs the main looper for a while, for work that shows no sign of its end.
     */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts the activity (created, started and resumed) as the system would for the intent.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Waits until the activity starts another one and starts that one.
     */
    public static <T extends Activity> T next(Activity from) {
        ShadowActivity shadow = shadowOf(from);
        Intent[] started = new Intent[1];
        waitUntil("an activity started from " + from.getClass().getSimpleName(), () -> (started[0] = shadow.getNextStartedActivity()) != null);
        return start(started[0]);
    }

    /**
     * Hands the finished activity's result to the activity that started it for a result.
     */
    public static void returnResult(Activity caller, Activity finished) {
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(finished.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null) {
            throw new AssertionError("No view " + activity.getResources().getResourceEntryName(id));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The texts the screen shows, in layout order.
     */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
