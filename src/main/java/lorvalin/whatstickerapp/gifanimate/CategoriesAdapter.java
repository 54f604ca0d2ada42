/*
 * Lists tags, each as an image loaded with Glide plus its name, and turns a tap on a tag's image
 * into a search for that name on the hosting GifActivity. The adapter reads the list it was given
 * directly for counting and binding. It also casts its context to GifActivity when a tag is
 * tapped, so it only works when that activity creates it and passes itself.
 */
package lorvalin.whatstickerapp.gifanimate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.gifapi.Tag;

import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.ViewHolder> {

    Context context;
    List<Tag> tagList;

    /**
     * Keeps the given list itself, not a copy, so getItemCount and binding read it live.
     */
    public CategoriesAdapter(Context context, List<Tag> tagList) {
        this.context=context;
        this.tagList=tagList;
    }

    @NonNull
    @Override
    public CategoriesAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.categories_apapter, parent, false);

        return new CategoriesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CategoriesAdapter.ViewHolder holder, final int position) {
        // Image and label both come from the tag at the bound position.
        GlideApp
                .with(context)
                .load(tagList.get(position).getImage())
                .centerCrop()
                .into(holder.gif);
        holder.gif_name.setText(tagList.get(position).getName());

        // The tap calls Search on the host, which cancels pending listing calls, puts the tag name
        // in the search box and loads that name's results into the grid.
        holder.gif.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((GifActivity)context).Search(tagList.get(position).getName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tagList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView gif;
        TextView gif_name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gif = itemView.findViewById(R.id.gif);
            gif_name = itemView.findViewById(R.id.gif_name);
        }
    }
}
