/*
 * Media-player info callback for the video status player. On any info event it stores the player
 * in slot 0 of the shared array and turns on looping. It then fades the thumbnail to transparent
 * over 200 ms and hides the progress bar.
 */
package app.click;

import android.media.MediaPlayer;
import android.view.View;

import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer;

public final class VideoInfoListener implements MediaPlayer.OnInfoListener {
    public final MediaPlayer[] players;
    public final ActivityVideoStatusPlayer activity;

    public VideoInfoListener(MediaPlayer[] mediaPlayers, ActivityVideoStatusPlayer playerActivity) {
        players = mediaPlayers;
        activity = playerActivity;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        players[0] = mediaPlayer;
        mediaPlayer.setLooping(true);
        View view = activity.thumbView;
        view.animate().alpha(0.0f).setDuration(200).start();
        try {
            // Any exception from hiding the progress bar is printed and swallowed, so the fade and
            // looping set above still take effect.
            View progressView = activity.progressBar;
            progressView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false tells MediaPlayer the info event was not handled here.
        return false;
    }
}
