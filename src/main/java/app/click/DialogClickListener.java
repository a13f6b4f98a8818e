/*
 * Handles a dialog button press for a BaseActivity by the id fixed at construction. Id 0 opens the
 * system developer settings screen. Any other id dismisses the dialog and finishes the activity.
 */
package app.click;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import base.BaseActivity;
import com.talrovan.moviekotlin3.Activity.HomeActivity;
import com.talrovan.moviekotlin3.LaunchActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int id;

    public final BaseActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.id) {
            case 0: {
                // The cast requires the activity to be a HomeActivity whenever id is 0; any other
                // type throws ClassCastException.
                HomeActivity homeActivity = (HomeActivity) this.activity;
                homeActivity.getActivityContext().startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));
                break;
            }
            default: {
                // Here the activity must be a LaunchActivity, or the cast throws before the dialog
                // is dismissed.
                Activity launchActivity = (LaunchActivity) this.activity;
                dialog.dismiss();
                launchActivity.finish();
                break;
            }
        }
    }

    public DialogClickListener(BaseActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }
}
