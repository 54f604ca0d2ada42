/*
 * Lists font files as rows that each show the word "Preview" rendered in that font. Each row's
 * text view is tagged with the font's asset path, and taps are passed to an ItemClickListener with
 * the row's position. The listener reads that tag to apply the font elsewhere.
 */
package lorvalin.whatstickerapp.makesticker;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lorvalin.whatstickerapp.R;

public class AdapterFont extends RecyclerView.Adapter<AdapterFont.ViewHolder> {
    private int layoutResourceId;
    private ItemClickListener clickListener;
    private String[] list;
    AssetManager assetManager;
    private Context context;
    String assetPath;

    public AdapterFont(Context context, int layoutResourceId, String[] list, String assetPath) {
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.list = list;
        assetManager = context.getAssets();
        this.assetPath = assetPath;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The context must be an Activity, since its inflater is taken by casting; any other
        // Context throws here.
        View v = ((Activity) context).getLayoutInflater().inflate(this.layoutResourceId, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try {
            // The asset path is a plain concatenation, so assetPath must end with a separator:
            // "fonts/" plus "a.ttf" gives "fonts/a.ttf". A font that fails to load is only logged,
            // and the row keeps whatever it showed before.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath + list[position]);
            holder.tv_preview.setTypeface(typeface);
            // The click receiver reads this tag to get the font path, so the tag must match the
            // typeface just set.
            holder.tv_preview.setTag(assetPath + list[position]);
            holder.tv_preview.setText("Preview");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return this.list.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tv_preview;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_preview = itemView.findViewById(R.id.tv_preview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored until a listener is set; the position can be
            // RecyclerView.NO_POSITION (-1) while the row is being removed or moved.
            if (clickListener != null) clickListener.onClick(v, getBindingAdapterPosition());
        }
    }
}
