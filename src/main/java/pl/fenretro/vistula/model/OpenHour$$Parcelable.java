/*
 * Passes an OpenHour through an Android Parcel as an identity id followed by its two strings,
 * hours then week_day. The static write and read accept an IdentityCollection from any caller, so
 * a repeated instance becomes a single id. writeToParcel and the CREATOR each start a new
 * collection.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OpenHour$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.OpenHour>
{

    private pl.fenretro.vistula.model.OpenHour openHour$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<OpenHour$$Parcelable> CREATOR = new Parcelable.Creator<OpenHour$$Parcelable>() {
        @Override
        public OpenHour$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new OpenHour$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public OpenHour$$Parcelable[] newArray(int size) {
            return new OpenHour$$Parcelable[size] ;
        }

    }
    ;

    public OpenHour$$Parcelable(pl.fenretro.vistula.model.OpenHour openHour$$2) {
        openHour$$0 = openHour$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(openHour$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.OpenHour openHour$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        // -1 from getKey means the instance is not yet written; put then supplies the id that is
        // written ahead of the fields.
        int identity$$0 = identityMap$$0 .getKey(openHour$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(openHour$$1));
            // hours is written before week_day, the reverse of their declaration order in
            // OpenHour; read follows this order, not the class's.
            parcel$$3 .writeString(openHour$$1 .hours);
            parcel$$3 .writeString(openHour$$1 .week_day);
        }
    }

    @Override
    public pl.fenretro.vistula.model.OpenHour getParcel() {
        return openHour$$0;
    }

    public static pl.fenretro.vistula.model.OpenHour read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // Reserved ids belong to instances still under construction; resolving one would
            // return an empty OpenHour, so this throws.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.OpenHour) identityMap$$1 .get(identity$$1));
        } else {
            // The instance is registered under a reservation before its strings are read and under
            // the parcel id afterwards.
            int reservation$$0 = identityMap$$1 .reserve();
            pl.fenretro.vistula.model.OpenHour openHour$$3 = new pl.fenretro.vistula.model.OpenHour();
            identityMap$$1 .put(reservation$$0, openHour$$3);
            openHour$$3 .hours = parcel$$5 .readString();
            openHour$$3 .week_day = parcel$$5 .readString();
            identityMap$$1 .put(identity$$1, openHour$$3);
            return openHour$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
