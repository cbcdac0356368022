/*
 * Feeds push messages to VistulaGcmListenerService as start intents and checks what the service
 * leaves behind: the badge broadcast, the notifications in the shadow NotificationManager, and the
 * intents their content PendingIntents hold. push builds the delivered intent. opened pushes one
 * target, reads notification 100 and clears the manager on both sides, so each check sees only its
 * own push. launcher checks that an intent opens SplashActivity as the launcher would. The message
 * notification is posted under id 101 and the other targets under 100, as the assertions show.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.robolectric.Robolectric;

import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.services.VistulaGcmListenerService;
import pl.fenretro.vistula.ui.splash.SplashActivity;

/**
 * A delivered push, by its target: the badge and message notification, or a notification
 * whose tap opens the store, the browser or the app with the push's action.
 */
public class PushTest extends UserRunTest {

    /**
     * A message push raises the badge to 1 and posts notification 101, whose tap opens the splash
     * screen with ACTION_MAIN; nothing goes to id 100.
     */
    @Test
    public void aMessageSetsTheBadgeAndShowsTheMessageNotification() throws Exception {
        // A launcher that shows badges: a receiver of ShortcutBadger's default broadcast.
        ComponentName launcher = new ComponentName("com.example.launcher", "com.example.launcher.Badges");
        // Both the receiver and its intent filter are registered, so the badge broadcast resolves
        // to this launcher's package.
        shadowOf(app().getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app().getPackageManager()).addIntentFilterForReceiver(launcher, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        push("message", "Masz nową wiadomość", null);
        // The badge update is the first broadcast of this test, so get(0) reads it.
        Intent badge = shadowOf(app()).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        assertEquals("com.example.launcher", badge.getPackage());
        assertEquals(1, badge.getIntExtra("badge_count", 0));
        assertEquals(app().getPackageName(), badge.getStringExtra("badge_count_package_name"));
        assertTrue(UserHelper.canShowNonLogedBadger());
        Notification shown = notifications().getNotification(101);
        assertEquals("Vistula", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Masz nową wiadomość", shown.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, open.getAction());
        assertNull(notifications().getNotification(100));

        // A later notification keeps its sound: the silent message channel is one of its own.
        push("news", "Nowa kolekcja", null);
        NotificationChannel channel = manager().getNotificationChannel(notifications().getNotification(100).getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, channel.getImportance());
        assertNotNull(channel.getSound());
    }

    /**
     * One push per target; the intent each notification's tap would send is compared with what the
     * service builds from the push's url.
     */
    @Test
    public void eachTargetsNotificationOpensWhatTheCodeBuilds() {
        // For another app's package the url becomes the id of a market details URI.
        Intent open = opened("store", "com.example.other");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.other", open.getDataString());
        // The store's page of an app that is installed: nothing.
        push("store", "Zaktualizuj", app().getPackageName());
        // opened has cleared the manager, so an empty id 100 means this push posted nothing.
        assertNull(notifications().getNotification(100));

        open = opened("browser", "https://www.apparel.example/wyprzedaz");
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://www.apparel.example/wyprzedaz", open.getDataString());

        // The url "12,345" is split at the comma into category 12 and post 345.
        open = opened("app", "12,345");
        assertEquals("SHOW_PUSH_POST", launcher(open).getAction());
        assertEquals(12, open.getIntExtra("CATEGORY", 0));
        assertEquals(345, open.getIntExtra("POST_ID", 0));

        assertEquals("SHOW_CONTACT", launcher(opened("contact_thread_message", null)).getAction());

        open = opened("app_shop_tab", "https://www.apparel.example/kurtki");
        assertEquals("app_shop_tab", launcher(open).getAction());
        assertEquals("https://www.apparel.example/kurtki", open.getStringExtra("LINK"));

        // A news push carries no url and opens the app with a plain ACTION_MAIN.
        assertEquals(Intent.ACTION_MAIN, launcher(opened("news", null)).getAction());
    }

    @Test
    public void anAppUrlThatIsNotTwoNumbersPostsNothing() {
        // One number only, a non-numeric second part, and an empty string.
        for (String url : new String[] {"12", "12,abc", ""}) {
            push("app", "Nowość", url);
        }
        // size() counts notifications under every id, so none of the three was posted under any
        // id.
        assertEquals(0, notifications().size());
    }

    /**
     * The push as the push service delivers it: an intent whose extras are the message's data.
     */
    private static void push(String target, String message, String url) {
        // The extras stand for the message's data fields, as the service reads them from the start
        // intent.
        Intent delivered = new Intent(app(), VistulaGcmListenerService.class)
                .putExtra("from", "1234567890")
                .putExtra("title", "Vistula")
                .putExtra("message", message)
                .putExtra("target", target);
        // The url key is added only when given, so a null url leaves it absent instead of present
        // with a null value.
        if (url != null) {
            delivered.putExtra("url", url);
        }
        // create() followed by startCommand delivers the intent the way a service start would;
        // flags 0, start id 1.
        Robolectric.buildService(VistulaGcmListenerService.class, delivered).create().startCommand(0, 1);
    }

    /**
     * Pushes to the target and returns the intent its notification's tap sends.
     */
    private static Intent opened(String target, String url) {
        // Cleared first so that notification 100, read below, is this push's.
        manager().cancelAll();
        push(target, "Sprawdź " + target, url);
        Notification shown = notifications().getNotification(100);
        assertEquals("Vistula", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sprawdź " + target, shown.extras.getString(Notification.EXTRA_TEXT));
        // Cleared again for the next check; the Notification object already read stays usable.
        manager().cancelAll();
        return shadowOf(shown.contentIntent).getSavedIntent();
    }

    /**
     * Returns the same intent so a call can go on to read its action.
     */
    private static Intent launcher(Intent open) {
        assertEquals(SplashActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.hasCategory(Intent.CATEGORY_LAUNCHER));
        return open;
    }

    /**
     * The system notification service, which Robolectric backs with a shadow.
     */
    private static NotificationManager manager() {
        return (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The shadow lets tests read posted notifications by id and count them.
     */
    private static org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }
}
