/*
 * Writes a ReceiptItem into a Parcel and rebuilds it, with an IdentityCollection so an item met
 * twice is written once and read back as the same instance. Each boxed number is preceded by a
 * marker int, and its value is written only when present. The two strings go out as they are, and
 * read follows the same field order.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper for ReceiptItem. write and read handle the fields in the same order; -1 marks a
 * null boxed value or list.
 */
public class ReceiptItem$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.ReceiptItem>
{

    private pl.fenretro.vistula.model.ReceiptItem receiptItem$$0;
    public final static Creator<ReceiptItem$$Parcelable> CREATOR = new Creator<ReceiptItem$$Parcelable>() {


        @Override
        public ReceiptItem$$Parcelable createFromParcel(Parcel parcel) {
            return new ReceiptItem$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public ReceiptItem$$Parcelable[] newArray(int size) {
            return new ReceiptItem$$Parcelable[size] ;
        }

    }
    ;

    public ReceiptItem$$Parcelable(pl.fenretro.vistula.model.ReceiptItem receiptItem) {
        receiptItem$$0 = receiptItem;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(receiptItem$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    public static void write(pl.fenretro.vistula.model.ReceiptItem receiptItem, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        // A key other than -1 means the item was already written in this parcel, and only that key
        // is sent.
        int identity = identityMap .getKey(receiptItem);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(receiptItem));
            if (receiptItem .sortId == null) {
                parcel .writeInt(-1);
            } else {
                // The 1 only tells the reader that a value follows. For example, sortId 7 writes 1
                // then 7, while a null sortId writes -1 alone.
                parcel .writeInt(1);
                parcel .writeInt(receiptItem .sortId);
            }
            parcel .writeString(receiptItem .productCode);
            parcel .writeString(receiptItem .productName);
            if (receiptItem .quantity == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(receiptItem .quantity);
            }
            if (receiptItem .price == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // The price follows its marker as a double, e.g. 49.99 writes 1 then 49.99.
                parcel .writeDouble(receiptItem .price);
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.ReceiptItem getParcel() {
        return receiptItem$$0;
    }

    public static pl.fenretro.vistula.model.ReceiptItem read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        // A known identity returns the existing instance. A reserved identity means an item still
        // being built, and it ends reading with an exception.
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.ReceiptItem) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.ReceiptItem receiptItem = new pl.fenretro.vistula.model.ReceiptItem();
        identityMap .put(reservation, receiptItem);
        // The marker is read first. A negative marker yields null without consuming a value, and
        // any other marker reads the number that follows.
        receiptItem .sortId = ((parcel .readInt() < 0)?null:parcel .readInt());
        receiptItem .productCode = parcel .readString();
        receiptItem .productName = parcel .readString();
        receiptItem .quantity = ((parcel .readInt() < 0)?null:parcel .readInt());
        // Reads a double after a non-negative marker, matching writeDouble in write.
        receiptItem .price = ((parcel .readInt() < 0)?null:parcel .readDouble());
        identityMap .put(identity, receiptItem);
        return receiptItem;
    }

}
