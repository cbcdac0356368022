/*
 * Gson fills both fields from the JSON keys shown, store stays null when its key is missing, and
 * City$$Parcelable carries both across a Parcel.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * A city and its stores.
 */
@Parcel
public class City {

    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("store")
    @Expose
    List<Store> store = null;

    public String getName() {
        return name;
    }

    public List<Store> getStore() {
        return store;
    }
}
