/*
 * Wraps Settings under the JSON key settings. It starts as a default Settings object rather than
 * null.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsCollection {


    @SerializedName("settings")
    @Expose
    public Settings settings = new Settings();

}
