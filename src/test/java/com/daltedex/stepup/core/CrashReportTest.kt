package com.daltedex.stepup.core

import android.util.Log
import com.daltedex.stepup.activities.logs.LoggingTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** A recorded exception reaches crash reporting under the user's id, never the installation id the server takes as token. */
@RunWith(RobolectricTestRunner::class)
class CrashReportTest {

    @Test
    fun aSignedOutReportCarriesNoToken() {
        recordException(LoggingTag.APP, IllegalStateException("boom"))

        val report = ShadowLog.getLogsForTag("Crashlytics").single { it.type == Log.WARN }
        assertEquals("non-fatal user=logged_out keys={}", report.msg)
    }
}
