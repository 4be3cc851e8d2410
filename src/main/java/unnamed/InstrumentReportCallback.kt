/*
 * Reacts to a finished GraphRequest for either a list of error reports (kind 0) or one
 * InstrumentData (any other kind). When response.c is null and response.d has "success" true,
 * InstrumentUtility.a is called with the a value of each item sent. Every other outcome makes no
 * call.
 */
package unnamed

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.internal.instrument.errorreport.ErrorReportData
import org.json.JSONException

class InstrumentReportCallback(
    @JvmField val payload: Any?,
    @JvmField val kind: Int,
) : GraphRequest.Callback {
    @Suppress("UNCHECKED_CAST")
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> {
                val reports = payload as ArrayList<ErrorReportData>

                // getBoolean throws JSONException when "success" is missing or not a boolean; it
                // is swallowed, so that case acts like a failed response and nothing is called.
                try {
                    if (response.c == null) {
                        val graphObject = response.d
                        if (graphObject != null &&
                            graphObject.getBoolean("success")
                        ) {
                            for (report in reports) {
                                InstrumentUtility.a(report.a)
                            }
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }

            else -> {
                // Any kind other than 0, not only 1, casts payload to a single InstrumentData.
                val instrumentData = payload as InstrumentData

                try {
                    if (response.c == null) {
                        val graphObject = response.d
                        if (graphObject != null &&
                            graphObject.getBoolean("success")
                        ) {
                            InstrumentUtility.a(instrumentData.a)
                        }
                    }
                } catch (ignored: JSONException) {
                }
            }
        }
    }
}
