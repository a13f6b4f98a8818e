/*
 * Holds the one loader dialog shared by all screens and the gate that a click must pass before its
 * callback runs. showLoader closes whatever loader was showing before opening a new one, so
 * progressDialog always refers to the most recent. Both runWithCallback and ConnectivityChecker go
 * through passes, which checks VPN, then network, then optionally automatic time, in that order.
 * Only the first failing check shows its dialog, and passes then returns false, so the callback
 * never runs. A caller that doesn't need the time check uses checkConnection.
 */
package utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.provider.Settings
import android.widget.ProgressBar
import java.net.NetworkInterface

/**
 * Shared screen state: the one loader dialog and the checks (VPN, network, automatic time) that a
 * click passes before its callback runs. A failed check shows its dialog instead.
 */
class AppState {
    companion object {
        @JvmField var progressDialog: Dialog? = null

        @JvmStatic
        fun showLoader(activity: Activity) {
            // If closing the previous loader throws, the error is only printed, and the new loader
            // is still shown.
            try {
                progressDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The dialog holds just a spinner on a transparent window, and it can't be cancelled,
            // so the back key doesn't close it; only a later dismiss does.
            val dialog = Dialog(activity)
            dialog.setContentView(ProgressBar(activity))
            dialog.setCancelable(false)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The field is set before show(), so code that polls progressDialog.isShowing sees the
            // new dialog at once.
            progressDialog = dialog
            dialog.show()
        }

        // A VPN shows up as an active tun/ppp interface.
        @JvmStatic
        fun isVpnOn(): Boolean = try {
            // getNetworkInterfaces can return null; orEmpty turns that into an empty list, so the
            // check reports no VPN, as it does when the lookup throws.
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .any { it.isUp && (it.name.startsWith("tun") || it.name.startsWith("ppp") || it.name.startsWith("pptp")) }
        } catch (e: Exception) {
            false
        }

        /**
         * This uses the deprecated activeNetworkInfo, and a missing network info counts as
         * offline.
         */
        @Suppress("DEPRECATION")
        fun isAvailable(activity: Activity): Boolean =
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

        // Automatic date and time must be on; a missing setting counts as off.
        fun isAllowed(activity: Activity): Boolean =
            Settings.Global.getInt(activity.contentResolver, Settings.Global.AUTO_TIME, 0) == 1

        /**
         * This is the full gate, with the time check included, the same as checkForTime.
         */
        fun runWithCallback(activity: Activity, callback: ClickCallback) {
            if (passes(activity, true)) callback.onFinished()
        }

        /**
         * The when picks the first failure only. If the VPN is on and the device is also offline,
         * only the VPN message appears. The else branch returns before the builder is shown.
         */
        internal fun passes(activity: Activity, time: Boolean): Boolean {
            val builder = AlertDialog.Builder(activity).setCancelable(false)
            when {
                isVpnOn() -> builder.setMessage("Please turn off vpn")
                !isAvailable(activity) -> builder.setMessage("No internet connection").setPositiveButton("OK", null)
                // The only button here finishes the activity, so a wrong time setting can't be
                // dismissed into the app.
                time && !isAllowed(activity) -> builder.setTitle("Date Time Issue")
                    .setMessage("Please reset or automatically set date & time before using this app\nThank You.")
                    .setPositiveButton("Exit App") { _, _ -> activity.finish() }
                else -> return true
            }
            builder.show()
            return false
        }

        interface ClickCallback {
            fun onFinished()
        }
    }

    /**
     * The callback interfaces are separate, so checkForTime and runWithCallback share a gate but
     * not a callback type.
     */
    object ConnectivityChecker {
        fun checkForTime(activity: Activity, clickCallback: ClickCallback) {
            if (passes(activity, true)) clickCallback.onClick()
        }

        /**
         * This passes false for time, so only the VPN and network checks apply.
         */
        fun checkConnection(activity: Activity, clickCallback: ClickCallback) {
            if (passes(activity, false)) clickCallback.onClick()
        }

        interface ClickCallback {
            fun onClick()
        }
    }
}
