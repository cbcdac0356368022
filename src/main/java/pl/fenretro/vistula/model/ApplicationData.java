/*
 * Holds the application payload that Gson fills from the JSON keys category, posts and
 * count_unread_contact_threads, and answers lookups over its posts. getPostsByCategory filters
 * posts by category id and sorts them by post order; the section and existence lookups all start
 * from its result. The section lookups then keep posts by login state, and in one overload also by
 * gender flags, before picking sections of a given type.
 */
package pl.fenretro.vistula.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ApplicationData {
    /**
     * These lists are package-private so ApplicationData$$Parcelable can read and assign them
     * directly; they stay null until set.
     */
    @SerializedName("category")
    @Expose
    List<Category> category = null;
    @SerializedName("posts")
    @Expose
    List<Post> posts = null;
    @SerializedName("count_unread_contact_threads")
    @Expose
    public int unreadContacts;


    public List<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    public ApplicationData () { }

    public List<Category> getCategory() {
        return category;
    }

    public void setCategory(List<Category> category) {
        this.category = category;
    }

    /**
     * Builds a new list, so sorting never reorders this.posts; no match gives an empty list.
     */
    public List<Post> getPostsByCategory(int categoryId) {
        List<Post> postForCategory = new ArrayList<>();
        for (Post post: this.posts) {
            if (categoryId == post.getCategoryId()) {
                postForCategory.add(post);
            }
        }

        // Ascending by post order, for example orders 3, 1, 2 become 1, 2, 3; Collections.sort is
        // stable, so equal orders keep their original order.
        Collections.sort(postForCategory, new Comparator<Post>() {
            public int compare(Post article1, Post article2)
            {
                return Integer.compare(article1.getPostOrder(), article2.getPostOrder());
            }
        });

        return postForCategory;
    }

    /**
     * A logged-in caller keeps only posts with isFor_logged, otherwise only posts with
     * isFor_not_logged; null sections are skipped.
     */
    public List<Section> getPostsMainImage(int categoryId, boolean is_logged) {
        List<Section> sectionList = new ArrayList<>();
        List<Post> posts = this.getPostsByCategory(categoryId);
        for (Post post: posts) {
            if (is_logged) {
                if (!post.isFor_logged()) {
                    continue;
                }
            } else {
                if (!post.isFor_not_logged()) {
                    continue;
                }
            }

            List<Section> sections = post.getSections();
            for (Section section: sections) {
                if (section == null) {
                    continue;
                }

                if (section.getSectionType() == Section.MAIN_MENU_GRAPH) {
                    // The post id is written onto the Section object itself, so the change is seen
                    // wherever that same instance is held.
                    section.postId = post.getPostId();
                    sectionList.add(section);
                }
            }
        }

        return sectionList;
    }

    /**
     * Same as the two-argument overload plus a gender filter: is_male keeps posts with isFor_man,
     * otherwise isFor_woman, and a post must pass both filters.
     */
    public List<Section> getPostsMainImage(int categoryId, boolean is_logged, boolean is_male) {
        List<Section> sectionList = new ArrayList<>();
        List<Post> posts = this.getPostsByCategory(categoryId);
        for (Post post: posts) {
            if (is_logged) {
                if (!post.isFor_logged()) {
                    continue;
                }
            } else {
                if (!post.isFor_not_logged()) {
                    continue;
                }
            }

            if (is_male) {
                if (!post.isFor_man()) {
                    continue;
                }
            } else {
                if (!post.isFor_woman()) {
                    continue;
                }
            }
            List<Section> sections = post.getSections();
            for (Section section: sections) {
                if (section == null) {
                    continue;
                }

                if (section.getSectionType() == Section.MAIN_MENU_GRAPH) {
                    section.postId = post.getPostId();
                    sectionList.add(section);
                }
            }
        }

        return sectionList;
    }

    /**
     * Returns the first MAIN_MENU_VIDEO section in post order with no login or gender filtering,
     * or null when there is none.
     */
    public Section getPostsMainVideo(int categoryId) {
        List<Post> posts = this.getPostsByCategory(categoryId);
        for (Post post: posts) {
            List<Section> sections = post.getSections();
            for (Section section: sections) {
                if (section == null) {
                    continue;
                }

                if (section.getSectionType() == Section.MAIN_MENU_VIDEO) {
                    return section;
                }
            }
        }

        return null;
    }

    /**
     * True when any post of the category has the given id; an unknown category gives false.
     */
    public boolean checkIfCategoryAndPostExist(int categoryId, int postId) {
        List<Post> posts = this.getPostsByCategory(categoryId);
        for (Post post: posts) {
            if (post.getPostId() == postId) {
                return true;
            }
        }

        return false;
    }
}
