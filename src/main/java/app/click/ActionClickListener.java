/*
 * Routes clicks from several screens and dialogs through one listener, choosing the action by an
 * integer type code given to the constructor. The target is held as an untyped object and each
 * branch casts it to the class that code expects, so a mismatched pair throws ClassCastException
 * only when clicked. Codes 0, 1, 3 and 5 send a back press to an activity, 2 and 4 dismiss a
 * bottom sheet or a dialog fragment, and 6 opens this app's store listing. Code 7 validates a
 * review form and uploads it with a screenshot, and any other code dismisses the alert dialog of a
 * video-status list screen.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrovan.moviekotlin3.Activity.ActivityCategoryVideo;
import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions;
import com.talrovan.moviekotlin3.Activity.AllVideoActivity;
import com.talrovan.moviekotlin3.Activity.PrivacyPolicyActivity;
import com.talrovan.moviekotlin3.Activity.VideoStatusListDefault;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;

import utils.ApiConfig;
import utils.AppState;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it is fixed at construction, so one instance always performs
     * the same action.
     */
    public final int type;
    /**
     * Must be an instance of the class cast in the branch for type; typing it as Object lets one
     * listener class serve every screen.
     */
    public final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Every case ends in return, so no branch falls through into the next.
        switch (this.type) {
            case 7:
                ReviewUploadActivity reviewUploadActivity = (ReviewUploadActivity) this.target;
                // Fields are checked in the order name, email (blank, then format), mobile, UPI,
                // screenshot; the first failure shows a toast and returns, so each click shows at
                // most one message. StringsKt.equals against "" with ignoreCase true is only an
                // emptiness test on the trimmed text.
                if (!kotlin.text.StringsKt.equals(String.valueOf(reviewUploadActivity.getNameInput().getText()).trim(), "", true)) {
                    if (kotlin.text.StringsKt.equals(String.valueOf(reviewUploadActivity.getEmailInput().getText()).trim(), "", true)) {
                        Toast.makeText(reviewUploadActivity.getActivity(), "Please enter your email address", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!ApiConfig.apiHelper.isValidEmail(String.valueOf(reviewUploadActivity.getEmailInput().getText()).trim())) {
                        Toast.makeText(reviewUploadActivity.getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (kotlin.text.StringsKt.equals(String.valueOf(reviewUploadActivity.getMobileInput().getText()).trim(), "", true)) {
                        Toast.makeText(reviewUploadActivity.getActivity(), "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!kotlin.text.StringsKt.equals(String.valueOf(reviewUploadActivity.getUpiInput().getText()).trim(), "", true)) {
                        // The screenshot is a File set on the activity; it is checked only after
                        // all the text fields pass.
                        if (reviewUploadActivity.imageFile == null) {
                            Toast.makeText(reviewUploadActivity.getActivity(), "please select screenshot", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // All four fields lose focus and the keyboard is hidden before any request
                        // starts.
                        reviewUploadActivity.getNameInput().clearFocus();
                        reviewUploadActivity.getEmailInput().clearFocus();
                        reviewUploadActivity.getMobileInput().clearFocus();
                        reviewUploadActivity.getUpiInput().clearFocus();
                        ApiConfig.apiHelper.hideKeyboard(reviewUploadActivity.getActivity());
                        String mobilenumber = String.valueOf(reviewUploadActivity.getMobileInput().getText());
                        // Numbers shorter than 12 characters are treated as missing
                        String localNumber = "";
                        if (mobilenumber.length() >= 12) {
                            // When StringsKt.startsWith(mobilenumber, "+91", false) holds, three characters are
                            // dropped; otherwise two are dropped whichever branch is taken. For
                            // example, 13 characters with three dropped leave 10, and 12
                            // characters with two dropped also leave 10.
                            localNumber = kotlin.text.StringsKt.startsWith(mobilenumber, "+91", false) ? mobilenumber.substring(3) : kotlin.text.StringsKt.startsWith(mobilenumber, "91", false) ? mobilenumber.substring(2) : mobilenumber.substring(2);
                            Log.e("Final Phone", localNumber);
                        }
                        // localNumber stays empty for inputs under 12 characters, so this rejects short
                        // numbers even though the earlier blank check passed.
                        if (kotlin.text.StringsKt.equals(localNumber.trim(), "", true)) {
                            Toast.makeText(reviewUploadActivity.getActivity(), "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The loader is shown here but never hidden in this method, including on
                        // the early exits that follow it.
                        AppState.showLoader(reviewUploadActivity.getActivity());
                        // A new client is built per click and post runs asynchronously, so onClick
                        // returns before any response arrives.
                        AsyncHttpClient client = new AsyncHttpClient();
                        RequestParams params = new RequestParams();
                        try {
                            // Putting a File into RequestParams can throw FileNotFoundException,
                            // which is what the catch below handles.
                            params.put("image", reviewUploadActivity.imageFile);
                            params.put("package_name", reviewUploadActivity.getPackageName());
                            params.put("upi_id", String.valueOf(reviewUploadActivity.getUpiInput().getText()));
                            params.put("name", String.valueOf(reviewUploadActivity.getNameInput().getText()));
                            params.put("email", String.valueOf(reviewUploadActivity.getEmailInput().getText()));
                            // localNumber only gates submission; mobile_no carries the text as typed,
                            // untrimmed and with any prefix.
                            params.put("mobile_no", mobilenumber);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The response is handled by UploadResponseHandler, which is given the
                        // activity that owns the form.
                        client.post(ApiConfig.reviewUploadUrl, params, new UploadResponseHandler(reviewUploadActivity));
                        return;
                    } else {
                        Toast.makeText(reviewUploadActivity.getActivity(), "Please enter upi id", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    Toast.makeText(reviewUploadActivity.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 6:
                RewardBackActivity rewardBackActivity = (RewardBackActivity) this.target;
                // The store links are built from this app's own package name, so the listing
                // opened is always this app's.
                String packageName = rewardBackActivity.getPackageName();
                try {
                    // The market: URI needs an app that can handle it; when none is installed,
                    // startActivity throws ActivityNotFoundException and the https listing is
                    // opened instead.
                    rewardBackActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                    return;
                } catch (ActivityNotFoundException e) {
                    // This fallback call is not guarded, so an exception here leaves the handler.
                    rewardBackActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    return;
                }
            case 5:
                PrivacyPolicyActivity privacyPolicyActivity = (PrivacyPolicyActivity) this.target;
                privacyPolicyActivity.onBackPressed();
                return;
            case 4:
                VolumeDialogFragment volumeDialogFragment = (VolumeDialogFragment) this.target;
                volumeDialogFragment.dismiss();
                return;
            case 3:
                AllVideoActivity allVideoActivity = (AllVideoActivity) this.target;
                allVideoActivity.onBackPressed();
                return;
            case 2:
                BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) this.target;
                bottomSheetDialog.dismiss();
                return;
            case 1:
                ActivitySubscriptions activitySubscriptions = (ActivitySubscriptions) this.target;
                activitySubscriptions.onBackPressed();
                return;
            case 0:
                ActivityCategoryVideo activityCategoryVideo = (ActivityCategoryVideo) this.target;
                activityCategoryVideo.onBackPressed();
                return;
            default:
                // Reached for any type other than 0 through 7, including negative codes.
                VideoStatusListDefault videoStatusListDefault = (VideoStatusListDefault) this.target;
                videoStatusListDefault.getAlertDialog().dismiss();
                return;
        }
    }
}
