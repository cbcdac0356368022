package pl.fenretro.vistula;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.main.MainActivity;

/**
 * Steps shared by the account and club card tests: the seeded accounts, typing,
 * dialogs, and logging in as a user does.
 */
public abstract class ClubAppTest extends AppTest {

    protected static final String ANNA = "anna.nowak@example.com";
    protected static final String PIOTR = "piotr.zielinski@example.com";
    protected static final String ZOFIA = "zofia.lewandowska@example.com";

    @Before
    public void firstStartDone() {
        // What SplashActivity and the first start leave behind: BaseAppActivity.onStart reads
        // PREF_LAST_SHOW unguarded, and MainActivity asks for the gender while none is chosen.
        Hawk.put("PREF_LAST_SHOW", System.currentTimeMillis());
        UserHelper.setGender(true);
    }

    public static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a shown dialog whose message holds the text. */
    public static AlertDialog dialogSaying(String text) {
        waitUntil("a dialog saying " + text, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains(text);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in on LoginActivity as the user does and returns the screen it opens. */
    public static <T extends Activity> T login(String email, String password) {
        LoginActivity login = start(intent(LoginActivity.class));
        type(login, R.id.login_email, email);
        type(login, R.id.login_password, password);
        click(login, R.id.login_login);
        return next(login);
    }

    /** Logged in the way the app refreshes an account (UserHelper.updateProfile), then the toolbar card icon. */
    public static <T extends Activity> T cardOf(String email, String password) {
        login(email, password, "test-device");
        MainActivity main = start(intent(MainActivity.class));
        click(main, R.id.toolbar_navigation_card);
        return next(main);
    }
}
