/*
 * Sets up process-wide services once in onCreate and keeps a static reference to itself, the
 * Dagger data component and a list of live activities kept up to date by lifecycle callbacks.
 * Other code reaches these through getInstance and getDataComponent, which both return null until
 * onCreate has run. close finishes whatever activities the list holds at the moment of the call.
 */
package pl.fenretro.vistula.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.orhanobut.hawk.Hawk;
import com.thefinestartist.Base;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.dagger.ApplicationModule;
import pl.fenretro.vistula.dagger.DaggerDataComponent;
import pl.fenretro.vistula.dagger.DataComponent;
import pl.fenretro.vistula.dagger.DataModule;
import pl.fenretro.vistula.misc.AppLifecycleObserver;

/**
 * The application: storage (Hawk), the Dagger component and the list of running activities, so
 * that close() can end the app.
 */
public class AndroidApplication extends Application
{
    private static AndroidApplication _instance;

    private DataComponent _dataComponent;
    /**
     * Activities are added in onActivityCreated and removed in onActivityDestroyed, so the list
     * holds those created and not yet destroyed.
     */
    private final List<Activity> _activities = new ArrayList<>();

    public static AndroidApplication getInstance()
    {
        return _instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Assigned before the other setup steps, so getInstance already returns this instance
        // while they run.
        _instance = this;

        Base.initialize(this);
        // Hawk storage must be built before any code reads or writes through it.
        Hawk.init(this).build();

        _dataComponent = DaggerDataComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .dataModule(new DataModule())
                .build();

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new AppLifecycleObserver());

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                _activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                _activities.remove(activity);
            }
        });
    }

    public DataComponent getDataComponent()
    {
        return _dataComponent;
    }

    /**
     * Ends the app: finishes every activity that is still running.
     */
    public void close()
    {
        // Loops over a copy, so the list can change while activities finish without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(_activities)) {
            activity.finish();
        }
    }
}
