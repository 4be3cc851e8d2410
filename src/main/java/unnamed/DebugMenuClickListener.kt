/*
 * Routes a dialog click by its index: the first of five option indices that matches makes a new
 * block (fk0, gk0, hk0, ik0 or jk0) for the controller and passes it with controller.b to xs3.a.
 * Any other index sends a message naming it to f01.c and sets controller.k to false.
 */
package unnamed

import ads_mobile_sdk.f01
import ads_mobile_sdk.fk0
import ads_mobile_sdk.gk0
import ads_mobile_sdk.hk0
import ads_mobile_sdk.ik0
import ads_mobile_sdk.jk0
import ads_mobile_sdk.ok0
import ads_mobile_sdk.xs3

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

class DebugMenuClickListener(
    val firstOption: Int,
    val controller: ok0,
    val secondOption: Ref.IntRef,
    val thirdOption: Ref.IntRef,
    val fourthOption: Int,
    val fifthOption: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val controller = this.controller
        val scope = controller.b
        if (which == firstOption) {
            xs3.a(scope, fk0(controller, null))
            return
        }
        // The second and third indices are read through their Refs at each click, so changes made
        // after construction count.
        if (which == secondOption.element) {
            xs3.a(scope, gk0(controller, null))
            return
        }
        if (which == thirdOption.element) {
            xs3.a(scope, hk0(controller, null))
            return
        }
        if (which == fourthOption) {
            xs3.a(scope, ik0(controller, null))
            return
        }
        if (which == fifthOption) {
            xs3.a(scope, jk0(controller, null))
            return
        }
        f01.c("Unsupported debug menu option: $which", null)
        controller.k.set(false)
    }
}
