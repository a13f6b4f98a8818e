package app.click;

import android.app.Dialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;
import utils.AppState;

/**
 * Answer to the review form's upload: the loader closes, then the success sheet shows, or a toast
 * says that the upload failed.
 */
public final class UploadResponseHandler extends AsyncHttpResponseHandler {
    public final ReviewUploadActivity activity;

    public UploadResponseHandler(ReviewUploadActivity activity) {
        this.activity = activity;
    }

    private static void closeLoader() {
        Dialog dialog = AppState.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        closeLoader();
        activity.showSuccessDialog();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        closeLoader();
        Toast.makeText(activity.getActivity(), "Upload failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
