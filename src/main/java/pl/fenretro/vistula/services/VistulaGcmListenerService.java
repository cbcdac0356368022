/*
 * Turns incoming GCM push messages into signals the user can see. onMessageReceived reads message,
 * title, url and target from the payload. A "message" target only sets the launcher badge, plus a
 * silent notification on Android O and later. Every other target goes to sendNotification, which
 * picks an Intent by target and posts a notification with sound. Each kind of notification
 * registers its channel right before posting, and any exception during handling is swallowed, so a
 * bad payload simply shows nothing.
 */
package pl.fenretro.vistula.services;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import me.leolin.shortcutbadger.ShortcutBadger;

import pl.fenretro.vistula.R;
import pl.fenretro.vistula.helpers.DeviceHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.splash.SplashActivity;

public class VistulaGcmListenerService extends GcmListenerService
{
	private static final String TAG = "VistulaGcmListenerService";


	@Override
	public void onMessageReceived(String from, Bundle data)
	{
		try
		{
			String message = data.getString("message");
			String title = data.getString("title");
			String url = data.getString("url");
			String target = data.getString("target");

			// A payload without a target gives null here; the resulting exception is caught below
			// and nothing is shown.
			if(target.equals("message"))
			{
				//
				// W przypadku wiadomości NIE DOBAVIAMY powiadomienia,
				// tylko wyświetlamy plakietkę na ikonie
				//
				ShortcutBadger.applyCount(this, 1);
				// The badge above is set to exactly 1, not incremented, so repeated messages keep
				// showing 1.
				if(!UserHelper.isLogged())
				{
					UserHelper.showNotLoggedBadger();
				}

				// Dla Android O dodajemy taki przetrych - dodajemy powiadomienie o NOVY wiadomosci
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
				{
					showMessageNotification(message);
				}
			}
			else
			{
				sendNotification(message, title, url, target);
			}
		}
		catch (Exception ignored) {}
	}

	private void sendNotification(String message, String title, String url, String target)
	{
		Intent intent;

		// A store push names a package in url; if that package is already installed, no
		// notification is posted at all.
		if(target.equals("store"))
		{
			if(DeviceHelper.isAppInstalled(this, url))
			{
				return;
			}

			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + url));
		}
		else if(target.equals("browser"))
		{
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		}
		else if(target.equals("app"))
		{
			// url carries "categoryId,postId", e.g. "12,345" gives category 12 and post 345. A
			// missing part or a non-number throws, which aborts the whole push.
			String[] strings = TextUtils.split(url, ",");
			int categoryId = Integer.parseInt(strings[0]);
			int postId = Integer.parseInt(strings[1]);

			intent = new Intent(this, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.putExtra("CATEGORY", categoryId);
			intent.putExtra("POST_ID", postId);
			intent.setAction("SHOW_PUSH_POST");
		}
		else if(target.equals("contact_thread_message"))
		{
			intent = new Intent(this, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.setAction("SHOW_CONTACT");
		}
		else if(target.equals("app_shop_tab"))
		{
			intent = new Intent(this, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.putExtra("LINK", url);
			intent.setAction("app_shop_tab");
		}
		else
		{
			// Unknown targets just open the app at its launcher entry.
			intent = new Intent(this, SplashActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
		}

		// Request code 100 with FLAG_UPDATE_CURRENT makes each push overwrite the extras of the
		// previous pending intent. Notify id 100 below replaces the previously shown push instead
		// of stacking it.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.setBigContentTitle(title);
		bigTextStyle.bigText(message);

		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Dla Android O dodajemy channel
		String channelId = "";
		// Below Android O, NotificationCompat ignores the empty channel id; from O on, the channel
		// is registered again on every push.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			channelId = createNotificationChannel(notificationManager);
		}

		// setStyle is called twice, and the later bigTextStyle wins, so the expanded view shows
		// the title as well as the text. Sound, vibration and lights apply directly only below O;
		// from O on, the channel settings govern them.
		Notification notification = new NotificationCompat.Builder(this, channelId)
				.setColor(getResources().getColor(R.color.colorAccent))
				.setSmallIcon(R.drawable.notification)
				.setContentTitle(title)
				.setContentText(message)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setVibrate(new long[] { 1000, 1000})
				.setContentIntent(pendingIntent)
				.setStyle(bigTextStyle)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.setLights(Color.CYAN, 2000, 2000)
				.build();

		notificationManager.notify(100, notification);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private String createNotificationChannel(NotificationManager notificationManager)
	{
		// Android keeps the sound and vibration of an existing channel, so the silent message
		// notifications have a channel of their own.
		String channelId = getString(R.string.notification_channel_id);
		String channelName = getString(R.string.notification_channel_name);
		NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
		// Repeats the importance given to the constructor, so the channel stays at default
		// importance, which plays sound.
		channel.setImportance(NotificationManager.IMPORTANCE_DEFAULT);
		channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

		channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), null);
		notificationManager.createNotificationChannel(channel);

		return channelId;
	}

	@TargetApi(Build.VERSION_CODES.O)
	private void showMessageNotification(String message)
	{
		// The payload title is not passed in, so the app name is shown instead.
		String title = getString(R.string.app_name);

		Intent intent = new Intent(this, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setAction(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Request code and notify id 101 keep this notification separate from the id-100 push
		// notification, so neither replaces the other.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 101, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
		bigTextStyle.setBigContentTitle(title);
		bigTextStyle.bigText(message);

		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		// Dla Android O dodajemy channel
		String channelId = "";
		// Always true here, since the only caller runs this method on O and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			channelId = createNotificationChannelForMessage(notificationManager);
		}

		// Null sound and vibration on the builder matter only below O; on O and later, the silent
		// channel is what keeps this notification quiet.
		Notification notification = new NotificationCompat.Builder(this, channelId)
				.setColor(getResources().getColor(R.color.colorAccent))
				.setSmallIcon(R.drawable.notification)
				.setContentTitle(title)
				.setContentText(message)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
				.setAutoCancel(true)
				.setSound(null)
				.setVibrate(null)
				.setContentIntent(pendingIntent)
				.setStyle(bigTextStyle)
				.setPriority(NotificationCompat.PRIORITY_DEFAULT)
				.build();

		notificationManager.notify(101, notification);
	}

	@RequiresApi(api = Build.VERSION_CODES.O)
	private String createNotificationChannelForMessage(NotificationManager notificationManager)
	{
		String channelId = getString(R.string.notification_message_channel_id);
		String channelName = getString(R.string.notification_message_channel_name);
		NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
		// Overrides the importance given to the constructor, so the channel is registered at low
		// importance, which plays no sound.
		channel.setImportance(NotificationManager.IMPORTANCE_LOW);
		channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
		channel.setSound(null, null);
		channel.setShowBadge(true);
		channel.enableVibration(false);

		notificationManager.createNotificationChannel(channel);

		return channelId;
	}
}
