/*
 * Observes lifecycle events through androidx annotations; on each ON_STOP it calls
 * UserHelper.setfLastToBackground so that helper records the move to the background, while the
 * ON_START handler only reads the current time.
 */
package pl.fenretro.vistula.misc;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import pl.fenretro.vistula.helpers.UserHelper;

/**
 * Klasa obserwująca wejście/wyjście z aplikacji
 */

public class AppLifecycleObserver implements LifecycleObserver {
    public static final String TAG = AppLifecycleObserver.class.getCanonicalName();

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onEnterForeground() {
        long currentTimestamp = System.currentTimeMillis();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        UserHelper.setfLastToBackground();
    }

}
