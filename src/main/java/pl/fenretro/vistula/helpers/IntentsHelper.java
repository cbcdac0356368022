package pl.fenretro.vistula.helpers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import pl.fenretro.vistula.core.AndroidApplication;
import pl.fenretro.vistula.core.Constants;

/**
 * Opens addresses outside the app: web pages, the social apps and the phone's dialer.
 */
public class IntentsHelper {

    private static final String FACEBOOK_PACKAGE = "com.facebook.katana";
    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    public static void goToInternetAddress(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the page in the Facebook app when it is installed, otherwise in the browser.
     */
    public static void goToFacebook(Context context, String url) {
        if (DeviceHelper.isAppInstalled(context, FACEBOOK_PACKAGE)) {
            startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + url)));
        } else {
            goToInternetAddress(context, url);
        }
    }

    /**
     * Opens the profile in the Instagram app when it is installed, otherwise in the browser.
     */
    public static void goToInstagram(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (DeviceHelper.isAppInstalled(context, INSTAGRAM_PACKAGE)) {
            intent.setPackage(INSTAGRAM_PACKAGE);
        }
        startActivity(context, intent);
    }

    /**
     * Opens the dialer with the number. Without a context the application's is used.
     */
    public static void showPhoneCall(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        startActivity(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.replace(" ", ""))));
    }

    /**
     * Turns a link to the shop site into the address of its page made for the app, e.g.
     * https://www.apparel.example/kurtki into https://www.apparel.example/app-api/kurtki. Links to
     * other sites, and links already made for the app, are returned unchanged.
     */
    public static String convertToEcomerceUrl(String link) {
        if (TextUtils.isEmpty(link) || link.startsWith(Constants.ECOMERCE_BASE_URL)) {
            return link;
        }

        Uri uri = Uri.parse(link);
        if (!Constants.ECOMERCE_HOST.equalsIgnoreCase(uri.getHost())) {
            return link;
        }

        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        String query = uri.getEncodedQuery();
        return Constants.ECOMERCE_BASE_URL + path + (TextUtils.isEmpty(query) ? "" : "?" + query);
    }

    private static void startActivity(Context context, Intent intent) {
        if (context == null) {
            context = AndroidApplication.getInstance();
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
