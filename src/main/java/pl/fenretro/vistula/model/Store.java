/*
 * Holds one store as Gson reads it from JSON and as Store$$Parcelable copies it, reading and
 * writing the package-private fields directly. A field added here reaches a parcel only if write
 * and read there are both extended at the same position.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;
import org.parceler.Transient;

/**
 * A store with its address, position and opening hours. marker holds the map marker shown for
 * it; it is neither sent nor parceled.
 */
@Parcel
public class Store {

    @SerializedName("id")
    @Expose
    Integer id;
    @SerializedName("name")
    @Expose
    String name;
    @SerializedName("address")
    @Expose
    String address;
    @SerializedName("post_code")
    @Expose
    String postCode;
    @SerializedName("city")
    @Expose
    String city;
    @SerializedName("mobile")
    @Expose
    String mobile;
    /**
     * Coordinates are primitive doubles, so a missing key gives 0.0 rather than null, and they are
     * parceled with no null marker.
     */
    @SerializedName("cord_latitude")
    @Expose
    double cordLatitude;
    @SerializedName("cord_longitude")
    @Expose
    double cordLongitude;
    /**
     * Per-day opening texts, stored as received and parceled as plain strings that may be null.
     */
    @SerializedName("open_mo")
    @Expose
    public String openMo;
    @SerializedName("open_tu")
    @Expose
    public String openTu;
    @SerializedName("open_we")
    @Expose
    public String openWe;
    @SerializedName("open_th")
    @Expose
    public String openTh;
    @SerializedName("open_fr")
    @Expose
    public String openFr;
    @SerializedName("open_so")
    @Expose
    public String openSo;
    @SerializedName("open_su")
    @Expose
    public String openSu;
    @SerializedName("open_hours")
    @Expose
    public List<OpenHour> openHours = null;

    @Transient
    public transient Object marker;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPostCode() {
        return postCode;
    }

    public String getCity() {
        return city;
    }

    public String getMobile() {
        return mobile;
    }

    public double getCordLatitude() {
        return cordLatitude;
    }

    public double getCordLongitude() {
        return cordLongitude;
    }
}
