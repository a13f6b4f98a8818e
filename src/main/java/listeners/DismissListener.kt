package listeners

import android.content.DialogInterface
import com.talrovan.moviekotlin3.Activity.SupportActivity

/** Cancelling the support form's success sheet closes it and goes back, like its buttons. */
class DismissListener(val activity: SupportActivity, val mode: Int) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        dialog.dismiss()
        activity.activity.onBackPressed()
    }
}
