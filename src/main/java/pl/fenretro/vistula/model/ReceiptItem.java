/*
 * Gson maps the snake_case JSON keys onto these public fields, and ReceiptItem$$Parcelable copies
 * them across a Parcel. The getters return the fields as stored.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * One line of a receipt. Boxed numbers stay null when the response omits them.
 */
@Parcel
public class ReceiptItem {

    /**
     * The numbers use Integer and Double rather than primitives, so a missing value stays distinct
     * from 0 and the number getters may return null.
     */
    @SerializedName("sort_id")
    @Expose
    public Integer sortId;
    @SerializedName("product_code")
    @Expose
    public String productCode;
    @SerializedName("product_name")
    @Expose
    public String productName;
    @SerializedName("quantity")
    @Expose
    public Integer quantity;
    @SerializedName("price")
    @Expose
    public Double price;

    public Integer getSortId() {
        return sortId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Double getPrice() {
        return price;
    }
}
