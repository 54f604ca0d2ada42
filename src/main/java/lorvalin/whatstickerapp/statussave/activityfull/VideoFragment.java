/*
 * Plays one video, whose address arrives as the "vidurl" argument, in a PlayerView with an image
 * laid over it as a play button. onCreateView reads the argument, then builds or reuses the player
 * and prepares it without starting it. Tapping the image sets play-when-ready, and the listener
 * callbacks hide the image while playing and show it again when the player is ready but not
 * playing. onPause and a hidden menu only pause, so the player outlives a re-created view and is
 * released only in onDestroy.
 */
package lorvalin.whatstickerapp.statussave.activityfull;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.analytics.FirebaseAnalytics;

import lorvalin.whatstickerapp.R;

public class VideoFragment extends Fragment implements Player.Listener {
    /**
     * Stays null when the fragment has no arguments; it is read again on each onCreateView.
     */
    private String vidUrl;
    /**
     * Created lazily in initPlayer and kept until onDestroy, so a re-created view attaches to the
     * same instance.
     */
    SimpleExoPlayer vidPlayer;
    PlayerView videoFullScreenPlayer=null;
    /**
     * Play overlay; its visibility is set by the click handler and by both player callbacks.
     */
    private ImageView imgVideo;
    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);
        if (!visible) {
            if(vidPlayer == null)
            {
                return;
            }
            pausePlayer();

        }
    }

    @Override
    public View onCreateView(LayoutInflater theInflater, ViewGroup theContainer, Bundle theSavedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = theInflater.inflate(R.layout.fragment_video_player, theContainer, false);
        FirebaseAnalytics.getInstance(this.getActivity()).logEvent(VideoFragment.class.getSimpleName(),null);
        if(getArguments() != null)
        {
            vidUrl = getArguments().getString("vidurl");
        }

        imgVideo = rootView.findViewById(R.id.img_video);
        videoFullScreenPlayer = rootView.findViewById(R.id.videoFullScreenPlayer);
        setUpVidPlayer();

        // Playback starts only here, so the video stays still until the user taps.
        imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vidPlayer.setPlayWhenReady(true);
                imgVideo.setVisibility(View.GONE);
            }
        });
        return rootView;
    }

    private void setUpVidPlayer()
    {
        initPlayer();
        if(vidUrl == null)
        {
        }
    }

    private void initPlayer()
    {
        if(vidPlayer == null)
        {
            vidPlayer = new SimpleExoPlayer.Builder(this.getActivity()).build();
        }
        videoFullScreenPlayer.setPlayer(vidPlayer);
        MediaItem mediaItem = MediaItem.fromUri(vidUrl);
        // setMediaItem replaces the playlist, so a view made again plays the video once.
        vidPlayer.setMediaItem(mediaItem);
        vidPlayer.prepare();
        // Registers this fragment for the state callbacks below that toggle imgVideo.
        vidPlayer.addListener(this);
    }

    private void releasePlayer()
    {
        if(vidPlayer != null)
        {
            vidPlayer.release();
            // Nulling it lets a later initPlayer build a fresh player instead of reusing a
            // released one.
            vidPlayer = null;
        }
    }

    private void pausePlayer()
    {
        if(vidPlayer != null)
        {
            vidPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

        if (playWhenReady)
        {
            imgVideo.setVisibility(View.GONE);
        }
    }
    @Override
    public void onPlaybackStateChanged(int state) {
        // READY with isPlaying false means prepared but paused, for example right after prepare or
        // after pausePlayer, so the play overlay comes back.
        if (state == Player.STATE_READY)
        {
            if (vidPlayer.isPlaying())
            {
                imgVideo.setVisibility(View.GONE);
            }
            else
                {
                    imgVideo.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }
}
