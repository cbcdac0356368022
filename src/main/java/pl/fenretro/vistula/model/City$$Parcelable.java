/*
 * Writes a City and its stores into a Parcel and rebuilds them, using one IdentityCollection for
 * the whole graph. A store or city that appears twice is written once and read back as one shared
 * object. The record is the identity, the name, the store count, and then each store through
 * Store$$Parcelable with the same collection.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for City. write and read handle the fields in the same order; -1 marks a
 * null boxed value or list.
 */
public class City$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.City>
{

    private pl.fenretro.vistula.model.City city$$0;
    public final static Creator<City$$Parcelable> CREATOR = new Creator<City$$Parcelable>() {


        @Override
        public City$$Parcelable createFromParcel(Parcel parcel) {
            return new City$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public City$$Parcelable[] newArray(int size) {
            return new City$$Parcelable[size] ;
        }

    }
    ;

    public City$$Parcelable(pl.fenretro.vistula.model.City city) {
        city$$0 = city;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(city$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.City city, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means this city is not yet in the collection, so its full record follows. Otherwise
        // only the earlier identity is written.
        int identity = identityMap .getKey(city);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(city));
            parcel .writeString(city .name);
            if (city .store == null) {
                parcel .writeInt(-1);
            } else {
                // Example: two stores write 2 and then both store records. An empty list writes 0
                // and no records.
                parcel .writeInt(city .store.size());
                for (pl.fenretro.vistula.model.Store store : city .store) {
                    // Passing the same identityMap lets a store already written elsewhere in this
                    // parcel go out as its identity alone.
                    Store$$Parcelable.write(store, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.City getParcel() {
        return city$$0;
    }

    public static pl.fenretro.vistula.model.City read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A stored identity returns the same instance. A reserved one is a city still being built,
        // which stops the read with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.City) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.City city = new pl.fenretro.vistula.model.City();
        // The city is stored under a reservation before its fields are read, and under its
        // identity only after the store list is complete.
        identityMap .put(reservation, city);
        city .name = parcel .readString();
        java.util.ArrayList<pl.fenretro.vistula.model.Store> storeList;
        int storeSize = parcel .readInt();
        // Any negative count gives null, while 0 gives an empty list, so null and empty stay
        // distinct after the round trip.
        if (storeSize < 0) {
            storeList = null;
        } else {
            storeList = new java.util.ArrayList<pl.fenretro.vistula.model.Store>(storeSize);
            for (int i = 0; (i <storeSize); i ++) {
                storeList .add(Store$$Parcelable.read(parcel, identityMap));
            }
        }
        city .store = storeList;
        identityMap .put(identity, city);
        return city;
    }

}
