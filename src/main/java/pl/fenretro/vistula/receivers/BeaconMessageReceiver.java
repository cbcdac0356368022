/*
 * Android broadcast receiver whose onReceive returns without using the context or the intent.
 */
package pl.fenretro.vistula.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BeaconMessageReceiver extends BroadcastReceiver
{
	private static final String TAG = "BeaconMessageReceiver";

	@Override
	public void onReceive(Context context, Intent intent)
	{
	}

}
