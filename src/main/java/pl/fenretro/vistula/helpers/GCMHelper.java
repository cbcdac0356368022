/*
 * Wraps Firebase Cloud Messaging token retrieval and a Google Play services check. GCMRegister
 * reports through IJobEnd: true with the token on success, false with an empty string otherwise; a
 * failed task reaches both the failure and the completion listener, so the callback can run twice
 * for one failure. checkPlayServices sends a remote debug event when the availability check
 * throws.
 */
package pl.fenretro.vistula.helpers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

public class GCMHelper {

    public static final String TAG = "GCMHelper";

    public static void GCMRegister(final IJobEnd<String> job) {
        try {
            // The listeners run later, on the main thread, so the catch below only covers
            // exceptions thrown while starting the request.
            FirebaseMessaging.getInstance().getToken()
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            job.jobEnd(false, "");
                        }
                    })
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // Checked first because getResult on a failed task would throw.
                            if (!task.isSuccessful()) {
                                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                                job.jobEnd(false, "");
                                return;
                            }

                            // Get new FCM registration token
                            String token = task.getResult();

                            job.jobEnd(true, token);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean checkPlayServices(Context context) {
        try {
            GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);

            return true;
        } catch (Exception err) {

            // The token argument is the literal "DEVICE_ID" string and the data is -2 followed by
            // the exception text.
            DebugHelper.remoteLog("DEVICE_ID", DebugHelper.PLAY_SERVICE_CHECK, String.valueOf(-2) + err.toString());

            return true;
        }
    }
}
