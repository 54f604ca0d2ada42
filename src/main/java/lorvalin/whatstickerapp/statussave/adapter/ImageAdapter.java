/*
 * Shows a grid of thumbnails for a list of media paths and opens FullStatus on a tap. Each row
 * gets a Glide thumbnail and a video badge, whose visibility comes from the single isVideo flag
 * for the whole list. A tap passes the entire list, the tapped index and isSaved to FullStatus as
 * intent extras.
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

public class ImageAdapter extends RecyclerView.Adapter<ImageListItemHolder>
{
    public Activity activity;
    boolean isVideo;
    boolean isSaved;
    /**
     * Kept without copying, so the list the caller passed is what both getItemCount and the
     * FullStatus extras see.
     */
    private ArrayList<String> data;
    Context context;

    public ImageAdapter(Activity activity, ArrayList<String> data,boolean isVideo,boolean isSaved)
    {
        this.activity = activity;
        this.data = data;
        this.isSaved = isSaved;
        this.isVideo = isVideo;
    }

    @Override
    public ImageListItemHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.raw_image, parent, false);
        return new ImageListItemHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return data.size();
    }

    @Override
    public void onBindViewHolder(ImageListItemHolder holder, int position) {
        Glide.with(activity.getApplicationContext()).load(data.get(position)).into(holder.image);

        if(isVideo)
        {
            holder.imageVideo.setVisibility(View.VISIBLE);
        }else{
            holder.imageVideo.setVisibility(View.GONE);
        }


        holder.mContainer.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {Bundle bundle = new Bundle();

                bundle.putStringArrayList("images", data);
                // The position captured at bind time is sent as an index into the list sent just
                // above.
                bundle.putInt("position", position);
                bundle.putBoolean("issaved",isSaved);
                Intent intent = new Intent(activity.getApplicationContext(),FullStatus.class);
                intent.putExtras(bundle);
                // The activity is started from the application context, which the platform allows
                // only with FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.getApplicationContext().startActivity(intent);
                // Called on the adapter's activity so that its transition uses these two
                // animations.
                activity.overridePendingTransition(R.anim.anileft_in,R.anim.left_outani);
            }
        });
    }
}
