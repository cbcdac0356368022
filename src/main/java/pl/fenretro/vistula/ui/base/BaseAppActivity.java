/*
 * Gives each subclass screen a shared shell: a navigation drawer, a toolbar with unread badges and
 * a user icon, and the routing from drawer and toolbar taps to other screens. In onCreate, a
 * device id is requested asynchronously, and getData then fetches ApplicationData for it;
 * onLoadData stores the result and refreshes the badges. Subclasses must call setContentView(int)
 * before any click, badge or drawer code runs, because that is where the views get bound. Every
 * screen change goes through nextActivity, which closes the drawer, starts the target and chooses
 * the slide animation. It also finishes the current screen, except in MainActivity. onStop and
 * onStart share a stored timestamp that restarts the app after a long absence.
 */
package pl.fenretro.vistula.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.hawk.Hawk;
import com.thefinestartist.utils.content.Res;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.AndroidApplication;
import pl.fenretro.vistula.datacenter.DataCenter;
import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.GCMHelper;
import pl.fenretro.vistula.helpers.IDeviceId;
import pl.fenretro.vistula.helpers.IntentsHelper;
import pl.fenretro.vistula.helpers.MessagesHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.services.RegistrationTokenIntentService;
import pl.fenretro.vistula.ui.aboutprogram.AboutProgramActivity;
import pl.fenretro.vistula.ui.card.CardActivity;
import pl.fenretro.vistula.ui.card.RabateCardActivity;
import pl.fenretro.vistula.ui.contact.main.ContactActivity;
import pl.fenretro.vistula.ui.interfaces.INavigation;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.messages.list.MessagesListActivity;
import pl.fenretro.vistula.ui.post.PostsActivity;
import pl.fenretro.vistula.ui.profile.ProfileActivity;
import pl.fenretro.vistula.ui.regulations.RegulationsActualizationActivity;
import pl.fenretro.vistula.ui.settings.SettingsActivity;
import pl.fenretro.vistula.ui.shopscities.ShopsCitiesActivity;
import pl.fenretro.vistula.ui.views.main.MainCLubView;

@SuppressWarnings("WeakerAccess")
public abstract class BaseAppActivity extends AppCompatActivity implements View.OnClickListener, INavigation, RadioGroup.OnCheckedChangeListener
{
    private static final String TAG = "BaseAppActivity";

    /**
     * Filled by the injection call at the start of onCreate, so it is ready before getData can
     * run.
     */
    @Inject
    protected DataCenter _dataCenter;

    /**
     * Stays null until the asynchronous device-id callback fires.
     */
    protected String _deviceId;
    @BindView(R.id.toolbar_navigation_image)
    protected ImageView _navigationLayout;

    @BindView(R.id.drawer_layout)
    protected DrawerLayout _drawerLayout;

    @BindView(R.id.toolbar_navigation_card)
    protected ImageView _navicationUser;

    @BindView(R.id.hamburger_about_club_text)
    protected TextView _aboutClub;

    @BindView(R.id.hamburger_login_text)
    protected TextView _hamburgerLogin;

    @BindView(R.id.hamburger_messages_counter)
    TextView _messagesHamburgerCounter;

    @BindView(R.id.hamburger_contact_counter)
    TextView _contactHamburgerCounter;

    @BindView(R.id.toolbar_counter)
    TextView _messagesCounter;

    /**
     * Null until onLoadData runs; updateMessagesCounter reads it, which is why onStart checks it
     * before refreshing the badges.
     */
    protected ApplicationData _applicationData;

    protected ProgressDialog _progressDialog;
    protected MainActivityBroadcastReceiver _mainActivityBroadcastReceiver;

    /**
     * Set to true by showBack or hideHamburger. It makes the navigation image act as back and
     * keeps the toolbar counter hidden.
     */
    boolean _noHamburger = false;
    protected String _screenName;
    protected boolean _noUserIcon = false;

    protected FirebaseAnalytics _firebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ((AndroidApplication) getApplication()).getDataComponent().inject(this);

        // Data loading waits for the device id, so _applicationData may still be null when the
        // first onStart runs.
        DeviceHelper.getDeviceIdAsync(getApplicationContext(), new IDeviceId() {
            @Override
            public void onDeviceIdResult(String deviceid) {
                BaseAppActivity.this._deviceId = deviceid;
                getData(deviceid);
            }
        });

        _firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        _mainActivityBroadcastReceiver = new MainActivityBroadcastReceiver(this);
    }

    /**
     * The chain subscribes on the io scheduler and delivers on the main thread, so the onLoadData
     * and onErrorData hooks can touch views directly.
     */
    private void getData(String deviceid)
    {
        _dataCenter.getData(deviceid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplicationData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(ApplicationData applicationData) {
                        BaseAppActivity.this.onLoadData(applicationData);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseAppActivity.this.onErrorData(e);
                    }
                });
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // PREF_LAST_SHOW is written in onStop. If more than 3 hours have passed since then (3 * 60
        // * 60 * 1000 = 10,800,000 ms), the app restarts. The early return skips the analytics and
        // counter updates below. Before anything has stored it, the app counts as just shown.
        long last = Hawk.get("PREF_LAST_SHOW", System.currentTimeMillis());
        long diff = System.currentTimeMillis() - last;

        if (diff > 3 * 60 * 60 * 1000) //3h
        {
            DeviceHelper.restarApp(getApplicationContext());
            return;
        }

        // The screen is reported only if a subclass set _screenName before onStart.
        if (!TextUtils.isEmpty(_screenName)) {
            _firebaseAnalytics.setCurrentScreen(this, _screenName, null);
        }

        // Badges refresh here only once data exists, because updateMessagesCounter reads
        // _applicationData.unreadContacts.
        if (_noHamburger)
            _messagesCounter.setVisibility(View.INVISIBLE);
        else if (_applicationData != null)
            updateMessagesCounter();

        updateUserIcon();
    }

    @Override
    protected void onResume()
    {
        // The login entry label is reset on each resume, so it follows a login or logout done on
        // another screen.
        if (UserHelper.isLogged()) {
            _hamburgerLogin.setText(getString(R.string.hamburger_card_logged));
        } else {
            _hamburgerLogin.setText(getString(R.string.hamburger_card_not_logged));
        }
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // This is the timestamp onStart compares against to decide on a restart.
        Hawk.put("PREF_LAST_SHOW", System.currentTimeMillis());
    }

    /**
     * Inflates activity_base as a DrawerLayout, inflates the subclass layout into its
     * base_activity_content frame and installs the whole container. ButterKnife.bind must come
     * after super.setContentView, because the bound views are looked up in the installed
     * hierarchy. Before that, fields like _drawerLayout would still be null. Only this int
     * overload adds the shell.
     */
    @Override
    public void setContentView(int layoutResId)
    {
        DrawerLayout container = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout contentView = container.findViewById(R.id.base_activity_content);
        getLayoutInflater().inflate(layoutResId, contentView, true);
        super.setContentView(container);

        ButterKnife.bind(this);

        _navigationLayout.setOnClickListener(this);

        // Only the close event is forwarded, to the onHamburgerClosed hook.
        _drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
                onHamburgerClosed();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @SuppressWarnings("unused")
    @Override
    @OnClick({
            R.id.hamburger_start,
            R.id.hamburger_messages,
            R.id.hamburger_shops,
            R.id.hamburger_shop_online,
            R.id.hamburger_contact,
            R.id.hamburger_login,
            R.id.hamburger_about_club,
            R.id.hamburger_about_club_text,
            R.id.hamburger_settings,
            R.id.hamburger_contact_internet,
            R.id.hamburger_male,
            R.id.hamburger_female,
            R.id.hambrger_facebook,
            R.id.hambrger_instagram,
            R.id.hambrger_youtube,
            R.id.hamburger_logo
    })
    public void onClick(View v)
    {
        // With _noHamburger set, the image shows a back icon and behaves like the back key;
        // otherwise it opens the drawer.
        if (_navigationLayout == v)
        {
            if (_noHamburger)
            {
                onBackPressed();
            }
            else
            {
                _drawerLayout.openDrawer(Gravity.START);
            }
        }
        else if (v.getId() == R.id.hamburger_start || v.getId() == R.id.hamburger_logo)
        {
            showMainActivity("SHOW_START");
        }
        else if (v.getId() == R.id.hamburger_login)
        {
            showProfileActivity();
        }
        else if (v.getId() == R.id.hamburger_about_club)
        {
            Intent intent = new Intent(BaseAppActivity.this, AboutProgramActivity.class);
            nextActivity(intent);
        }
        else if (v.getId() == R.id.hamburger_shops)
        {
            Intent intent = new Intent(BaseAppActivity.this, ShopsCitiesActivity.class);
            nextActivity(intent);
        }
        else if (v.getId() == R.id.hamburger_shop_online)
        {
            showMainActivity("SHOW_SHOP");
        }
        else if (v.getId() == R.id.hamburger_contact)
        {
            Intent intent = new Intent(BaseAppActivity.this, ContactActivity.class);
            nextActivity(intent);
        }
        else if (v.getId() == R.id.hambrger_facebook)
        {
            IntentsHelper.goToFacebook(this, getString(R.string.social_face));
        }
        else if (v.getId() == R.id.hambrger_instagram)
        {
            IntentsHelper.goToInstagram(this, getString(R.string.social_instagram));
        }
        else if (v.getId() == R.id.hambrger_youtube)
        {
            IntentsHelper.goToInternetAddress(this, getString(R.string.social_yt));
        }
        else if (v.getId() == R.id.toolbar_navigation_card || v instanceof MainCLubView)
        {
            showClubActivity();
        }
        else if (v.getId() == R.id.hamburger_settings)
        {
            Intent intent = new Intent(BaseAppActivity.this, SettingsActivity.class);
            nextActivity(intent);
        }
        else if (v.getId() == R.id.hamburger_messages)
        {
            // Messages require a logged-in user; otherwise the login screen opens instead.
            if (UserHelper.isLogged())
            {
                Intent intent = new Intent(BaseAppActivity.this, MessagesListActivity.class);
                nextActivity(intent);
            }
            else
            {
                showLogin();
            }
        }
        else if (v.getId() == R.id.hamburger_contact_internet)
        {
            // The URL string becomes MainActivity's HOME_URL extra through showMainActivity.
            showMainActivity(Res.getString(R.string.contact_internet_url));
        }
        else if (v.getId() == R.id.toolbar_navigation_logo)
        {
            showMainActivity("SHOW_START");
        }
    }

    /**
     * Empty hook that subclasses may override to react when the drawer finishes closing.
     */
    protected void onHamburgerClosed()
    {
    }

    /**
     * Overrides should call super: without it, _applicationData stays null and onStart never
     * refreshes the badges.
     */
    protected void onLoadData(ApplicationData data) {
        _applicationData = data;
        updateMessagesCounter();
        // Screens without the hamburger keep the toolbar counter hidden, as onStart leaves it.
        if (_noHamburger)
            _messagesCounter.setVisibility(View.INVISIBLE);
    }

    protected void onErrorData(Throwable e) {

    }

    /**
     * The target reads the category and post id from the CATEGORY_PARAM and ID_PARAM extras.
     */
    @Override
    public void showPost(int category, int post)
    {
        Intent intent = new Intent(this, PostsActivity.class);
        intent.putExtra("CATEGORY_PARAM", category);
        intent.putExtra("ID_PARAM", post);
        nextActivity(intent);
    }

    protected void nextActivity(Intent intent)
    {
        nextActivity(intent, false, true);
    }

    protected void nextActivity(Intent intent, boolean reverseAnimation)
    {
        nextActivity(intent, reverseAnimation, true);
    }

    /**
     * The intent must name an explicit component, since getComponent() is dereferenced.
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of the target forward instead of
     * stacking a new one. If the target is this screen's own class, the method returns after
     * starting it, with no animation and no finish, so the screen stays. For example, tapping
     * Settings while in SettingsActivity leaves it in place. PostsActivity is exempt, so moving
     * from post to post still animates and finishes.
     */
    protected void nextActivity(Intent intent, boolean reverseAnimation, boolean finishCurrentActivity)
    {
        _drawerLayout.closeDrawer(Gravity.START);
        String newClass = intent.getComponent().getClassName();
        String currentClass = this.getClass().getCanonicalName();

        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);

        if (newClass.equals(currentClass) && !(this instanceof PostsActivity))
            return;

        // Forward moves slide in from the right; the reverse pair is used when returning to
        // MainActivity.
        if (!reverseAnimation)
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        else
            overridePendingTransition(R.anim.left_in, R.anim.right_out);

        // MainActivity is never finished here, so it stays at the base of the stack. Other screens
        // finish unless the caller passes false.
        if (!(this instanceof MainActivity) && true == finishCurrentActivity)
        {
            finish();
        }
    }

    protected void showMainActivity(String url)
    {
        showMainActivity(false, url);
    }

    protected void showMainActivity(boolean isLogout)
    {
        showMainActivity(isLogout, null);
    }

    /**
     * A logout is signalled through the LOGOUT action. The URL is added as HOME_URL only when
     * non-empty, so null or "" opens the default home. The reverse animation is always used.
     */
    protected void showMainActivity(boolean isLogout, String url)
    {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        if (isLogout)
        {
            intent.setAction("LOGOUT");
        }

        if (!TextUtils.isEmpty(url))
        {
            intent.putExtra("HOME_URL", url);
        }

        nextActivity(intent, true);
    }

    protected void showMainActivity()
    {
        showMainActivity(false);
    }

    @Override
    public void showClubActivity()
    {
        showClubActivity(false);
    }

    /**
     * Chooses the screen by state. A user who is not logged in gets login, and one outside the
     * club gets the profile. A club member gets RabateCardActivity when the stored card index is
     * valid, otherwise CardActivity. With 3 rabate cards, index 2 opens that card, while -1 or 3
     * falls back to CardActivity. The finish flag applies only to the CardActivity and profile
     * branches; the rabate card branch always finishes the current screen.
     */
    protected void showClubActivity(boolean finish)
    {
        if (UserHelper.isLogged())
        {
            if (UserHelper.isInClub())
            {
                int lastIndex = UserHelper.getLastCardIndex();

                if (lastIndex != -1 && lastIndex < UserHelper.getRabateCards().size())
                {
                    Intent intent = new Intent(BaseAppActivity.this, RabateCardActivity.class);
                    intent.putExtra("CARD_INDEX", lastIndex);
                    nextActivity(intent, false, true);
                }
                else
                {
                    Intent intent = new Intent(BaseAppActivity.this, CardActivity.class);
                    nextActivity(intent, false, finish);
                }
            }
            else
            {
                Intent intent = new Intent(BaseAppActivity.this, ProfileActivity.class);
                nextActivity(intent, false, finish);
            }
        }
        else
        {
            showLogin();
        }
    }

    protected void showLogin()
    {
        showLogin(false);
    }

    /**
     * LoginActivity reads fromWeb from the FROM_WEB extra.
     */
    protected void showLogin(boolean fromWeb)
    {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("FROM_WEB", fromWeb);
        nextActivity(intent);
    }

    protected void showProfileActivity()
    {
        if (UserHelper.isLogged())
        {
            Intent intent = new Intent(BaseAppActivity.this, ProfileActivity.class);
            nextActivity(intent);
        }
        else
        {
            showLogin();
        }
    }

    /**
     * Both this and hideHamburger lock the drawer closed and set _noHamburger. This one keeps the
     * image as a back arrow, while hideHamburger removes it. Both need the views bound by
     * setContentView.
     */
    protected void showBack()
    {
        _drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        _navigationLayout.setImageResource(R.drawable.back_icon);
        _noHamburger = true;
    }

    protected void hideHamburger()
    {
        _drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        _navigationLayout.setVisibility(View.GONE);
        _noHamburger = true;
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open drawer, and only otherwise leaves the screen with the reverse
        // slide.
        if (_drawerLayout.isDrawerOpen(Gravity.START))
        {
            _drawerLayout.closeDrawer(Gravity.START);
        }
        else
        {
            super.onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
    }

    protected void showDialog(String message, final ICloseDialog callback)
    {
        showDialog(message, callback, true);
    }

    /**
     * Nothing is shown once the activity is finishing. When cancelable is false, back and outside
     * taps do nothing, so only Close dismisses the dialog. The callback always receives true.
     */
    protected void showDialog(String message, final ICloseDialog callback, boolean cancelable)
    {
        if (isFinishing())
            return;

        new AlertDialog.Builder(this)
                .setTitle(Res.getString(R.string.app_name))
                .setMessage(message)
                .setCancelable(cancelable)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back or a tap outside; tapping Close calls the callback below instead,
                        // so it runs once either way.
                        if (callback != null)
                            callback.onDialogClose(true);
                    }
                })
                .setNegativeButton(Res.getText(R.string.close), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        if (callback != null)
                            callback.onDialogClose(true);
                    }
                })
                .show();
    }

    /**
     * Any earlier progress dialog is dismissed first, so _progressDialog refers to the only one on
     * screen.
     */
    protected void showProgress(String message)
    {
        if (isFinishing())
            return;

        dismissProgress();

        _progressDialog = new ProgressDialog(this);
        _progressDialog.setMessage(message);
        _progressDialog.setIcon(R.drawable.logo);
        _progressDialog.setIndeterminate(true);
        _progressDialog.show();
    }

    protected void dismissProgress()
    {
        if (_progressDialog != null)
            _progressDialog.dismiss();
    }

    /**
     * Empty default, so subclasses may override it for their radio groups.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {

    }

    protected void hideUserIcon()
    {
        _navicationUser.setVisibility(View.INVISIBLE);
        _noUserIcon = true;
    }

    protected void setUserIcon(int resId)
    {
        _navicationUser.setImageResource(resId);
    }

    public class MainActivityBroadcastReceiver extends BroadcastReceiver
    {
        public MainActivityBroadcastReceiver(Activity activity) {

        }

        @Override
        public void onReceive(Context context, Intent intent)
        {

        }
    }

    /**
     * Drives three badges: drawer messages from MessagesHelper, drawer contacts from
     * _applicationData.unreadContacts, and the toolbar badge with their sum. Each is hidden below
     * 1, shows the number from 1 to 9, and shows "9+" above 9. For example, 4 messages and 7
     * contacts give "4", "7" and a toolbar "9+" for 11. Callers need _applicationData set and the
     * views bound.
     */
    public void updateMessagesCounter()
    {
        String count = "9+";
        int howMany = MessagesHelper.getUnreadsCount();
        if (howMany < 1)
        {
            _messagesHamburgerCounter.setVisibility(View.INVISIBLE);
        }
        else
        {
            count = String.valueOf(howMany);
            if (howMany > 9)
                count = "9+";
            _messagesHamburgerCounter.setVisibility(View.VISIBLE);
            _messagesHamburgerCounter.setText(count);
        }

        // This throws if data has not loaded yet; onStart and onLoadData both call this method
        // only when _applicationData is set.
        int howManyContacts = _applicationData.unreadContacts;
        if (howManyContacts < 1)
        {
            _contactHamburgerCounter.setVisibility(View.INVISIBLE);
        }
        else
        {
            count = String.valueOf(howManyContacts);
            if (howManyContacts > 9)
                count = "9+";
            _contactHamburgerCounter.setVisibility(View.VISIBLE);
            _contactHamburgerCounter.setText(count);
        }

        int howManyAll = howMany + howManyContacts;
        if (howManyAll < 1)
        {
            _messagesCounter.setVisibility(View.INVISIBLE);
        }
        else
        {
            count = String.valueOf(howManyAll);
            if (howManyAll > 9)
                count = "9+";

            _messagesCounter.setText(count);
            _messagesCounter.setVisibility(View.VISIBLE);
        }
    }

    protected void setGender(boolean gender)
    {
        UserHelper.setGender(gender);
    }

    /**
     * A null list is ignored. The update screen opens only when UserHelper reports that new
     * regulations need accepting. The list travels Parceler-wrapped under REGULATIONS_PARAM, and
     * the result comes back to onActivityResult with request code 302.
     */
    protected void showRegulationsActivity(List<Regulation> obiegowka)
    {
        if (obiegowka == null)
            return;

        if (true == UserHelper.needActualizeRegulations(obiegowka))
        {
            Intent regulations = new Intent(this, RegulationsActualizationActivity.class);

            Bundle mBundle = new Bundle();
            mBundle.putParcelable("REGULATIONS_PARAM", Parcels.wrap(obiegowka));
            regulations.putExtras(mBundle);

            startActivityForResult(regulations, 302);
        }
    }

    /**
     * Any exception from the Play Services check or from startService is swallowed. If the check
     * throws, the registration service is not started.
     */
    protected void sendGcmToken()
    {
        try {
            GCMHelper.checkPlayServices(this);
            Intent i= new Intent(this, RegistrationTokenIntentService.class);
            startService(i);
        } catch (Exception ignored) {

        }
    }

    /**
     * Called on every onStart, so the icon follows login and club state. The card icon appears
     * only for a logged-in club member.
     */
    private void updateUserIcon()
    {
        if (UserHelper.isLogged() && UserHelper.isInClub())
            _navicationUser.setImageResource(R.drawable.card);
        else
            _navicationUser.setImageResource(R.drawable.user_icon);
    }

    /**
     * The shop URL reaches MainActivity as its HOME_URL extra.
     */
    @Override
    public void showInShop(String url)
    {
        showMainActivity(url);
    }
}
