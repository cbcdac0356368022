/*
 * Reports to the backend which contact threads the user has read: ids of threads marked read are
 * joined into one comma-separated string and sent in a ServiceRequest with the device id. The call
 * runs on the RxJava io scheduler, results arrive on the main thread, and the observer ignores
 * success, body and error alike, so callers get no feedback.
 */
package pl.fenretro.vistula.helpers;

import android.text.TextUtils;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.model.ContactThread;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.ReadContacts;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;

public class ContactsHelper {

    private static final String TAG = "ContactsHelper";

    //Read messages
    public static void sendReadMessages(String deviceId, List<ContactThread> contacts)
    {
        // A null list sends nothing, but an empty list, or one with no read threads, still sends a
        // request with an empty id string.
        if( contacts == null)
        {
            return;
        }

        List<String> contactThreads = new ArrayList<>();

        for (ContactThread thread:contacts)
        {
            // Only threads flagged read are reported; unread ones are left out rather than sent as
            // unread.
            if( true == thread.is_read )
            {
                contactThreads.add(String.valueOf( thread.id));
            }
        }

        // Example: read threads with ids 4 and 9 give "4,9".
        final String readThreads =TextUtils.join(",",contactThreads);

        final VistulaRetrofit vistulaRetrofit = RetrofitServiceGenerator.createService(VistulaRetrofit.class);

        ReadContacts readContactThreads = new ReadContacts();

        readContactThreads.readContactThreads = readThreads;
        vistulaRetrofit.updateReadContact(new ServiceRequest<>(deviceId, readContactThreads)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<DummyJsonData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(DummyJsonData dummyJsonData) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
