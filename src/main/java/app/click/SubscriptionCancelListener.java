/*
 * When the subscriptions dialog is cancelled, dismisses it, starts HomeActivity as the only
 * activity in a fresh task, then finishes the subscriptions activity.
 */
package app.click;

import android.content.DialogInterface;
import android.content.Intent;

import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions;
import com.talrovan.moviekotlin3.Activity.HomeActivity;

public final class SubscriptionCancelListener implements DialogInterface.OnCancelListener {
    public final ActivitySubscriptions activity;

    public SubscriptionCancelListener(ActivitySubscriptions activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        ActivitySubscriptions activitySubscriptions = this.activity;
        dialogInterface.dismiss();
        // CLEAR_TASK takes effect only together with NEW_TASK; with both, the existing task is
        // cleared so HomeActivity becomes its root.
        activitySubscriptions.startActivity(new Intent(activitySubscriptions.getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        activitySubscriptions.finish();
    }
}
