/*
 * Builds ApplicationData from a Gson fixture and checks how the home picks posts. It covers order
 * by post_order, filters by login and gender, the main image and video sections, and which
 * sections a post page keeps. It also checks when the regulations update is due, which regulations
 * remain afterwards, and the Polish word for points.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.helpers.StringsHelper;
import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.model.ApplicationData;
import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Regulation;
import pl.fenretro.vistula.model.Section;

/**
 * Rules of the models and helpers that need no server: the home screen's post filters and order,
 * a post page's sections, when the regulations update screen is due, the points' word.
 */
public class ModelRulesTest extends AppTest {

    /**
     * Single quotes keep the fixture readable in Java strings and are turned into double quotes
     * before parsing. The placeholders are the id, category, order, four visibility flags and the
     * sections.
     */
    private static final String POST = "{'post_id':%d,'category_id':%d,'post_order':%d,'for_logged':%b,"
            + "'for_not_logged':%b,'for_man':%b,'for_woman':%b,'sections':[%s]}";

    /** Category 1: post 1 (order 3, everyone, men), 2 (order 1, guests, all), 3 (order 2, logged in, women). */
    private static ApplicationData home() {
        // Post 1's sections are unordered and include one with no order and a null entry. The post
        // page test uses this mix to check sorting and exclusion.
        String posts = String.join(",",
                String.format(POST, 1, 1, 3, true, true, true, false, "{'section_id':11,'section_type':9},"
                        + "{'section_id':12,'section_type':6,'section_order':2},null,"
                        + "{'section_id':13,'section_type':2,'section_order':1},{'section_id':14,'section_type':11,'section_order':3}"),
                String.format(POST, 2, 1, 1, false, true, true, true, "{'section_id':21,'section_type':9}"),
                String.format(POST, 3, 1, 2, true, false, false, true, "{'section_id':31,'section_type':9},{'section_id':32,'section_type':11}"),
                String.format(POST, 4, 2, 1, true, true, true, true, "{'section_id':41,'section_type':6}"));
        // Category 2 holds only post 4, whose single section is type 6, so it has no main image or
        // video.
        String json = "{'category':[{'category_id':1,'category_type_id':1},{'category_id':2,'category_type_id':1}],'posts':[" + posts + "]}";
        return new Gson().fromJson(json.replace('\'', '"'), ApplicationData.class);
    }

    @Test
    public void homeFiltersPostsByLoginAndGenderInPostOrder() {
        ApplicationData data = home();
        List<Integer> ids = new ArrayList<>();
        for (Post post : data.getPostsByCategory(1)) {
            ids.add(post.getPostId());
        }
        // Sorted by post_order with no filter: post 2 (order 1), post 3 (order 2), post 1 (order
        // 3).
        assertEquals("[2, 3, 1]", ids.toString());

        // Entries are section/post. Logged out keeps the for_not_logged posts 2 and 1, and logged
        // in keeps posts 3 and 1. Each post contributes its type 9 section.
        assertEquals("[21/2, 11/1]", images(data.getPostsMainImage(1, false)));
        assertEquals("[31/3, 11/1]", images(data.getPostsMainImage(1, true)));
        // is_male: the men's posts; else the women's.
        assertEquals("[11/1]", images(data.getPostsMainImage(1, true, true)));
        // Logged in and female: post 3 passes. Post 2 is for women but not for logged-in users,
        // and post 1 is only for men.
        assertEquals("[31/3]", images(data.getPostsMainImage(1, true, false)));

        // The main video: the first type 11 section in post order, whatever the login.
        assertEquals(32, data.getPostsMainVideo(1).getSectionId());
        // Category 2 has no type 11 section, so its video is null.
        assertNull(data.getPostsMainVideo(2));

        // Post 3 belongs to category 1 only.
        assertTrue(data.checkIfCategoryAndPostExist(1, 3));
        assertFalse(data.checkIfCategoryAndPostExist(2, 3));
    }

    @Test
    public void postPageShowsItsSectionsInOrderWithoutTheHomeOnes() {
        List<Integer> ids = new ArrayList<>();
        // Index 2 in post order is post 1. Its page keeps 13 (order 1) and then 12 (order 2). The
        // type 9 section 11, the type 11 section 14 and the null entry are left out.
        for (Section section : home().getPostsByCategory(1).get(2).getSectionsToPost()) {
            ids.add(section.getSectionId());
        }
        assertEquals("[13, 12]", ids.toString());
    }

    /**
     * Formats each section as sectionId/postId, reading postId as a field.
     */
    private static String images(List<Section> sections) {
        List<String> out = new ArrayList<>();
        for (Section section : sections) {
            out.add(section.getSectionId() + "/" + section.postId);
        }
        return out.toString();
    }

    @Test
    public void regulationsUpdateIsDueOnlyForOnesToShow() {
        // Something to show: due, and the list keeps only what the screen must show.
        List<Regulation> toShow = regulations("{'regulation_id':1,'is_required':true,'show_status':true},"
                + "{'regulation_id':2,'confirm_status':true},{'regulation_id':3}");
        // Regulation 1 is required and marked to show, so the update is due. The call also edits
        // the list: the confirmed regulation 2 is dropped and the unconfirmed 3 stays.
        assertTrue(UserHelper.needActualizeRegulations(toShow));
        assertEquals("[1, 3]", ids(toShow));

        // Nothing to show: not due, though an unconfirmed optional one stays.
        List<Regulation> optional = regulations("{'regulation_id':1,'is_required':true,'confirm_status':true},{'regulation_id':3}");
        // Here the only required regulation is confirmed, so nothing is due. The unconfirmed
        // optional regulation 3 is still kept in the list.
        assertFalse(UserHelper.needActualizeRegulations(optional));
        assertEquals("[3]", ids(optional));

        // All confirmed: not due, nothing left.
        List<Regulation> confirmed = regulations("{'regulation_id':1,'confirm_status':true}");
        // Every regulation is confirmed, so the update is not due and the list is emptied.
        assertFalse(UserHelper.needActualizeRegulations(confirmed));
        assertTrue(confirmed.isEmpty());
    }

    private static List<Regulation> regulations(String json) {
        // The anonymous TypeToken subclass captures the generic ArrayList<Regulation> type for
        // Gson.
        return new Gson().fromJson(("[" + json + "]").replace('\'', '"'), new TypeToken<ArrayList<Regulation>>() { }.getType());
    }

    private static String ids(List<Regulation> regulations) {
        List<Integer> ids = new ArrayList<>();
        for (Regulation regulation : regulations) {
            ids.add(regulation.getRegulationId());
        }
        return ids.toString();
    }

    @Test
    public void pointsWordFollowsPolishNumberForms() {
        // An empty count gives "". The count 1 gives PUNKT. Counts ending in 2 to 4 take PUNKTY,
        // as 3 and 22 do, unless they end in 12 to 14, like 113. Other counts, such as 21, give
        // PUNKTÓW.
        assertEquals("", StringsHelper.pointsVariations(""));
        assertEquals("PUNKT", StringsHelper.pointsVariations("1"));
        assertEquals("PUNKTY", StringsHelper.pointsVariations("3"));
        assertEquals("PUNKTY", StringsHelper.pointsVariations("22"));
        assertEquals("PUNKTÓW", StringsHelper.pointsVariations("113"));
        assertEquals("PUNKTÓW", StringsHelper.pointsVariations("21"));
    }
}
