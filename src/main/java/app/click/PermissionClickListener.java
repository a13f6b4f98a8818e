/*
 * Handles taps on ReviewUploadActivity's views by an id fixed at construction: going back, or
 * making sure the permissions for the current Android version are granted. When they already are,
 * it calls onStoragePermissionGranted directly. Otherwise it asks the system for one of the
 * activity's two permission arrays with request code 1. The system then reports the user's answer
 * to the activity, not to this listener.
 */
package app.click;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public final class PermissionClickListener implements View.OnClickListener {
    public final int id;

    public final ReviewUploadActivity activity;

    @Override
    public final void onClick(View view) {
        // Id 0 goes back, and every other id runs the permission check.
        switch (this.id) {
            case 0:
                this.activity.onBackPressed();
                break;
            default: {
                ReviewUploadActivity reviewActivity = this.activity;
                // The SDK level is read once and used both for the version branch and for choosing
                // which permission array to request.
                int sdkInt = Build.VERSION.SDK_INT;
                // Android 13+ asks for media images, older versions for storage read and write
                if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above, only READ_MEDIA_IMAGES is checked
                    // before deciding.
                    if (ContextCompat.checkSelfPermission(reviewActivity.getActivity(), "android.permission.READ_MEDIA_IMAGES") != PackageManager.PERMISSION_GRANTED) {
                        Activity host = reviewActivity.getActivity();
                        String[] permissions;
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            // Inside this branch sdkInt is already at least TIRAMISU, so
                            // mediaPermissions is the array requested.
                            permissions = reviewActivity.mediaPermissions;
                        } else {
                            permissions = reviewActivity.storagePermissions;
                        }
                        // Request code 1 lets the activity tell this request apart when the result
                        // arrives.
                        ActivityCompat.requestPermissions(host, permissions, 1);
                    } else {
                        reviewActivity.onStoragePermissionGranted();
                    }
                } else {
                    // Below API 33 both write and read must be granted. If either is missing, the
                    // request goes out for the whole array.
                    int writePermission = ContextCompat.checkSelfPermission(reviewActivity.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE");
                    int readPermission = ContextCompat.checkSelfPermission(reviewActivity.getActivity(), "android.permission.READ_EXTERNAL_STORAGE");
                    if (writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED) {
                        reviewActivity.onStoragePermissionGranted();
                    } else {
                        Activity host = reviewActivity.getActivity();
                        String[] permissions;
                        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                            // Here sdkInt is below TIRAMISU, so storagePermissions is the array
                            // requested.
                            permissions = reviewActivity.mediaPermissions;
                        } else {
                            permissions = reviewActivity.storagePermissions;
                        }
                        ActivityCompat.requestPermissions(host, permissions, 1);
                    }
                }
                break;
            }
        }
    }

    public PermissionClickListener(ReviewUploadActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }
}
