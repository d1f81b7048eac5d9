package com.ralmevel;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * Glide v4 uses an annotation processor to generates API for applications which depend on Glide.
 *
 * Glide's generated API for Glide 4 will be under
 * com.ralmevel.GlideApp
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {}
