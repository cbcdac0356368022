/*
 * Geocodes a free-text address to a LatLng through the platform Geocoder, using the first of up to
 * five matches.
 */
package pl.fenretro.vistula.helpers;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class MapsHelper {


    public static LatLng getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng latLng = null;

        try {
            // May throw an IOException
            address = coder.getFromLocationName(strAddress, 5);
            // A null list gives null; an empty list makes get(0) throw, and that exception, like
            // an IOException from the lookup, is caught so null is returned.
            if (address == null) {
                return null;
            }
            Address location = address.get(0);

            latLng = new LatLng(location.getLatitude(), location.getLongitude());

        } catch (Exception ex) {
        }

        return latLng;
    }
}
