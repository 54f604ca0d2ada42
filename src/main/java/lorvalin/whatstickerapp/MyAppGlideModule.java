/*
 * Marks the app's Glide module, so the Glide annotation processor generates its API.
 */
package lorvalin.whatstickerapp;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {}
