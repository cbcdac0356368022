/*
 * Holds a brand's id and name, a discount value, an isLimit flag with limitSpent and limitRest
 * amounts, a recieptsLoadDate string and a list of receipts. Gson binds each field to a snake_case
 * JSON key. All fields are private and boxed, so any of them can be null.
 * RabateCardBrand$$Parcelable reaches these fields by their names as strings, so a renamed field
 * here must be renamed there too; the compiler will not catch the mismatch.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * Parceler creates instances through the implicit no-argument constructor, which leaves every
 * field null until data fills it.
 */
@Parcel
public class RabateCardBrand {

    @SerializedName("brand_id")
    @Expose
    private Integer brandId;
    @SerializedName("brand_name")
    @Expose
    private String brandName;
    @SerializedName("discount_value")
    @Expose
    private Integer discountValue;
    /**
     * Boxed Boolean: the parcel keeps three states, null, true and false.
     */
    @SerializedName("is_limit")
    @Expose
    private Boolean isLimit;
    @SerializedName("limit_spent")
    @Expose
    private Double limitSpent;
    @SerializedName("limit_rest")
    @Expose
    private Double limitRest;
    @SerializedName("reciepts_load_date")
    @Expose
    private String recieptsLoadDate;
    /**
     * Starts as null, not as an empty list, and getReceipts returns null until the list is set or
     * filled from JSON.
     */
    @SerializedName("receipts")
    @Expose
    private List<Receipt> receipts = null;

    public Integer getBrandId() {
        return brandId;
    }

    public void setBrandId(Integer brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public Integer getDiscountValue() {
        return discountValue;
    }

    public void setDiscountValue(Integer discountValue) {
        this.discountValue = discountValue;
    }

    public Boolean getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(Boolean isLimit) {
        this.isLimit = isLimit;
    }

    public Double getLimitSpent() {
        return limitSpent;
    }

    public void setLimitSpent(Double limitSpent) {
        this.limitSpent = limitSpent;
    }

    public Double getLimitRest() {
        return limitRest;
    }

    public void setLimitRest(Double limitRest) {
        this.limitRest = limitRest;
    }

    public String getRecieptsLoadDate() {
        return recieptsLoadDate;
    }

    public void setRecieptsLoadDate(String recieptsLoadDate) {
        this.recieptsLoadDate = recieptsLoadDate;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public void setReceipts(List<Receipt> receipts) {
        this.receipts = receipts;
    }

}
