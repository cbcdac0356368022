/*
 * Checks how PostsActivity renders the seed's post sections, on a screen tall enough for the
 * RecyclerView to lay out every row. Before each test, openPosts opens category 1 at post 101 and
 * waits for the pager's adapter. section(page, index) takes a section view out of a row's
 * holder_layout, and sections(page) turns a page into one string per section, chosen by view type,
 * which is compared with the expected text. Other tests drive the gallery arrows, the 360 seek bar
 * and the video overlay, and build views with no section, no font colour or no image.
 */
package pl.fenretro.vistula;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.ui.post.PostElementsFactory;
import pl.fenretro.vistula.ui.post.PostsActivity;
import pl.fenretro.vistula.ui.views.ResizableImageView;
import pl.fenretro.vistula.ui.views.sections.BasePostView;
import pl.fenretro.vistula.ui.views.sections.Gallery360PostView;
import pl.fenretro.vistula.ui.views.sections.ImageClickablePostView;
import pl.fenretro.vistula.ui.views.sections.TextPostView;
import pl.fenretro.vistula.ui.views.sections.VideoPostView;
import pl.fenretro.vistula.ui.views.sections.gallery_text.GalleryTextPostView;

/**
 * The post sections: each type of the seed posts 102, 101 and 103 (category 1) as PostsActivity
 * shows it, on a screen tall enough to show every section.
 */
@Config(qualifiers = "w360dp-h3000dp")
public class SectionsTest extends MainScreenRun {

    /**
     * Set afresh by openPosts before each test; the tests read its pages through PostsTest.post.
     */
    PostsActivity posts;

    @Before
    public void openPosts() {
        startMain();
        main.showPost(1, 101);
        posts = next(main);
        // The adapter's presence shows the posts have loaded; the settle that follows gives the
        // pages time to lay out their sections.
        waitUntil("the posts", () -> ((ViewPager) posts.findViewById(R.id.posts_pager)).getAdapter() != null);
        settle(1000);
    }

    /** Every section of the three posts shows its content. */
    @Test
    public void sectionsShowTheirContent() {
        // Pages follow post order: page 0 is post 102, page 1 post 101, page 2 post 103. A text
        // entry ends with the combined hex colour of its header and content, here white.
        assertEquals("[gallery-text Garnitur klasyczny navy.jpg, Marynarka w kratę grey.jpg, "
                + "text Elegancja na co dzień / Garnitury, marynarki i koszule, które łatwo ze sobą zestawić. ffffffff, "
                + "image grey.jpg]", sections(0).toString());
        assertEquals("[image grey.jpg, text Nowa kolekcja kurtek / Wełna, puch i klasyczne kroje. Sprawdź, co "
                + "przygotowaliśmy na chłodniejsze dni. ff1a1a1a, gallery navy.jpg, orange.jpg, image orange.jpg]", sections(1).toString());
        assertEquals("[360 grey.jpg of 5, video teal.jpg, text Sukienki na każdą okazję / Od biura po wieczorne "
                + "wyjścia: obejrzyj całą kolekcję z każdej strony. ff3b2f2f]", sections(2).toString());
    }

    /** The gallery arrows page through the items, each hidden at its end. */
    @Test
    public void galleryArrowsHideAtTheEnds() {
        // The plain gallery is section 2 of page 1 and the gallery with text is section 0 of page
        // 0; arrows[g] holds the prev and next ids for galleries[g].
        View[] galleries = {section(1, 2), section(0, 0)};
        int[][] arrows = {{R.id.view_post_gallery_arrow_prev, R.id.view_post_gallery_arrow_next},
                {R.id.view_post_gallery_text_arrow_prev, R.id.view_post_gallery_text_arrow_next}};
        for (int g = 0; g < 2; g++) {
            View prev = galleries[g].findViewById(arrows[g][0]);
            View next = galleries[g].findViewById(arrows[g][1]);
            ViewPager pager = find(galleries[g], ViewPager.class);
            // Reads as the current item, then each arrow's text with "hidden" when not visible: on
            // item 0 only prev is hidden. Each gallery has three items, so next hides on item 2.
            assertEquals("0 <hidden >", arrows(pager, prev, next));
            next.performClick();
            assertEquals("1 < >", arrows(pager, prev, next));
            next.performClick();
            assertEquals("2 < >hidden", arrows(pager, prev, next));
            prev.performClick();
            assertEquals("1 < >", arrows(pager, prev, next));
            // A swipe back to the first page: the arrows follow it, and next goes on from there.
            pager.setCurrentItem(0);
            assertEquals("0 <hidden >", arrows(pager, prev, next));
            next.performClick();
            assertEquals("1 < >", arrows(pager, prev, next));
        }
    }

    /**
     * Views inflated from a layout (attributes, no section), sections of a post without a font
     * colour (white text), an image view measured before it has an image (empty).
     */
    @Test
    public void viewsWithoutSectionFontColourOrImage() {
        // The constructor used for inflation from a layout must work with attributes alone and no
        // section; the view itself is discarded.
        new Gallery360PostView(posts, Robolectric.buildAttributeSet().build());
        // A post with only a background colour and no font colour.
        Post post = new Gson().fromJson("{\"bg_color\":\"#FFFFFF\"}", Post.class);
        View built = null;
        // Each of the three sections is rebuilt for this post; only the last, the text section of
        // page 1, is kept for the colour check.
        for (View view : new View[] {section(1, 2), section(0, 0), section(1, 1)}) {
            built = PostElementsFactory.getHitoryElementView(((BasePostView) view).getHistoryElement(), posts, post, null);
        }
        // With no font colour, the header falls back to white.
        assertEquals(Color.WHITE, ((TextView) built.findViewById(R.id.view_post_text_header)).getCurrentTextColor());
        ResizableImageView image = new ResizableImageView(posts);
        // AT_MOST 500 in both directions, with no drawable set on the view.
        int spec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.AT_MOST);
        image.measure(spec, spec);
        // The OR is 0 only if width and height, state bits included, are both 0.
        assertEquals(0, image.getMeasuredWidthAndState() | image.getMeasuredHeightAndState());
    }

    /** The 360 gallery's seek bar shows the frame it points at. */
    @Test
    public void seekBarChangesThe360Frame() {
        // The first section of page 2 (post 103) is the 360 gallery.
        Gallery360PostView gallery = (Gallery360PostView) section(2, 0);
        SeekBar seek = gallery.findViewById(R.id.view_post_gallery_360_seek);
        // Progress 2 shows orange.jpg and progress 3 shows teal.jpg, each checked right after it
        // is set.
        seek.setProgress(2);
        assertEquals("orange.jpg", shown(gallery.findViewById(R.id.view_post_gallery_360_image)));
        seek.setProgress(3);
        assertEquals("teal.jpg", shown(gallery.findViewById(R.id.view_post_gallery_360_image)));
    }

    /** A tap plays the video once its surface exists (the player fetches it); the next tap pauses. */
    @Test
    public void videoPlaysAndPauses() throws Exception {
        // The second section of page 2 is the video.
        VideoPostView video = (VideoPostView) section(2, 1);
        View preview = video.findViewById(R.id.view_post_image_preview);
        ImageView overlay = video.findViewById(R.id.view_post_video_play);

        // With no surface yet, the tap leaves the play icon on the overlay.
        preview.performClick();
        assertEquals(R.drawable.media_play, shadowOf(overlay.getDrawable()).getCreatedFromResId());

        SurfaceView surface = video.findViewById(R.id.view_post_video_video);
        // Calling surfaceCreated on every registered callback acts as if the surface had been
        // created.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        preview.performClick();
        // While playing, the overlay is cleared to transparent.
        assertEquals(android.R.color.transparent, shadowOf(overlay.getDrawable()).getCreatedFromResId());
        // Playback is shown by the backend receiving the clip's request.
        waitUntil("the video fetched", () -> backend.requestCount("media/clip.mp4") > 0);

        preview.performClick();
        // A tap during playback pauses it and shows the pause icon.
        assertEquals(R.drawable.media_pause, shadowOf(overlay.getDrawable()).getCreatedFromResId());
    }

    /**
     * Each row wraps its section in holder_layout, whose first child is the section view.
     */
    private View section(int page, int index) {
        ViewGroup recycler = PostsTest.post(posts, page).getView().findViewById(R.id.page_fragment_recycler);
        return ((ViewGroup) recycler.getChildAt(index).findViewById(R.id.holder_layout)).getChildAt(0);
    }

    /**
     * Turns one page into strings by section type; each string names the type and holds the
     * content seen.
     */
    private List<String> sections(int page) {
        ViewGroup recycler = PostsTest.post(posts, page).getView().findViewById(R.id.page_fragment_recycler);
        List<String> sections = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View view = section(page, i);
            // Checked in this order; anything that is not text, image, video or 360 falls through
            // to the gallery branch.
            if (view instanceof TextPostView) {
                TextView header = view.findViewById(R.id.view_post_text_header);
                TextView content = view.findViewById(R.id.view_post_text_content);
                sections.add("text " + header.getText() + " / " + content.getText() + " "
                        + Integer.toHexString(header.getCurrentTextColor() & content.getCurrentTextColor()));
            } else if (view instanceof ImageClickablePostView) {
                sections.add("image " + shown(view.findViewById(R.id.view_post_image_clickable_image)));
            } else if (view instanceof VideoPostView) {
                sections.add("video " + shown(view.findViewById(R.id.view_post_image_preview)));
            } else if (view instanceof Gallery360PostView) {
                // The frame count is the seek bar's max plus 1, so a max of 4 reads "of 5".
                sections.add("360 " + shown(view.findViewById(R.id.view_post_gallery_360_image)) + " of "
                        + (((SeekBar) view.findViewById(R.id.view_post_gallery_360_seek)).getMax() + 1));
            } else {
                // A gallery: the pages made so far (the shown one and the next).
                ViewPager pager = find(view, ViewPager.class);
                List<String> items = new ArrayList<>();
                for (int p = 0; p < pager.getChildCount(); p++) {
                    View item = pager.getChildAt(p);
                    // Only items of a gallery with text have a title view; plain gallery items
                    // give just the image.
                    TextView title = item.findViewById(R.id.view_post_gallery_text_text);
                    items.add((title != null ? title.getText() + " " : "") + shown(find(item, ImageView.class)));
                }
                // The two gallery kinds are told apart here by class.
                sections.add((view instanceof GalleryTextPostView ? "gallery-text " : "gallery ") + String.join(", ", items));
            }
        }
        return sections;
    }

    /**
     * Builds a string from the current item and, for each arrow, a space, its text and "hidden" if
     * it is not visible, e.g. "2 < >hidden".
     */
    private static String arrows(ViewPager pager, View... arrows) {
        StringBuilder s = new StringBuilder().append(pager.getCurrentItem());
        for (View arrow : arrows) {
            s.append(' ').append(((TextView) arrow).getText()).append(arrow.getVisibility() == View.VISIBLE ? "" : "hidden");
        }
        return s.toString();
    }
}
