/*
 * Dialog button handler whose integer mode, fixed at construction, picks the action. Modes 0 and 1
 * just finish the host activity. Any other mode opens the system developer-options settings
 * screen, then finishes. The stored activity must have the type its mode casts to, or onClick
 * throws ClassCastException.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;

import com.talrovan.moviekotlin3.Activity.AllVideoPlayerActivity;
import com.talrovan.moviekotlin3.Activity.HomeActivity;
import com.talrovan.moviekotlin3.LaunchActivity;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final base.BaseActivity activity;

    public DialogActionListener2(base.BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                AllVideoPlayerActivity activity = (AllVideoPlayerActivity) this.activity;
                activity.finish();
                return;
            }
            case 1: {
                HomeActivity activity = (HomeActivity) this.activity;
                activity.finish();
                return;
            }
            // Every mode other than 0 or 1, negatives included, lands here.
            default: {
                LaunchActivity activity = (LaunchActivity) this.activity;
                activity.getActivity().startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                activity.finish();
                return;
            }
        }
    }
}
