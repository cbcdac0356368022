/*
 * Gson fills cities from the "cities" key; the list stays null when the answer has no such key.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cities that have stores.
 */
public class ShopsList {

    @SerializedName("cities")
    @Expose
    List<City> cities = null;

    public List<City> getCities() {
        return cities;
    }
}
