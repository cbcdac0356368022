/*
 * Writes a Post into a Parcel and rebuilds it, with an IdentityCollection shared across the whole
 * graph. A post or section seen twice in one parcel is written once and read back as the same
 * object. After the identity come the three ints, the two colour strings, the four audience flags
 * and the section list. The sections go through Section$$Parcelable with the same collection, and
 * read consumes everything in exactly this order.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for Post. write and read handle the fields in the same order; -1 marks a
 * null boxed value or list.
 */
public class Post$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Post>
{

    private pl.fenretro.vistula.model.Post post$$0;
    public final static Creator<Post$$Parcelable> CREATOR = new Creator<Post$$Parcelable>() {


        @Override
        public Post$$Parcelable createFromParcel(Parcel parcel) {
            return new Post$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Post$$Parcelable[] newArray(int size) {
            return new Post$$Parcelable[size] ;
        }

    }
    ;

    public Post$$Parcelable(pl.fenretro.vistula.model.Post post) {
        post$$0 = post;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(post$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.Post post, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // -1 means the post is new to this collection. Any other key means it was written earlier,
        // and only that key is sent.
        int identity = identityMap .getKey(post);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(post));
            parcel .writeInt(post .postId);
            parcel .writeInt(post .categoryId);
            parcel .writeInt(post .postOrder);
            parcel .writeString(post .bgColor);
            parcel .writeString(post .fontColor);
            // Booleans travel as ints, true as 1 and false as 0. On reading, only 1 counts as
            // true.
            parcel .writeInt((post .for_logged? 1 : 0));
            parcel .writeInt((post .for_not_logged? 1 : 0));
            parcel .writeInt((post .for_man? 1 : 0));
            parcel .writeInt((post .for_woman? 1 : 0));
            if (post .sections == null) {
                parcel .writeInt(-1);
            } else {
                // Example: three sections write 3 and then three section records. A null list
                // writes -1 with nothing after it.
                parcel .writeInt(post .sections.size());
                for (pl.fenretro.vistula.model.Section section : post .sections) {
                    Section$$Parcelable.write(section, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.Post getParcel() {
        return post$$0;
    }

    public static pl.fenretro.vistula.model.Post read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // An identity already present returns that post. If the identity is only reserved, the
        // post is still being built and an exception is thrown.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.Post) identityMap .get(identity));
        }
        // The reservation registers the new post before its fields and sections are read. The
        // identity entry is added only at the end.
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.Post post = new pl.fenretro.vistula.model.Post();
        identityMap .put(reservation, post);
        post .postId = parcel .readInt();
        post .categoryId = parcel .readInt();
        post .postOrder = parcel .readInt();
        post .bgColor = parcel .readString();
        post .fontColor = parcel .readString();
        post .for_logged = (parcel .readInt() == 1);
        post .for_not_logged = (parcel .readInt() == 1);
        post .for_man = (parcel .readInt() == 1);
        post .for_woman = (parcel .readInt() == 1);
        java.util.ArrayList<pl.fenretro.vistula.model.Section> sectionsList;
        int sectionsSize = parcel .readInt();
        // A negative count restores null, and zero restores an empty list.
        if (sectionsSize < 0) {
            sectionsList = null;
        } else {
            sectionsList = new java.util.ArrayList<pl.fenretro.vistula.model.Section>(sectionsSize);
            for (int i = 0; (i <sectionsSize); i ++) {
                // The same identityMap is passed on, so a section met earlier in this parcel comes
                // back as the same instance.
                sectionsList .add(Section$$Parcelable.read(parcel, identityMap));
            }
        }
        post .sections = sectionsList;
        identityMap .put(identity, post);
        return post;
    }

}
