/*
 * Wraps a ContactThreads so Android can pass it as a Parcelable. Its only field is the thread
 * list, written as a size (or -1 for null) followed by each thread via ContactThread$$Parcelable,
 * which in turn writes that thread's messages. One IdentityCollection is created per top-level
 * write or read and passed down every level, so an object reached twice in the whole tree is
 * stored once by integer key and read back as one shared instance.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContactThreads$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.ContactThreads>
{

    private pl.fenretro.vistula.model.ContactThreads contactThreads$$0;

    public ContactThreads$$Parcelable(pl.fenretro.vistula.model.ContactThreads contactThreads$$3) {
        contactThreads$$0 = contactThreads$$3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A fresh collection per top-level write makes its keys match the fresh collection used by
        // CREATOR when reading.
        write(contactThreads$$0, out, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.ContactThreads contactThreads$$2, Parcel parcel$$4, int flags, IdentityCollection identityCollection$$6) {
        // -1 means this object is not written yet; otherwise its key alone is written and read
        // returns the existing instance.
        int identity$$12 = identityCollection$$6.getKey(contactThreads$$2);
        if (identity$$12 != -1) {
            parcel$$4 .writeInt(identity$$12);
        } else {
            identity$$12 = identityCollection$$6.put(contactThreads$$2);
            parcel$$4 .writeInt(identity$$12);
            // Null writes -1 and an empty list writes 0, so read can restore null and empty
            // separately.
            if (contactThreads$$2.threads == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(contactThreads$$2.threads.size());
                for (pl.fenretro.vistula.model.ContactThread contactThread : contactThreads$$2.threads) {
                    ContactThread$$Parcelable.write(contactThread, parcel$$4, flags, identityCollection$$6);
                }
            }
        }
    }

    @Override
    public pl.fenretro.vistula.model.ContactThreads getParcel() {
        return contactThreads$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static pl.fenretro.vistula.model.ContactThreads read(Parcel parcel$$5, IdentityCollection identityCollection$$7) {
        int identity$$13 = parcel$$5 .readInt();
        // A key still only reserved signals an object under construction, so reading throws rather
        // than return it.
        if (identityCollection$$7 .containsKey(identity$$13)) {
            if (identityCollection$$7 .isReserved(identity$$13)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.ContactThreads) identityCollection$$7 .get(identity$$13));
        } else {
            // The instance is registered before its threads are read, so a nested back-reference
            // resolves to it.
            int reservation$$0 = identityCollection$$7 .reserve();
            pl.fenretro.vistula.model.ContactThreads contactThreads$$4;
            contactThreads$$4 = new pl.fenretro.vistula.model.ContactThreads();
            identityCollection$$7 .put(reservation$$0, contactThreads$$4);
            int int$$8 = parcel$$5 .readInt();
            java.util.ArrayList<pl.fenretro.vistula.model.ContactThread> list$$6;
            // A negative count gives a null list; for example a count of 2 reads exactly two
            // threads in write order.
            if (int$$8 < 0) {
                list$$6 = null;
            } else {
                list$$6 = new java.util.ArrayList<pl.fenretro.vistula.model.ContactThread>(int$$8);
                for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
                    list$$6 .add(ContactThread$$Parcelable.read(parcel$$5, identityCollection$$7));
                }
            }
            contactThreads$$4.threads = list$$6;
            identityCollection$$7 .put(identity$$13, contactThreads$$4);
            return contactThreads$$4;
        }
    }

    /**
     * Android locates this static field to rebuild the wrapper, with a new identity collection per
     * read.
     */
    public final static Creator<ContactThreads$$Parcelable> CREATOR = new Creator<ContactThreads$$Parcelable>() {


        @Override
        public ContactThreads$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ContactThreads$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ContactThreads$$Parcelable[] newArray(int size) {
            return new ContactThreads$$Parcelable[size];
        }
    }
    ;
}
