/*
 * Keeps the signed-in user's message list and unread counter in Hawk storage and syncs them with
 * the server. updateMessages fetches the list with the stored email and password and saves it as
 * JSON through saveMessages, which getMessages later parses back. sendReadMessages reads that
 * cached list and reports the IDs marked read. The unread counter is written separately through
 * setUnreadCounter, and UserHelper.logout clears both keys. Network calls run on the io scheduler
 * and deliver results on the Android main thread.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.fenretro.vistula.model.UserMessage;
import pl.fenretro.vistula.model.UserMessages;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.LoginRegUser;
import pl.fenretro.vistula.retrofit.model.MessagesData;
import pl.fenretro.vistula.retrofit.model.ReadMessages;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;

public class MessagesHelper {

    private final static String TAG = MessagesHelper.class.getSimpleName();

    /**
     * Hawk key holding the message list as a JSON string, not as objects; getMessages relies on
     * that format.
     */
    private final static String PREF_USER_MESSAGES = "PREF_USER_MESSAGES";
    private final static String PREF_USER_MESSAGES_UNREAD = "PREF_USER_MESSAGES_UNREAD";

    //Aktualizuj wiadomości
    public static void updateMessages(Context ctx, String firebaseId, final IJobEnd jobEnd) {

        // With nobody logged in there are no credentials to send, so the job is reported as
        // finished successfully with no data and no request is made.
        if(false == UserHelper.isLogged()) {
            if(null != jobEnd) {
                jobEnd.jobEnd(true, null);
            }
            return;
        }

        VistulaRetrofit clientProfile = RetrofitServiceGenerator.createService(VistulaRetrofit.class);

        LoginRegUser lru = new LoginRegUser(UserHelper.getEmail(), UserHelper.getPassword());
        ServiceRequest sr = new ServiceRequest(firebaseId, lru);

        clientProfile.getMessages(sr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<MessagesData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(MessagesData res) {

                // A response whose status lacks "success" still ends with jobEnd(true, null)
                // below; only the cached list is left unchanged.
                if (res.getStatus().contains("success")) {

                    //zapisz liste wiadomosci
                    saveMessages(res.getData().messages);
                }

                if (null != jobEnd) {
                    jobEnd.jobEnd(true, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.w(TAG, "Update messages error");

                // Network or parsing failures are the only path that reports false to the
                // callback.
                if (null != jobEnd) {
                    jobEnd.jobEnd(false, null);
                }
            }
        });
    }

    public static void saveMessages(List<UserMessage> messages) {
        // A null list is ignored, so an existing cache is kept rather than replaced.
        if (null == messages)
            return;

        Hawk.put(PREF_USER_MESSAGES,  new Gson().toJson(messages));
    }

    public static void clearMesssages(){
        Hawk.delete(PREF_USER_MESSAGES);
    }

    public static List<UserMessage> getMessages() {
        if(Hawk.contains(PREF_USER_MESSAGES)) {
            Type type = new TypeToken<ArrayList<UserMessage>>() {
            }.getType();

            return (new Gson().fromJson(Hawk.get(PREF_USER_MESSAGES).toString(), type));
        }

        // Null when nothing has been cached, so callers must check before iterating.
        return null;
    }

    public static int getUnreadsCount(){
        if(Hawk.contains(PREF_USER_MESSAGES_UNREAD)) {
            return Hawk.get(PREF_USER_MESSAGES_UNREAD, 0);
        }

        // A missing key reads as zero unread messages.
        return 0;
    }

    public static String formatDate(String date_time) {

        try {
            Date message_date = ConvertsHelper.stringJsonDateTimeToDate(date_time);
            // Messages from today show only the time, such as "14:05"; older ones show day, month
            // and year separated by dots. Any failure to parse or format gives an empty string.
            SimpleDateFormat date_format = true == DateTimeHelper.isToday(message_date) ? new SimpleDateFormat("HH:mm") : new SimpleDateFormat("dd.MM.yyyy");
            return date_format.format(message_date);
        }
        catch (Exception ex) {
            return "";
        }
    }

    public static void sendReadMessages(String fuuid) {

        List<UserMessage> messages = getMessages();
        // Without a cached list nothing is sent.
        if(null == messages) {
            return;
        }

        //list of read messages
        List<String> list_ids = new ArrayList<>();
        for(UserMessage message : messages) {
            if(true == message.isRead()) {
                list_ids.add(String.valueOf(message.getId()));
            }
        }

        // IDs are comma-joined, so read messages 5 and 9 give "5,9"; when none are read, an empty
        // string is still sent.
        String str_ids = TextUtils.join(",", list_ids);

        VistulaRetrofit clientProfile = RetrofitServiceGenerator.createService(VistulaRetrofit.class);

        ReadMessages rm = new ReadMessages();
        rm.readMessages = str_ids;
        rm.email = UserHelper.getEmail();
        ServiceRequest sr = new ServiceRequest(fuuid, rm);

        // Both the result and any error are ignored, and the cached list is not changed here.
        clientProfile.updateReadMessages(sr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<DummyJsonData>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(DummyJsonData res) {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public static void setUnreadCounter(int value) {
        // Negative counts are clamped, so -3 is stored as 0.
        if(value < 0) {
            value = 0;
        }

        Hawk.put(PREF_USER_MESSAGES_UNREAD, value);
    }

    public static void  clearUnread() {
        Hawk.delete(PREF_USER_MESSAGES_UNREAD);
    }
}
