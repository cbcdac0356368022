/*
 * Runs the start-up sequence: record the launch time, get the device id asynchronously, request
 * the app data for that id, then move on whether the request succeeded or failed. On success the
 * data is first handed to CacheService. Moving on means opening InformationObligationActivity for
 * a result when the user has not accepted it yet, or else going straight to MainActivity.
 * MainActivity receives this intent's action and extras, and the splash then finishes.
 */
package pl.fenretro.vistula.ui.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.orhanobut.hawk.Hawk;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.parceler.Parcels;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.core.AndroidApplication;
import pl.fenretro.vistula.datacenter.DataCenter;
import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.IDeviceId;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.services.CacheService;
import pl.fenretro.vistula.ui.main.MainActivity;
import pl.fenretro.vistula.ui.regulations.InformationObligationActivity;

/**
 * The launcher. Loads the app data fresh from the server (or its stored copy), shows the
 * information obligation until the user accepts it, then opens MainActivity with the action and
 * extras this screen was started with (a push opens the app through here).
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Request code that ties the obligation screen's result back to onActivityResult.
     */
    private static final int REQUEST_OBLIGATION = 303;

    @Inject
    DataCenter _dataCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ((AndroidApplication) getApplication()).getDataComponent().inject(this);

        // BaseAppActivity.onStart measures the time away from this moment.
        Hawk.put("PREF_LAST_SHOW", System.currentTimeMillis());

        // The data request waits for the device id, because getData needs it.
        DeviceHelper.getDeviceIdAsync(getApplicationContext(), new IDeviceId() {
            @Override
            public void onDeviceIdResult(String deviceId) {
                loadData(deviceId);
            }
        });
    }

    private void loadData(String deviceId) {
        _dataCenter.getData(deviceId, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ApplicationData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ApplicationData applicationData) {
                        // The service is started with the data as a parcelled extra, and
                        // startService does not block, so start-up goes on without waiting for the
                        // caching.
                        cacheImages(applicationData);
                        goNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load does not stop start-up; the user still moves on.
                        goNext();
                    }
                });
    }

    private void cacheImages(ApplicationData applicationData) {
        Intent intent = new Intent(this, CacheService.class);
        intent.putExtra(CacheService.PARAM_APP_DATA, Parcels.wrap(applicationData));
        startService(intent);
    }

    private void goNext() {
        if (!UserHelper.getObligationStatus()) {
            startActivityForResult(new Intent(this, InformationObligationActivity.class), REQUEST_OBLIGATION);
        } else {
            showMainActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an accepted obligation (RESULT_OK) continues; any other result leaves this screen
        // open without going further.
        if (requestCode == REQUEST_OBLIGATION && resultCode == RESULT_OK) {
            showMainActivity();
        }
    }

    private void showMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // Copying the action and extras lets a launch from a push deliver its payload to
        // MainActivity.
        intent.setAction(getIntent().getAction());
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }
}
