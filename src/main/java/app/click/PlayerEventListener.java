package app.click;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;

import com.talrovan.moviekotlin3.Activity.AllVideoPlayerActivity;
import com.talrovan.moviekotlin3.Activity.ExoCustomePlayerActivity;

import java.util.List;

import player.MediaMetadata;
import player.PlaybackException;
import player.PlaybackParameters;
import player.Player;
import player.Timeline;

import source.TrackGroupArray;

import trackselection.TrackSelectionArray;

/**
 * Player events for ExoCustomePlayerActivity. Only O and X have bodies, and every other callback
 * is ignored.
 */
public final class PlayerEventListener implements Player.EventListener {
    public final ExoCustomePlayerActivity activity;

    public PlayerEventListener(ExoCustomePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void B(boolean z) {
    }

    @Override
    public final void C() {
    }

    @Override
    public final void L(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public final void O(int i) {
        // Only the value 3 triggers the orientation check.
        if (i == 3) {
            // Landscape for wide videos, otherwise leave the orientation unspecified
            try {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                // The retriever opens videoUrl on its own, apart from the player. A null frame or
                // an unreachable source throws into the catch, which leaves the orientation
                // unchanged.
                retriever.setDataSource(this.activity, Uri.parse(this.activity.videoUrl));
                Bitmap frameAtTime = retriever.getFrameAtTime();
                if (frameAtTime.getWidth() > frameAtTime.getHeight()) {
                    // 0 is landscape and -1 is unspecified. A square frame counts as not wide.
                    this.activity.setRequestedOrientation(0);
                } else {
                    this.activity.setRequestedOrientation(-1);
                }
            } catch (Exception e) {
                Log.e("MediaMetaDataRetriever", "screenOrientation: " + e.getMessage());
            }
        }
    }

    @Override
    public final void P(boolean z, int i) {
    }

    @Override
    public final void S(Timeline timeline, int i) {
    }

    @Override
    public final void V(boolean z) {
    }

    @Override
    public final void X(PlaybackException error) {
        // On a playback error, the same videoUrl is handed to AllVideoPlayerActivity.
        this.activity.player.m();
        this.activity.startActivity(new Intent(this.activity, AllVideoPlayerActivity.class).putExtra("url", this.activity.videoUrl));
        this.activity.player.o(new EmptyPlayerListener());
        this.activity.player.U();
        // After this, activity.player is null, so any later use of it must check for null first.
        this.activity.player = null;
    }

    @Override
    public final void b() {
    }

    @Override
    public final void c0(Player.Commands commands) {
    }

    @Override
    public final void d() {
    }

    @Override
    public final void e() {
    }

    @Override
    public final void g() {
    }

    @Override
    public final void k(int i) {
    }

    @Override
    public final void l(boolean z, int i) {
    }

    @Override
    public final void m0(boolean z) {
    }

    @Override
    public final void n(int i) {
    }

    @Override
    public final void r(MediaMetadata mediaMetadata) {
    }

    @Override
    public final void u(List list) {
    }

    @Override
    public final void w(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void x(PlaybackParameters playbackParameters) {
    }

    @Override
    public final void z(int i) {
    }
}
