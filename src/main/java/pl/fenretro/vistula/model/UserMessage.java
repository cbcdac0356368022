package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A message to the user. date_time comes as "yyyy-MM-dd HH:mm:ss"; is_read is set on the device
 * when the message is opened and reported back with updReadMessages.
 */
@Parcel
public class UserMessage {

    @SerializedName("id")
    @Expose
    int id;
    @SerializedName("title")
    @Expose
    String title;
    @SerializedName("lead")
    @Expose
    String lead;
    @SerializedName("content")
    @Expose
    String content;
    @SerializedName("date_time")
    @Expose
    String dateTime;
    @SerializedName("is_read")
    @Expose
    boolean isRead;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLead() {
        return lead;
    }

    public String getContent() {
        return content;
    }

    public String getDateTime() {
        return dateTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }
}
