/*
 * Holds one regulation or consent as Gson reads it from JSON and writes it back, under the
 * snake_case keys in @SerializedName. @Parcel marks it for Parceler's Parcelable wrapping. Only
 * confirmStatus has a setter, so the user's choice is the one value the app changes here.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A regulation or consent. The user's choice travels back to the server in confirm_status;
 * show_status asks the app to show the regulations update screen.
 */
@Parcel
public class Regulation {

    @SerializedName("regulation_id")
    @Expose
    public Integer regulationId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("url_name")
    @Expose
    public String urlName;
    /**
     * Primitive booleans read false when the JSON lacks the key, so a missing is_required counts
     * as not required.
     */
    @SerializedName("is_required")
    @Expose
    public boolean isRequired;
    @SerializedName("confirm_status")
    @Expose
    public boolean confirmStatus;
    @SerializedName("show_status")
    @Expose
    public boolean showStatus;

    public Integer getRegulationId() {
        return regulationId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlName() {
        return urlName;
    }

    public boolean getIsRequired() {
        return isRequired;
    }

    public boolean getConfirmStatus() {
        return confirmStatus;
    }

    /**
     * Stores the user's accept or refuse choice in this object, so it is serialized along with the
     * other fields.
     */
    public void setConfirmStatus(boolean confirmStatus) {
        this.confirmStatus = confirmStatus;
    }
}
