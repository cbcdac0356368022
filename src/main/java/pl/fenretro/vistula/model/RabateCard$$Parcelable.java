/*
 * Carries a RabateCard through an Android Parcel. RabateCard's fields are private, so write and
 * read reach them by name through Parceler's InjectionUtil, and renaming a field in RabateCard
 * requires changing the matching string here. Nullable Integers are encoded as a -1 marker, or as
 * 1 followed by the value. The brands list is encoded as -1, or as its size followed by each
 * RabateCardBrand written through RabateCardBrand$$Parcelable with the same IdentityCollection.
 * The stream order is rabateCardCategoryId, brands, validDate, regulations, name, id, isActive,
 * rabateCardNo, and read must follow it exactly.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RabateCard$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.RabateCard>
{

    private pl.fenretro.vistula.model.RabateCard rabateCard$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Parcelable.Creator<RabateCard$$Parcelable> CREATOR = new Parcelable.Creator<RabateCard$$Parcelable>() {
        @Override
        public RabateCard$$Parcelable createFromParcel(Parcel parcel$$5) {
            // Each top-level read starts its own IdentityCollection, which is then shared with
            // every nested RabateCardBrand read.
            return new RabateCard$$Parcelable(read(parcel$$5, new IdentityCollection()));
        }

        @Override
        public RabateCard$$Parcelable[] newArray(int size) {
            return new RabateCard$$Parcelable[size] ;
        }

    }
    ;

    public RabateCard$$Parcelable(pl.fenretro.vistula.model.RabateCard rabateCard$$2) {
        rabateCard$$0 = rabateCard$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$6, int flags) {
        write(rabateCard$$0, parcel$$6, flags, new IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.RabateCard rabateCard$$1, Parcel parcel$$6, int flags, IdentityCollection identityMap$$0) {
        // An instance already in the collection is written as its id alone; otherwise put returns
        // a new id, which is written before the fields.
        int identity$$0 = identityMap$$0 .getKey(rabateCard$$1);
        if (identity$$0 != -1) {
            parcel$$6 .writeInt(identity$$0);
        } else {
            parcel$$6 .writeInt(identityMap$$0 .put(rabateCard$$1));
            // A null rabateCardCategoryId becomes a single -1, while a value such as 7 becomes 1
            // then 7; even a stored -1 becomes 1 then -1, so the reader can tell null from any
            // value.
            if (org.parceler.InjectionUtil.getField(Integer.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "rabateCardCategoryId") == null) {
                parcel$$6 .writeInt(-1);
            } else {
                parcel$$6 .writeInt(1);
                parcel$$6 .writeInt(org.parceler.InjectionUtil.getField(Integer.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "rabateCardCategoryId"));
            }
            // A null list is written as -1 and an empty one as 0, so null and empty survive as
            // different states; with two brands, the size 2 precedes two brand records.
            if (org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<pl.fenretro.vistula.model.RabateCardBrand>>(), pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "brands") == null) {
                parcel$$6 .writeInt(-1);
            } else {
                parcel$$6 .writeInt(org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<pl.fenretro.vistula.model.RabateCardBrand>>(), pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "brands").size());
                for (pl.fenretro.vistula.model.RabateCardBrand rabateCardBrand$$0: org.parceler.InjectionUtil.getField(new org.parceler.InjectionUtil.GenericType<java.util.List<pl.fenretro.vistula.model.RabateCardBrand>>(), pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "brands")) {
                    // Brands share identityMap, so a brand that appears twice in the list, or
                    // elsewhere in the same parcel, is written once and afterwards referenced by
                    // id.
                    pl.fenretro.vistula.model.RabateCardBrand$$Parcelable.write(rabateCardBrand$$0, parcel$$6, flags, identityMap$$0);
                }
            }
            parcel$$6 .writeString(org.parceler.InjectionUtil.getField(String.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "validDate"));
            parcel$$6 .writeString(org.parceler.InjectionUtil.getField(String.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "regulations"));
            parcel$$6 .writeString(org.parceler.InjectionUtil.getField(String.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "name"));
            // id uses the same null marker as rabateCardCategoryId: null writes -1, otherwise 1
            // and then the value.
            if (org.parceler.InjectionUtil.getField(Integer.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "id") == null) {
                parcel$$6 .writeInt(-1);
            } else {
                parcel$$6 .writeInt(1);
                parcel$$6 .writeInt(org.parceler.InjectionUtil.getField(Integer.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "id"));
            }
            if (org.parceler.InjectionUtil.getField(Integer.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "isActive") == null) {
                parcel$$6 .writeInt(-1);
            } else {
                parcel$$6 .writeInt(1);
                parcel$$6 .writeInt(org.parceler.InjectionUtil.getField(Integer.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "isActive"));
            }
            // rabateCardNo is written last although it is declared first in RabateCard; the
            // reader's final readString depends on this position.
            parcel$$6 .writeString(org.parceler.InjectionUtil.getField(String.class, pl.fenretro.vistula.model.RabateCard.class, rabateCard$$1, "rabateCardNo"));
        }
    }

    @Override
    public pl.fenretro.vistula.model.RabateCard getParcel() {
        return rabateCard$$0;
    }

    public static pl.fenretro.vistula.model.RabateCard read(Parcel parcel$$8, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$8 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            // A reserved id refers to a card still being read; this occurs only if the stream
            // points back into an unfinished card, and deserialization stops.
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.RabateCard) identityMap$$1 .get(identity$$1));
        } else {
            // The empty card is registered before any field is read, so nested brand reads sharing
            // the collection find its slot taken.
            int reservation$$0 = identityMap$$1 .reserve();
            pl.fenretro.vistula.model.RabateCard rabateCard$$3 = new pl.fenretro.vistula.model.RabateCard();
            identityMap$$1 .put(reservation$$0, rabateCard$$3);
            pl.fenretro.vistula.model.RabateCard rabateCard$$4 = rabateCard$$3;
            java.lang.Integer integer$$0;
            // Any negative marker means null; otherwise the next int is the value, matching the
            // 1-then-value form produced by write.
            if (parcel$$8 .readInt() < 0) {
                integer$$0 = null;
            } else {
                integer$$0 = parcel$$8 .readInt();
            }
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$4, "rabateCardCategoryId", integer$$0);
            pl.fenretro.vistula.model.RabateCard rabateCard$$5 = rabateCard$$3;
            java.util.ArrayList<pl.fenretro.vistula.model.RabateCardBrand> rabateCardBrands$$1;
            // The count decides the list: a negative count yields null, 0 an empty ArrayList, and
            // n an ArrayList of capacity n filled with n brands read in order. The field receives
            // null or an ArrayList, whatever List type was written.
            int int$$0 = parcel$$8 .readInt();
            if (int$$0 < 0) {
                rabateCardBrands$$1 = null;
            } else {
                rabateCardBrands$$1 = new java.util.ArrayList<pl.fenretro.vistula.model.RabateCardBrand>(int$$0);
                for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                    pl.fenretro.vistula.model.RabateCardBrand rabateCardBrand$$2;
                    // Each element consumes its own id and fields from the stream before the next
                    // one starts; a brand whose id was already read returns the existing instance.
                    rabateCardBrand$$2 = (pl.fenretro.vistula.model.RabateCardBrand) pl.fenretro.vistula.model.RabateCardBrand$$Parcelable.read(parcel$$8, identityMap$$1);
                    rabateCardBrands$$1 .add(rabateCardBrand$$2);
                }
            }
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$5, "brands", rabateCardBrands$$1);
            // These three readString calls rely on validDate, regulations and name following the
            // brands block in exactly that order.
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$3, "validDate", parcel$$8 .readString());
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$3, "regulations", parcel$$8 .readString());
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$3, "name", parcel$$8 .readString());
            pl.fenretro.vistula.model.RabateCard rabateCard$$6 = rabateCard$$3;
            java.lang.Integer integer$$1;
            // id and then isActive are read with the same marker scheme, right after name, as the
            // writer placed them.
            if (parcel$$8 .readInt() < 0) {
                integer$$1 = null;
            } else {
                integer$$1 = parcel$$8 .readInt();
            }
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$6, "id", integer$$1);
            pl.fenretro.vistula.model.RabateCard rabateCard$$7 = rabateCard$$3;
            java.lang.Integer integer$$2;
            if (parcel$$8 .readInt() < 0) {
                integer$$2 = null;
            } else {
                integer$$2 = parcel$$8 .readInt();
            }
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$7, "isActive", integer$$2);
            org.parceler.InjectionUtil.setField(pl.fenretro.vistula.model.RabateCard.class, rabateCard$$3, "rabateCardNo", parcel$$8 .readString());
            // Only after the last field does the card become reachable under the id read at the
            // start.
            identityMap$$1 .put(identity$$1, rabateCard$$3);
            return rabateCard$$3;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
