/*
 * Wraps an ApplicationData so Android can pass it as a Parcelable. writeToParcel and CREATOR each
 * start a fresh IdentityCollection; the static write and read then walk the object in the same
 * field order and hand each Category and Post to its own wrapper with the same collection. The
 * collection gives every object an integer key, so an instance reached twice is written once and
 * read back as one shared instance. Lists are stored as a size followed by their elements, with -1
 * standing for null.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ApplicationData$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.ApplicationData>
{

    /**
     * The wrapped instance: set by the constructor and returned unchanged by getParcel.
     */
    private pl.fenretro.vistula.model.ApplicationData applicationData$$0;

    public ApplicationData$$Parcelable(pl.fenretro.vistula.model.ApplicationData applicationData$$3) {
        applicationData$$0 = applicationData$$3;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A new collection per top-level write makes keys start over, matching the new collection
        // CREATOR uses when reading.
        write(applicationData$$0, out, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.ApplicationData applicationData$$2, Parcel parcel$$4, int flags, IdentityCollection identityCollection$$6) {
        // getKey gives -1 for an object not yet written; a known object is written as its key
        // alone, which keeps shared references shared and stops cycles from recursing forever.
        int identity$$15 = identityCollection$$6.getKey(applicationData$$2);
        if (identity$$15 != -1) {
            parcel$$4 .writeInt(identity$$15);
        } else {
            // Registering the object before its fields means a nested reference back to it takes
            // the key-only branch above.
            identity$$15 = identityCollection$$6.put(applicationData$$2);
            parcel$$4 .writeInt(identity$$15);
            // Parcel data carries no field names, so this order (unreadContacts, category, posts)
            // must match read exactly.
            parcel$$4 .writeInt(applicationData$$2.unreadContacts);
            if (applicationData$$2.category == null) {
                // -1 keeps a null list apart from an empty one: null writes -1, an empty list
                // writes 0 and no elements.
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(applicationData$$2.category.size());
                for (pl.fenretro.vistula.model.Category category : applicationData$$2.category) {
                    Category$$Parcelable.write(category, parcel$$4, flags, identityCollection$$6);
                }
            }
            if (applicationData$$2.posts == null) {
                parcel$$4 .writeInt(-1);
            } else {
                parcel$$4 .writeInt(applicationData$$2.posts.size());
                for (pl.fenretro.vistula.model.Post post : applicationData$$2.posts) {
                    Post$$Parcelable.write(post, parcel$$4, flags, identityCollection$$6);
                }
            }
        }
    }

    @Override
    public pl.fenretro.vistula.model.ApplicationData getParcel() {
        return applicationData$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static pl.fenretro.vistula.model.ApplicationData read(Parcel parcel$$5, IdentityCollection identityCollection$$7) {
        int identity$$16 = parcel$$5 .readInt();
        // A key seen before returns the instance already built; if that key is still only
        // reserved, the object is mid-construction and reading cannot continue.
        if (identityCollection$$7 .containsKey(identity$$16)) {
            if (identityCollection$$7 .isReserved(identity$$16)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.ApplicationData) identityCollection$$7 .get(identity$$16));
        } else {
            // The empty instance is stored under a reservation before nested objects are read, so
            // a back-reference met in the loops below resolves to it.
            int reservation$$0 = identityCollection$$7 .reserve();
            pl.fenretro.vistula.model.ApplicationData applicationData$$4;
            applicationData$$4 = new pl.fenretro.vistula.model.ApplicationData();
            identityCollection$$7 .put(reservation$$0, applicationData$$4);
            applicationData$$4.unreadContacts = parcel$$5 .readInt();
            int int$$6 = parcel$$5 .readInt();
            java.util.ArrayList<pl.fenretro.vistula.model.Category> list$$6;
            // Any negative size, as written for a null list, yields null rather than an empty
            // list.
            if (int$$6 < 0) {
                list$$6 = null;
            } else {
                list$$6 = new java.util.ArrayList<pl.fenretro.vistula.model.Category>(int$$6);
                for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                    list$$6 .add(Category$$Parcelable.read(parcel$$5, identityCollection$$7));
                }
            }
            applicationData$$4.category = list$$6;
            int int$$8 = parcel$$5 .readInt();
            java.util.ArrayList<pl.fenretro.vistula.model.Post> list$$7;
            if (int$$8 < 0) {
                list$$7 = null;
            } else {
                list$$7 = new java.util.ArrayList<pl.fenretro.vistula.model.Post>(int$$8);
                for (int int$$9 = 0; int$$9 < int$$8; int$$9++) {
                    list$$7 .add(Post$$Parcelable.read(parcel$$5, identityCollection$$7));
                }
            }
            applicationData$$4.posts = list$$7;
            // Storing under the key read from the parcel lets later key-only entries return this
            // same instance.
            identityCollection$$7 .put(identity$$16, applicationData$$4);
            return applicationData$$4;
        }
    }

    /**
     * Android finds this static field by name to rebuild the wrapper; each rebuild reads with a
     * new identity collection.
     */
    public final static Parcelable.Creator<ApplicationData$$Parcelable> CREATOR = new Creator<ApplicationData$$Parcelable>() {


        @Override
        public ApplicationData$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new ApplicationData$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ApplicationData$$Parcelable[] newArray(int size) {
            return new ApplicationData$$Parcelable[size];
        }
    }
    ;
}
