/*
 * Carries a Message through an Android Parcel by writing an identity id, then its int thread_id
 * and six strings, and reading them back in the same order. The static write and read take an
 * IdentityCollection, so MessageData$$Parcelable can embed a Message in its own parcel while
 * sharing ids. writeToParcel and the CREATOR use a fresh collection for a standalone Message.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Message$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Message>
{

    private pl.fenretro.vistula.model.Message message$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Message$$Parcelable> CREATOR = new Parcelable.Creator<Message$$Parcelable>() {
        @Override
        public Message$$Parcelable createFromParcel(Parcel parcel$$2) {
            // A fresh collection per createFromParcel keeps ids from one parcel from resolving
            // against another.
            return new Message$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Message$$Parcelable[] newArray(int size) {
            return new Message$$Parcelable[size] ;
        }

    }
    ;

    public Message$$Parcelable(pl.fenretro.vistula.model.Message message$$2) {
        message$$0 = message$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(message$$0, parcel$$3, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.Message message$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an instance not yet written in this collection; any other value
        // means the same object was written earlier, and only its id is emitted.
        int identity$$0 = identityMap$$0 .getKey(message$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(message$$1));
            // Write order is thread_id, email_sender, card_no, subject, name, mobile, content;
            // read must consume exactly this sequence.
            parcel$$3 .writeInt(message$$1 .thread_id);
            parcel$$3 .writeString(message$$1 .email_sender);
            parcel$$3 .writeString(message$$1 .card_no);
            parcel$$3 .writeString(message$$1 .subject);
            parcel$$3 .writeString(message$$1 .name);
            parcel$$3 .writeString(message$$1 .mobile);
            parcel$$3 .writeString(message$$1 .content);
        }
    }

    @Override
    public pl.fenretro.vistula.model.Message getParcel() {
        return message$$0;
    }

    public static pl.fenretro.vistula.model.Message read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved id is one whose object is still being filled in, so returning it would
            // hand out a partial instance; the loop is reported instead.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.Message) identityMap$$1 .get(identity$$1));
        } else {
            // A slot is reserved and the empty Message is registered before its fields are read;
            // it is stored again under the parcel id once complete.
            int reservation$$0 = identityMap$$1 .reserve();
            pl.fenretro.vistula.model.Message message$$3 = new pl.fenretro.vistula.model.Message();
            identityMap$$1 .put(reservation$$0, message$$3);
            message$$3 .thread_id = parcel$$5 .readInt();
            message$$3 .email_sender = parcel$$5 .readString();
            message$$3 .card_no = parcel$$5 .readString();
            message$$3 .subject = parcel$$5 .readString();
            message$$3 .name = parcel$$5 .readString();
            message$$3 .mobile = parcel$$5 .readString();
            message$$3 .content = parcel$$5 .readString();
            identityMap$$1 .put(identity$$1, message$$3);
            return message$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
