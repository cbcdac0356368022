/*
 * Writes a UserMessage into an Android Parcel and rebuilds it, field by field in one fixed order.
 * A per-parcel IdentityCollection makes a message met twice in one parcel get written once and
 * read back as one instance. CREATOR and writeToParcel each start a fresh map and call the static
 * read and write.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for UserMessage. write and read handle the fields in the same order; -1 marks a
 * null boxed value or list.
 */
public class UserMessage$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.UserMessage>
{

    private pl.fenretro.vistula.model.UserMessage userMessage$$0;
    public final static Creator<UserMessage$$Parcelable> CREATOR = new Creator<UserMessage$$Parcelable>() {


        @Override
        public UserMessage$$Parcelable createFromParcel(Parcel parcel) {
            return new UserMessage$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public UserMessage$$Parcelable[] newArray(int size) {
            return new UserMessage$$Parcelable[size] ;
        }

    }
    ;

    public UserMessage$$Parcelable(pl.fenretro.vistula.model.UserMessage userMessage) {
        userMessage$$0 = userMessage;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userMessage$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.UserMessage userMessage, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap .getKey(userMessage);
        // For an object already written, only its key goes out; the reader looks the instance up
        // by that key.
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(userMessage));
            // id is a primitive int, so it goes out with no null flag, unlike Store's boxed id.
            parcel .writeInt(userMessage .id);
            parcel .writeString(userMessage .title);
            parcel .writeString(userMessage .lead);
            parcel .writeString(userMessage .content);
            parcel .writeString(userMessage .dateTime);
            // The boolean travels as an int, 1 for true and 0 for false.
            parcel .writeInt((userMessage .isRead? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.UserMessage getParcel() {
        return userMessage$$0;
    }

    public static pl.fenretro.vistula.model.UserMessage read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A key seen before returns the shared instance. One still reserved means that object is
        // mid-read and cannot be handed out, so reading stops with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.UserMessage) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.UserMessage userMessage = new pl.fenretro.vistula.model.UserMessage();
        identityMap .put(reservation, userMessage);
        userMessage .id = parcel .readInt();
        userMessage .title = parcel .readString();
        userMessage .lead = parcel .readString();
        userMessage .content = parcel .readString();
        userMessage .dateTime = parcel .readString();
        // Only exactly 1 reads as true, so any other int, such as 0, gives an unread message.
        userMessage .isRead = (parcel .readInt() == 1);
        // Maps the finished message under the parcel's key so later references to it resolve to
        // this instance.
        identityMap .put(identity, userMessage);
        return userMessage;
    }

}
