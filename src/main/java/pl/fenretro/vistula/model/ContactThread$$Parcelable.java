/*
 * Wraps a ContactThread so Android can pass it as a Parcelable. write stores the thread's fields
 * and then its message list, handing each message to ContactMessage$$Parcelable.write with the
 * same IdentityCollection; read rebuilds them in the same order. Sharing one collection across the
 * nested calls means any object reached twice, here or inside messages, is written once as an
 * integer key and read back as one instance. ContactThreads$$Parcelable calls these static methods
 * for each thread it holds.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContactThread$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.ContactThread>
{

    private pl.fenretro.vistula.model.ContactThread contactThread$$0;

    public ContactThread$$Parcelable(pl.fenretro.vistula.model.ContactThread contactThread$$3) {
        contactThread$$0 = contactThread$$3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each top-level write starts a new collection, matching the new collection that CREATOR
        // reads with.
        write(contactThread$$0, out, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.ContactThread contactThread$$2, Parcel parcel$$4, int flags, IdentityCollection identityCollection$$6) {
        // -1 marks an unseen thread; a seen thread is written as its key alone, which keeps shared
        // threads shared and ends cycles.
        int identity$$9 = identityCollection$$6.getKey(contactThread$$2);
        if (identity$$9 != -1) {
            parcel$$4 .writeInt(identity$$9);
        } else {
            identity$$9 = identityCollection$$6.put(contactThread$$2);
            parcel$$4 .writeInt(identity$$9);
            // The field order is is_read, status_id, subject, messages, id; read must follow it
            // exactly, and is_read goes out as 1 or 0.
            parcel$$4 .writeInt(contactThread$$2.is_read ? 1 : 0);
            parcel$$4 .writeInt(contactThread$$2.status_id);
            parcel$$4 .writeString(contactThread$$2.subject);
            // -1 stands for a null message list, while an empty list writes 0 and no elements, so
            // read can tell the two apart.
            if (contactThread$$2.messages == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(contactThread$$2.messages.size());
                for (pl.fenretro.vistula.model.ContactMessage contactMessage : contactThread$$2.messages) {
                    ContactMessage$$Parcelable.write(contactMessage, parcel$$4, flags, identityCollection$$6);
                }
            }
            parcel$$4 .writeInt(contactThread$$2.id);
        }
    }

    @Override
    public pl.fenretro.vistula.model.ContactThread getParcel() {
        return contactThread$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static pl.fenretro.vistula.model.ContactThread read(Parcel parcel$$5, IdentityCollection identityCollection$$7) {
        int identity$$10 = parcel$$5 .readInt();
        // A key already present returns its instance; a key that is only reserved means
        // construction is still running, so reading stops with an exception.
        if (identityCollection$$7 .containsKey(identity$$10)) {
            if (identityCollection$$7 .isReserved(identity$$10)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.ContactThread) identityCollection$$7 .get(identity$$10));
        } else {
            // The empty thread is put under a reservation before the messages are read, so nested
            // reads that point back to it find it.
            int reservation$$0 = identityCollection$$7 .reserve();
            pl.fenretro.vistula.model.ContactThread contactThread$$4;
            contactThread$$4 = new pl.fenretro.vistula.model.ContactThread();
            identityCollection$$7 .put(reservation$$0, contactThread$$4);
            boolean boolean$$1;
            int int$$6 = parcel$$5 .readInt();
            boolean$$1 = int$$6 == 1;
            contactThread$$4.is_read = boolean$$1;
            int int$$7 = parcel$$5 .readInt();
            contactThread$$4.status_id = int$$7;
            java.lang.String string$$1 = parcel$$5 .readString();
            contactThread$$4.subject = string$$1;
            int int$$8 = parcel$$5 .readInt();
            java.util.ArrayList<pl.fenretro.vistula.model.ContactMessage> list$$6;
            // A negative count restores a null list; otherwise exactly that many messages are read
            // from the parcel.
            if (int$$8 < 0) {
                list$$6 = null;
            } else {
                list$$6 = new java.util.ArrayList<pl.fenretro.vistula.model.ContactMessage>(int$$8);
                for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
                    list$$6 .add(ContactMessage$$Parcelable.read(parcel$$5, identityCollection$$7));
                }
            }
            contactThread$$4.messages = list$$6;
            // id comes last because write puts it after the messages.
            int int$$10 = parcel$$5 .readInt();
            contactThread$$4.id = int$$10;
            identityCollection$$7 .put(identity$$10, contactThread$$4);
            return contactThread$$4;
        }
    }

    /**
     * Android reads this static field to rebuild the wrapper from a parcel.
     */
    public final static Creator<ContactThread$$Parcelable> CREATOR = new Creator<ContactThread$$Parcelable>() {


        @Override
        public ContactThread$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ContactThread$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ContactThread$$Parcelable[] newArray(int size) {
            return new ContactThread$$Parcelable[size];
        }
    }
    ;
}
