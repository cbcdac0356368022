/*
 * Wraps the thread list that Gson reads from the JSON key contact_threads; marked for Parceler.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ContactThreads {
    @SerializedName("contact_threads")
    @Expose
    public List<ContactThread> threads = null;
}
