/*
 * Dialog button handler that closes the dialog it was clicked in. Both shared instances, mode 0
 * and mode 1, reach branches that only call dismiss, so the mode does not change the result.
 */
package app.click;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener dismissSubscriptions = new DismissDialogListener(0);
    public static final DismissDialogListener dismissHome = new DismissDialogListener(1);

    public final int mode;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                dialog.dismiss();
                return;
            }
            default: {
                dialog.dismiss();
                return;
            }
        }
    }

    public DismissDialogListener(int mode) {
        this.mode = mode;
    }
}
