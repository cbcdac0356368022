package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Holds email and pass strings plus a nested Message. The Message is parceled inline by its own
 * wrapper.
 */
@Parcel
public class MessageData {

    @SerializedName("email")
    @Expose
    public String email;

    @SerializedName("pass")
    @Expose
    public String pass;

    @SerializedName("message")
    @Expose
    public Message message;

}
