/*
 * Describes one section: an id, an order value, a numeric type with a type name, a destination URL
 * string and a list of Content entries. Gson binds these to snake_case JSON keys. postId is
 * excluded from Gson in both directions, so it holds only what code assigns, yet
 * Section$$Parcelable still carries it. That class reads and writes the package-private fields
 * directly, so they must keep their names and types.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Section {

    /**
     * Named int codes 1 through 11. Nothing in this class checks that sectionType is one of them,
     * and a missing section_type key leaves it at 0.
     */
    public static final int COMMING_SOON = 1;
    public static final int STATIC_GRAPHIC = 2;
    public static final int GALLERY = 3;
    public static final int GALLERY_TEXT = 4;
    public static final int GALLERY_360 = 5;
    public static final int TEXT = 6;
    public static final int VIDEO = 7;
    public static final int PROMO_GRAPH = 8;
    public static final int MAIN_MENU_GRAPH = 9;
    public static final int WWW_STORY = 10;
    public static final int MAIN_MENU_VIDEO = 11;

    @SerializedName("section_id")
    @Expose
    int sectionId;
    @SerializedName("section_order")
    @Expose
    int sectionOrder;

    @SerializedName("section_type")
    @Expose
    int sectionType;
    @SerializedName("section_type_name")
    @Expose
    String sectionTypeName;

    @SerializedName("dest_url")
    @Expose
    String destUrl;
    /**
     * Starts as null rather than as an empty list.
     */
    @SerializedName("content")
    @Expose
    List<Content> content = null;

    /**
     * serialize and deserialize are both false, so Gson skips this field whenever it honours
     * Expose. It stays 0 unless code sets it.
     */
    @Expose(serialize = false, deserialize = false)
    public int postId;

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public int getSectionOrder() {
        return sectionOrder;
    }

    public void setSectionOrder(int sectionOrder) {
        this.sectionOrder = sectionOrder;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public String getSectionTypeName() {
        return sectionTypeName;
    }

    public void setSectionTypeName(String sectionTypeName) {
        this.sectionTypeName = sectionTypeName;
    }

    public String getDestUrl() {
        return destUrl;
    }

    public void setDestUrl(String destUrl) {
        this.destUrl = destUrl;
    }

    public List<Content> getContent() {
        return content;
    }

    public void setContent(List<Content> content) {
        this.content = content;
    }

}
