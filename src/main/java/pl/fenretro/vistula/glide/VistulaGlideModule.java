package pl.fenretro.vistula.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module; its generated companions give GlideApp and GlideRequests.
 */
@GlideModule
public final class VistulaGlideModule extends AppGlideModule {
}
