/*
 * Holds the profile part of the account data as Gson reads it. The fields are package-private and
 * read through getters, except count_unread_messages, which is public and has no getter.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's profile and club card. card_no is empty for an account outside the club.
 */
public class UserProfile {

    @SerializedName("email")
    @Expose
    String email;
    @SerializedName("first_name")
    @Expose
    String firstName;
    @SerializedName("last_name")
    @Expose
    String lastName;
    @SerializedName("mobile")
    @Expose
    String mobile;
    @SerializedName("mobile_country")
    @Expose
    String mobileCountry;
    @SerializedName("card_no")
    @Expose
    String cardNo;
    /**
     * Points and discount stay as the text received, so any arithmetic on them needs parsing by
     * the caller.
     */
    @SerializedName("point")
    @Expose
    String point;
    @SerializedName("card_discount")
    @Expose
    String card_discount;
    /**
     * Primitive ints read 0 when their key is absent, so 0 also stands for a missing value.
     */
    @SerializedName("card_category")
    @Expose
    int card_category;
    @SerializedName("receipts_loaded")
    @Expose
    int receipts_loaded;
    @SerializedName("count_unread_messages")
    @Expose
    public int count_unread_messages;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileCountry() {
        return mobileCountry;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getPoint() {
        return point;
    }

    public String getCard_discount() {
        return card_discount;
    }

    public int getCard_category() {
        return card_category;
    }

    public int getReceipts_loaded() {
        return receipts_loaded;
    }
}
