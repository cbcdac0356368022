/*
 * Writes a UserMessages into an Android Parcel and rebuilds it. Its only content is the messages
 * list, which is handed item by item to UserMessage$$Parcelable. The same IdentityCollection is
 * passed down, so a UserMessage that appears twice in one parcel is written in full once and then
 * as a key, and it comes back as a single shared instance. writeToParcel and the CREATOR each
 * start a new map, so this sharing never reaches across separate parcels.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class UserMessages$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.UserMessages>
{

    private pl.fenretro.vistula.model.UserMessages userMessages$$0;
    /**
     * Rebuilds the object with a new identity map for this one parcel.
     */
    public final static Creator<UserMessages$$Parcelable> CREATOR = new Creator<UserMessages$$Parcelable>() {


        @Override
        public UserMessages$$Parcelable createFromParcel(Parcel parcel) {
            return new UserMessages$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public UserMessages$$Parcelable[] newArray(int size) {
            return new UserMessages$$Parcelable[size] ;
        }

    }
    ;

    public UserMessages$$Parcelable(pl.fenretro.vistula.model.UserMessages userMessages) {
        userMessages$$0 = userMessages;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userMessages$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * If identityMap already holds this object, only its key is written. Otherwise a new key is
     * written, then the list size or -1, then each message with the same map.
     */
    public static void write(pl.fenretro.vistula.model.UserMessages userMessages, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap .getKey(userMessages);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(userMessages));
            // -1 marks a null list; otherwise its size precedes the items
            if (userMessages .messages == null) {
                parcel .writeInt(-1);
            } else {
                // Example: three messages write 3 followed by three UserMessage records. An empty
                // list writes 0 and nothing else.
                parcel .writeInt(userMessages .messages.size());
                for (pl.fenretro.vistula.model.UserMessage userMessage : userMessages .messages) {
                    UserMessage$$Parcelable.write(userMessage, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.UserMessages getParcel() {
        return userMessages$$0;
    }

    /**
     * Returns the instance already built for a known key, and throws ParcelerRuntimeException if
     * that key's slot is still reserved. Otherwise it creates an instance, registers it under a
     * fresh reservation, reads the list, and then registers the instance under the parcel's key.
     */
    public static pl.fenretro.vistula.model.UserMessages read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.UserMessages) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.UserMessages userMessages = new pl.fenretro.vistula.model.UserMessages();
        identityMap .put(reservation, userMessages);
        java.util.ArrayList<pl.fenretro.vistula.model.UserMessage> list;
        int size = parcel .readInt();
        // A negative size restores a null list, and a size of 0 restores an empty one.
        if (size < 0) {
            list = null;
        } else {
            list = new java.util.ArrayList<pl.fenretro.vistula.model.UserMessage>(size);
            for (int i = 0; (i <size); i ++) {
                // Each message is read with the shared map, so a key seen earlier in this parcel
                // returns the message already built.
                list .add(UserMessage$$Parcelable.read(parcel, identityMap));
            }
        }
        userMessages .messages = list;
        // Later occurrences of this key in the same parcel resolve to this instance.
        identityMap .put(identity, userMessages);
        return userMessages;
    }

}
