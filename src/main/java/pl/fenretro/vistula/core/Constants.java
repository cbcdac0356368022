package pl.fenretro.vistula.core;

public class Constants
{
    public static final String USER_AGENT = "VistulaAndroidApp";

    /**
     * The shop site's pages made for the app. IntentsHelper.convertToEcomerceUrl turns a shop link
     * into one of these, and MainActivity opens a link in the shop tab when it holds "app-api".
     */
    public static final String ECOMERCE_HOST = "www.apparel.example";
    public static final String ECOMERCE_BASE_URL = "https://" + ECOMERCE_HOST + "/app-api/";
}
