/*
 * Click handler for the video status player, chosen by mode. Mode 0 sends a back press. Mode 1
 * downloads the current video with no target app. Any other mode downloads it for Facebook when
 * that app is installed, or shows an install toast otherwise.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer;

public final class VideoActionListener implements View.OnClickListener {
    public final int mode;
    public final ActivityVideoStatusPlayer activity;

    public VideoActionListener(ActivityVideoStatusPlayer activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                activity.onBackPressed();
                return;
            }
            case 1: {
                // The current video is the entry of videos at currentPosition, so that index must
                // lie inside the list.
                activity.downloadVideo(activity.videos.get(activity.currentPosition).getVideo(), 1, "", "");
                return;
            }
            default: {
                if (activity.isAppInstalled("com.facebook.katana", activity.activity)) {
                    activity.downloadVideo(activity.videos.get(activity.currentPosition).getVideo(), 1, "com.facebook.katana", "Facebook");
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), "Please Install Facebook", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
