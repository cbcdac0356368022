package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * A home screen category. Type 1 holds posts with main images or a main video, type 2 is the club
 * card.
 */
@Parcel
public class Category {

    @SerializedName("category_id")
    @Expose
    int categoryId;

    @SerializedName("category_type_id")
    @Expose
    int categoryTypeId;

    public int getCategoryId() {
        return categoryId;
    }

    public int getCategoryTypeId() {
        return categoryTypeId;
    }
}
