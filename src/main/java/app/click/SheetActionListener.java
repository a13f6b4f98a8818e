/*
 * Bottom-sheet button handler whose mode picks both the activity type it expects and the action,
 * and every branch dismisses the sheet first. Mode 0 opens RewardBackActivity with a HomeGo extra
 * and finishes. Mode 1 opens HomeActivity, records the review flag in DataAgree preferences, and
 * finishes. Mode 2 sends a back press. Any other mode asks LaunchActivity to fetch its config
 * again. A stored activity of the wrong type for its mode makes the cast throw ClassCastException.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions;
import com.talrovan.moviekotlin3.Activity.HomeActivity;
import com.talrovan.moviekotlin3.Activity.SupportActivity;
import com.talrovan.moviekotlin3.LaunchActivity;

public final class SheetActionListener implements View.OnClickListener {
    /**
     * Fixed at construction; onClick reads it on every click to pick both the branch and the cast
     * applied to activity.
     */
    public final int mode;

    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    public final base.BaseActivity activity;

    public SheetActionListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, base.BaseActivity activity, int mode) {
        this.mode = mode;
        this.bottomSheetDialog = bottomSheetDialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                ActivitySubscriptions activity = (ActivitySubscriptions) this.activity;
                bottomSheetDialog.dismiss();
                activity.startActivity(new Intent(activity.getActivity(), RewardBackActivity.class).putExtra("HomeGo", true));
                activity.finish();
                return;
            }
            case 1: {
                ReviewUploadActivity activity = (ReviewUploadActivity) this.activity;
                bottomSheetDialog.dismiss();
                activity.startActivity(new Intent(activity.getActivity(), HomeActivity.class));
                // commit writes synchronously, so the "review" flag is stored before the activity finishes.
                SharedPreferences.Editor editor = activity.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).edit();
                editor.putBoolean("review", true);
                editor.commit();
                activity.finish();
                return;
            }
            case 2: {
                SupportActivity activity = (SupportActivity) this.activity;
                bottomSheetDialog.dismiss();
                // This branch does not call finish itself; leaving the screen is up to the
                // back-press handling.
                activity.getActivity().onBackPressed();
                return;
            }
            // Every mode other than 0, 1 or 2 lands here.
            default: {
                LaunchActivity activity = (LaunchActivity) this.activity;
                bottomSheetDialog.dismiss();
                // The sheet closes before the config fetch is retried.
                activity.fetchConfig();
                return;
            }
        }
    }
}
