package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcel;

/**
 * A post of a category. Its type 9 and 11 sections are the main image and the main video on the
 * home screen; the other sections make up the post itself.
 */
@Parcel
public class Post {

    @SerializedName("post_id")
    @Expose
    int postId;

    @SerializedName("category_id")
    @Expose
    int categoryId;

    @SerializedName("post_order")
    @Expose
    int postOrder;

    @SerializedName("bg_color")
    @Expose
    String bgColor;

    @SerializedName("font_color")
    @Expose
    String fontColor;

    @SerializedName("for_logged")
    @Expose
    boolean for_logged;

    @SerializedName("for_not_logged")
    @Expose
    boolean for_not_logged;

    @SerializedName("for_man")
    @Expose
    boolean for_man;

    @SerializedName("for_woman")
    @Expose
    boolean for_woman;

    @SerializedName("sections")
    @Expose
    List<Section> sections = null;

    public int getPostId() {
        return postId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getPostOrder() {
        return postOrder;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getFontColor() {
        return fontColor;
    }

    public boolean isFor_logged() {
        return for_logged;
    }

    public boolean isFor_not_logged() {
        return for_not_logged;
    }

    public boolean isFor_man() {
        return for_man;
    }

    public boolean isFor_woman() {
        return for_woman;
    }

    public List<Section> getSections() {
        return sections;
    }

    /**
     * The sections shown on the post's page, in section order: every section but the home
     * screen's main image (9) and main video (11).
     */
    public List<Section> getSectionsToPost() {
        List<Section> toPost = new ArrayList<>();
        for (Section section : sections) {
            if (section != null && section.getSectionType() != Section.MAIN_MENU_GRAPH
                    && section.getSectionType() != Section.MAIN_MENU_VIDEO) {
                toPost.add(section);
            }
        }

        Collections.sort(toPost, new Comparator<Section>() {
            public int compare(Section section1, Section section2) {
                return Integer.compare(section1.getSectionOrder(), section2.getSectionOrder());
            }
        });

        return toPost;
    }
}
