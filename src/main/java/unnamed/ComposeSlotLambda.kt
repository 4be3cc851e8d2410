/*
 * Packs the arguments of several call sites into one Function2 whose branch number, fixed by the
 * chosen constructor, decides how invoke unpacks the four untyped slots and the flag. The typed
 * secondary constructors each pin one branch and route their parameters into set slots. The
 * constructor that takes a branch argument is the only way to reach branch 2 or the default
 * branch. In branches 0 to 4 the first invoke argument is a Composer. The default branch instead
 * reads a pointer change and an Offset, and updates captured refs and selection state across
 * repeated calls.
 */
package unnamed

import android.graphics.Bitmap
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionAdjustment
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import com.daltedex.stepup.activities.chat.group.BannedPeopleCompose
import com.daltedex.stepup.activities.chat.group.ToggleMenuRow
import com.daltedex.stepup.activities.emailauth.EmailInputStep
import com.daltedex.stepup.base.compose.MessagingState
import com.daltedex.stepup.base.compose.ZoomableViewerCompose
import com.daltedex.stepup.chat.klipy.model.KlipySelection
import com.daltedex.stepup.friends.ui.BlockedContactsListCompose
import java.io.Serializable
import kotlin.jvm.internal.Ref

/**
 * Shared two-argument lambda selected by [branch]: branches 0 to 4 re-enter a composable with the
 * captured arguments, the default branch handles a drag of a text selection handle.
 */
class ComposeSlotLambda private constructor(
    @JvmField val branch: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?,
    @JvmField val flag: Boolean,
    @JvmField val tertiary: Any?,
    @JvmField val quaternary: Any?
) : Function2<Any?, Any?, Unit> {

    /**
     * Pins branch 3, with modifier in primary, email in secondary, onEmailChanged in tertiary and
     * onSendClick in quaternary; variant is ignored.
     */
    constructor(modifier: Modifier?, email: String?, flag: Boolean, onEmailChanged: Function1<*, *>?, onSendClick: Function0<*>?, variant: Int) :
        this(3, modifier, email, flag, onEmailChanged, onSendClick)

    /**
     * Keeps a caller-chosen branch, so branch 2 and the default drag branch are built only here;
     * the parameter order differs from the slot order.
     */
    constructor(primary: Any?, quaternary: Any?, secondary: Any?, tertiary: Serializable?, flag: Boolean, branch: Int) :
        this(branch, primary, secondary, flag, tertiary, quaternary)

    /**
     * Pins branch 1, with contacts in primary, label in secondary, onClick in tertiary and text in
     * quaternary; variant is ignored.
     */
    constructor(label: String?, text: String?, contacts: List<*>?, flag: Boolean, onClick: Function1<*, *>?, variant: Int) :
        this(1, contacts, label, flag, onClick, text)

    /**
     * Pins branch 4, with checked in primary, title in secondary, onCheckedChange in tertiary and
     * onChange in quaternary.
     */
    constructor(flag: Boolean, checked: Boolean?, onCheckedChange: Function1<*, *>?, onChange: Function0<*>?, title: Function0<*>?, variant: Int) :
        this(4, checked, title, flag, onCheckedChange, onChange)

    /**
     * Pins branch 0, with users in primary, currentUserId in secondary, onClick in tertiary and
     * messaging in quaternary.
     */
    constructor(flag: Boolean, users: List<*>?, messaging: MessagingState?, currentUserId: String?, onClick: Function1<*, *>?, variant: Int) :
        this(0, users, currentUserId, flag, onClick, messaging)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        // Each branch casts the slots back to the types its constructor stored, so invoke throws
        // if a slot holds another type or holds null where a non-null cast is made.
        when (branch) {
            0 -> {
                val users = primary as List<Any?>
                val messaging = quaternary as MessagingState
                val currentUserId = secondary as String
                val onUnbanClick = tertiary as Function1<Any?, Unit>
                val composer = p1 as Composer
                // Only p1 is read here, and p2 is ignored.
                BannedPeopleCompose(flag, users, messaging, currentUserId, onUnbanClick, composer, updateChangedFlags(24577))
            }
            1 -> {
                val btn = secondary as String
                val cupids = quaternary as String
                val blocked = primary as List<Any?>
                val onUnblock = tertiary as Function1<String, Unit>
                val composer = p1 as Composer
                // secondary came from the label parameter and quaternary from text, following the
                // branch 1 constructor's mapping.
                BlockedContactsListCompose(btn, cupids, blocked, flag, onUnblock, composer, updateChangedFlags(1))
            }
            2 -> {
                val drawerOpen = primary as MutableState<Boolean>
                val item = quaternary as KlipySelection
                val thumb = secondary as Bitmap?
                val bytes = tertiary as ByteArray?
                val composer = p1 as Composer
                val changed = p2 as Int
                // When the low two bits of changed equal 2 the composer may skip this body;
                // otherwise the body runs.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The callback is rebuilt only when drawerOpen differs from the last
                    // composition or nothing is remembered yet, so later recompositions pass
                    // ZoomableViewerCompose the same lambda instance.
                    val invalid = composer.changed(drawerOpen)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = { drawerOpen.value = false }
                        composer.updateRememberedValue(remembered)
                    }
                    // The same callback serves both dismiss and send
                    val onDismiss = remembered as Function0<Unit>
                    ZoomableViewerCompose(
                        onDismiss,
                        onDismiss,
                        composableLambda(composer, 502125686, true) { contentComposer: Composer, _: Int ->
                            KlipyPreviewContent(item, thumb, bytes, flag, contentComposer, 0)
                        },
                        composer,
                        384
                    )
                } else {
                    // A skip must still close this call's group so the composer's slot table stays
                    // aligned.
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val emailValue = secondary as String
                val onEmailChanged = tertiary as Function1<String, Unit>
                val onSendClick = quaternary as Function0<Unit>
                val composer = p1 as Composer
                // The modifier is cast only here, so a null modifier given to the branch 3
                // constructor fails when invoke runs.
                EmailInputStep(primary as Modifier, emailValue, flag, onEmailChanged, onSendClick, composer, updateChangedFlags(1))
            }
            4 -> {
                val checked = primary as Boolean?
                val title = secondary as Function0<String>
                val desc = tertiary as Function1<Boolean, Unit>
                val onChange = quaternary as Function0<Unit>
                val composer = p1 as Composer
                // tertiary, filled from onCheckedChange, goes before onChange, and title is passed
                // last.
                ToggleMenuRow(flag, checked, desc, onChange, title, composer, updateChangedFlags(1))
            }
            else -> {
                val pointerEvent = p1 as PointerInputChange
                val delta = p2 as Offset
                val handleDragDelta = primary as Ref.LongRef
                val currentDragHandle = quaternary as TextFieldSelectionState
                val dragBeginOffsetInText = secondary as Handle
                val previousRawDragOffset = tertiary as Ref.LongRef
                // The ref outlives each call, so deltas add up over a drag: a stored (3, 4) plus a
                // delta of (1, -2) becomes (4, 2), kept as a packed Long.
                handleDragDelta.element = (Offset(handleDragDelta.element) + delta).packedValue
                val layoutState = currentDragHandle.b
                val state = currentDragHandle.a
                val layoutResult = layoutState.layoutResult
                // With no layout result the delta is still accumulated above, but the selection is
                // left unchanged.
                if (layoutResult != null) {
                    // Passes the value in previousRawDragOffset plus the total drag accumulated so
                    // far.
                    currentDragHandle.D(dragBeginOffsetInText, Offset(previousRawDragOffset.element) + Offset(handleDragDelta.element))
                    // The flag picks the moving end: when true, the start follows the position
                    // mapped to a character offset and the end stays put; when false, the start
                    // stays and the end moves.
                    val initStart = if (flag) layoutResult.multiParagraph.getOffsetForPosition(currentDragHandle.o()) else state.f().selection.start
                    val initEnd = if (flag) state.f().selection.end else layoutResult.multiParagraph.getOffsetForPosition(currentDragHandle.o())
                    // Read before the new selection is computed, so the collapse check below
                    // compares against the selection that was in place when this step began.
                    val oldSelection = state.f().selection
                    val text = state.f()
                    val newSelection = currentDragHandle.E(text, initStart, initEnd, flag, SelectionAdjustment.Companion.e, false, false)
                    // Skip updates that would collapse an expanded selection
                    if (oldSelection.collapsed || !newSelection.collapsed) {
                        state.m(newSelection)
                    }
                }
            }
        }
    }
}
