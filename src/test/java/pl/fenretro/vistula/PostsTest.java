package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.ui.post.PostsActivity;

/**
 * A main image opens its post (or its destination in the shop tab); PostsActivity pages
 * the category's posts; a section's link opens in the shop tab; a push opens its post.
 */
public class PostsTest extends MainScreenRun {

    static final String SHOP = "https://www.apparel.example/app-api/";

    /** The second image of category 1 (post 101) opens the category's posts at post 101. */
    @Test
    public void mainImageOpensItsPost() {
        startMain();
        tapMainImage(1);
        PostsActivity posts = next(main);
        ViewPager pager = posts.findViewById(R.id.posts_pager);
        waitUntil("the posts", () -> pager.getAdapter() != null);
        settle(300);
        // Posts 102, 101 and 103 in post order, told apart by their background colours.
        assertEquals("[ff1b2631, ffffffff, fff4ece1]", pages(posts, pager).toString());
        assertEquals(1, pager.getCurrentItem());
    }

    /** A main image with a destination URL opens its app page in the shop tab. */
    @Test
    public void mainImageWithDestinationOpensTheShop() {
        startMain();
        tapMainImage(0);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(R.id.action_shop, ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).getSelectedItemId());
        assertEquals(SHOP + "kurtki", loaded(main.getSupportFragmentManager().findFragmentByTag("2")));
    }

    /**
     * A section with a shop link opens it in the shop tab, one without a link opens nothing, a
     * gallery item's link opens in the browser.
     */
    @Test
    public void sectionLinks() {
        startMain();
        main.showPost(1, 101);
        PostsActivity posts = next(main);
        waitUntil("the posts", () -> ((ViewPager) posts.findViewById(R.id.posts_pager)).getAdapter() != null);
        settle(300);
        RecyclerView sections = post(posts, 1).getView().findViewById(R.id.page_fragment_recycler);

        sections.getChildAt(1).performClick(); // the text, no link
        assertNull(shadowOf(posts).getNextStartedActivity());

        ViewPager gallery = find(sections.getChildAt(2), ViewPager.class);
        find(gallery.getChildAt(1), ImageView.class).performClick(); // its second item's own link
        Intent browser = shadowOf(posts).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " https://www.example.org/lookbook-jesien", browser.getAction() + " " + browser.getData());

        sections.getChildAt(0).performClick(); // the static graphic, a link to the shop
        Intent toMain = shadowOf(posts).getNextStartedActivity();
        assertTrue(posts.isFinishing());
        deliverToMain(toMain);
        assertEquals(SHOP + "kurtki", loaded(main.getSupportFragmentManager().findFragmentByTag("2")));
        assertEquals(R.id.action_shop, ((BottomNavigationView) main.findViewById(R.id.main_bottom_navigation)).getSelectedItemId());
    }

    /** A push with an existing category and post opens that post once the data has loaded. */
    @Test
    public void pushOpensItsPost() {
        startMain(launcher().setAction("SHOW_PUSH_POST").putExtra("CATEGORY", 1).putExtra("POST_ID", 103));
        PostsActivity posts = next(main);
        ViewPager pager = posts.findViewById(R.id.posts_pager);
        waitUntil("the posts", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getCurrentItem());
    }

    /** A push naming a post outside its category opens nothing. */
    @Test
    public void pushWithAnUnknownPostOpensNothing() {
        startMain(launcher().setAction("SHOW_PUSH_POST").putExtra("CATEGORY", 2).putExtra("POST_ID", 101));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** Taps a page of the first category's main images. */
    private void tapMainImage(int page) {
        ViewPager pager = find(main.findViewById(R.id.main_categories_layout), ViewPager.class);
        Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, page);
        fragment.getView().findViewById(R.id.page_fragment_main_post_image).performClick();
        settle(100);
    }

    static Fragment post(PostsActivity posts, int page) {
        return posts.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.posts_pager + ":" + page);
    }

    private static List<String> pages(PostsActivity posts, ViewPager pager) {
        List<String> colours = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View recycler = post(posts, i).getView().findViewById(R.id.page_fragment_recycler);
            colours.add(Integer.toHexString(((ColorDrawable) recycler.getBackground()).getColor()));
        }
        return colours;
    }
}
