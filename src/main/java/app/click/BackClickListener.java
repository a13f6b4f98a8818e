/*
 * Handles a click on a RewardBackActivity view, doing one of two actions chosen by the id fixed at
 * construction.
 */
package app.click;

import android.content.Intent;
import android.view.View;

/**
 * id 0 acts like the back button, and any other id opens ReviewUploadActivity.
 */
public final class BackClickListener implements View.OnClickListener {
    public final int id;

    public final RewardBackActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                this.activity.onBackPressed();
                break;
            default:
                this.activity.startActivity(new Intent(this.activity, ReviewUploadActivity.class));
                break;
        }
    }

    /**
     * The id is fixed per instance, so one listener class can serve several views, each given its
     * own instance with the id of its action.
     */
    public BackClickListener(RewardBackActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }
}
