/*
 * Checks helper and application rules under Robolectric with no server. Shop URLs are rewritten
 * for the app, and the link helpers start the browser, a social app or the dialer. The messages
 * date format and unread counter are checked, as are the closing of all running activities and the
 * sharing of one injected data center. The link test reads what ShadowApplication records as
 * started, and it installs packages through the shadow package manager to switch the helpers from
 * the browser to the apps. The last test injects through the application's Dagger component and
 * reads private fields by reflection.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

import pl.fenretro.vistula.core.AndroidApplication;
import pl.fenretro.vistula.dagger.DataComponent;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.helpers.MessagesHelper;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.splash.SplashActivity;

/**
 * Rules of the helpers, the application and its component that need no server: shop links made
 * for the app, what the link helpers start, the messages list's date and counter, closing the
 * app, one DataCenter for every screen.
 */
public class HelpersTest extends AppTest {

    @Test
    public void shopLinksAreTurnedIntoTheAppsPages() {
        // The case shows the rewrite: the host is lowercased, http becomes https, "/app-api" is
        // put before the path, and the query is kept.
        assertEquals("https://www.apparel.example/app-api/kurtki/zimowe?kolor=granat",
                IntentsHelper.convertToEcomerceUrl("http://WWW.Apparel.example/kurtki/zimowe?kolor=granat"));
        // A URL that already has "/app-api" comes back unchanged, with no second prefix.
        assertEquals("https://www.apparel.example/app-api/basket",
                IntentsHelper.convertToEcomerceUrl("https://www.apparel.example/app-api/basket"));
        // Hosts outside the shop pass through unchanged, and null gives null.
        assertEquals("https://www.youtube.com/vistula", IntentsHelper.convertToEcomerceUrl("https://www.youtube.com/vistula"));
        assertNull(IntentsHelper.convertToEcomerceUrl(null));
    }

    @Test
    public void linkHelpersStartTheBrowserTheSocialAppsAndTheDialer() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication started = shadowOf(app);
        String page = "https://www.facebook.com/vistula";

        IntentsHelper.goToInternetAddress(app, "");
        // An empty address starts no activity.
        assertNull(started.getNextStartedActivity());

        // Without the apps: the browser.
        IntentsHelper.goToFacebook(app, page);
        // With neither app installed, both social helpers fall back to a plain VIEW of the web
        // page with no target package.
        assertView(started.getNextStartedActivity(), page, null);
        IntentsHelper.goToInstagram(app, "https://www.instagram.com/vistula");
        assertView(started.getNextStartedActivity(), "https://www.instagram.com/vistula", null);

        // With them: the apps.
        install(app, "com.facebook.katana");
        // Once these packages are registered, the package manager reports the apps as present.
        install(app, "com.instagram.android");
        IntentsHelper.goToFacebook(app, page);
        assertView(started.getNextStartedActivity(), "fb://facewebmodal/f?href=" + page, null);
        IntentsHelper.goToInstagram(app, "https://www.instagram.com/vistula");
        assertView(started.getNextStartedActivity(), "https://www.instagram.com/vistula", "com.instagram.android");

        // A store's phone from the shops list, which has no context to give.
        IntentsHelper.showPhoneCall(null, "+48 12 000 00 01");
        // The spaces are stripped from the number: "+48 12 000 00 01" becomes "tel:+48120000001".
        Intent dial = started.getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+48120000001", dial.getDataString());
        // NEW_TASK is checked because Android requires it when an activity is started from a
        // non-Activity context, as happens here with a null one.
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * A null packageName asserts that the intent targets no specific app. Every intent checked
     * here must also carry NEW_TASK, because the helpers start activities from the application.
     */
    private static void assertView(Intent intent, String uri, String packageName) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
        assertEquals(packageName, intent.getPackage());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Gives the shadow package manager an entry under the name, with a matching package in its
     * ApplicationInfo.
     */
    private static void install(Application app, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void messagesListDatesAndCounter() {
        // A timestamp from the current moment stands for "today", which formatDate shows as HH:mm.
        // Other days are shown as dd.MM.yyyy, and text it cannot parse gives "".
        Date now = new Date();
        String today = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now);
        assertEquals(new SimpleDateFormat("HH:mm").format(now), MessagesHelper.formatDate(today));
        assertEquals("04.10.2024", MessagesHelper.formatDate("2024-10-04 09:00:00"));
        assertEquals("", MessagesHelper.formatDate("4 października"));

        // The list lowers the counter for each message opened; it never goes below zero.
        MessagesHelper.setUnreadCounter(0);
        // Lowering the counter from 0 asks for -1, and the assertion requires that 0 is stored.
        MessagesHelper.setUnreadCounter(MessagesHelper.getUnreadsCount() - 1);
        assertEquals(0, MessagesHelper.getUnreadsCount());
    }

    @Test
    public void closeEndsEveryRunningActivity() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        // close() is called on the application instance. Both plain activities, which the app
        // never started itself, must end up finishing.
        AndroidApplication.getInstance().close();
        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void everyScreenGetsTheSameDataCenter() throws Exception {
        // The home (a BaseAppActivity) reuses the data the splash loaded, so both must hold one.
        DataComponent component = AndroidApplication.getInstance().getDataComponent();
        // The activities are created with new, with no lifecycle, so only the injection is
        // checked.
        SplashActivity splash = new SplashActivity();
        MainActivity main = new MainActivity();
        component.inject(splash);
        component.inject(main);
        Object splashCenter = field(SplashActivity.class, splash);
        assertNotNull(splashCenter);
        assertSame(splashCenter, field(BaseAppActivity.class, main));
    }

    /**
     * getDeclaredField searches only the class given. SplashActivity declares its own _dataCenter,
     * while MainActivity's field is declared in BaseAppActivity, so the type is passed in.
     * setAccessible opens the private field.
     */
    private static Object field(Class<?> type, Object target) throws ReflectiveOperationException {
        Field field = type.getDeclaredField("_dataCenter");
        field.setAccessible(true);
        return field.get(target);
    }
}
