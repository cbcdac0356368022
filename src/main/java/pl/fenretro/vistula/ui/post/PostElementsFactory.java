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

/**
 * Maps a section's type to the view that renders it.
 */
public class PostElementsFactory {

    public static BasePostView getHitoryElementView(
            Section section,
            Context context,
            Post post,
            FragmentManager fm
    ) {
        // Types 1, 2 and 8 share the clickable image view; the gallery views also get the post and
        // the fragment manager.
        switch (section.getSectionType()) {
            case 6:
                return new TextPostView(context, section, post);
            case 1:
            case 2:
            case 8:
                return new ImageClickablePostView(context, section);
            case 3:
                return new GalleryPostView(context, section, post, fm);
            case 7:
                return new VideoPostView(context, section);
            case 5:
                return new Gallery360PostView(context, section);
            case 4:
                return new GalleryTextPostView(context, section, post, fm);
        }
        // Any type not listed above falls back to the clickable image view, so this never returns
        // null.
        return new ImageClickablePostView(context, section);
    }
}
