/*
 * Writes a Receipt into an Android Parcel and rebuilds it. An identity key comes first, and the
 * fields follow only for a receipt not yet seen in the current IdentityCollection. Receipt's
 * fields are public, so they are read and assigned directly rather than by name. The items list is
 * handed element by element to ReceiptItem$$Parcelable with the same map, so a ReceiptItem
 * referenced twice in one parcel is rebuilt as one instance. The field order is receiptNr,
 * saleTime, sellerId, unitId, storeName, saleDate, priceSum, items, and read must consume them in
 * exactly that order.
 */
package pl.fenretro.vistula.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Receipt$$Parcelable
    implements Parcelable, ParcelWrapper<pl.fenretro.vistula.model.Receipt>
{

    private pl.fenretro.vistula.model.Receipt receipt$$0;
    /**
     * Each rebuild uses a new identity map, so keys are resolved only within this one parcel.
     */
    public final static Creator<Receipt$$Parcelable> CREATOR = new Creator<Receipt$$Parcelable>() {


        @Override
        public Receipt$$Parcelable createFromParcel(Parcel parcel) {
            return new Receipt$$Parcelable(read(parcel, new org.parceler.IdentityCollection()));
        }

        @Override
        public Receipt$$Parcelable[] newArray(int size) {
            return new Receipt$$Parcelable[size] ;
        }

    }
    ;

    public Receipt$$Parcelable(pl.fenretro.vistula.model.Receipt receipt) {
        receipt$$0 = receipt;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(receipt$$0, parcel, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Called both on its own and from RabateCardBrand$$Parcelable. A receipt already in
     * identityMap is written as its key alone.
     */
    public static void write(pl.fenretro.vistula.model.Receipt receipt, Parcel parcel, int flags, org.parceler.IdentityCollection identityMap) {
        int identity = identityMap .getKey(receipt);
        if (identity != -1) {
            parcel .writeInt(identity);
        } else {
            parcel .writeInt(identityMap .put(receipt));
            // -1 marks a null value; otherwise a marker (or the list size) precedes the value
            if (receipt .receiptNr == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // The null test above ensures writeInt never unboxes a null receiptNr.
                parcel .writeInt(receipt .receiptNr);
            }
            parcel .writeString(receipt .saleTime);
            if (receipt .sellerId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(receipt .sellerId);
            }
            if (receipt .unitId == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                parcel .writeInt(receipt .unitId);
            }
            parcel .writeString(receipt .storeName);
            parcel .writeString(receipt .saleDate);
            if (receipt .priceSum == null) {
                parcel .writeInt(-1);
            } else {
                parcel .writeInt(1);
                // Example: a priceSum of 49.99 becomes int 1 then double 49.99, and a null
                // priceSum becomes -1 only.
                parcel .writeDouble(receipt .priceSum);
            }
            if (receipt .items == null) {
                parcel .writeInt(-1);
            } else {
                // The size lets read allocate the list and know how many items to read. An empty
                // list writes 0 and nothing else.
                parcel .writeInt(receipt .items.size());
                for (pl.fenretro.vistula.model.ReceiptItem receiptItem : receipt .items) {
                    ReceiptItem$$Parcelable.write(receiptItem, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public pl.fenretro.vistula.model.Receipt getParcel() {
        return receipt$$0;
    }

    /**
     * Returns the receipt already built for a known key, and throws ParcelerRuntimeException if
     * that key's slot is still reserved. Otherwise it creates a receipt and registers it under a
     * fresh reservation. It then fills the fields in write order and finally registers the receipt
     * under the key read from the parcel.
     */
    public static pl.fenretro.vistula.model.Receipt read(Parcel parcel, org.parceler.IdentityCollection identityMap) {
        int identity = parcel .readInt();
        if (identityMap .containsKey(identity)) {
            if (identityMap .isReserved(identity)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((pl.fenretro.vistula.model.Receipt) identityMap .get(identity));
        }
        int reservation = identityMap .reserve();
        pl.fenretro.vistula.model.Receipt receipt = new pl.fenretro.vistula.model.Receipt();
        identityMap .put(reservation, receipt);
        // The marker is read first. A negative marker leaves receiptNr null and consumes no value.
        receipt .receiptNr = ((parcel .readInt() < 0)?null:parcel .readInt());
        receipt .saleTime = parcel .readString();
        receipt .sellerId = ((parcel .readInt() < 0)?null:parcel .readInt());
        receipt .unitId = ((parcel .readInt() < 0)?null:parcel .readInt());
        receipt .storeName = parcel .readString();
        receipt .saleDate = parcel .readString();
        receipt .priceSum = ((parcel .readInt() < 0)?null:parcel .readDouble());
        java.util.ArrayList<pl.fenretro.vistula.model.ReceiptItem> list;
        int size = parcel .readInt();
        // A size of -1 restores null items, and a size of 0 restores an empty list.
        if (size < 0) {
            list = null;
        } else {
            list = new java.util.ArrayList<pl.fenretro.vistula.model.ReceiptItem>(size);
            for (int i = 0; (i <size); i ++) {
                list .add(ReceiptItem$$Parcelable.read(parcel, identityMap));
            }
        }
        receipt .items = list;
        // Later occurrences of this key in the same parcel resolve to this instance.
        identityMap .put(identity, receipt);
        return receipt;
    }

}
