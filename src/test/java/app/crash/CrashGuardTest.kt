/*
 * Checks that CrashGuard.report depends on two flags. When CrashGuard.enabled is false, nothing is
 * marked. When it is true, the object is marked ignored, and the exception is logged under both
 * CrashReport and ErrorLogger only if AppContext.isReportingEnabled is also true. The marks are
 * per object: a stays unmarked after b and c are marked.
 */
package app.crash

import app.context.AppContext
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class CrashGuardTest {
    // Report marks the object ignored when enabled, sends the report only when reporting is on
    @Test fun reportAndIsIgnored() {
        val e = RuntimeException("x")
        val (a, b, c) = listOf(Any(), Any(), Any())
        CrashGuard.enabled = false
        CrashGuard.report(e, a)
        assertFalse(CrashGuard.isIgnored(a))
        CrashGuard.enabled = true
        AppContext.isReportingEnabled = false
        CrashGuard.report(e, b)
        assertTrue(CrashGuard.isIgnored(b))
        assertTrue(ShadowLog.getLogsForTag("CrashReport").isEmpty())
        AppContext.isReportingEnabled = true
        CrashGuard.report(e, c)
        assertTrue(CrashGuard.isIgnored(c))
        assertFalse(CrashGuard.isIgnored(a))
        assertSame(e, ShadowLog.getLogsForTag("CrashReport").single().throwable)
        assertSame(e, ShadowLog.getLogsForTag("ErrorLogger").single().throwable)
    }
}
