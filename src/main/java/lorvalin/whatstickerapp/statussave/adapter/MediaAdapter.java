/*
 * Shows a grid of mixed photo and video thumbnails for one list of paths and opens FullStatus on a
 * tap. Unlike ImageAdapter, it decides for each item whether to show the video badge, based on how
 * the path ends. Glide loads the thumbnail in both cases. A tap hands FullStatus the whole list,
 * the tapped index and isSaved as intent extras.
 */
package lorvalin.whatstickerapp.statussave.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.statussave.activityfull.FullStatus;

import java.util.ArrayList;

public class MediaAdapter extends RecyclerView.Adapter<ImageListItemHolder> {
    ArrayList<String> modelList;
    public Activity activity;
    boolean isSaved;
    Context context;
    public MediaAdapter(Activity activity, ArrayList<String> modelList, boolean isSaved) {
        this.activity = activity;
        this.modelList = modelList;
        this.isSaved = isSaved;
    }

    @Override
    public ImageListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.raw_image, parent, false);
        return new ImageListItemHolder(v);
    }

    @Override
    public void onBindViewHolder(ImageListItemHolder holder, final int position) {

        // Items ending in ".mp4" or ".3gp" get the badge; the test is case-sensitive, so
        // "clip.MP4" is shown as a photo. Any exception here is caught and ignored, so the click
        // listener below is still attached.
        try {
           //VIDEO

                  if(modelList.get(position).endsWith(".mp4") || modelList.get(position).endsWith(".3gp")){
                      Glide.with(activity.getApplicationContext()).load(modelList.get(position)).into(holder.image);
                      holder.imageVideo.setVisibility(View.VISIBLE);
                  }
                  else {

                      //IMAGE
                      Glide.with(activity.getApplicationContext()).load(modelList.get(position)).into(holder.image);
                      holder.imageVideo.setVisibility(View.GONE);
                  }
        } catch (Exception e) {

        }

        holder.mContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", modelList);
                // The position captured at bind time is sent as an index into the list sent just
                // above.
                bundle.putInt("position", position);
                bundle.putBoolean("issaved",isSaved);
                Intent intent = new Intent(activity.getApplicationContext(),FullStatus.class);
                intent.putExtras(bundle);
                // Required because startActivity is called on the application context rather than
                // on an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplicationContext().startActivity(intent);
                activity.overridePendingTransition(R.anim.anileft_in,R.anim.left_outani);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modelList.size();
    }
}
