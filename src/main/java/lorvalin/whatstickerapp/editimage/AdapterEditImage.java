/*
 * Shows a list of image paths as thumbnails, loading each with Glide. Tapping one opens
 * EditImagePagerActivity at that index through the ActivityResultLauncher supplied by the caller.
 * The adapter reads the list it was given directly, so its item count and bound paths follow that
 * list's current contents.
 */
package lorvalin.whatstickerapp.editimage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;

import java.util.ArrayList;

public class AdapterEditImage extends RecyclerView.Adapter<AdapterEditImage.ViewHolder>{

    public Activity activity;
    ActivityResultLauncher<Intent> mLauncher;
    private ArrayList<String> stringArrayList;
    FragmentEditImageList fragmentEditImageList;

    public AdapterEditImage(Activity activity, ArrayList<String> stringArrayList, FragmentEditImageList fragment, ActivityResultLauncher<Intent> mLauncher) {
        this.activity = activity;
        this.stringArrayList = stringArrayList;
        this.fragmentEditImageList = fragment;
        this.mLauncher = mLauncher;
    }

    @NonNull
    @Override
    public AdapterEditImage.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_img_status, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return stringArrayList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterEditImage.ViewHolder holder, int position) {
        String imgPath = stringArrayList.get(position);
        // Loading with the application context ties the request to the app rather than to the
        // activity's lifecycle.
        GlideApp.with(activity.getApplicationContext()).load(imgPath).into(holder.image);
        // Each bind creates a listener that keeps this position; after inserts or removals the
        // stored index stays stale until the row is rebound, so list changes need matching notify
        // calls.
        holder.image.setOnClickListener(new ClickListener(position));
    }

    class ClickListener implements View.OnClickListener {
        int position;
        ClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            // The whole path list and the tapped index travel together, so the pager can show
            // every image and start at the tapped one; tapping the third thumbnail sends position
            // 2.
            bundle.putStringArrayList("images", stringArrayList);
            bundle.putInt("position", position);
            Intent intent = new Intent(activity, EditImagePagerActivity.class);
            intent.putExtras(bundle);
            // The result goes to the callback registered with this launcher by its creator, not to
            // the adapter.
            mLauncher.launch(intent);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // raw_img_status must contain img_story; otherwise image stays null and
            // onBindViewHolder fails when it loads into it.
            image = itemView.findViewById(R.id.img_story);
        }
    }
}
