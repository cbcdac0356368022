/*
 * Writes a Store into an Android Parcel and rebuilds it from one. writeToParcel and
 * createFromParcel each start a fresh IdentityCollection and pass it to the static write and read,
 * which hand it down to OpenHour$$Parcelable. As a result, an object met twice in one parcel is
 * stored once and read back as one shared instance. The parcel carries no field names, so read
 * must consume values in exactly the order and types that write produced.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for Store. write and read handle the fields in the same order; -1 marks a
 * null boxed value or list.
 */
public class Store$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Store>
{

    private pl.fenretro.vistula.model.Store store$$0;
    /**
     * Android calls CREATOR to rebuild the wrapper; each parcel gets its own identity map, so
     * sharing holds only within one parcel.
     */
    public final static Creator<Store$$Parcelable> CREATOR = new Creator<Store$$Parcelable>() {


        @Override
        public Store$$Parcelable createFromParcel(Parcel parcel) {
            return new Store$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Store$$Parcelable[] newArray(int size) {
            return new Store$$Parcelable[size] ;
        }

    }
    ;

    public Store$$Parcelable(pl.fenretro.vistula.model.Store store) {
        store$$0 = store;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(store$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.Store store, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 for an object not yet written. Otherwise only its key goes out, so the
        // same Store written twice in one parcel costs its full fields once and a single int the
        // second time.
        int identity = identityMap .getKey(store);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(store));
            // Boxed id: a flag of -1 for null, or 1 followed by the value, e.g. id 7 becomes the
            // ints 1, 7.
            if (store .id == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(store .id);
            }
            parcel .writeString(store .name);
            parcel .writeString(store .address);
            parcel .writeString(store .postCode);
            parcel .writeString(store .city);
            parcel .writeString(store .mobile);
            parcel .writeDouble(store .cordLatitude);
            parcel .writeDouble(store .cordLongitude);
            parcel .writeString(store .openMo);
            parcel .writeString(store .openTu);
            parcel .writeString(store .openWe);
            parcel .writeString(store .openTh);
            parcel .writeString(store .openFr);
            parcel .writeString(store .openSo);
            parcel .writeString(store .openSu);
            // The list goes out as its size, then each entry; -1 keeps null apart from an empty
            // list, which writes 0.
            if (store .openHours == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(store .openHours.size());
                for (pl.fenretro.vistula.model.OpenHour openHour : store .openHours) {
                    OpenHour$$Parcelable.write(openHour, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.Store getParcel() {
        return store$$0;
    }

    public static pl.fenretro.vistula.model.Store read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key already in the map means the object was read earlier in this parcel, so that
        // instance is returned. A key still reserved belongs to an object whose fields are being
        // read, and returning it would hand out a half-built object, hence the exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.Store) identityMap .get(identity));
        }
        // A slot is reserved and filled with the new Store before any field is read; the Store is
        // mapped under the parcel's own key only at the end.
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.Store store = new pl.fenretro.vistula.model.Store();
        identityMap .put(reservation, store);
        // Reads the flag first; only a non-negative flag is followed by the value, matching write.
        store .id = ((parcel .readInt() < 0)?null:parcel .readInt());
        store .name = parcel .readString();
        store .address = parcel .readString();
        store .postCode = parcel .readString();
        store .city = parcel .readString();
        store .mobile = parcel .readString();
        store .cordLatitude = parcel .readDouble();
        store .cordLongitude = parcel .readDouble();
        store .openMo = parcel .readString();
        store .openTu = parcel .readString();
        store .openWe = parcel .readString();
        store .openTh = parcel .readString();
        store .openFr = parcel .readString();
        store .openSo = parcel .readString();
        store .openSu = parcel .readString();
        java.util.ArrayList<pl.fenretro.vistula.model.OpenHour> openHoursList;
        int openHoursSize = parcel .readInt();
        // A negative size restores null; otherwise the list is presized and filled with entries
        // read in written order.
        if (openHoursSize < 0) {
            openHoursList = null;
        } else {
            openHoursList = new java.util.ArrayList<pl.fenretro.vistula.model.OpenHour>(openHoursSize);
            for (int i = 0; (i <openHoursSize); i ++) {
                openHoursList .add(OpenHour$$Parcelable.read(parcel, identityMap));
            }
        }
        store .openHours = openHoursList;
        identityMap .put(identity, store);
        return store;
    }

}
