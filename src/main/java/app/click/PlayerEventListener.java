/*
 * Reacts to ExoPlayer events for ExoCustomePlayerActivity by reading and writing that activity's
 * public fields directly. When the player reaches the ready state, it decodes a frame from the
 * activity's videoUrl to choose the screen orientation. When playback fails, it starts
 * AllVideoPlayerActivity with the same URL, then releases the activity's player and leaves that
 * field null.
 */
package app.click;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.talrovan.moviekotlin3.Activity.AllVideoPlayerActivity;
import com.talrovan.moviekotlin3.Activity.ExoCustomePlayerActivity;

import java.util.List;

import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import com.google.android.exoplayer2.source.TrackGroupArray;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Player events for ExoCustomePlayerActivity. Only onPlaybackStateChanged and onPlayerError have
 * bodies, and every other callback is ignored.
 */
public final class PlayerEventListener implements Player.EventListener {
    /**
     * The activity is shared with the player screen; both callbacks read videoUrl from it, and
     * onPlayerError also replaces its player field.
     */
    public final ExoCustomePlayerActivity activity;

    public PlayerEventListener(ExoCustomePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only STATE_READY is handled, and buffering, ended and idle pass through. The frame is
        // fetched again each time the player returns to ready.
        if (playbackState == Player.STATE_READY) {
            // Landscape for wide videos, otherwise leave the orientation unspecified
            try {
                // The retriever opens the URL on its own, apart from the player, so the media is
                // read a second time here.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(this.activity, Uri.parse(this.activity.videoUrl));
                // With no argument, getFrameAtTime picks a frame near the start. If none can be
                // decoded it returns null, getWidth then throws, and the catch logs it without
                // changing the orientation.
                Bitmap frameAtTime = retriever.getFrameAtTime();
                retriever.release();
                // Example: a 1920x1080 frame gives 1920 > 1080 and requests landscape; a 720x1280
                // frame falls to unspecified.
                if (frameAtTime.getWidth() > frameAtTime.getHeight()) {
                    // A square frame counts as not wide.
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            } catch (Exception e) {
                // Any failure, such as an unreachable URL, is logged with its message, and the
                // orientation stays as it was.
                Log.e("MediaMetaDataRetriever", "screenOrientation: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int reason) {
    }

    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        // The fallback activity is started first, with the URL under the extra key url, and only
        // then is the player torn down.
        this.activity.startActivity(new Intent(this.activity, AllVideoPlayerActivity.class).putExtra("url", this.activity.videoUrl));
        this.activity.player.removeListener(new EmptyPlayerListener());
        this.activity.player.release();
        // After release the player can't be used again, and nulling the field drops the activity's
        // reference to it.
        this.activity.player = null;
    }

    @Override
    public final void onEvents(Player player, Player.Events events) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void onStaticMetadataChanged(List list) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }
}
