package lorvalin.whatstickerapp;

import com.bumptech.glide.module.AppGlideModule;

/**
 * Extends AppGlideModule with no overrides, so Glide's default options apply.
 */
public final class MyAppGlideModule extends AppGlideModule {}
