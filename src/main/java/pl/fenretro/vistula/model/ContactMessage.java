/*
 * One message of a contact thread, filled by Gson from the JSON keys datetime, id, is_user and
 * content, and marked for Parceler.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ContactMessage {
    @SerializedName("datetime")
    @Expose
    public String datetime;
    @SerializedName("id")
    @Expose
    public int id;
    @SerializedName("is_user")
    @Expose
    public boolean is_user;
    @SerializedName("content")
    @Expose
    public String content;
}
