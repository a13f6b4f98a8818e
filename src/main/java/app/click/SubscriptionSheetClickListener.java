/*
 * Handles buttons on the subscription bottom sheet of ActivitySubscriptions, with the mode fixed
 * at construction. Mode 0 dismisses the sheet, restarts HomeActivity as a fresh task, and finishes
 * this activity. Mode 1 dismisses the sheet, copies the selected plan's duration and id onto the
 * activity, and starts a UPI payment with the plan's price, type and name. Any other mode clears
 * the activity's twoDayUpiEnabled flag and dismisses. The two-argument constructor builds that
 * last kind with mode 2.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions;
import com.talrovan.moviekotlin3.Activity.HomeActivity;
import utils.ApiConfig;

public final class SubscriptionSheetClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; the three-argument constructor takes it from the caller.
     */
    public final int mode;

    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog;
    public final ActivitySubscriptions subscriptionsActivity;

    public SubscriptionSheetClickListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog, ActivitySubscriptions subscriptionsActivity, int mode) {
        this.mode = mode;
        this.bottomSheetDialog = bottomSheetDialog;
        this.subscriptionsActivity = subscriptionsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                android.app.Dialog dialog = bottomSheetDialog;
                ActivitySubscriptions activity = subscriptionsActivity;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                // NEW_TASK together with CLEAR_TASK empties the existing task, so HomeActivity
                // becomes its root and back does not return to this screen.
                activity.startActivity(new Intent(activity.getActivity(), HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finish();
                return;
            }
            case 1: {
                android.app.Dialog dialog = bottomSheetDialog;
                ActivitySubscriptions activity = subscriptionsActivity;
                int offlineErrorCode = ActivitySubscriptions.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                // Duration and id are copied onto the activity before the payment call. A null in
                // either throws NullPointerException, and no payment starts.
                Integer planDuration = activity.getSubscribePlan().getPlanTime();
                kotlin.jvm.internal.Intrinsics.checkNotNull(planDuration);
                activity.planDuration = planDuration;
                Integer planId = activity.getSubscribePlan().getId();
                kotlin.jvm.internal.Intrinsics.checkNotNull(planId);
                activity.planId = planId;
                ApiConfig.ApiHelper apiHelper = ApiConfig.apiHelper;
                String str = ApiConfig.upiId;
                // String.valueOf gives "199" for a price of 199, or the text "null" when the plan
                // has no price, since no null check is made on this path.
                String planPrice = String.valueOf(activity.getSubscribePlan().getPrice());
                Integer planType = activity.getSubscribePlan().getType();
                kotlin.jvm.internal.Intrinsics.checkNotNull(planType);
                int planTypeValue = planType;
                String planName = activity.getSubscribePlan().getProductName();
                kotlin.jvm.internal.Intrinsics.checkNotNull(planName);
                activity.startUpiPayment(str, planPrice, planTypeValue, planName);
                return;
            }
            default: {
                ActivitySubscriptions activity = subscriptionsActivity;
                android.app.Dialog dialog = bottomSheetDialog;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
                // This is the only state this branch changes; it dismisses the sheet without
                // starting any payment.
                activity.twoDayUpiEnabled = false;
                dialog.dismiss();
                return;
            }
        }
    }

    /**
     * Mode 2 matches neither case 0 nor case 1, so onClick always takes the default branch for
     * instances built here.
     */
    public SubscriptionSheetClickListener(ActivitySubscriptions subscriptionsActivity, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.mode = 2;
        this.subscriptionsActivity = subscriptionsActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }
}
