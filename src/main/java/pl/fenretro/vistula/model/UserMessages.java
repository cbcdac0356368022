/*
 * Wraps a list of UserMessage under the JSON key messages. The list is null until it is set or
 * filled.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserMessages {

    @SerializedName("messages")
    @Expose
    public List<UserMessage> messages = null;

}
