package pl.fenretro.vistula.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.jaredrummler.android.device.DeviceName;
import com.orhanobut.hawk.Hawk;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;
import java.util.concurrent.Callable;

public class DeviceHelper {

    public static final String PREF_DEVICE_ID   = "PREF_DEVICE_ID";

    /**
     * Get the device id
     *
     * @return device id to be used as device_id
     */
    public static String getDeviceId(Context context) {

        // This can block on the advertising id lookup. getDeviceIdAsync runs the same lookup off
        // the main thread.
        return getAdvertisingId(context);
    }

    /**
     * Get the app version
     *
     * @return app version
     */
    public static String getAppVersion(Context context, String packageName) {
        String applicationVersionName;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            applicationVersionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // "0.0" is returned when the package is not installed.
            applicationVersionName = "0.0";
        }
        return applicationVersionName;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Returns a device id as a combination of device info SERIAL-ANDROID_ID. If both SERIAL and
     * ANDROID_ID are missing from device info, returns null instead.
     *
     * @param context to access Android APIs
     * @return a String built from device info SERIAL and ANDROID_ID in the format SERIAL-ANDROID_ID.
     */
    private static String getBuildId(Context context) {
        // If only one part is available, the missing one prints as "null", e.g. "null-abc".
        String serialCode = null;
        try {
            serialCode = Build.SERIAL;
        } catch (Exception ex) {
        }
        String androidId = null;
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
        }
        try {
            if (!TextUtils.isEmpty(serialCode) || !TextUtils.isEmpty(androidId)) {
                return serialCode + "-" + androidId;
            } else {
                return null;
            }
        } catch (Exception ex) {
            return null;
        }
    }

    final private static String PREF_DEVICE_NAME = "PREF_DEVICE_NAME";

    /**
     * Get the best name for device. A cached name is returned if present; otherwise the name is
     * requested asynchronously and cached, and the build-based name is returned meanwhile.
     *
     * @return String device name, cached in format: Manufacturer - Modelname
     */
    public static String getBetterDeviceName(Context context) {

        // The empty default marks the name as not yet cached.
        String deviceName = Hawk.get(PREF_DEVICE_NAME, "");

        if (deviceName.isEmpty()) {
            // The cache is only filled when the callback runs. Until then, each call returns the
            // library's build-based name and starts another request.
            DeviceName.with(context).request(new DeviceName.Callback() {
                @Override
                public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                    String manufacturer = info.manufacturer;
                    String name = info.marketName;
                    Hawk.put(PREF_DEVICE_NAME, manufacturer + " - " + name);
                }
            });
            deviceName = DeviceName.getDeviceName();
        }
        return deviceName;
    }

    /**
     * Returns the consumer friendly device name
     */
    public static String getDeviceName() {

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // A model that already begins with the manufacturer is returned alone so the name is not
        // repeated. The match is case sensitive.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Null or empty gives "". Only the first character is changed.
     */
    private static String capitalize(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        char first = str.charAt(0);
        if (Character.isUpperCase(first)) {
            return str;
        }
        return Character.toUpperCase(first) + str.substring(1);
    }

    /**
     * Check if app is installed on the device.
     *
     * @param appId application id to check
     * @return true if application is installed on the device
     */
    public static boolean isAppInstalled(Context context, String appId) {
        try {
            // Throws NameNotFoundException when the package is not known to the package manager,
            // which maps to false.
            context.getPackageManager().getApplicationInfo(appId, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //Device id

    private static String DEVICE_ID;

    /**
     * Returns the advertising id, cached in memory and in Hawk.
     * Falls back to a random UUID when the advertising id is unavailable or all zeros.
     */
    public static String getAdvertisingId(final Context context) {
        // Lookup order is: the in-memory value, then the Hawk copy, then the advertising id, then
        // a random UUID.
        if (!TextUtils.isEmpty(DEVICE_ID))
            return DEVICE_ID;
        else {
            if (Hawk.contains(PREF_DEVICE_ID) && !TextUtils.isEmpty(Hawk.<String>get(PREF_DEVICE_ID, ""))) {
                DEVICE_ID = Hawk.get(PREF_DEVICE_ID);

                // A stored all-zero id is dropped, and a fresh one is looked up below.
                if (DEVICE_ID.contains("00000000-0000-0000-0000-000000000000"))
                    Hawk.delete(PREF_DEVICE_ID);
                else
                    return DEVICE_ID;
            }
        }

        String id;

        try {
            // getAdvertisingIdInfo blocks and throws on the main thread. Any exception leads to
            // the random UUID fallback.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

            id = adInfo.getId();

            DEVICE_ID = id;

        } catch (Exception e) {
            id = "";
        }

        // A fallback UUID is persisted, so the id stays stable across launches until the Hawk
        // entry is removed.
        if (!checkId(id)) {
            id = UUID.randomUUID().toString();
            DEVICE_ID = id;
        }

        // At this point id is either a checked UUID or a random one, so it is never empty.
        if (!TextUtils.isEmpty(id))
            Hawk.put(PREF_DEVICE_ID, id);

        return id;
    }

    /**
     * Check that the id is a valid UUID other than the all-zero one
     */
    public static boolean checkId(String id) {
        boolean idExist;

        if (TextUtils.isEmpty(id))
            idExist = false;
        else {
            try {
                UUID getId = UUID.fromString(id);

                UUID defId = new UUID(0L, 0L);

                idExist = !defId.equals(getId);

            } catch (Exception e) {
                idExist = false;
            }
        }

        return idExist;
    }

    /**
     * The lookup runs on io and the result arrives on the main thread. On error the callback is
     * never called.
     */
    public static void getDeviceIdAsync(final Context context, final IDeviceId callback) {
        Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getAdvertisingId(context);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onSuccess(String deviceId) {
                callback.onDeviceIdResult(deviceId);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    //RESTART APP
    public static void restarApp(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = packageManager.getLaunchIntentForPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null)
            view = new View(activity);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
