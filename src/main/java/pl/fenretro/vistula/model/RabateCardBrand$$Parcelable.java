/*
 * Writes a RabateCardBrand into an Android Parcel and rebuilds it from one, so the object can be
 * passed wherever a Parcelable is expected. writeToParcel and the CREATOR each start a new
 * IdentityCollection and hand it to the static write and read. Those pass the same map to
 * Receipt$$Parcelable for every receipt, so an object met again within one parcel is stored as a
 * key. The model's fields are private, so each one is fetched and set through InjectionUtil by its
 * name as a string. write and read walk the fields in one fixed order: limitSpent, receipts,
 * recieptsLoadDate, brandName, brandId, limitRest, isLimit, discountValue.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class RabateCardBrand$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.RabateCardBrand>
{

    /**
     * The wrapped object. writeToParcel serialises it, and getParcel hands it back unchanged.
     */
    private pl.fenretro.vistula.model.RabateCardBrand rabateCardBrand$$0;
    /**
     * Rebuilds the object from a parcel. Each call starts its own identity map, so instances are
     * shared only within one parcel, never across parcels.
     */
    public final static Creator<RabateCardBrand$$Parcelable> CREATOR = new Creator<RabateCardBrand$$Parcelable>() {


        @Override
        public RabateCardBrand$$Parcelable createFromParcel(Parcel parcel) {
            return new RabateCardBrand$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public RabateCardBrand$$Parcelable[] newArray(int size) {
            return new RabateCardBrand$$Parcelable[size] ;
        }

    }
    ;

    public RabateCardBrand$$Parcelable(pl.fenretro.vistula.model.RabateCardBrand rabateCardBrand) {
        rabateCardBrand$$0 = rabateCardBrand;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A new map for each write keeps the keys written here in step with the new map that the
        // CREATOR uses to read them back.
        write(rabateCardBrand$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Writes the identity key first. If identityMap already holds the object, getKey returns its
     * key and only that key is written, with no fields. Otherwise put assigns a new key, that key
     * is written, and every field follows. The same map goes down to the receipts, so a Receipt
     * placed in two list slots is stored once and the second slot holds just its key.
     */
    public static void write(pl.fenretro.vistula.model.RabateCardBrand rabateCardBrand, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap .getKey(rabateCardBrand);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(rabateCardBrand));
            // -1 marks a null value; otherwise a marker (or the list size) precedes the value
            if (org.parceler.InjectionUtil.getField(java.lang.Double.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "limitSpent")== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // getField is called once for the null test and again for the value. Example: a
                // limitSpent of 12.5 is written as int 1 then double 12.5, and a null limitSpent
                // is the single int -1.
                parcel .writeDouble(org.parceler.InjectionUtil.getField(java.lang.Double.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "limitSpent"));
            }
            // A null list writes only -1. A list of 3 receipts writes 3 and then the three
            // receipts in list order, each starting with its own identity key.
            if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<pl.fenretro.vistula.model.Receipt>>(), pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "receipts")== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<pl.fenretro.vistula.model.Receipt>>(), pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "receipts").size());
                for (pl.fenretro.vistula.model.Receipt receipt : org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<pl.fenretro.vistula.model.Receipt>>(), pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "receipts")) {
                    // Uses the shared identityMap, so identities stay consistent across the brand
                    // and all its receipts.
                    Receipt$$Parcelable.write(receipt, parcel, flags, identityMap);
                }
            }
            // Strings carry no marker, because Parcel.writeString records null itself and
            // readString returns it as null.
            parcel .writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "recieptsLoadDate"));
            parcel .writeString(org.parceler.InjectionUtil.getField(java.lang.String.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "brandName"));
            if (org.parceler.InjectionUtil.getField(java.lang.Integer.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "brandId")== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // The null test above ensures writeInt never unboxes a null brandId.
                parcel .writeInt(org.parceler.InjectionUtil.getField(java.lang.Integer.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "brandId"));
            }
            if (org.parceler.InjectionUtil.getField(java.lang.Double.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "limitRest")== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeDouble(org.parceler.InjectionUtil.getField(java.lang.Double.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "limitRest"));
            }
            if (org.parceler.InjectionUtil.getField(java.lang.Boolean.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "isLimit")== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // A non-null isLimit takes two ints: the marker 1, then 1 for true or 0 for false.
                parcel .writeInt(((org.parceler.InjectionUtil.getField(java.lang.Boolean.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "isLimit"))?1 :0));
            }
            if (org.parceler.InjectionUtil.getField(java.lang.Integer.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "discountValue")== null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // discountValue is the last value written, and read consumes it last as well.
                parcel .writeInt(org.parceler.InjectionUtil.getField(java.lang.Integer.class, pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "discountValue"));
            }
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.RabateCardBrand getParcel() {
        // Returns the instance given to the constructor, or the one the CREATOR rebuilt.
        return rabateCardBrand$$0;
    }

    /**
     * Reads the identity key. If identityMap already holds that key, the earlier instance is
     * returned and no fields are read; a key whose slot is still reserved throws
     * ParcelerRuntimeException instead. Otherwise a new instance is made with the no-argument
     * constructor and registered under a fresh reservation. Its fields are then read in write
     * order, and the instance is registered under the parcel's key once they are done.
     */
    public static pl.fenretro.vistula.model.RabateCardBrand read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.RabateCardBrand) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.RabateCardBrand rabateCardBrand = new pl.fenretro.vistula.model.RabateCardBrand();
        identityMap .put(reservation, rabateCardBrand);
        // The condition reads the marker before any value. Marker 1 followed by 12.5 restores
        // 12.5; marker -1 restores null and no double is consumed.
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "limitSpent", ((parcel .readInt() < 0)?null:parcel .readDouble()));
        java.util.ArrayList<pl.fenretro.vistula.model.Receipt> list;
        // A negative size restores a null list and a size of 0 restores an empty ArrayList, so
        // null and empty stay distinct after the round trip.
        int size = parcel .readInt();
        if (size < 0) {
            list = null;
        } else {
            list = new java.util.ArrayList<pl.fenretro.vistula.model.Receipt>(size);
            for (int i = 0; (i <size); i ++) {
                // Each receipt is read with the same identityMap, so a key written earlier in this
                // parcel returns the receipt already built.
                list .add(Receipt$$Parcelable.read(parcel, identityMap));
            }
        }
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "receipts", list);
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "recieptsLoadDate", parcel .readString());
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "brandName", parcel .readString());
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "brandId", ((parcel .readInt() < 0)?null:parcel .readInt()));
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "limitRest", ((parcel .readInt() < 0)?null:parcel .readDouble()));
        // After a non-negative marker, any int other than 1 reads as false.
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "isLimit", ((parcel .readInt() < 0)?null:(parcel .readInt() == 1)));
        org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCardBrand.class, rabateCardBrand, "discountValue", ((parcel .readInt() < 0)?null:parcel .readInt()));
        // Once registered under the key from the parcel, later occurrences of that key return this
        // same instance.
        identityMap .put(identity, rabateCardBrand);
        return rabateCardBrand;
    }

}
