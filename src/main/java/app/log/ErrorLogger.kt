package app.log

import android.util.Log

/** Writes a caught error to the log. */
object ErrorLogger {
    fun log(e: Throwable?) {
        Log.e("ErrorLogger", "caught", e)
    }
}
