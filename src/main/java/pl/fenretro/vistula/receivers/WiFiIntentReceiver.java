/*
 * Android broadcast receiver whose DataCenter is set by Dagger field injection through
 * WiFiIntentReceiver_MembersInjector. onReceive returns at once when the intent is null.
 */
package pl.fenretro.vistula.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import javax.inject.Inject;

import pl.fenretro.vistula.datacenter.DataCenter;

public class WiFiIntentReceiver extends BroadcastReceiver
{
    private static boolean _lastStatus = false;
    /**
     * This field must not be private, because the injector in the same package assigns it
     * directly.
     */
    @Inject
    DataCenter _dataCenter;

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(intent == null)
        {
            return;
        }

        intent.getExtras();
    }
}
