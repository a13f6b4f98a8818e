package app.crash

import app.context.AppContext
import app.log.ErrorLogger
import app.report.CrashReport
import java.util.Collections
import java.util.WeakHashMap

object CrashGuard {

    var enabled: Boolean = false
    // Objects passed to report(); held weakly so they can still be collected
    val ignored = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    fun report(e: Throwable?, source: Any) {
        if (!enabled) return
        // Added before the reporting check, so isIgnored(source) is true even when
        // AppContext.isReportingEnabled is false.
        ignored.add(source)
        if (AppContext.isReportingEnabled) {
            ErrorLogger.log(e)
            CrashReport(e, CrashReport.Type.CrashShield).send()
        }
    }

    fun isIgnored(source: Any) = ignored.contains(source)

}
