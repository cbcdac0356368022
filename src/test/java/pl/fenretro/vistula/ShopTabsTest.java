package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import androidx.fragment.app.Fragment;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.fenretro.vistula.core.Constants;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.main.MainActivity;

/**
 * The web shop tabs. Robolectric's WebView renders nothing: a run reads the address each
 * WebView was asked to load and plays the shop page's part through its JavaScript interface
 * "Android".
 */
public class ShopTabsTest extends MainScreenRun {

    static final String SHOP = Constants.ECOMERCE_BASE_URL;

    /** Each tab shows its page, the page's counts show as badges, the user tab needs login. */
    @Test
    public void shopTabs() throws Exception {
        startMain();
        tap(R.id.action_shop);
        assertEquals(SHOP + "mobilemenu", loaded(shown()));
        page(tab("2"), "updateCounts", 2, 3);
        assertEquals("fav 2 basket 3", badges());
        tap(R.id.action_cart);
        assertEquals(SHOP + "basket", loaded(shown()));
        tap(R.id.action_fav);
        assertEquals(SHOP + "client/favorite?android=1", loaded(shown()));

        tap(R.id.action_user);
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("FROM_WEB", false));
        assertEquals(R.id.action_fav, nav().getSelectedItemId());
    }

    /**
     * A push's shop link opens in the shop tab; reselecting the tab goes to its start; back goes
     * back in the page, then warns once, then leaves.
     */
    @Test
    public void pushLinkReselectAndBack() {
        startMain(launcher().setAction("app_shop_tab").putExtra("LINK", "https://www.apparel.example/kurtki?kolor=granat"));
        assertEquals(SHOP + "kurtki?kolor=granat", loaded(shown()));
        tap(R.id.action_shop);
        assertEquals(SHOP + "mobilemenu", loaded(tab("2")));

        shadowOf(webView(tab("2"))).pushEntryToHistory(SHOP + "mobilemenu");
        shadowOf(webView(tab("2"))).pushEntryToHistory(SHOP + "kurtki"); // the user followed a link
        main.onBackPressed();
        assertEquals(1, shadowOf(webView(tab("2"))).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertEquals("Ponowne naciśnięce wstecz spowoduje wyjście z aplikacji", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * Recreated (turned, say), the main screen keeps its five tabs and the one shown, and does not
     * open a push's shop link again.
     */
    @Test
    public void recreatedKeepsItsTabs() {
        startMain(launcher().setAction("app_shop_tab").putExtra("LINK", "https://www.apparel.example/kurtki"));
        tap(R.id.action_home);
        // As the system recreates it: its last intent and its saved state.
        Bundle saved = new Bundle();
        mainRun.saveInstanceState(saved).pause().stop().destroy();
        mainRun = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved);
        main = mainRun.get();
        waitUntil("the home screen", () -> ((ViewGroup) main.findViewById(R.id.main_categories_layout)).getChildCount() > 0);
        settle(300);
        List<String> tabs = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.getTag() != null && fragment.getTag().length() == 1) {
                tabs.add(fragment.getTag() + (fragment.isHidden() ? "" : " shown"));
            }
        }
        assertEquals("[5, 4, 3, 2, 1 shown]", tabs.toString());
        assertEquals(R.id.action_home, nav().getSelectedItemId());
    }

    /** A shop-tab push without a link leaves the home shown, with no error on the way. */
    @Test
    public void shopTabPushWithoutALink() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            startMain(launcher().setAction("app_shop_tab"));
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals("[]", errors.toString());
        assertEquals(R.id.action_home, nav().getSelectedItemId());
    }

    /**
     * Counts from the page: 0 hides a badge; a basket change reloads the basket page when it is
     * next shown; the page's request to show the basket opens the basket tab.
     */
    @Test
    public void countChangesFromThePage() throws Exception {
        startMain();
        page(tab("2"), "updateCounts", 1, 2);
        page(tab("4"), "favoriteUpdate", 0);
        page(tab("2"), "basketUpdate", 5);
        assertEquals("fav - basket 5", badges());
        Fragment home = shown();
        page(tab("3"), "showBasket"); // the basket page's own request: no tab change
        assertEquals(home, shown());
        assertEquals(0, shadowOf(webView(tab("3"))).getReloadInvocations());
        page(tab("2"), "showBasket");
        assertEquals(tab("3"), shown());
        assertEquals(1, shadowOf(webView(tab("3"))).getReloadInvocations());
    }

    /** A favourites change reported from the shop tab reloads the favourites page when it is shown. */
    @Test
    public void favouritesChangeFromTheShopTab() throws Exception {
        startMain();
        tap(R.id.action_shop);
        page(tab("2"), "favoriteUpdate", 4);
        tap(R.id.action_fav);
        assertEquals(1, shadowOf(webView(tab("4"))).getReloadInvocations());
    }

    /** Back after more than 5 minutes away reloads the favourites and the basket, not sooner. */
    @Test
    public void reloadAfterFiveMinutesAway() throws Exception {
        startMain();
        awayAndBack(() -> { });
        assertEquals(0, shadowOf(webView(tab("4"))).getReloadInvocations());
        // The wall clock can't be moved here: the time of the last start is set 6 minutes back.
        Field lastShow = MainActivity.class.getDeclaredField("_lastShow");
        lastShow.setAccessible(true);
        awayAndBack(() -> {
            try {
                lastShow.setLong(main, System.currentTimeMillis() - 6 * 60 * 1000);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        assertEquals(1, shadowOf(webView(tab("4"))).getReloadInvocations());
        assertEquals(1, shadowOf(webView(tab("3"))).getReloadInvocations());
    }

    /** Logging in or out while away reloads the client page; logging out clears the badges. */
    @Test
    public void loginStateReloadsTheClientPage() throws Exception {
        startMain();
        page(tab("2"), "updateCounts", 1, 2);
        webView(tab("5")).loadUrl(SHOP + "client/orders"); // the page moved on
        awayAndBack(() -> login("anna.nowak@example.com", "Anna1234"));
        assertEquals(SHOP + "client", loaded(tab("5")));

        webView(tab("5")).loadUrl(SHOP + "client/orders");
        awayAndBack(UserHelper::logout);
        assertEquals(SHOP + "client", loaded(tab("5")));
        assertEquals("fav - basket -", badges());
    }

    /**
     * A member's user tab shows the client page; a page error shows the no-internet dialog; the
     * page's login and logout reach the app.
     */
    @Test
    public void pageRequests() throws Exception {
        login("anna.nowak@example.com", "Anna1234");
        startMain();
        tap(R.id.action_user);
        assertEquals(tab("5"), shown());
        assertEquals(SHOP + "client", loaded(shown()));

        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(SHOP + "basket"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return null; }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        shadowOf(webView(tab("3"))).getWebViewClient().onReceivedError(webView(tab("3")), request, error);
        settle(100);
        assertEquals(main.getString(R.string.no_internet_connection), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        page(tab("2"), "login"); // the shop tab does not ask for login
        assertNull(shadowOf(main).getNextStartedActivity());
        page(tab("3"), "login");
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        page(tab("5"), "logout", "Sesja wygasła");
        assertFalse(UserHelper.isLogged());
        assertEquals("Sesja wygasła", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private BottomNavigationView nav() {
        return main.findViewById(R.id.main_bottom_navigation);
    }

    private void tap(int item) {
        nav().findViewById(item).performClick();
        settle(100);
    }

    private Fragment tab(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private Fragment shown() {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                return fragment;
            }
        }
        return null;
    }

    private String badges() {
        BadgeDrawable fav = nav().getBadge(R.id.action_fav);
        BadgeDrawable basket = nav().getBadge(R.id.action_cart);
        return "fav " + (fav != null && fav.isVisible() ? fav.getNumber() : "-")
                + " basket " + (basket != null && basket.isVisible() ? basket.getNumber() : "-");
    }

    /** The shop page calls the app's JavaScript interface, as its scripts would. */
    private static void page(Fragment tab, String method, Object... args) throws Exception {
        Object android = shadowOf(webView(tab)).getJavascriptInterface("Android");
        for (Method m : android.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method) && m.isAnnotationPresent(JavascriptInterface.class)) {
                m.setAccessible(true);
                m.invoke(android, args);
            }
        }
        settle(100);
    }
}
