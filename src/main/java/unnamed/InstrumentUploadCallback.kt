/*
 * Handles the server reply to an upload of instrument reports. When the response's c value is null
 * and its body reports success, the a value of each report is passed to InstrumentUtility.a.
 * command is read, but both branches run the same steps.
 */
package unnamed

import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.instrument.InstrumentData
import com.facebook.internal.instrument.InstrumentUtility

import org.json.JSONException

class InstrumentUploadCallback(
    private val command: Int,
    private val instruments: List<*>
) : GraphRequest.Callback {

    override fun onCompleted(graphResponse: GraphResponse) {

        val reports = instruments
        when (command) {
            0 -> {
                try {
                    if (graphResponse.c == null) {
                        // A null body counts as no success. A missing or non-boolean success field
                        // throws a JSONException, which is caught and ignored, so no report is
                        // passed on.
                        val success = graphResponse.d?.getBoolean("success") == true
                        if (success) {
                            for (report in reports) {
                                // Every element of instruments must be an InstrumentData, or this
                                // cast throws.
                                val data = report as InstrumentData
                                InstrumentUtility.a(data.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }

            else -> {

                try {
                    if (graphResponse.c == null) {
                        val success = graphResponse.d?.getBoolean("success") == true
                        if (success) {
                            for (report in reports) {
                                val data = report as InstrumentData
                                InstrumentUtility.a(data.a)
                            }
                        }
                    }
                } catch (e: JSONException) {
                }
            }

        }

    }
}
