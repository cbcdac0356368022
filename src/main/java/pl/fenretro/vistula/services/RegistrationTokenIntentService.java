package pl.fenretro.vistula.services;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.orhanobut.hawk.Hawk;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.GCMHelper;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.DummyJsonData;
import pl.fenretro.vistula.retrofit.model.SendToken;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;

/**
 * Obtains a GCM registration token and sends it to the server together with the device id.
 */
public class RegistrationTokenIntentService extends IntentService
{
	private static final String TAG = "RegIntentService";
	public static final String SENT_TOKEN_TO_SERVER = "SENT_TOKEN_TO_SERVER";

	public RegistrationTokenIntentService()
	{
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		try
		{
			GCMHelper.GCMRegister((registered, data) -> {
				if (true == registered)
				{
					try
					{
						Log.d("GCM", " GCM Registration Token received");

						// Send the token to the server so it can use it to send push notifications
						sendRegistrationToServer(data);
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
				}
			});

			// Set to true once GCMRegister returns without throwing, whether or not the callback
			// has run; a failed upload sets it back to false.
			Hawk.put(SENT_TOKEN_TO_SERVER, true);
		}
		catch (Exception e)
		{
			Log.d(TAG, "Failed to complete token refresh", e);
			// False only when GCMRegister itself throws. Exceptions inside the callback are
			// printed and never reach this catch.
			Hawk.put(SENT_TOKEN_TO_SERVER, false);
		}
	}

	/**
	 * Sends the registration token to the server
	 */
	private void sendRegistrationToServer(String data) throws Exception
	{
		// A null, empty or literal "null" token is not sent.
		if (TextUtils.isEmpty(data) || data.equals("null"))
		{
			return;
		}

		String deviceUuid = DeviceHelper.getDeviceId(this);

		VistulaRetrofit userService = RetrofitServiceGenerator.createService(VistulaRetrofit.class);
		SendToken sendToken = new SendToken();
		sendToken.deviceToken = data;
		Single<DummyJsonData> regTokenSingle = userService.regToken(new ServiceRequest(deviceUuid, sendToken));

		// Nothing waits for the request. The response is ignored; an error marks the token as not
		// sent.
		regTokenSingle.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new SingleObserver<DummyJsonData>()
		{
			@Override
			public void onSubscribe(Disposable d)
			{

			}

			@Override
			public void onSuccess(DummyJsonData jsonData)
			{

			}

			@Override
			public void onError(Throwable e)
			{
				Hawk.put(SENT_TOKEN_TO_SERVER, false);
			}
		});
	}
}
