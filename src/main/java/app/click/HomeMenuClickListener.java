/*
 * Handles taps in HomeActivity's dialog by an id fixed at construction. Depending on the id, it
 * closes the dialog, opens ActivitySubscriptions or PrivacyPolicyActivity, or stores the show flag
 * in the DataAgree preferences and starts HomeActivity's LoadHomeTask.
 */
package app.click;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions;
import com.talrovan.moviekotlin3.Activity.HomeActivity;
import com.talrovan.moviekotlin3.Activity.PrivacyPolicyActivity;

public final class HomeMenuClickListener implements View.OnClickListener {
    public final int id;

    public final HomeActivity activity;

    @Override
    public final void onClick(View view) {
        // Id 0 only dismisses the dialog, while ids 1 and 2 start an activity and leave the dialog
        // showing. Any other id takes the default path.
        switch (this.id) {
            case 0:
                this.activity.getDialog().dismiss();
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity.getActivityContext(), ActivitySubscriptions.class));
                break;
            case 2:
                this.activity.startActivity(new Intent(this.activity.getActivityContext(), PrivacyPolicyActivity.class));
                break;
            default:
                // commit writes synchronously, so "show" is stored in DataAgree
                // before the dialog closes and LoadHomeTask starts.
                SharedPreferences.Editor editor = this.activity.getSharedPreferences("DataAgree", Context.MODE_PRIVATE).edit();
                editor.putBoolean("show", true);
                editor.commit();
                this.activity.getDialog().dismiss();
                // LoadHomeTask is an inner class of HomeActivity, so it is created through this
                // activity instance and started with an empty argument array.
                this.activity.new LoadHomeTask().execute(new String[0]);
                break;
        }
    }

    public HomeMenuClickListener(HomeActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }
}
