/*
 * Sends a remote debug event to the backend: remoteLog wraps the event name and data in DebugData,
 * pairs it with the given token in a ServiceRequest and fires the call on the RxJava io scheduler.
 * The result is not observed or reported, and an exception thrown while building the call is
 * caught and dropped, so it does not reach the caller.
 */
package pl.fenretro.vistula.helpers;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DebugData;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;

public class DebugHelper {
    /**
     * Event names passed as the event argument of remoteLog; GCMHelper uses PLAY_SERVICE_CHECK.
     */
    public static final String TOKEN_DEBUG ="TOKEN_DEBUG";
    public static final String ID_DEBUG =  "ID_DEBUG";
    public static final String EVENT_DEBUG = "EVENT_DEBUG";
    public static final String PLAY_SERVICE_CHECK ="PLAY_SERVICE_CHECK";

    ///Send remote debug message
    public static void remoteLog( String application_api_token,String event, String data )
    {
      try {
                VistulaRetrofit retrofit = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
                DebugData messageToSend = new DebugData(event, data);

                // Both subscribe and observe use io, so the empty callbacks never run on the main
                // thread.
                retrofit.sendDebugMessage(new ServiceRequest<>(application_api_token, messageToSend)).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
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
            catch(Exception e)
            {

            }
    }
}
