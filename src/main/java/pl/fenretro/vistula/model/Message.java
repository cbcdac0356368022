/*
 * Holds a contact message exchanged as JSON, with Gson mapping each key onto a public field and
 * Parceler able to pass it through Message$$Parcelable.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Message {

    /**
     * The JSON key contact_thread_id lands in thread_id, not in a field of the same name.
     */
    @SerializedName("contact_thread_id")
    @Expose
    public int thread_id;

    @SerializedName("email_sender")
    @Expose
    public String email_sender;

    @SerializedName("card_no")
    @Expose
    public String card_no;

    @SerializedName("subject")
    @Expose
    public String subject;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("mobile")
    @Expose
    public String mobile;

    @SerializedName("content")
    @Expose
    public String content;

}
