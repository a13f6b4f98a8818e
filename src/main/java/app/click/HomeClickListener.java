/*
 * Routes taps on HomeActivity's views by the id fixed at construction. Depending on the id, it
 * closes the activity's dialog and finishes it, or starts RewardBackActivity, SupportActivity, or
 * one of two activities picked by subscription state. Each Intent is built from the activity's
 * context at tap time.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import storage.LocalShare;
import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions;
import com.talrovan.moviekotlin3.Activity.HomeActivity;
import com.talrovan.moviekotlin3.Activity.MyValidation;
import com.talrovan.moviekotlin3.Activity.SupportActivity;

public final class HomeClickListener implements View.OnClickListener {
    public final int id;

    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Id 0 and any id outside 1 to 3 run the same dismiss-and-finish code, so an unknown id
        // closes the dialog and the activity rather than doing nothing.
        switch (this.id) {
            case 0:
                // The dialog is dismissed first, so its window is closed before the activity
                // finishes.
                this.activity.getDialog().dismiss();
                this.activity.finish();
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity.getActivityContext(), RewardBackActivity.class));
                break;
            case 2:
                this.activity.startActivity(new Intent(this.activity.getActivityContext(), SupportActivity.class));
                break;
            case 3:
                // A new LocalShare is built on each click. Subscribers go to MyValidation and
                // everyone else goes to ActivitySubscriptions.
                if (new LocalShare(this.activity.getActivityContext()).isSubscribed()) {
                    this.activity.startActivity(new Intent(this.activity.getActivityContext(), MyValidation.class));
                } else {
                    this.activity.startActivity(new Intent(this.activity.getActivityContext(), ActivitySubscriptions.class));
                }
                break;
            default:
                this.activity.getDialog().dismiss();
                this.activity.finish();
                break;
        }
    }

    /**
     * The listener keeps only these two final fields, so the same instance can be reused for
     * repeated taps.
     */
    public HomeClickListener(HomeActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }
}
