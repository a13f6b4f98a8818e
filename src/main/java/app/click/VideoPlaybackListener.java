package app.click;

import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer;

import listener.VideoControlListener;

/**
 * When the pager settles on a page, that page becomes the current one and is bound to the player
 * and the action buttons.
 */
public final class VideoPlaybackListener implements VideoControlListener {
    public final ActivityVideoStatusPlayer activity;

    public VideoPlaybackListener(ActivityVideoStatusPlayer activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPosition = position;
        ActivityVideoStatusPlayer.bindPlayerViews(activity);
    }
}
