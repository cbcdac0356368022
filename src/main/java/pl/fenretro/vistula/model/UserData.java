/*
 * Gson maps each field to the key in its @SerializedName; the lists and userProfile stay null when
 * an answer lacks their key. Only userProfile and regulations have setters, so those are the parts
 * the app can replace before sending the object.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The account data that login, profile update and card calls answer with. Sent to updUser, it
 * also carries the account's email and password.
 */
public class UserData {

    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("pass")
    @Expose
    public String pass;

    @SerializedName("user_profile")
    @Expose
    UserProfile userProfile;
    /**
     * Public and replaceable through setRegulations; each Regulation carries its own
     * confirmStatus.
     */
    @SerializedName("regulations")
    @Expose
    public List<Regulation> regulations = null;
    @SerializedName("receipts")
    @Expose
    List<Receipt> receipts = null;
    @SerializedName("rabate_cards")
    @Expose
    List<RabateCard> rabateCards = null;

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public void setRegulations(List<Regulation> regulations) {
        this.regulations = regulations;
    }

    public List<Regulation> getRegulations() {
        return regulations;
    }

    public List<Receipt> getReceipts() {
        return receipts;
    }

    public List<RabateCard> getRabateCards() {
        return rabateCards;
    }
}
