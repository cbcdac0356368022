/*
 * Holds one receipt: a receipt number, sale date and time as strings, seller and unit ids, a store
 * name, a price total and its item lines. Gson binds each field to a snake_case JSON key. The
 * fields are public and boxed, so any of them can be null, and Receipt$$Parcelable reads and
 * writes them directly. The getters and setters expose the same values.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

/**
 * Parceler builds receipts through the implicit no-argument constructor, with every field null
 * until read fills it.
 */
@Parcel
public class Receipt {

    @SerializedName("receipt_nr")
    @Expose
    public Integer receiptNr;
    @SerializedName("sale_time")
    @Expose
    public String saleTime;
    @SerializedName("seller_id")
    @Expose
    public Integer sellerId;
    @SerializedName("unit_id")
    @Expose
    public Integer unitId;
    @SerializedName("store_name")
    @Expose
    public String storeName;
    @SerializedName("sale_date")
    @Expose
    public String saleDate;
    @SerializedName("price_sum")
    @Expose
    public Double priceSum;
    /**
     * Starts as null. The parcel carries this as size -1 and restores it as null, which stays
     * distinct from an empty list.
     */
    @SerializedName("items")
    @Expose
    public List<ReceiptItem> items = null;

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public Integer getReceiptNr() {
        return receiptNr;
    }

    public void setReceiptNr(Integer receiptNr) {
        this.receiptNr = receiptNr;
    }

    public Integer getUnitId() {
        return unitId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    public Integer getSellerId() {
        return sellerId;
    }

    public void setSellerId(Integer sellerId) {
        this.sellerId = sellerId;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public String getSaleTime() {
        return saleTime;
    }

    public void setSaleTime(String saleTime) {
        this.saleTime = saleTime;
    }

    public Double getPriceSum() {
        return priceSum;
    }

    public void setPriceSum(Double priceSum) {
        this.priceSum = priceSum;
    }

    public List<ReceiptItem> getItems() {
        return items;
    }

    public void setItems(List<ReceiptItem> items) {
        this.items = items;
    }

}
