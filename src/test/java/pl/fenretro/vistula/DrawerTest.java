package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import pl.fenretro.vistula.ui.settings.SettingsActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The drawer and toolbar of BaseAppActivity, run on MainActivity.
 */
public class DrawerTest extends MainScreenRun {

    /** Every drawer entry opens its screen or address; a guest has no counters. */
    @Test
    public void drawerEntries() {
        startMain();
        openDrawer();
        assertTrue(((DrawerLayout) main.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        assertEquals("[MainActivity SHOW_START, LoginActivity, ShopsCitiesActivity, MainActivity SHOW_SHOP, "
                + "ContactActivity, LoginActivity, AboutProgramActivity, SettingsActivity, "
                + "MainActivity https://www.apparel.example/kontakt, android.intent.action.VIEW https://www.facebook.com/apparel.example, "
                + "android.intent.action.VIEW https://www.instagram.com/apparel.example, "
                + "android.intent.action.VIEW https://www.youtube.com/@apparel.example]", opened().toString());
        assertEquals("Zaloguj się", ((TextView) main.findViewById(R.id.hamburger_login_text)).getText().toString());
        assertEquals("[-, -, -]", counters().toString());
    }

    /** The drawer's start, shop online and internet contact reach their tabs on MainActivity. */
    @Test
    public void drawerLinksOnTheMainScreen() {
        startMain(launcher().setAction("app_shop_tab").putExtra("LINK", "https://www.apparel.example/kurtki"));
        BottomNavigationView nav = main.findViewById(R.id.main_bottom_navigation);
        click(main, R.id.hamburger_start);
        deliverToMain(shadowOf(main).getNextStartedActivity());
        assertEquals(R.id.action_home, nav.getSelectedItemId());

        click(main, R.id.hamburger_shop_online);
        deliverToMain(shadowOf(main).getNextStartedActivity());
        assertEquals(R.id.action_shop, nav.getSelectedItemId());
        assertEquals(PostsTest.SHOP + "mobilemenu", loaded(main.getSupportFragmentManager().findFragmentByTag("2")));

        click(main, R.id.hamburger_contact_internet);
        deliverToMain(shadowOf(main).getNextStartedActivity());
        assertEquals(PostsTest.SHOP + "kontakt", loaded(main.getSupportFragmentManager().findFragmentByTag("2")));
    }

    /** A member's entries and counters: 9 unread messages, 1 unread thread, "9+" on the toolbar. */
    @Test
    public void membersEntriesAndCounters() {
        for (int i = 0; i < 7; i++) {
            backend.state().addUserMessage("anna.nowak@example.com", "Nowość " + i, "Zobacz", "Treść");
        }
        login("anna.nowak@example.com", "Anna1234");
        startMain();
        assertEquals("[9, 1, 9+]", counters().toString());
        assertEquals("Mój profil", ((TextView) main.findViewById(R.id.hamburger_login_text)).getText().toString());
        assertEquals("[MessagesListActivity, ProfileActivity]", opened(R.id.hamburger_messages, R.id.hamburger_login).toString());
    }

    /** Back closes an open drawer first, then leaves the home screen. */
    @Test
    public void backClosesTheDrawerFirst() {
        startMain();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        openDrawer();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        main.onBackPressed();
        frames();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /** Coming back after more than 3 hours away restarts the app from its launcher. */
    @Test
    public void restartAfterThreeHoursAway() {
        startMain();
        awayAndBack(() -> { });
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The wall clock can't be moved here: the time stored on leaving is set 3 h 1 min back.
        awayAndBack(() -> Hawk.put("PREF_LAST_SHOW", System.currentTimeMillis() - (3 * 60 + 1) * 60 * 1000L));
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("pl.fenretro.vistula.ui.splash.SplashActivity", restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** A screen shown before any has stored the time of leaving starts as usual. */
    @Test
    public void aScreenBeforeAnyLeavingTimeIsStored() {
        Hawk.delete("PREF_LAST_SHOW");
        SettingsActivity settings = start(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        assertFalse(settings.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Taps the toolbar's menu icon and lets the drawer slide in. */
    private void openDrawer() {
        click(main, R.id.toolbar_navigation_image);
        frames();
    }

    /** Robolectric draws no frames, so the drawer's slide (run from its draws) is drawn here. */
    private void frames() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            main.getWindow().getDecorView().draw(canvas);
        }
    }

    private List<String> opened() {
        return opened(R.id.hamburger_start, R.id.hamburger_messages, R.id.hamburger_shops, R.id.hamburger_shop_online,
                R.id.hamburger_contact, R.id.hamburger_login, R.id.hamburger_about_club, R.id.hamburger_settings,
                R.id.hamburger_contact_internet, R.id.hambrger_facebook, R.id.hambrger_instagram, R.id.hambrger_youtube);
    }

    /** What each entry opened: the screen (with its HOME_URL), or the action and address. */
    private List<String> opened(int... entries) {
        List<String> opened = new ArrayList<>();
        for (int entry : entries) {
            click(main, entry);
            Intent intent = shadowOf(main).getNextStartedActivity();
            String url = intent.getStringExtra("HOME_URL");
            opened.add(intent.getComponent() != null
                    ? intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + (url != null ? " " + url : "")
                    : intent.getAction() + " " + intent.getData());
        }
        return opened;
    }

    private List<String> counters() {
        List<String> counters = new ArrayList<>();
        for (int id : new int[] {R.id.hamburger_messages_counter, R.id.hamburger_contact_counter, R.id.toolbar_counter}) {
            TextView counter = main.findViewById(id);
            counters.add(counter.getVisibility() == View.VISIBLE ? counter.getText().toString() : "-");
        }
        return counters;
    }
}
