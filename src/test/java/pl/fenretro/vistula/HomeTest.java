package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.helpers.UserHelper;
import pl.fenretro.vistula.ui.card.CardActivity;
import pl.fenretro.vistula.ui.gender.GenderSelectActivity;
import pl.fenretro.vistula.ui.login.LoginActivity;
import pl.fenretro.vistula.ui.views.main.MainCLubView;
import pl.fenretro.vistula.ui.views.main.MainCategoryView;
import pl.fenretro.vistula.ui.views.sections.VideoPostView;

/**
 * The home: the categories of the seed content (1: main images, 2: a main video only,
 * 3: the club card, 4: main images for guests or for members) as the login state and gender
 * filter them, and the club view's points.
 */
public class HomeTest extends MainScreenRun {

    /** A guest who chose "he" sees his main images, the video, the club view, guests' images. */
    @Test
    public void guestHome() {
        startMain();
        assertEquals("[blue.jpg, red.jpg] | video teal.jpg | club | [red.jpg]", home());

        find(main.findViewById(R.id.main_categories_layout), MainCLubView.class).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** A first start that picks "she" after the home screen was built rebuilds it for her. */
    @Test
    public void choosingSheRebuildsTheHome() {
        UserHelper.setObligationStatus(true);
        openMain(launcher());
        GenderSelectActivity gender = next(main);
        assertEquals("[blue.jpg, red.jpg] | video teal.jpg | club | [red.jpg]", home());

        awayAndBack(() -> {
            click(gender, R.id.gender_she);
            returnResult(main, gender);
        });
        assertEquals("[red.jpg, green.jpg] | video teal.jpg | club | [red.jpg]", home());
    }

    /** A club member sees the members' images and the points; the club view opens the card. */
    @Test
    public void memberHome() {
        UserHelper.setGender(false);
        login("anna.nowak@example.com", "Anna1234");
        startMain();
        assertEquals("[red.jpg, green.jpg] | video teal.jpg | club 257 pkt | [yellow.jpg]", home());

        find(main.findViewById(R.id.main_categories_layout), MainCLubView.class).performClick();
        assertEquals(CardActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logging in or out while away refreshes the club view on coming back. */
    @Test
    public void clubViewFollowsTheLogin() {
        startMain();
        awayAndBack(() -> login("anna.nowak@example.com", "Anna1234"));
        assertEquals("club 257 pkt", home().split(" \\| ")[2]);

        awayAndBack(UserHelper::logout);
        assertEquals("club", home().split(" \\| ")[2]);

        awayAndBack(() -> login("piotr.zielinski@example.com", "Piotr1234"));
        assertEquals("club", home().split(" \\| ")[2]);
    }

    /** A category view inflated from a layout (attributes, no sections) builds with no pages. */
    @Test
    public void categoryViewFromALayoutBuildsEmpty() {
        MainCategoryView view = new MainCategoryView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        assertNull(find(view, ViewPager.class).getAdapter());
    }

    /** The home screen: each category's main images, the video's preview, the club view's points. */
    private String home() {
        LinearLayout layout = main.findViewById(R.id.main_categories_layout);
        List<String> views = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof VideoPostView) {
                views.add("video " + shown(view.findViewById(R.id.view_post_image_preview)));
            } else if (view instanceof MainCLubView) {
                View points = view.findViewById(R.id.main_card_points_layout);
                views.add(points.getVisibility() == View.VISIBLE
                        ? "club " + ((TextView) view.findViewById(R.id.main_card_points)).getText() : "club");
            } else {
                ViewPager pager = find(view, ViewPager.class);
                PagerAdapter adapter = pager.getAdapter();
                List<String> pages = new ArrayList<>();
                for (int p = 0; p < adapter.getCount(); p++) {
                    Fragment page = (Fragment) adapter.instantiateItem(pager, p);
                    pages.add(shown((ImageView) page.getView().findViewById(R.id.page_fragment_main_post_image)));
                }
                views.add(pages.toString());
            }
        }
        return String.join(" | ", views);
    }
}
