/*
 * Maps a section's type to the view that renders it inside a post. Each view gets only what it
 * needs: text and both gallery kinds also receive the post, and the two gallery kinds also receive
 * the fragment manager.
 */
package pl.fenretro.vistula.ui.post;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import pl.fenretro.vistula.model.Post;
import pl.fenretro.vistula.model.Section;
import pl.fenretro.vistula.ui.views.sections.BasePostView;
import pl.fenretro.vistula.ui.views.sections.Gallery360PostView;
import pl.fenretro.vistula.ui.views.sections.ImageClickablePostView;
import pl.fenretro.vistula.ui.views.sections.TextPostView;
import pl.fenretro.vistula.ui.views.sections.VideoPostView;
import pl.fenretro.vistula.ui.views.sections.gallery.GalleryPostView;
import pl.fenretro.vistula.ui.views.sections.gallery_text.GalleryTextPostView;

public class PostElementsFactory {

    /**
     * The adapter calls this once per holder, on its first bind; later binds of that holder reuse
     * the view instead.
     */
    public static BasePostView getHitoryElementView(
            Section section,
            Context context,
            Post post,
            FragmentManager fm
    ) {
        switch (section.getSectionType()) {
            case Section.TEXT:
                return new TextPostView(context, section, post);
            // Coming-soon, static and promo graphics share one view class and differ only in their
            // section data.
            case Section.COMMING_SOON:
            case Section.STATIC_GRAPHIC:
            case Section.PROMO_GRAPH:
                return new ImageClickablePostView(context, section);
            case Section.GALLERY:
                return new GalleryPostView(context, section, post, fm);
            case Section.VIDEO:
                return new VideoPostView(context, section);
            case Section.GALLERY_360:
                return new Gallery360PostView(context, section);
            case Section.GALLERY_TEXT:
                return new GalleryTextPostView(context, section, post, fm);
        }
        // Any section type not listed above gets the clickable image view, so the result is never
        // null.
        return new ImageClickablePostView(context, section);
    }
}
