/*
 * Hides the video player's progress bar once the media player reports it is prepared. An exception
 * while reaching the view is printed and swallowed, so it does not escape the callback.
 */
package app.click;

import android.media.MediaPlayer;
import android.view.View;

import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final ActivityVideoStatusPlayer activity;

    public VideoPreparedListener(ActivityVideoStatusPlayer playerActivity) {
        activity = playerActivity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        try {
            View targetView = activity.progressBar;
            targetView.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
