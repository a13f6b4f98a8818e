package utils

import android.app.Activity
import android.content.Context
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import com.talrovan.moviekotlin3.Model.AllVideoModelShobis
import com.talrovan.moviekotlin3.Model.CategoryModelShobis
import storage.LocalShare

/**
 * What the screens share: the asset reader, the lists one screen hands to the next, the
 * config values, and the server URLs. The server base URL comes from WEBOTT_API.
 */
class ApiConfig {
    companion object {
        private val baseUrl: String = System.getenv("WEBOTT_API") ?: "http://127.0.0.1:8089"
        @JvmField var configUrl = "$baseUrl/config"
        @JvmField val apiUrl = "$baseUrl/subscribe"
        @JvmField val supportUrl = "$baseUrl/support"
        @JvmField val reviewUploadUrl = "$baseUrl/review"
        const val authPrefix = "webott"
        const val authSeparator = ":"
        const val authMiddle = ":"
        const val authSuffix = "app"

        @JvmField var categories = ArrayList<CategoryModelShobis>()
        @JvmField var allVideos = ArrayList<AllVideoModelShobis>()
        @JvmField var upiId = ""
        @JvmField var twoDayUpiActive = false
        @JvmField var showReview = false
        @JvmField var enabled = false
        @JvmField val apiHelper = ApiHelper()

        // The asset's text; a missing asset gives "", which the callers' JSON parsing rejects.
        fun readAsset(name: String, activity: Context): String = try {
            activity.assets.open(name).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    class ApiHelper {
        fun isValidEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

        fun hideKeyboard(activity: Activity) {
            val view = activity.currentFocus ?: return
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                .hideSoftInputFromWindow(view.windowToken, 0)
        }

        // Opens the subscription store so that LocalShare.editor is ready for the caller's writes.
        fun initialize(activity: Activity) {
            LocalShare(activity)
        }
    }
}
