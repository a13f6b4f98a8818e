package app.click;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.talrovan.moviekotlin3.Activity.SupportActivity;

import cz.msebera.android.httpclient.Header;

/**
 * Answer to the support form's post: the progress dialog closes, then the success sheet shows, or
 * a toast says that sending failed.
 */
public final class SupportResponseHandler extends AsyncHttpResponseHandler {
    public final SupportActivity activity;
    public final ProgressDialog progress;

    public SupportResponseHandler(SupportActivity activity, ProgressDialog progress) {
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        progress.dismiss();
        activity.showSuccessDialog();
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        progress.dismiss();
        Toast.makeText(activity.getActivity(), "Sending failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
