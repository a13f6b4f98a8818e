package app.context

import android.content.Context

/** Holds the application context (set by base.BaseActivity) and the crash-reporting switch. */
object AppContext {
    lateinit var context: Context
    var isReportingEnabled = true

    fun get(): Context = context
}
