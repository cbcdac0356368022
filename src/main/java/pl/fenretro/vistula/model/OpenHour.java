/*
 * Holds one week day and its opening hours as strings, mapped from JSON by Gson and passable
 * through OpenHour$$Parcelable.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class OpenHour {
    @SerializedName("week_day")
    @Expose
    public String week_day;

    @SerializedName("hours")
    @Expose
    public String hours;

}
