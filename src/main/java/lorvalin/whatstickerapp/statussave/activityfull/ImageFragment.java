/*
 * Shows one status image in a zoomable TouchImageView as a page of the pager. The source comes
 * from the "picurl" argument set by the pager adapter. Glide loads it as a bitmap with a
 * placeholder; on failure it tries once more without the placeholder, then shows a toast. A touch
 * listener decides when pan gestures belong to the image and when they belong to the pager.
 */
package lorvalin.whatstickerapp.statussave.activityfull;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ortiz.touchview.TouchImageView;

import lorvalin.whatstickerapp.R;
import lorvalin.whatstickerapp.statussave.extra.Helper;

public class ImageFragment extends Fragment {
    String imgUrl;
    ProgressBar progressBar;
    /**
     * Keeps the last loaded bitmap, which both load callbacks assign before showing it.
     */
    Bitmap bitmap;
    TouchImageView imgPost;
    boolean isStory=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_fullimage, container, false);

        FirebaseAnalytics.getInstance(getActivity()).logEvent(ImageFragment.class.getSimpleName(),null);
        imgPost = view.findViewById(R.id.full_image);
        progressBar = view.findViewById(R.id.progressbar_customimage);
        // While two fingers are down, or the zoomed image can still pan both ways, the parent
        // pager is told not to intercept. Drags then pan the image instead of turning the page,
        // and lifting the finger hands control back. Returning false lets TouchImageView handle
        // every event itself, taps, double taps and the start of a pinch included.
        imgPost.setOnTouchListener((v, event) -> {
            // && binds tighter than ||, so the test is multi-touch, or room to scroll both left
            // and right. A zoomed image panned into its middle keeps the drag. At its left edge
            // canScrollHorizontally(-1) is false, so a single-finger drag reaches the pager and
            // turns the page.
            if (event.getPointerCount() >= 2 || imgPost.canScrollHorizontally(1) && imgPost.canScrollHorizontally(-1)) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        imgPost.getParent().requestDisallowInterceptTouchEvent(true);
                        return false;

                    case MotionEvent.ACTION_UP:
                        imgPost.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
            return false;
        });

        // The adapter sets this argument. Without arguments, imgUrl stays null.
        if (getArguments() != null) {
            imgUrl = getArguments().getString("picurl");
        }

        // The request is tied to the activity's lifecycle. The no-size CustomTarget asks for the
        // bitmap at its original size.
        Glide.with(getActivity())
                .asBitmap()
                .load(imgUrl)
                .placeholder(R.drawable.bg_image)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        bitmap = resource;
                        imgPost.setImageBitmap(bitmap);
                        // The progress bar is hidden only once a bitmap is in place or the last
                        // try has failed.
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // A page swiped away meanwhile has no activity to retry with.
                        if (getActivity() == null) {
                            return;
                        }
                        // The retry drops the placeholder and, unlike the first request, reports
                        // its own failure to the user.
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(imgUrl)
                                .into(new CustomTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        bitmap = resource;
                                        imgPost.setImageBitmap(bitmap);
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        Helper.showToast(getActivity(), "Problem Occured While Fetching Photo, Go Back And Try Again", Toast.LENGTH_LONG);
                                        progressBar.setVisibility(View.GONE);
                                    }

                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {

                                    }
                                });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });

        return view;
    }

}
