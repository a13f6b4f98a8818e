package app.click;

import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer;

/**
 * Pauses the bound page's video when it plays and resumes it otherwise; the button shows the
 * action that the next tap takes.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final ActivityVideoStatusPlayer activity;
    public final ImageView button;

    public PlayPauseClickListener(ActivityVideoStatusPlayer activity, ImageView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        VideoView videoView = activity.getVideoView();
        if (videoView.isPlaying()) {
            videoView.pause();
            button.setImageResource(android.R.drawable.ic_media_play);
        } else {
            videoView.start();
            button.setImageResource(android.R.drawable.ic_media_pause);
        }
    }
}
