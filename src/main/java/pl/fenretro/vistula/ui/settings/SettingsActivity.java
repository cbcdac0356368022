/*
 * Shows the user's two notification switches and saves each change to the server, with a hidden
 * gesture on the header that turns on developer mode. A change to either switch sends the state of
 * both switches through the settings service on an IO thread. On success, the settings the server
 * sends back are stored locally. On failure, the switch that was changed is flipped back. Tapping
 * the header more than nine times stores a developer flag and relaunches the app.
 */
package pl.fenretro.vistula.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.BindView;

import com.orhanobut.hawk.Hawk;

import es.dmoral.toasty.Toasty;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.SettingsCollection;
import pl.fenretro.vistula.retrofit.RetrofitServiceGenerator;
import pl.fenretro.vistula.retrofit.VistulaRetrofit;
import pl.fenretro.vistula.retrofit.model.ServiceRequest;
import pl.fenretro.vistula.retrofit.model.SettingsData;
import pl.fenretro.vistula.ui.base.BaseAppActivity;

public class SettingsActivity extends BaseAppActivity implements CompoundButton.OnCheckedChangeListener {

	private static final String TAG = "SettingsActivity";

	@BindView(R.id.settings_push)
	Switch _push;
	@BindView(R.id.settings_messages)
	Switch _messages;
	@BindView(R.id.settings_header)
	View _header;

	/**
	 * Counts header taps toward developer mode and is reset in onStart, so the taps must all come
	 * within one visible session.
	 */
	int developer_clicks = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		_screenName = "Ustawienia";

		_push.setChecked(UserHelper.getPushNotification());
		_messages.setChecked(UserHelper.getMessagesNotification());

		// The listeners are attached only after the switches are set from the stored preferences,
		// so restoring the saved state does not trigger a save request.
		_push.setOnCheckedChangeListener(this);
		_messages.setOnCheckedChangeListener(this);
		_header.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		developer_clicks = 0;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
		// Both switches are read and sent together, so the request always carries the full
		// settings pair, not just the one that changed.
		setPushNotification(_push.isChecked(), _messages.isChecked(), buttonView);
	}

	private void setPushNotification(final boolean push_notification, final boolean message_push_notification, final CompoundButton buttonView) {
		showProgress("Zapisywanie...");

		VistulaRetrofit vis = RetrofitServiceGenerator.createService(VistulaRetrofit.class);

		SettingsCollection toSend = new SettingsCollection();
		toSend.settings.push_notification = push_notification;
		toSend.settings.message_push_notification = message_push_notification;

		vis.updSettings(new ServiceRequest<>(_deviceId, toSend))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<SettingsData>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onSuccess(SettingsData settingsData) {
						// The values the server returns, not the switch states, become the stored
						// preferences.
						UserHelper.setPrefPushNotification(settingsData.getData().settings.push_notification);
						UserHelper.setPrefMessagesNotification(settingsData.getData().settings.message_push_notification);
						SettingsActivity.this.dismissProgress();
					}

					@Override
					public void onError(Throwable e) {
						Log.w(TAG, "Error get settings");
						SettingsActivity.this.dismissProgress();

						// revert the toggled switch without triggering another save
						buttonView.setOnCheckedChangeListener(null);
						// setChecked would call onCheckedChanged again if the listener were still
						// attached, which would send the reverted values as a new request.
						buttonView.setChecked(!buttonView.isChecked());
						buttonView.setOnCheckedChangeListener(SettingsActivity.this);
					}
				});
	}

	@Override
	public void onClick(View v) {
		if (v == _header){
			developer_clicks++;
			// The condition first holds on the tenth tap.
			if (developer_clicks > 9){
				Hawk.put("PREF_DEVELOPER",true);
				Toasty.success(this, "DEVELOPER MODE").show();

				// The launch intent is started before System.exit ends the current process, so the
				// app comes back up and picks up the stored flag.
				Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName() );
				mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mStartActivity);
				System.exit(0);
			}
		}else {
			// Clicks on any other view fall through to the base activity's handling.
			super.onClick(v);
		}
	}
}
