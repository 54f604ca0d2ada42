/*
 * Holds an inflated raw_image row and looks up its two image views once: image receives the
 * thumbnail and imageVideo is the video badge that adapters show or hide.
 */
package lorvalin.whatstickerapp.statussave.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.R;

public class ImageListItemHolder extends RecyclerView.ViewHolder
{
    public ImageView image,imageVideo;
    public View mContainer;
    public ImageListItemHolder(View v) {
        super(v);
        mContainer = v;
        image = mContainer.findViewById(R.id.img_story);
        imageVideo = mContainer.findViewById(R.id.img_video);
    }
}
