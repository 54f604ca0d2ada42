/*
 * Wraps the fragment_video_player layout, whose root must be a RelativeLayout, and exposes its
 * image view and video player view as final fields. Callers use inflate to build the view tree, or
 * bind to wrap a tree that already exists. Both paths end in bind, which looks up each child by ID
 * and only then calls the private constructor, so an instance always holds non-null views.
 */
package lorvalin.whatstickerapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import lorvalin.whatstickerapp.R;

public final class FragmentVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgVideo;

    @NonNull
    public final PlayerView videoFullScreenPlayer;

    private FragmentVideoPlayerBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView imgVideo, @NonNull PlayerView videoFullScreenPlayer) {
        this.rootView = rootView;
        this.imgVideo = imgVideo;
        this.videoFullScreenPlayer = videoFullScreenPlayer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false still lets parent supply layout params and makes inflate return the
        // layout's own root rather than parent. Attaching is then done by hand, so passing true
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the last ID looked up, so a break reports the first missing view: if
        // img_video is found but videoFullScreenPlayer is not, the message names
        // videoFullScreenPlayer.
        missingId: {
            id = R.id.img_video;
            ImageView imgVideo = rootView.findViewById(id);
            if (imgVideo == null) {
                break missingId;
            }

            id = R.id.videoFullScreenPlayer;
            PlayerView videoFullScreenPlayer = rootView.findViewById(id);
            if (videoFullScreenPlayer == null) {
                break missingId;
            }

            return new FragmentVideoPlayerBinding((RelativeLayout) rootView, imgVideo,
                    videoFullScreenPlayer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
