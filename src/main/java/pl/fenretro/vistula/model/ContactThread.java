/*
 * A contact thread filled by Gson from the JSON keys is_read, status_id, subject, messages and id,
 * marked for Parceler; messages stays null until set.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ContactThread {
    @SerializedName("is_read")
    @Expose
    public boolean is_read;
    @SerializedName("status_id")
    @Expose
    public int status_id;
    @SerializedName("subject")
    @Expose
    public String subject;
    @SerializedName("messages")
    @Expose
    public List<ContactMessage> messages = null;
    @SerializedName("id")
    @Expose
    public int id;
}
