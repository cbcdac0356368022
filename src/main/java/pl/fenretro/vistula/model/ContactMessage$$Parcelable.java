/*
 * Wraps a ContactMessage so Android can pass it as a Parcelable. writeToParcel and CREATOR each
 * start a fresh IdentityCollection, and the static write and read, also called by
 * ContactThread$$Parcelable for each message of a thread, move the four fields in one fixed order.
 * The collection maps each instance to an integer key, so a message reached twice is written once
 * and read back as the same object.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContactMessage$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.ContactMessage>
{

    private pl.fenretro.vistula.model.ContactMessage contactMessage$$0;

    public ContactMessage$$Parcelable(pl.fenretro.vistula.model.ContactMessage contactMessage$$3) {
        contactMessage$$0 = contactMessage$$3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        write(contactMessage$$0, out, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.ContactMessage contactMessage$$2, Parcel parcel$$4, int flags, IdentityCollection identityCollection$$6) {
        // -1 means this message has not been written yet; otherwise only its key is written and
        // read returns the earlier instance.
        int identity$$7 = identityCollection$$6.getKey(contactMessage$$2);
        if (identity$$7 != -1) {
            parcel$$4 .writeInt(identity$$7);
        } else {
            identity$$7 = identityCollection$$6.put(contactMessage$$2);
            parcel$$4 .writeInt(identity$$7);
            // Field order datetime, id, is_user, content must match read exactly, since Parcel
            // data has no field names.
            parcel$$4 .writeString(contactMessage$$2.datetime);
            parcel$$4 .writeInt(contactMessage$$2.id);
            // The boolean goes out as 1 or 0; read counts only 1 as true.
            parcel$$4 .writeInt(contactMessage$$2.is_user ? 1 : 0);
            parcel$$4 .writeString(contactMessage$$2.content);
        }
    }

    @Override
    public pl.fenretro.vistula.model.ContactMessage getParcel() {
        return contactMessage$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static pl.fenretro.vistula.model.ContactMessage read(Parcel parcel$$5, IdentityCollection identityCollection$$7) {
        int identity$$8 = parcel$$5 .readInt();
        // A key that is still only reserved means the instance is being built, and reading throws
        // instead of returning a half-built object.
        if (identityCollection$$7 .containsKey(identity$$8)) {
            if (identityCollection$$7 .isReserved(identity$$8)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.ContactMessage) identityCollection$$7 .get(identity$$8));
        } else {
            // The fresh instance is stored under a reservation before its fields are read,
            // following the shared identity scheme.
            int reservation$$0 = identityCollection$$7 .reserve();
            pl.fenretro.vistula.model.ContactMessage contactMessage$$4;
            contactMessage$$4 = new pl.fenretro.vistula.model.ContactMessage();
            identityCollection$$7 .put(reservation$$0, contactMessage$$4);
            java.lang.String string$$1 = parcel$$5 .readString();
            contactMessage$$4.datetime = string$$1;
            int int$$2 = parcel$$5 .readInt();
            contactMessage$$4.id = int$$2;
            boolean boolean$$1;
            int int$$3 = parcel$$5 .readInt();
            boolean$$1 = int$$3 == 1;
            contactMessage$$4.is_user = boolean$$1;
            java.lang.String string$$2 = parcel$$5 .readString();
            contactMessage$$4.content = string$$2;
            // Storing under the key from the parcel lets later key-only entries for this message
            // resolve to this instance.
            identityCollection$$7 .put(identity$$8, contactMessage$$4);
            return contactMessage$$4;
        }
    }

    /**
     * Android looks up this static field to rebuild the wrapper, reading with a new identity
     * collection.
     */
    public final static Creator<ContactMessage$$Parcelable> CREATOR = new Creator<ContactMessage$$Parcelable>() {


        @Override
        public ContactMessage$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ContactMessage$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ContactMessage$$Parcelable[] newArray(int size) {
            return new ContactMessage$$Parcelable[size];
        }
    }
    ;
}
