package lorvalin.whatstickerapp;

import com.bumptech.glide.request.RequestOptions;

/**
 * The generated API's request options. {@link GlideRequests} keeps its default options in this
 * type; MyAppGlideModule adds no extensions, so it adds nothing to RequestOptions.
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
}
