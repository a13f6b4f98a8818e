/*
 * Handles the support screen's buttons: type 0 backs out, and any other code validates and submits
 * the support form. Submission checks the chosen issue, name, mobile, email, the UPI id only while
 * its field is visible, and the screenshot, stopping at the first failure with a toast. It then
 * shows a progress dialog, builds a multipart request from trimmed field values, the screenshot
 * and the device's ANDROID_ID, and posts it asynchronously. The progress dialog is handed to
 * SupportResponseHandler along with the activity.
 */
package app.click;

import android.app.ProgressDialog;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.talrovan.moviekotlin3.Activity.SupportActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.io.FileNotFoundException;

import utils.ApiConfig;

public final class SupportSubmitListener implements View.OnClickListener {
    public final SupportActivity activity;
    /**
     * Zero selects the back action; any other value selects submission.
     */
    public final int type;

    public SupportSubmitListener(SupportActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Java matches cases by value, not by position, so listing default first still sends type
        // 0 to case 0.
        switch (this.type) {
            default:
                SupportActivity supportActivity = this.activity;
                // The issue must be neither empty nor the placeholder "Select issue", compared
                // ignoring case; anything else counts as a chosen issue.
                if (!kotlin.text.StringsKt.equals(supportActivity.selectedIssue, "", true) && !kotlin.text.StringsKt.equals(supportActivity.selectedIssue, "Select issue", true)) {
                    String name = supportActivity.getNameEditText().getText().toString();
                    if (kotlin.text.StringsKt.equals(name.trim(), "", true)) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your name", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Mobile is checked before email here, the reverse of the review form's order.
                    String mobileNumber = supportActivity.getMobileEditText().getText().toString();
                    if (kotlin.text.StringsKt.equals(mobileNumber.trim(), "", true)) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String email = supportActivity.getEmailEditText().getText().toString();
                    if (kotlin.text.StringsKt.equals(email.trim(), "", true)) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your email address", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (!ApiConfig.apiHelper.isValidEmail(supportActivity.getEmailEditText().getText().toString().trim())) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter valid email address", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The UPI field is required only while its layout is visible; when hidden,
                    // it is neither checked nor needed.
                    if (supportActivity.getUpiLayout().getVisibility() == View.VISIBLE) {
                        String upiId = supportActivity.getUpiEditText().getText().toString();
                        if (kotlin.text.StringsKt.equals(upiId.trim(), "", true)) {
                            Toast.makeText(supportActivity.getActivity(), "Please enter upi id", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Checked last, after every text field, so a missing screenshot is reported
                    // only once the text is complete.
                    if (supportActivity.selectedFile == null) {
                        Toast.makeText(supportActivity.getActivity(), "please select screenshot", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Focus leaves all five fields, the message field included, before the
                    // keyboard is hidden.
                    supportActivity.getNameEditText().clearFocus();
                    supportActivity.getEmailEditText().clearFocus();
                    supportActivity.getMobileEditText().clearFocus();
                    supportActivity.getUpiEditText().clearFocus();
                    supportActivity.getMessageEditText().clearFocus();
                    ApiConfig.apiHelper.hideKeyboard(supportActivity.getActivity());
                    String mobilenumber = supportActivity.getMobileEditText().getText().toString();
                    // The number without its country code is computed but not used
                    if (mobilenumber.length() >= 12) {
                        if (kotlin.text.StringsKt.startsWith(mobilenumber, "+91", false)) {
                            String substring = mobilenumber.substring(3);
                        } else if (kotlin.text.StringsKt.startsWith(mobilenumber, "91", false)) {
                            String substring2 = mobilenumber.substring(2);
                        }
                    }
                    if (kotlin.text.StringsKt.equals(mobilenumber.trim(), "", true)) {
                        Toast.makeText(supportActivity.getActivity(), "Please enter your mobile number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Shown before the request is built; this method dismisses it only when the
                    // screenshot can't be read, otherwise it passes to the response handler.
                    ProgressDialog progress = new ProgressDialog(supportActivity.getActivity());
                    progress.setMessage("Please wait..");
                    progress.show();
                    AsyncHttpClient client = new AsyncHttpClient();
                    RequestParams params = new RequestParams();
                    try {
                        params.put("image", supportActivity.selectedFile);
                        params.put("package_name", supportActivity.getPackageName());
                        // Unlike the review upload, every text value is trimmed before sending,
                        // and upi_id is sent even when its field is hidden and unchecked.
                        params.put("upi_id", supportActivity.getUpiEditText().getText().toString().trim());
                        params.put("name", supportActivity.getNameEditText().getText().toString().trim());
                        params.put("email", supportActivity.getEmailEditText().getText().toString().trim());
                        params.put("mobile_no", mobilenumber.trim());
                        // Sent as stored on the activity, without trimming.
                        params.put("issue_type", supportActivity.selectedIssue);
                        params.put("message", supportActivity.getMessageEditText().getText().toString().trim());
                        // "android_id" is the Settings.Secure key for ANDROID_ID, read from the
                        // activity's content resolver.
                        params.put("device_id", Settings.Secure.getString(supportActivity.getContentResolver(), "android_id"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        // The screenshot can't be read: nothing is sent.
                        progress.dismiss();
                        Toast.makeText(supportActivity.getActivity(), "please select screenshot", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The request is posted only when every field was added without a file error.
                    client.post(ApiConfig.supportUrl, params, new SupportResponseHandler(supportActivity, progress));
                    return;
                } else {
                    Toast.makeText(supportActivity.getActivity(), "Please select issue", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 0:
                SupportActivity supportActivity2 = this.activity;
                // Type 0 leaves the screen through the activity's back press, without touching the
                // form.
                supportActivity2.onBackPressed();
                return;
        }
    }
}
