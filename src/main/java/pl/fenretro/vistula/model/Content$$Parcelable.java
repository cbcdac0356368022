/*
 * Lets a Content instance travel through an Android Parcel by wrapping it and copying its eight
 * fields in a fixed order. writeToParcel and the CREATOR each start a fresh IdentityCollection and
 * delegate to the static write and read. Other wrappers can call those two methods with a shared
 * collection, so an instance met twice is sent once and afterwards referenced by its integer id.
 * The reader must consume fields in exactly the order the writer emits them: sectionContentId,
 * previewContentAddr, imgWidth, imgHeight, textContent, title, url, contentAddr.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Content$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Content>
{

    /**
     * The wrapped instance; getParcel hands back this same reference.
     */
    private pl.fenretro.vistula.model.Content content$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<Content$$Parcelable> CREATOR = new Parcelable.Creator<Content$$Parcelable>() {
        @Override
        public Content$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Rebuilds through read with a new collection, so ids resolve only within this one
            // parcel.
            return new Content$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Content$$Parcelable[] newArray(int size) {
            return new Content$$Parcelable[size] ;
        }

    }
    ;

    public Content$$Parcelable(pl.fenretro.vistula.model.Content content$$2) {
        content$$0 = content$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$3, int flags) {
        write(content$$0, parcel$$3, flags, new IdentityCollection());
    }

    /**
     * Writes an id first. If the collection already holds this instance, only that id is written
     * and nothing else; otherwise put assigns a new id, which is written followed by all fields.
     */
    public static void write(pl.fenretro.vistula.model.Content content$$1, Parcel parcel$$3, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(content$$1);
        if (identity$$0 != -1) {
            parcel$$3 .writeInt(identity$$0);
        } else {
            parcel$$3 .writeInt(identityMap$$0 .put(content$$1));
            // Order here must match the assignments in read; swapping two writes would shift every
            // later value, for example imgWidth would be read into imgHeight.
            parcel$$3 .writeInt(content$$1 .sectionContentId);
            parcel$$3 .writeString(content$$1 .previewContentAddr);
            parcel$$3 .writeInt(content$$1 .imgWidth);
            parcel$$3 .writeInt(content$$1 .imgHeight);
            parcel$$3 .writeString(content$$1 .textContent);
            parcel$$3 .writeString(content$$1 .title);
            parcel$$3 .writeString(content$$1 .url);
            parcel$$3 .writeString(content$$1 .contentAddr);
        }
    }

    @Override
    public pl.fenretro.vistula.model.Content getParcel() {
        return content$$0;
    }

    public static pl.fenretro.vistula.model.Content read(Parcel parcel$$5, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$5 .readInt();
        // An id already in the collection is a back-reference. A still-reserved id belongs to an
        // instance whose fields are being read, so resolving it would return an unfinished object,
        // hence the exception.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.Content) identityMap$$1 .get(identity$$1));
        } else {
            // Registering the new instance before reading fields makes its slot visible to any
            // nested read sharing this collection.
            int reservation$$0 = identityMap$$1 .reserve();
            pl.fenretro.vistula.model.Content content$$3 = new pl.fenretro.vistula.model.Content();
            identityMap$$1 .put(reservation$$0, content$$3);
            content$$3 .sectionContentId = parcel$$5 .readInt();
            content$$3 .previewContentAddr = parcel$$5 .readString();
            content$$3 .imgWidth = parcel$$5 .readInt();
            content$$3 .imgHeight = parcel$$5 .readInt();
            content$$3 .textContent = parcel$$5 .readString();
            content$$3 .title = parcel$$5 .readString();
            content$$3 .url = parcel$$5 .readString();
            content$$3 .contentAddr = parcel$$5 .readString();
            // Once all fields are filled, the instance is stored under the id from the parcel, so
            // later references to that id return it.
            identityMap$$1 .put(identity$$1, content$$3);
            return content$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
