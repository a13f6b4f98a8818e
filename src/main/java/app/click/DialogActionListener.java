/*
 * Handles clicks for a bottom sheet, a list row and an update prompt, choosing the action by a
 * type code and casting two untyped references, target and host, to the classes that branch needs.
 * Code 0 dismisses a support sheet and backs out of the support screen, code 1 forwards a row
 * click to an icon listener by adapter position, and any other code dismisses an update sheet,
 * opens this app's store listing and finishes the launch activity.
 */
package app.click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.talrovan.moviekotlin3.Activity.SupportActivity;
import com.talrovan.moviekotlin3.LaunchActivity;

import app.adapter.IconAdapter;

public final class DialogActionListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    /**
     * The second object each branch casts; its expected class depends on type, as with target.
     */
    public final Object host;

    public DialogActionListener(Object target, Object host, int type) {
        this.type = type;
        this.target = target;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BottomSheetDialog supportSheet = (BottomSheetDialog) this.target;
                SupportActivity supportActivity = (SupportActivity) this.host;
                // The sheet is dismissed first, then the back press goes to the activity returned
                // by getActivity() rather than to the host itself.
                supportSheet.dismiss();
                supportActivity.getActivity().onBackPressed();
                return;
            case 1:
                IconAdapter.IconClickListener iconClickListener = (IconAdapter.IconClickListener) this.target;
                IconAdapter.IconViewHolder iconViewHolder = (IconAdapter.IconViewHolder) this.host;
                // With no listener set, the click is silently ignored.
                if (iconClickListener != null) {
                    // NO_POSITION is dropped, so no item click is delivered.
                    int absoluteAdapterPosition = iconViewHolder.getAbsoluteAdapterPosition();
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    iconClickListener.onIconClick(absoluteAdapterPosition);
                    return;
                }
                return;
            default:
                BottomSheetDialog updateSheet = (BottomSheetDialog) this.target;
                LaunchActivity launchActivity = (LaunchActivity) this.host;
                updateSheet.dismiss();
                String packageName = launchActivity.getPackageName();
                try {
                    // Opens the store app's listing; if no app handles the market: URI, the https
                    // listing is tried instead.
                    launchActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException unused) {
                    launchActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                // Runs after either launch attempt, so the launch activity closes even when the
                // web fallback is used; an exception from the fallback skips it.
                launchActivity.finish();
                return;
        }
    }
}
