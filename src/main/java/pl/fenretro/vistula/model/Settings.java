/*
 * Holds two push notification flags that Gson maps to JSON. A key missing from the JSON leaves its
 * flag false.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Settings {


    @SerializedName("push_notification")
    @Expose
    public boolean push_notification;

    @SerializedName("message_push_notification")
    @Expose
    public boolean message_push_notification;

}
