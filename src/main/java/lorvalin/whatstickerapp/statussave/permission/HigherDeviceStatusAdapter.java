/*
 * Shows status entries as thumbnails: Glide loads each string in the list into the row image, and
 * a video marker appears when the adapter was built for videos. Tapping a row opens FullStatus
 * with the whole list, the tapped position and the saved flag.
 */
package lorvalin.whatstickerapp.statussave.permission;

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
import lorvalin.whatstickerapp.statussave.adapter.ImageListItemHolder;

import java.util.ArrayList;

public class HigherDeviceStatusAdapter extends RecyclerView.Adapter<ImageListItemHolder> {

    public Activity activity;
    /**
     * Held by reference and passed unchanged to FullStatus, so the full screen sees the same
     * entries in the same order.
     */
    private ArrayList<String> data;
    Context context;
    boolean isVideo,isSaved;


    public HigherDeviceStatusAdapter(Activity activity, ArrayList<String> arrayList, boolean video,boolean savedStatus) {

        this.activity = activity;
        this.data = arrayList;
        this.isSaved=savedStatus;
        this.isVideo = video;
    }

    @Override
    public ImageListItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        View v = LayoutInflater.from(context).inflate(R.layout.raw_image, parent, false);
        return new ImageListItemHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(ImageListItemHolder imageListItemHolder, final int position) {

        // Loading with the application context means the request follows the application's
        // lifecycle rather than the activity's.
        Glide.with(activity.getApplicationContext())
                .load(data.get(position))
                .into(imageListItemHolder.image);

        // Both branches set the marker's visibility, because recycled holders keep whatever state
        // a previous bind left.
        if (isVideo) {
            imageListItemHolder.imageVideo.setVisibility(View.VISIBLE);
        }else{
            imageListItemHolder.imageVideo.setVisibility(View.GONE);

        }

        imageListItemHolder.mContainer.setOnClickListener(v -> {

            Bundle bundle=new Bundle();
            bundle.putStringArrayList("images",data);
            bundle.putInt("position",position);
            bundle.putBoolean("issaved",isSaved);

            Intent intent=new Intent(activity.getApplicationContext(), FullStatus.class);
            intent.putExtras(bundle);
            // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK. The
            // transition is then applied through the hosting activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.getApplicationContext().startActivity(intent);
            activity.overridePendingTransition(R.anim.anileft_in,R.anim.left_outani);


        });

    }

}
