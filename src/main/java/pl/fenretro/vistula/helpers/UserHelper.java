/*
 * Holds the logged-in user's session in Hawk storage: credentials, the profile as JSON, the card
 * number, lists of regulations, receipts and discount cards, plus settings flags and small UI
 * state. The logged flag is set only by saveUserProfile and read by isLogged, which gates
 * updateProfile and MessagesHelper.updateMessages. updateProfile logs in again with the stored
 * email and password and, on a success status, refreshes the profile, card number, lists and
 * unread counter in one pass. logout deletes the session keys and cached messages but keeps
 * settings, gender, badge state and the current ID.
 */
package pl.fenretro.vistula.helpers;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import pl.fenretro.vistula.model.RabateCard;
import pl.fenretro.vistula.model.Receipt;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.model.SettingsCollection;
import pl.fenretro.vistula.model.UserData;
import pl.fenretro.vistula.model.UserProfile;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.ProfileData;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.retrofit.model.SettingsData;

public class UserHelper {

    private static final String TAG = UserHelper.class.getSimpleName();

    /**
     * Keys for every value this class stores in Hawk; lists and the profile are kept as JSON
     * strings, other values as plain objects.
     */
    private final static String PREF_PROFILE = "PREF_PROFILE";
    private final static String PREF_CARD_NO = "PREF_CARD_NO";
    private final static String PREF_EMAIL = "PREF_EMAIL";
    private final static String PREF_PASS = "PREF_PASS";
    private final static String PREF_LOGGED = "PREF_LOGGED";
    private final static String PREF_UPDATE_DATA = "PREF_UPDATE_DATA";
    private final static String PREF_CARDS = "PREF_CARDS";
    private final static String PREF_REGULATIONS = "PREF_REGULATIONS";
    private final static String PREF_RECEIPTS = "PREF_RECEIPTS";
    private final static String PREF_PUSH_NOTIFICATION = "PREF_PUSH_NOTIFICATION";
    private final static String PREF_MESSAGE_NOTIFICATION = "PREF_MESSAGE_NOTIFICATION";
    private final static String PREF_GENDER = "PREF_GENDER";
    private final static String PREF_SHOW_BADGE = "PREF_SHOW_BADGE";
    private final static String PREF_CLEAR_BADGE = "PREF_CLEAR_BADGE";
    private final static String PREF_OBLIGATION = "PREF_OBLIGATION";
    private final static String PREF_LAST_CARD_INDEX = "PREF_LAST_CARD_INDEX";
    private final static String PREF_CURRENT_UUID = "PREF_CURRENT_UUID";
    private final static String PREF_LAST_TO_BACKGROUND = "PREF_LAST_TO_BACKGROUND";
    private final static String PREF_USER_MESSAGES = "PREF_USER_MESSAGES";

    //zapisz profil  uzytkownika
    public static void saveUserProfile(UserProfile up)  {

        // A null profile changes nothing; in particular, it does not mark the user as logged in.
        if(null == up)
        {
            return;
        }

        Hawk.put(PREF_PROFILE,  new Gson().toJson(up));
        // This is the only place the logged flag is set, so a session exists once a profile has
        // been saved.
        Hawk.put(PREF_LOGGED, true);

        //Wstaw date ostatniej aktualizacji profilu
        Hawk.put(PREF_UPDATE_DATA, Calendar.getInstance().getTime());
    }

    public static Date getUpdateDate() {
        // Also refreshed by saveRabateCards, so it reflects the later of the two writes.
        return Hawk.get(PREF_UPDATE_DATA);
    }

    public static UserProfile getUserProfile() {
        if(Hawk.contains(PREF_PROFILE)) {
            // Null when no profile is cached.
            return new Gson().fromJson(Hawk.get(PREF_PROFILE).toString(), UserProfile.class);
        }

        return null;
    }

    //true jesli uzytkownik jest zalogowany
    public static boolean isLogged() {
        // True only when the flag exists and holds true; a missing key reads as logged out.
        return Hawk.contains(PREF_LOGGED) && Hawk.get(PREF_LOGGED, false);
    }

    //Wyloguj uzytkownika i wyczysc wszystkie dane
    public static void logout() {

        // Removes credentials, card data, cached lists and the profile; the update date, settings
        // flags, gender, badge keys and current ID survive logout.
        Hawk.delete(PREF_LOGGED);
        Hawk.delete(PREF_CARD_NO);
        Hawk.delete(PREF_PASS);
        Hawk.delete(PREF_CARDS);
        Hawk.delete(PREF_LAST_CARD_INDEX);
        Hawk.delete(PREF_RECEIPTS);
        Hawk.delete(PREF_PROFILE);
        Hawk.delete(PREF_EMAIL);
        Hawk.delete(PREF_REGULATIONS);

        MessagesHelper.clearMesssages();
        MessagesHelper.clearUnread();
    }

    public static String getEmail() {
        return Hawk.get(PREF_EMAIL);
    }

    public static String getPassword() {
        return Hawk.get(PREF_PASS);
    }

    //Pobierz liczbę punktów użytkownika
    public static String getPoints()
    {
        UserProfile up =getUserProfile();
        // Falls back to "0" when no profile is cached.
        return null != up ?  up.getPoint() : "0";
    }

    //Pobierz numer karty rabatowej uzytkownika
    public static String getCardNumber() {
        return Hawk.get(PREF_CARD_NO);
    }

    //zapisz adres E-mail
    public static void setEmail(String email) {
        Hawk.put(PREF_EMAIL, email);
    }

    //Zapisz haslo
    public static void setPassword(String password) {
        Hawk.put(PREF_PASS, password);
    }

    //Zapisz numer karty rabatwej
    public static void setCardNumber(String cardNo) {
        Hawk.put(PREF_CARD_NO, cardNo);
    }

    public static boolean isInClub() {
        // Counts as in the club only when a non-empty card number is stored; an empty string saved
        // by setCardNumber reads as not in the club.
        return Hawk.contains(PREF_CARD_NO) && false == TextUtils.isEmpty(Hawk.get(PREF_CARD_NO, ""));
    }

    //zaktualizuj dane profilu
    public static void updateProfile(Context ctx, String fuuid)
    {
        // Same refresh with no callback, so the outcome is not reported.
        updateProfile(ctx, fuuid, null);
    }

    public static void updateProfile(Context ctx, String fuuid, final IJobEnd<List<Regulation>> callback) {
        // Not being logged in is reported as a successful finish with no regulations, so callers
        // continue without a request being made.
        if (!UserHelper.isLogged()) {
            if (null != callback) {
                callback.jobEnd(true, null);
            }
            return;
        }

        VistulaRetrofit mClientProvider = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
        // Re-authenticates with the stored credentials on each refresh; the login response carries
        // the whole profile bundle.
        LoginRegUser lru = new LoginRegUser(UserHelper.getEmail(), UserHelper.getPassword());
        final ServiceRequest sr = new ServiceRequest(fuuid, lru);

        mClientProvider.loginUser(sr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ProfileData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(ProfileData res) {
                if (res.getStatus().contains("success")) {

                    //save user profile
                    UserProfile up = res.getData().getUserProfile();
                    // Saving the profile also marks the session as logged in and stamps the update
                    // date; the card number, lists and unread counter that follow are each
                    // replaced from this same response.
                    UserHelper.saveUserProfile(up);
                    // The card number comes from the fresh profile, so isInClub follows the
                    // server's latest value.
                    UserHelper.setCardNumber(up.getCardNo());

                    //save list of regulations
                    UserHelper.saveRegulations(res.getData().getRegulations());

                    //save receipts
                    UserHelper.saveReceipts(res.getData().getReceipts());

                    //save cards
                    UserHelper.saveRabateCards(res.getData().getRabateCards());

                    //unreadmessages
                    MessagesHelper.setUnreadCounter(up.count_unread_messages);

                    //wykonaj callback
                    if (null != callback) {
                        // The callback receives the same regulations list that was just cached.
                        callback.jobEnd(true, res.getData().getRegulations());
                    }
                } else {
                    if (null != callback) {
                        // A non-success status reports false and is logged remotely with the
                        // request and response. Both happen only when a callback was supplied, and
                        // any exception from the remote log is swallowed.
                        callback.jobEnd(false, null);
                        try {
                            DebugHelper.remoteLog(fuuid, "LOGIN_USER_ERROR", "STATUS: " + res.getStatus() + " | REQ: " + sr.toString() + " RESPONSE:" + res.toString());
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport or parsing errors leave every cached value untouched.
                Log.w(TAG, "Update profile error");
                if(null != callback) {
                    callback.jobEnd(false, null);
                }
            }
        });
    }

    //update user settings
    public static void updateSettings(Context ctx, String fuuid) {
        // Settings are fetched without credentials or a login check; the request carries a
        // DummyJsonData body.
        VistulaRetrofit mClientProvider = RetrofitServiceGenerator.createService(VistulaRetrofit.class);

        DummyJsonData djd = new DummyJsonData();
        ServiceRequest sr = new ServiceRequest(fuuid, djd);

        mClientProvider.getSettings(sr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<SettingsData>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(SettingsData res) {

                // Only a success status overwrites the two notification flags; otherwise the
                // stored values, or their defaults of true, remain.
                if (res.getStatus().contains("success")) {

                    //push notifications
                    UserHelper.setPrefPushNotification(res.getData().settings.push_notification);

                    //message push notification
                    UserHelper.setPrefMessagesNotification(res.getData().settings.message_push_notification);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.w(TAG, "Error get settings");
            }
        });
    }

    //save list of regulations to preferences
    public static void saveRegulations(List<Regulation> regulations) {
        // A null list is stored as the JSON text null, which getRegulations parses back to null.
        Hawk.put(PREF_REGULATIONS, new Gson().toJson(regulations));
    }

    public static List<Regulation> getRegulations() {
        if(Hawk.contains(PREF_REGULATIONS)) {
            Type type = new TypeToken<ArrayList<Regulation>>() {
            }.getType();
            return new Gson().fromJson(Hawk.get(PREF_REGULATIONS).toString(), type);
        }

        // Null when nothing has been saved.
        return null;
    }

    //save list of receipts to preferences
    public static void saveReceipts(List<Receipt> receipts) {
        Hawk.put(PREF_RECEIPTS, new Gson().toJson(receipts));
    }

    public static List<Receipt> getReceipts() {
        if(Hawk.contains(PREF_RECEIPTS)) {
            Type type = new TypeToken<ArrayList<Receipt>>() {
            }.getType();
            return new Gson().fromJson(Hawk.get(PREF_RECEIPTS).toString(), type);
        }

        return null;
    }

    //save list of rabate cards to preferences
    public static void saveRabateCards(List<RabateCard> rabateCards) {
        Hawk.put(PREF_CARDS, new Gson().toJson(rabateCards));
        // A card refresh also moves the date returned by getUpdateDate.
        Hawk.put(PREF_UPDATE_DATA, Calendar.getInstance().getTime());
    }

    public static List<RabateCard> getRabateCards() {
        if(Hawk.contains(PREF_CARDS)) {
            Type type = new TypeToken<ArrayList<RabateCard>>() {
            }.getType();
            return new Gson().fromJson(Hawk.get(PREF_CARDS).toString(), type);
        }

        return null;
    }


    //get push notification
    public static boolean getPushNotification() {
        // Notifications default to on until a value is saved.
        return Hawk.get(PREF_PUSH_NOTIFICATION, true);
    }

    //set push notification
    public static void setPrefPushNotification(boolean value) {
        Hawk.put(PREF_PUSH_NOTIFICATION, value);
    }

    //get message notification
    public static boolean getMessagesNotification() {
        return Hawk.get(PREF_MESSAGE_NOTIFICATION, true);
    }

    //set push messages notification
    public static void setPrefMessagesNotification(boolean value){
        Hawk.put(PREF_MESSAGE_NOTIFICATION, value);
    }

    //get logged gender
    public static boolean getGender() {
        // Defaults to true when no gender was saved; isGenderSelected tells that default apart
        // from an explicit choice.
        return Hawk.get(PREF_GENDER, true); //M
    }

    //set logged user gender
    public static void setGender(boolean gender) {
        Hawk.put(PREF_GENDER, gender);
    }

    public static boolean isGenderSelected() {
        return Hawk.contains(PREF_GENDER);
    }

    //-------------------------------------------------------------------------------------------
    //NON LOGGED BADGER ON APP
    //-------------------------------------------------------------------------------------------

    public static void showNotLoggedBadger(){
        // Arms the badge for a user who is not logged in and resets the clear flag, so the badge
        // stays until it has been read once.
        Hawk.put(PREF_SHOW_BADGE, true);
        Hawk.put(PREF_CLEAR_BADGE, false);
    }

    public static boolean canShowNonLogedBadger() {
        // Reading true also arms clearing. Example: after showNotLoggedBadger, clearBadgeInfo
        // changes nothing; canShowNonLogedBadger then returns true, the next clearBadgeInfo hides
        // the badge, and later reads return false.
        boolean ret_val = Hawk.get(PREF_SHOW_BADGE, false);
        if(ret_val) {
            Hawk.put(PREF_CLEAR_BADGE, true);
        }

        return ret_val;
    }

    public static void clearBadgeInfo() {

        //Clear Badger info
        if(Hawk.get(PREF_CLEAR_BADGE, false)){
            Hawk.put(PREF_SHOW_BADGE, false);
        }
    }

    public static int getLastCardIndex() {
        // -1 means no card index has been saved.
        return Hawk.get(PREF_LAST_CARD_INDEX, -1);
    }

    public static void setLastCardIndex(int card_index) {
        Hawk.put(PREF_LAST_CARD_INDEX, card_index);
    }

    //get obligation status
    public static boolean getObligationStatus() {
        return Hawk.get(PREF_OBLIGATION, false);
    }

    //set obligation status
    public static void setObligationStatus(boolean value) {
        Hawk.put(PREF_OBLIGATION, value);
    }

    //actualize regulations
    public static boolean needActualizeRegulations(List<Regulation> regulations){

        boolean show_dialog = false;
        // Walks backwards so that removing an element does not shift the ones still to be visited.
        // The caller's list is changed: entries that are not to be shown and are already confirmed
        // are dropped. Example: [shown, confirmed, unconfirmed] keeps the first and third and
        // returns true. A null list throws.
        for(int rc = regulations.size() - 1; rc >= 0; --rc)
        {
            if(regulations.get(rc).showStatus) {
                show_dialog = true;
            }
            else {
                if(regulations.get(rc).getConfirmStatus()){
                    regulations.remove(rc);
                }
            }
        }

        // An empty list after pruning never asks for the dialog.
        if(regulations.size() == 0 ){
            return false;
        }

        return show_dialog;
    }

    public static void setCurrentGuuid(String guuid) {
        Hawk.put(PREF_CURRENT_UUID, guuid);
    }

    public static String getCurrentGuuid() {
        // Empty string when no ID was saved.
        return Hawk.get(PREF_CURRENT_UUID,"");
    }


    public static void setfLastToBackground() {
        Hawk.put(PREF_LAST_TO_BACKGROUND, System.currentTimeMillis());
    }

    public static long getfLastToBackground()
    {
        // With nothing saved, the current time is returned, so the time elapsed since then reads
        // as about zero.
        return Hawk.get(PREF_LAST_TO_BACKGROUND, System.currentTimeMillis());
    }
}
