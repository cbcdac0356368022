/*
 * Writes a Regulation into a Parcel and rebuilds it with an IdentityCollection, so a regulation
 * met twice in one parcel is written once and read back as one instance. After the identity come
 * the regulationId marker and value, five strings, and three flags as ints. read consumes them in
 * the same order, so a field added on one side must be added on the other at the same place.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for Regulation. write and read handle the fields in the same order; -1 marks a
 * null boxed value or list.
 */
public class Regulation$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Regulation>
{

    private pl.fenretro.vistula.model.Regulation regulation$$0;
    public final static Creator<Regulation$$Parcelable> CREATOR = new Creator<Regulation$$Parcelable>() {


        @Override
        public Regulation$$Parcelable createFromParcel(Parcel parcel) {
            return new Regulation$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Regulation$$Parcelable[] newArray(int size) {
            return new Regulation$$Parcelable[size] ;
        }

    }
    ;

    public Regulation$$Parcelable(pl.fenretro.vistula.model.Regulation regulation) {
        regulation$$0 = regulation;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(regulation$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.Regulation regulation, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 for a regulation not yet written. Any other value is its earlier
        // identity, which is written alone.
        int identity = identityMap .getKey(regulation);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(regulation));
            if (regulation .regulationId == null) {
                parcel .writeInt(-1);
            } else {
                // Example: regulationId 12 writes 1 then 12, while a null id writes -1 and no
                // value.
                parcel .writeInt(1);
                parcel .writeInt(regulation .regulationId);
            }
            parcel .writeString(regulation .name);
            parcel .writeString(regulation .description);
            parcel .writeString(regulation .message);
            parcel .writeString(regulation .url);
            parcel .writeString(regulation .urlName);
            // Each flag becomes 1 or 0, and read sets a field true only for 1.
            parcel .writeInt((regulation .isRequired? 1 : 0));
            parcel .writeInt((regulation .confirmStatus? 1 : 0));
            parcel .writeInt((regulation .showStatus? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.Regulation getParcel() {
        return regulation$$0;
    }

    public static pl.fenretro.vistula.model.Regulation read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already in the collection gives back the same object. One still reserved
        // means a regulation under construction, and it raises an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.Regulation) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.Regulation regulation = new pl.fenretro.vistula.model.Regulation();
        // The regulation is registered under a reservation first, and the final identity entry is
        // added once all fields are set.
        identityMap .put(reservation, regulation);
        // The marker is read before the value. A negative marker gives null and reads nothing more
        // for this field.
        regulation .regulationId = ((parcel .readInt() < 0)?null:parcel .readInt());
        regulation .name = parcel .readString();
        regulation .description = parcel .readString();
        regulation .message = parcel .readString();
        regulation .url = parcel .readString();
        regulation .urlName = parcel .readString();
        regulation .isRequired = (parcel .readInt() == 1);
        regulation .confirmStatus = (parcel .readInt() == 1);
        regulation .showStatus = (parcel .readInt() == 1);
        identityMap .put(identity, regulation);
        return regulation;
    }

}
