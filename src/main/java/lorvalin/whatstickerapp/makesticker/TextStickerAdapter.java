/*
 * Binds each TextObjectNew in the list to a CustomTextView preview tile, applying its text, font
 * and gradient, an auto-size ceiling, and a background that Glide loads either from the item's
 * pixa background or from a webp in the app assets. Tapping a tile toggles its lock. A locked item
 * keeps the text size captured from TextCreateStickerActivity.progressText at the moment it was
 * locked, while unlocked items follow the current progressText on every bind. Binding also reads
 * the static isTextChanged flag and updates the static count in TextCreateStickerActivity, so
 * those values change whenever RecyclerView binds a holder.
 */
package lorvalin.whatstickerapp.makesticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import lorvalin.whatstickerapp.GlideApp;
import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.custom.CustomTextView;

import java.util.ArrayList;

public class TextStickerAdapter extends RecyclerView.Adapter<TextStickerAdapter.TextItemViewHolder> {

    /**
     * Held by reference, not copied; bind reads and changes these items (lock state, text sizes),
     * so outside changes to the list need a matching notify call.
     */
    ArrayList<TextObjectNew> mTextObject;
    Context mContext;
    /**
     * The last nonzero size measured from any text view, shared by all holders. A view bound
     * before its first layout reports 0 by 0, so its Glide request reuses the size from an earlier
     * tile; both stay 0 until some tile has been laid out.
     */
    int bgHeight = 0;
    int bgWidth = 0;

    class TextItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public CustomTextView textView;
        public View mMainView, favView;
        /** The background load of the item this holder shows, cancelled when it is bound again. */
        CustomTarget<Drawable> background;

        public TextItemViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_preview);
            mMainView = view.findViewById(R.id.mainview);
            favView = view.findViewById(R.id.fav);
        }

        @Override
        public void onClick(View view) {

        }

        /**
         * Runs on every bind, including the rebind after a lock toggle, so each step must
         * overwrite whatever the previously shown item left on the views.
         */
        public void bind(TextObjectNew textObjectNew, final int position) {

            textView.updateText(textObjectNew.text);
            textView.setFont(textObjectNew.fontId);
            textView.setGradient(textObjectNew.gradentId);
            // Uses the width from the previous measure pass plus 10 px, so a recycled holder
            // starts from the width its last item needed.
            textView.setMinimumWidth(textView.getMeasuredWidth() + 10);
            // While the text is unchanged, count goes up when the view's size equals the stored
            // original and down otherwise. For example, with an original of 40 px and a current
            // size of 40 px count gains one; a later bind at 36 px subtracts one and stores 36 as
            // the new original.
            if (!TextCreateStickerActivity.isTextChanged) {
                if (textView.getTextSize() == textObjectNew.getTextSizeOrig()) {
                    TextCreateStickerActivity.count++;
                } else {
                    TextCreateStickerActivity.count--;
                }
                textObjectNew.setTextSizeOrig(textView.getTextSize());
            }
            // Auto-size runs from 1 sp in 1 sp steps, up to the slider value for unlocked items or
            // the item's own saved size for locked ones. If the call throws, the exception is
            // dropped and the earlier auto-size settings stay.
            try {
                if (!textObjectNew.isLocked())
                    textView.setAutoSizeTextTypeUniformWithConfiguration(1, TextCreateStickerActivity.progressText, 1, TypedValue.COMPLEX_UNIT_SP);
                else
                    textView.setAutoSizeTextTypeUniformWithConfiguration(1, textObjectNew.getTextSize(), 1, TypedValue.COMPLEX_UNIT_SP);

            } catch (Exception e) {

            }
            // A load still running for the item this holder showed before must not finish here.
            GlideApp.with(mContext).clear(background);
            // Backgrounds are chosen in this order: the pixa background if it is set, else the
            // category's asset webp, else none.
            if (textObjectNew.getPixaBackground() != null) {

                // Only a laid-out view gives real dimensions; otherwise the shared bgWidth and
                // bgHeight from an earlier tile are kept.
                if (textView.getWidth() != 0 && textView.getHeight() != 0) {
                    bgWidth = textView.getWidth();
                    bgHeight = textView.getHeight();
                }
                // A CustomTarget is used because the result goes to the view background rather
                // than an image drawable. The image is resized to bgWidth by bgHeight,
                // center-cropped, then given 24 px rounded corners.
                background = GlideApp.with(mContext).load(textObjectNew.getPixaBackground())
                        .apply(new RequestOptions().override(bgWidth, bgHeight).transform(new CenterCrop(), new RoundedCorners(24)))
                        .into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                textView.setBackground(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                                // Glide calls this when it clears the load, for example through
                                // the clear at the next bind, so the view drops a drawable the
                                // loader may now release.
                                textView.setBackground(null);
                            }
                        });
            } else if (!textObjectNew.category.isEmpty()) {

                try {
                    String bgDrawable = textObjectNew.category.getId() + "/" + textObjectNew.backgroundImageId + ".webp";
                    background = GlideApp.with(mContext).load(Uri.parse("file:///android_asset/" + bgDrawable))
                            .into(new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    textView.setBackground(resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    // As above, the view keeps no drawable the loader may release.
                                    textView.setBackground(null);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without this, a recycled holder would keep the previous item's background.
                textView.setBackground(null);
            }

            // The listener is replaced on every bind, so it acts on the item and position that
            // were bound last.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (textObjectNew.isLocked()) {
                        textObjectNew.setLocked(false);
                    } else {
                        // Locking saves the current slider value as the item's own size, which the
                        // auto-size branch then uses as its ceiling.
                        textObjectNew.setLocked(true);
                        textObjectNew.setTextSize(TextCreateStickerActivity.progressText);
                    }
                    // Rebinding the row applies the new lock indicator and auto-size ceiling.
                    notifyItemChanged(position);
                }
            });

            // Both branches set visibility and background, so a recycled holder never shows the
            // previous item's lock state.
            if (textObjectNew.isLocked()) {
                favView.setVisibility(View.VISIBLE);
                mMainView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_locked));
            } else {
                favView.setVisibility(View.GONE);
                mMainView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.graybg));
            }

        }
    }

    public TextStickerAdapter(Context context, ArrayList<TextObjectNew> textObject) {
        mContext = context;
        mTextObject = textObject;
    }

    @Override
    public TextStickerAdapter.TextItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Clipping is turned off so item content may draw beyond the item bounds and into the
        // list's padding.
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final View view = layoutInflater.inflate(R.layout.item_list_text, parent, false);
        return new TextStickerAdapter.TextItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextStickerAdapter.TextItemViewHolder holder, int position) {
        TextObjectNew textObjectNew = mTextObject.get(position);
        holder.bind(textObjectNew, position);
    }

    @Override
    public int getItemCount() {
        return mTextObject.size();
    }

}
