/*
 * Click handler for saving or sharing the player's current video, chosen by mode. Mode 0 downloads
 * it with type 0 and no target app. Mode 1 targets WhatsApp, and any other mode targets Instagram.
 * Each of these passes type 1 with the app's package and label only when isAppInstalled finds the
 * app; otherwise it shows an install toast and downloads nothing.
 */
package app.click;

import android.view.View;
import android.widget.Toast;

import com.talrovan.moviekotlin3.Activity.ActivityVideoStatusPlayer;

public final class VideoShareListener implements View.OnClickListener {
    public final int mode;
    public final ActivityVideoStatusPlayer activity;

    public VideoShareListener(ActivityVideoStatusPlayer activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // Empty package and label mean no target app; the branches below pass a real
                // package instead.
                activity.downloadVideo(activity.videos.get(activity.currentPosition).getVideo(), 0, "", "");
                return;
            }
            case 1: {
                if (activity.isAppInstalled("com.whatsapp", activity.activity)) {
                    activity.downloadVideo(activity.videos.get(activity.currentPosition).getVideo(), 1, "com.whatsapp", "Whatsapp");
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), "Please Install Whatsapp", Toast.LENGTH_SHORT).show();
                return;
            }
            // Every mode other than 0 or 1 falls through to the Instagram branch.
            default: {
                if (activity.isAppInstalled("com.instagram.android", activity.activity)) {
                    activity.downloadVideo(activity.videos.get(activity.currentPosition).getVideo(), 1, "com.instagram.android", "Instagram");
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
