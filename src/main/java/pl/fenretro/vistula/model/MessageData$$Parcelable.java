/*
 * Moves a MessageData through an Android Parcel by writing the identity id, then pass, the nested
 * Message and email. The nested Message goes through Message$$Parcelable's static write and read
 * with the same IdentityCollection. That keeps ids consistent across parent and child within one
 * parcel, so a Message seen again is referenced rather than duplicated.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class MessageData$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.MessageData>
{

    private pl.fenretro.vistula.model.MessageData messageData$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<MessageData$$Parcelable> CREATOR = new Parcelable.Creator<MessageData$$Parcelable>() {
        @Override
        public MessageData$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new MessageData$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public MessageData$$Parcelable[] newArray(int size) {
            return new MessageData$$Parcelable[size] ;
        }

    }
    ;

    public MessageData$$Parcelable(pl.fenretro.vistula.model.MessageData messageData$$2) {
        messageData$$0 = messageData$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(messageData$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.MessageData messageData$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        // On first encounter, put assigns the id that is written before the fields; on a repeat,
        // only the earlier id is written.
        int identity$$0 = identityMap$$0 .getKey(messageData$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(messageData$$1));
            parcel$$3 .writeString(messageData$$1 .pass);
            // Passing the same identityMap makes the child draw its id from the collection the
            // parent already registered in.
            pl.fenretro.vistula.model.Message$$Parcelable.write(messageData$$1 .message, parcel$$3, flags, identityMap$$0);
            parcel$$3 .writeString(messageData$$1 .email);
        }
    }

    @Override
    public pl.fenretro.vistula.model.MessageData getParcel() {
        return messageData$$0;
    }

    public static pl.fenretro.vistula.model.MessageData read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5 .readInt();
        // A known id returns the instance already read; a reserved one means that object is still
        // being built, and reading ends in the exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.MessageData) identityMap$$1 .get(identity$$1));
        } else {
            // The parent is registered before the nested read, so the child's read sees this slot
            // already taken in the shared collection.
            int reservation$$0 = identityMap$$1 .reserve();
            pl.fenretro.vistula.model.MessageData messageData$$3 = new pl.fenretro.vistula.model.MessageData();
            identityMap$$1 .put(reservation$$0, messageData$$3);
            messageData$$3 .pass = parcel$$5 .readString();
            // This read must sit between pass and email, mirroring the writer; the Message
            // consumes its own id and seven fields from the stream.
            messageData$$3 .message = pl.fenretro.vistula.model.Message$$Parcelable.read(parcel$$5, identityMap$$1);
            messageData$$3 .email = parcel$$5 .readString();
            identityMap$$1 .put(identity$$1, messageData$$3);
            return messageData$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
