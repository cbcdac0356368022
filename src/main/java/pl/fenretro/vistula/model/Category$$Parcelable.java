/*
 * Writes a Category into a Parcel and rebuilds it, passing an IdentityCollection through write and
 * read. An instance met again in the same parcel is written as its identity only and is read back
 * as the same object. A record is the identity int followed by categoryId and categoryTypeId.
 * CREATOR starts each read with a fresh collection, just as writeToParcel starts each write.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for Category. write and read handle the fields in the same order; -1 marks a
 * null boxed value or list.
 */
public class Category$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Category>
{

    private pl.fenretro.vistula.model.Category category$$0;
    public final static Creator<Category$$Parcelable> CREATOR = new Creator<Category$$Parcelable>() {


        @Override
        public Category$$Parcelable createFromParcel(Parcel parcel) {
            return new Category$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Category$$Parcelable[] newArray(int size) {
            return new Category$$Parcelable[size] ;
        }

    }
    ;

    public Category$$Parcelable(pl.fenretro.vistula.model.Category category) {
        category$$0 = category;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(category$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.Category category, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet in this collection. Otherwise only its earlier
        // identity goes out.
        int identity = identityMap .getKey(category);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            // Example: a category with id 5 and type 1 writes its new identity, then 5, then 1.
            parcel .writeInt(identityMap .put(category));
            parcel .writeInt(category .categoryId);
            parcel .writeInt(category .categoryTypeId);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.Category getParcel() {
        return category$$0;
    }

    public static pl.fenretro.vistula.model.Category read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity returns the object already built, so shared references stay shared. A
        // still-reserved identity means that object is unfinished, and reading stops with an
        // exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.Category) identityMap .get(identity));
        }
        // The new object is stored under a reservation before its fields are read, and under its
        // identity once it is complete.
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.Category category = new pl.fenretro.vistula.model.Category();
        identityMap .put(reservation, category);
        category .categoryId = parcel .readInt();
        category .categoryTypeId = parcel .readInt();
        identityMap .put(identity, category);
        return category;
    }

}
