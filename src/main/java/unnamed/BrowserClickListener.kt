/*
 * Dialog button handler whose response is fixed by the action number given at construction, and
 * every branch acts through the shared helper. Action 0 and any unlisted value call
 * helper.k.set(false), action 1 passes a VIEW intent to helper.g.a, and action 2 starts a
 * coroutine in helper.b.
 */
package unnamed

import ads_mobile_sdk.bk0
import ads_mobile_sdk.ok0
import ads_mobile_sdk.ws3

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BrowserClickListener(private val helper: ok0, private val action: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, i: Int) {
        when (action) {
            0 -> helper.k.set(false)

            1 -> {
                helper.g.a(
                    Intent(
                        "android.intent.action.VIEW",
                        ok0.q
                    ).apply {
                        putExtras(
                            Bundle().apply {
                                // A SESSION key holding a null binder marks the intent as a Custom
                                // Tabs request without binding it to any session.
                                putBinder(
                                    "android.support.customtabs.extra.SESSION",
                                    null
                                )
                                putString(
                                    "com.android.browser.application_id",
                                    helper.p
                                )
                            }
                        )
                    })
            }

            2 -> {
                val scope: CoroutineScope = helper.b
                val block = ws3(bk0(helper, null), null)
                // The cast lets launch accept the ws3 object as its block, and
                // EmptyCoroutineContext adds nothing, so helper.b's own context decides where the
                // coroutine runs.
                @Suppress("UNCHECKED_CAST")
                scope.launch(EmptyCoroutineContext, block = block as suspend CoroutineScope.() -> Unit)
            }

            else -> helper.k.set(false)
        }
    }
}
