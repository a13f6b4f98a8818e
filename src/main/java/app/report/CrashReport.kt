package app.report

import android.util.Log

/**
 * A crash report. No crash service is reachable, so send() records it in the log under its type.
 */
class CrashReport(val error: Throwable?, val type: Type) {
    enum class Type { CrashShield }

    fun send() {
        Log.w("CrashReport", type.name, error)
    }
}
