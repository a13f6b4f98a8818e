package listeners

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.talrovan.moviekotlin3.Activity.ActivitySubscriptions
import com.talrovan.moviekotlin3.Activity.SupportActivity
import com.talrovan.moviekotlin3.Activity.VideoStatusListDefault

/**
 * 2 closes the subscriptions' user-info dialog, 7 is the support form's upload button (asks for
 * storage/media access, then opens the picker), 8 closes the status list's exit dialog and leaves;
 * any other mode goes back.
 */
class BackButtonListener(val activity: Activity, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            2 -> (activity as ActivitySubscriptions).getAlertDialog().dismiss()
            7 -> {
                val support = activity as SupportActivity
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) support.mediaPermissions else support.storagePermissions
                if (permissions.all { ContextCompat.checkSelfPermission(support, it) == PackageManager.PERMISSION_GRANTED }) {
                    support.openFilePicker()
                } else {
                    ActivityCompat.requestPermissions(support, permissions, 1)
                }
            }
            8 -> {
                (activity as VideoStatusListDefault).alertDialog.dismiss()
                activity.finish()
            }
            else -> activity.onBackPressed()
        }
    }
}
