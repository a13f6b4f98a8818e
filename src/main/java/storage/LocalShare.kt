package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The subscription store: "Validity" (expiry text or "freepack"), the subscribed flag, the user's
 * name/email/mobile, the plan's names and the config values. Creating one opens the shared
 * [prefs] and [editor].
 */
class LocalShare(context: Context) {
    @JvmField val preferences: SharedPreferences? = context.getSharedPreferences("LocalShare", Context.MODE_PRIVATE)

    init {
        prefs = preferences
        editor = preferences!!.edit()
    }

    fun setSubscribed(subscribed: Boolean, validity: String) {
        editor!!.putBoolean("subscribed", subscribed).putString("Validity", validity).apply()
    }

    fun isSubscribed(): Boolean = preferences!!.getBoolean("subscribed", false)
    val isPremium: Boolean get() = isSubscribed()

    companion object {
        @JvmField var prefs: SharedPreferences? = null
        @JvmField var editor: SharedPreferences.Editor? = null
    }
}
