/*
 * Receives the instance ID token refresh callback and takes no action on it.
 */
package pl.fenretro.vistula.services;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService
{

	private static final String TAG = "MyInstanceIDLS";


	@Override
	public void onTokenRefresh()
	{
	}
}
