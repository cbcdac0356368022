/*
 * Writes a Section into an Android Parcel and rebuilds it, using an identity key first and fields
 * only for a section not yet seen. Section's fields are package-private, and this class is in the
 * same package, so it reads and assigns them directly. The int fields are primitives and are
 * written without null markers. The strings rely on Parcel's own null handling. The content list
 * is written with its size and handed to Content$$Parcelable along with the shared identity map.
 * postId travels in the parcel too, even though it is kept out of Gson.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Section$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Section>
{

    private pl.fenretro.vistula.model.Section section$$0;
    /**
     * Each rebuild starts a new identity map, so keys are resolved only inside one parcel.
     */
    public final static Creator<Section$$Parcelable> CREATOR = new Creator<Section$$Parcelable>() {


        @Override
        public Section$$Parcelable createFromParcel(Parcel parcel) {
            return new Section$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Section$$Parcelable[] newArray(int size) {
            return new Section$$Parcelable[size] ;
        }

    }
    ;

    public Section$$Parcelable(pl.fenretro.vistula.model.Section section) {
        section$$0 = section;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(section$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * The field order here is sectionOrder, sectionTypeName, sectionId, postId, sectionType,
     * destUrl, content. read follows it one for one, so reordering only one side shifts every
     * later value.
     */
    public static void write(pl.fenretro.vistula.model.Section section, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap .getKey(section);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(section));
            // Primitive ints always hold a value, so they need no -1 marker, and 0 is written
            // simply as 0.
            parcel .writeInt(section .sectionOrder);
            parcel .writeString(section .sectionTypeName);
            parcel .writeInt(section .sectionId);
            parcel .writeInt(section .postId);
            parcel .writeInt(section .sectionType);
            parcel .writeString(section .destUrl);
            // -1 marks a null list; otherwise its size precedes the items
            if (section .content == null) {
                parcel .writeInt(-1);
            } else {
                // Example: two Content entries write 2 followed by two Content records. An empty
                // list writes 0 and no records.
                parcel .writeInt(section .content.size());
                for (pl.fenretro.vistula.model.Content content : section .content) {
                    Content$$Parcelable.write(content, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.Section getParcel() {
        return section$$0;
    }

    /**
     * A known key returns the section already built, and a key whose slot is still reserved throws
     * ParcelerRuntimeException. Otherwise a new section is registered under a reservation, filled
     * in write order, and registered under the key read from the parcel.
     */
    public static Section read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Section) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        Section section = new Section();
        identityMap .put(reservation, section);
        // These reads must match write's order exactly: sectionOrder, then sectionTypeName,
        // sectionId, postId, sectionType and destUrl.
        section .sectionOrder = parcel .readInt();
        section .sectionTypeName = parcel .readString();
        section .sectionId = parcel .readInt();
        section .postId = parcel .readInt();
        section .sectionType = parcel .readInt();
        section .destUrl = parcel .readString();
        java.util.ArrayList<pl.fenretro.vistula.model.Content> list;
        int size = parcel .readInt();
        // A negative size restores content as null, and a size of 0 restores an empty list.
        if (size < 0) {
            list = null;
        } else {
            list = new java.util.ArrayList<pl.fenretro.vistula.model.Content>(size);
            for (int i = 0; (i <size); i ++) {
                list .add(Content$$Parcelable.read(parcel, identityMap));
            }
        }
        section .content = list;
        // Later occurrences of this key in the parcel return this instance.
        identityMap .put(identity, section);
        return section;
    }

}
