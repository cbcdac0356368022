/*
 * Hosts the main screen, where a bottom navigation bar switches among five tab fragments (home,
 * shop, basket, favorites and client). All five sit in one container and are hidden or shown
 * rather than replaced, so each keeps its state. Menu taps, push intents and links coming from
 * fragments all lead to onNavigationItemSelected or showInMagnifyingGlass. _activeFragment records
 * the visible tab, so back presses and update notices reach the right fragments, and count changes
 * from the shop callbacks drive orange badges on the menu. onCreate also starts a Play Core check
 * for a flexible in-app update, then waits for the download and offers a restart snackbar.
 */
package pl.fenretro.vistula.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.AndroidApplication;
import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.ui.base.BaseAppActivity;
import pl.fenretro.vistula.ui.base.IShopActivity;
import pl.fenretro.vistula.ui.contact.main.ContactActivity;
import pl.fenretro.vistula.ui.gender.GenderSelectActivity;
import pl.fenretro.vistula.ui.shop.BaseShopFragment;
import pl.fenretro.vistula.ui.shop.BasketFragment;
import pl.fenretro.vistula.ui.shop.ClientFragment;
import pl.fenretro.vistula.ui.shop.FavoritesFragment;
import pl.fenretro.vistula.ui.shop.HomeFragment;
import pl.fenretro.vistula.ui.shop.InfoPushFragment;
import pl.fenretro.vistula.ui.shop.ShopFragment;

public class MainActivity extends BaseAppActivity implements BottomNavigationView.OnNavigationItemSelectedListener, IShopActivity, InstallStateUpdatedListener {

    /**
     * On recreation onCreate swaps these for the instances the fragment manager restored, which is
     * why these fields are not final.
     */
    HomeFragment _fragment_home = new HomeFragment();
    BaseShopFragment _fragment_shop = new ShopFragment();
    BaseShopFragment _fragment_basket = new BasketFragment();
    BaseShopFragment _fragment_favorites = new FavoritesFragment();
    BaseShopFragment _fragment_client = new ClientFragment();

    final BaseShopFragment _fragment_info_push = new InfoPushFragment();

    /**
     * Taken in a field initializer, so it is read while the activity object is being constructed,
     * before onCreate runs.
     */
    final FragmentManager _fragmentManager = getSupportFragmentManager();
    /**
     * The one visible tab. Each switch hides this fragment and shows the target, so it must always
     * match what is on screen.
     */
    Fragment _activeFragment = _fragment_home;

    /**
     * Holds only the four shop tabs, not home. onCreate fills it after choosing new or restored
     * instances, so it always refers to the fragments actually in the container.
     */
    private List<BaseShopFragment> _shopsFragments = new ArrayList<>();
    /**
     * Wall-clock time of the previous onStart, or 0 before the first one. onStart uses the gap to
     * decide whether the favorites and basket tabs reload.
     */
    long _lastShow = 0;
    /**
     * The login state last passed on to the client tab. It starts false, so a user who is already
     * logged in triggers logWebUser on the first onStart.
     */
    boolean _lastLoginState = false;

    @BindView(R.id.main_bottom_navigation) BottomNavigationView _bottomNavigation;
    private AlertDialog _internetAlertDialog;
    /**
     * Set by the first back press at the root of a shop tab, and a second press while it is set
     * leaves the screen. onResume and every tab selection clear it.
     */
    private boolean exitAttempt;
    /**
     * Created in checkUpdate. It stays null if creation throws, which is why onDestroy checks it.
     */
    AppUpdateManager _appUpdateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        _screenName = "Start";
        // Clears the count badge on the launcher icon whenever the main screen is created.
        ShortcutBadger.removeCount(getApplicationContext());
        _bottomNavigation.setOnNavigationItemSelectedListener(this);
        // All tab fragments go into the same container with tags "5" to "1". Every one except home
        // is hidden at once, so home is the only visible fragment after creation. A recreated
        // activity takes over the tabs that the fragment manager restored, and the one shown.
        if (savedInstanceState == null) {
            _fragmentManager.beginTransaction().add(R.id.main_content_frame, _fragment_client, "5").hide(_fragment_client).commit();
            _fragmentManager.beginTransaction().add(R.id.main_content_frame, _fragment_favorites, "4").hide(_fragment_favorites).commit();
            _fragmentManager.beginTransaction().add(R.id.main_content_frame, _fragment_basket, "3").hide(_fragment_basket).commit();
            _fragmentManager.beginTransaction().add(R.id.main_content_frame, _fragment_shop, "2").hide(_fragment_shop).commit();
            _fragmentManager.beginTransaction().add(R.id.main_content_frame, _fragment_home, "1").commit();
            _activeFragment = _fragment_home;
        } else {
            _fragment_client = (BaseShopFragment) _fragmentManager.findFragmentByTag("5");
            _fragment_favorites = (BaseShopFragment) _fragmentManager.findFragmentByTag("4");
            _fragment_basket = (BaseShopFragment) _fragmentManager.findFragmentByTag("3");
            _fragment_shop = (BaseShopFragment) _fragmentManager.findFragmentByTag("2");
            _fragment_home = (HomeFragment) _fragmentManager.findFragmentByTag("1");
            // Takes the restored tab that is not hidden. If more than one were visible, the last
            // one in this order wins, so home has priority.
            for (Fragment tab : new Fragment[] {_fragment_client, _fragment_favorites, _fragment_basket, _fragment_shop, _fragment_home}) {
                if (!tab.isHidden()) {
                    _activeFragment = tab;
                }
            }
        }

        _shopsFragments.add(_fragment_shop);
        _shopsFragments.add(_fragment_basket);
        _shopsFragments.add(_fragment_favorites);
        _shopsFragments.add(_fragment_client);
        // Deletes the WebView database files each time the activity is created.
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");

        checkUpdate();

        // Asks for a gender choice until one is stored. The answer comes back in onActivityResult
        // under request code 301.
        if (!UserHelper.isGenderSelected()) {
            startActivityForResult(new Intent(this, GenderSelectActivity.class), 301);
        }
    }

    @Override
    protected void onLoadData(ApplicationData applicationData) {
        super.onLoadData(applicationData);
        sendGcmToken();
        _fragment_home.setLoadedData(_applicationData);
        checkPush(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only the HOME_URL extra is read here. getIntent() is left unchanged, so action-based
        // push handling in checkPush applies only to the intent the activity was started with.
        super.onNewIntent(intent);
        String link = intent.getStringExtra("HOME_URL");
        if (!TextUtils.isEmpty(link)) {
            showInMagnifyingGlass(link);
        }
    }

    /**
     * Dispatches on the intent action and ignores intents that have none. Each handled action
     * replaces the activity's intent with an empty one, so the same push is not acted on again
     * when onLoadData runs later. For SHOW_PUSH_POST, an intent that arrives before the data is
     * loaded is kept, so the next onLoadData can retry it. Missing extras default to 0, and the
     * post opens only if that category and post exist.
     */
    private void checkPush(Intent intent) {
        if (intent.getAction() == null) {
           return;
        }
        if (intent.getAction().equals("SHOW_PUSH_POST")) {
            if (_applicationData == null) {
                return;
            }
            int categoryId = intent.getIntExtra("CATEGORY", 0);
            int postId = intent.getIntExtra("POST_ID", 0);
            if (_applicationData.checkIfCategoryAndPostExist(categoryId, postId) == true) {
                showPost(categoryId, postId);
            }
            setIntent(new Intent());
        } else if (intent.getAction().equals("SHOW_CONTACT")) {
            this.setIntent(new Intent());
            Intent contactIntent = new Intent(this, ContactActivity.class);
            nextActivity(contactIntent);
        } else if (intent.getAction().equals("app_shop_tab")) {
            setIntent(new Intent());
            String link = intent.getStringExtra("LINK");
            if (!TextUtils.isEmpty(link)) {
                showInMagnifyingGlass(link);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Example: _lastShow = 1,000,000 and current = 1,360,000 give a 360,000 ms gap, which is
        // above the 300,000 ms limit, so favorites and basket reload. Because _lastShow is updated
        // on every start, the gap is measured from the previous start rather than from when the
        // screen stopped.
        long current = System.currentTimeMillis();
        if (_lastShow != 0 && current - _lastShow > TimeUnit.MINUTES.toMillis(5)) {
            _fragment_favorites.reloadAfterBackToForeground();
            _fragment_basket.reloadAfterBackToForeground();
        }
        _lastShow = System.currentTimeMillis();
        DeviceHelper.hideKeyboard(this);
        refreshData();
        // Must come after any login or logout made on another screen, so the client tab picks up
        // the new state when the user returns.
        checkWebLoginState();
        _fragment_home.checkRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        exitAttempt = false;
    }

    /**
     * Acts only when the login state differs from the last one seen. A login reloads the client
     * tab, and a logout also zeroes both badges before reloading.
     */
    private void checkWebLoginState() {
        boolean isLogged = UserHelper.isLogged();
        if (_lastLoginState != isLogged) {
            _lastLoginState = isLogged;
            if (isLogged) {
                logWebUser();
            } else {
                logoutWebUser();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any result code other than 1, including a cancelled screen, calls setGender(false).
        if (requestCode == 301) {
            if (resultCode == 1) {
                setGender(true);
            } else {
                setGender(false);
            }
        }
    }

    @Override
    protected void onHamburgerClosed() {
        super.onHamburgerClosed();
        refreshData();
    }

    private void refreshData() {
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        exitAttempt = false;
        switch (item.getItemId()) {
            case R.id.action_shop: {
                if (_activeFragment == _fragment_shop) {
                    _fragment_shop.goToStart();
                } else {
                    _fragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(_activeFragment).show(_fragment_shop)
                    .commit();
                    _activeFragment = _fragment_shop;
                }
            } break;
            case R.id.action_home: {
                _fragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(_activeFragment).show(_fragment_home)
                        .commit();
                _activeFragment = _fragment_home;
            } break;
            case R.id.action_cart: {
                if (_activeFragment == _fragment_basket) {
                    _fragment_basket.goToStart();
                } else {
                    _fragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(_activeFragment).show(_fragment_basket)
                    .commit();
                    _activeFragment = _fragment_basket;
                }
            } break;
            case R.id.action_fav: {
                if (_activeFragment == _fragment_favorites) {
                    _fragment_favorites.goToStart();
                } else {
                    _fragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(_activeFragment).show(_fragment_favorites)
                    .commit();
                    _activeFragment = _fragment_favorites;
                }
            } break;
            case R.id.action_user: {
                if (!UserHelper.isLogged()) {
                    showLogin(true);
                    return false;
                } else {
                    if (_activeFragment == _fragment_client) {
                        _fragment_client.goToStart();
                    } else {
                        _fragmentManager.beginTransaction().setCustomAnimations(R.anim.fade_in, R.anim.fade_out).hide(_activeFragment).show(_fragment_client)
                        .commit();
                        _activeFragment = _fragment_client;
                    }
                }
            } break;
            default: {
            }
        }
        return true;
    }

    private void debug() {
    }

    @Override
    public void onBackPressed() {
        if (_activeFragment instanceof BaseShopFragment) {
            if (((BaseShopFragment)_activeFragment).back() == false) {
                checkExit();
            }
            return;
        }
        super.onBackPressed();
    }


    private void showShopFragment() {

    }

    private void checkExit() {
        // The first press only shows a short toast warning that another press will leave. A second
        // press made before onResume or a tab selection clears the flag runs the default back
        // behaviour.
        if (exitAttempt == false) {
            exitAttempt = true;
            Toast.makeText(this, "Ponowne naciśnięce wstecz spowoduje wyjście z aplikacji", Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void favoriteUpdate(int favCount) {
        updateBottomBadge(3, favCount);
        if (_activeFragment != _fragment_favorites) {
            _fragment_favorites.favoriteUpdate();
        }
        if (_activeFragment != _fragment_shop) {
            _fragment_shop.favoriteUpdate();
        }
    }

    @Override
    public void basketUpdate(int basCount) {
        // Menu position 2 carries the basket badge. A hidden basket tab gets basketUpdate, and a
        // hidden shop tab gets favoriteUpdate.
        updateBottomBadge(2, basCount);
        if (_activeFragment != _fragment_basket) {
            _fragment_basket.basketUpdate();
        }
        if (_activeFragment != _fragment_shop) {
            _fragment_shop.favoriteUpdate();
        }
    }

    @Override
    public void updateFavBas(int favCount, int basCount) {
        // Sets both badges without notifying any fragment, and logoutWebUser calls it with zeros
        // to hide them.
        updateBottomBadge(2, basCount);
        updateBottomBadge(3, favCount);
    }

    @Override
    public void showBasket() {
        // Selecting by id goes through onNavigationItemSelected, so the basket tab is shown just
        // as if it had been tapped.
        _bottomNavigation.setSelectedItemId(R.id.action_cart);
    }

    @Override
    public void showNoInternet() {
        // Dialogs must be shown from the UI thread, so the work is posted there with
        // runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showNoInternetInternal();
            }
        });
    }

    @Override
    public void showLoginFromWeb() {
        showLogin(true);
    }

    @Override
    public void showInMagnifyingGlass(String link) {
        // Two keywords pick a tab directly: SHOW_START shows home, and SHOW_SHOP resets the shop
        // tab to its start and shows it. Any other link is converted first. If the converted URL
        // contains neither app marker, the original link is also opened externally. In every other
        // case the shop tab is selected and loads the converted URL.
        if (link.equals("SHOW_START")) {
            _bottomNavigation.setSelectedItemId(R.id.action_home);
            return;
        }
        if (link.equals("SHOW_SHOP")) {
            _fragment_shop.goToStart();
            _bottomNavigation.setSelectedItemId(R.id.action_shop);
            return;
        }
        String converted = IntentsHelper.convertToEcomerceUrl(link);
        if (!converted.contains("app-api") && !converted.contains("ec-app-wolczanka")) {
            IntentsHelper.goToInternetAddress(this, link);
        }
        _bottomNavigation.setSelectedItemId(R.id.action_shop);
        _fragment_shop.showCustomUrl(converted);
    }

    @Override
    public void logoutWithMessage(final String message) {
        // Logout and the message dialog both run on the UI thread, and the dialog's result
        // callback does nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UserHelper.logout();
                onResume();
                showDialog(message, (result)->{

                }, false);
            }
        });
    }

    @Override
    public void realoadAfterLogin() {
        // Reloads only the client tab. _lastLoginState is not updated here, so the next onStart
        // may reload the tab again when it sees the change.
        logWebUser();
    }

    private void showNoInternetInternal() {
        // Each call replaces an earlier dialog with a new one. "Close" shuts the application
        // down, and the neutral button opens system settings.
        if (_internetAlertDialog != null) {
            _internetAlertDialog.dismiss();
        }
        _internetAlertDialog = new AlertDialog.Builder(this).create();
        _internetAlertDialog.setIcon(R.mipmap.ic_launcher);
        _internetAlertDialog.setMessage(getText(R.string.no_internet_connection));
        _internetAlertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getText(R.string.close), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                AndroidApplication.getInstance().close();
            }
        });
        _internetAlertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getText(R.string.network_settings), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Settings.ACTION_SETTINGS);
                startActivity(i);
            }
        });
        _internetAlertDialog.show();
    }

    private void updateBottomBadge(int menuPosition, int number) {
        // menuPosition is an index into the menu, not an item id, so the id is looked up before
        // the badge is fetched or created. A count of zero or less hides the badge and leaves its
        // old number unchanged.
        int id = _bottomNavigation.getMenu().getItem(menuPosition).getItemId();
        BadgeDrawable badge = _bottomNavigation.getOrCreateBadge(id);
        badge.setBackgroundColor(getResources().getColor(R.color.Color_Orange));
        if (number > 0) {
            badge.setNumber(number);
            badge.setVisible(true);
        } else {
            badge.setVisible(false);
        }
    }

    private void logWebUser() {
        Log.d("WEB_LOG", "[] logWebUser ******************************** 1");
        _fragment_client.reload();
    }

    private void logoutWebUser() {
        Log.d("WEB_LOG", "[] logoutWebUser ******************************** 1");
        updateFavBas(0, 0);
        _fragment_client.reload();
    }

    private void checkUpdate() {
        // Any exception while creating the manager or attaching listeners is caught and printed,
        // so a failed update check does not abort onCreate.
        try {
            _appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

            // Asks Google Play for information about an available update.
            Task<AppUpdateInfo> appUpdateInfoTask = _appUpdateManager.getAppUpdateInfo();

            // Checks that the platform will allow the specified type of update.
            appUpdateInfoTask.addOnSuccessListener((appUpdateInfo) -> {
                // A flow starts only when Play reports an update available and allows the flexible
                // type. The install listener is registered after the flow starts, and onDestroy
                // removes it.
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    try {
                        // 888 is the request code under which the update flow reports its result.
                        _appUpdateManager.startUpdateFlowForResult(
                                appUpdateInfo,
                                AppUpdateType.FLEXIBLE,
                                this,
                                888);
                        _appUpdateManager.registerListener(this);
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                    }
                }
            });
            appUpdateInfoTask.addOnCompleteListener((task)-> {

            });
            appUpdateInfoTask.addOnFailureListener((exception)-> {

            });

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateUpdate(InstallState state) {
        // Install states other than DOWNLOADED are ignored. Once the download finishes, a snackbar
        // offers a restart.
        if (state.installStatus() == InstallStatus.DOWNLOADED){
            popupSnackbarForCompleteUpdate();
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a checkUpdate that threw. Unregistering here stops install updates
        // from reaching this activity after it is destroyed.
        if (_appUpdateManager != null) {
            _appUpdateManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    private void popupSnackbarForCompleteUpdate() {
       try {
           // LENGTH_INDEFINITE keeps the snackbar until the user acts. RESTART calls
           // completeUpdate, which installs the downloaded update and restarts the app.
           Snackbar snackbar = Snackbar.make(_bottomNavigation, "Aktualizacja została pobrana.", Snackbar.LENGTH_INDEFINITE);
           snackbar.setAction("RESTART", view -> _appUpdateManager.completeUpdate());
           snackbar.setActionTextColor(getResources().getColor(R.color.transparent_white_percent_95));
           snackbar.show();
       } catch (Exception e) {
           e.printStackTrace();
       }
    }
}
