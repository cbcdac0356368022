/*
 * Delegates Glide's app-module callbacks to one VistulaGlideModule, excludes no module classes,
 * and supplies the factory that makes each request manager a GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Set;

import pl.fenretro.vistula.glide.VistulaGlideModule;

/**
 * Glide finds this class by name at start: it applies the app's module and hands Glide the
 * factory of the app's GlideRequests.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final VistulaGlideModule appGlideModule;

  /**
   * The context is not used. The module is built here once and serves every later callback.
   */
  public GeneratedAppGlideModuleImpl(Context context) {
    appGlideModule = new VistulaGlideModule();
  }

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @Override
  @NonNull
  public Set<Class<?>> getExcludedModuleClasses() {
    // An empty set leaves every discovered library module in place.
    return Collections.emptySet();
  }

  @Override
  @NonNull
  GeneratedRequestManagerFactory getRequestManagerFactory() {
    // Returns a fresh factory on each call. The factory keeps no state, so separate instances
    // behave alike.
    return new GeneratedRequestManagerFactory();
  }
}
