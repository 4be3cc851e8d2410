/*
 * Packs a deferred action into one Function0 object: target and argument are stored untyped, and
 * invoke picks a branch by id, casts both to the types that branch expects, and runs it. The
 * branches open links and apps, forward a value to a callback, clear a dialog from a view model's
 * state with a compare-and-set loop, unregister preference listeners, and run several text-field
 * and link actions from the Compose text stack. Most branches return Unit, but ids 22 and 24
 * return a computed number and an Offset. Callers must pair each id with matching target and
 * argument types, because nothing checks them before the casts.
 */
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.view.textclassifier.TextClassification
import androidx.collection.MutableScatterSet
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.internal.TextClassificationHelperApi28
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.IntSize
import com.daltedex.stepup.activities.FollowUsRowSpec
import com.daltedex.stepup.activities.messagingsettings.MessagingSettingsViewModel
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.adapters.ui.StepUpDropdownMenuButtonVo
import com.daltedex.stepup.bottomsheet.OptionsBottomSheetV2Vo
import com.daltedex.stepup.fragments.chatuimodel.ReactionDetailSection
import com.daltedex.stepup.fragments.subscription.SubscriptionTypes
import com.daltedex.stepup.recap.RecapPeriodCallback
import com.daltedex.stepup.recap.models.RecapPeriod
import com.daltedex.stepup.recap.sharing.SharingUpdateType
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity
import com.daltedex.stepup.recap.ui.RecapActivity
import com.daltedex.stepup.repositories.TrackerType
import com.daltedex.stepup.stepmodel.email.MatchingAccount
import com.daltedex.stepup.utlities.AppUtils
import com.daltedex.stepup.utlities.openApp
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Each instance holds one action. The id selects the branch in invoke, and target and argument
 * must have the types that branch casts them to, or the cast throws ClassCastException.
 */
class DeferredAction2(
    @JvmField val target: Any?,
    @JvmField val id: Int,
    @JvmField val argument: Any?,
) : Function0<Any?> {

    /**
     * Builds the id 25 action, with the range as target and the handler as argument.
     */
    constructor(scope: TextLinkScope, range: AnnotatedString.Range<*>, handler: UriHandler) : this(range, 25, handler)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any id without its own branch below falls to the else case, which casts target to
        // Context and opens the app named by argument.
        when (id) {
            // Passes the activity and the link string to AppUtils.openLink.
            0 -> AppUtils.openLink(target as Activity, argument as String)
            1 -> (target as (MatchingAccount) -> Unit).invoke(argument as MatchingAccount)
            2 -> (target as (String) -> Unit).invoke(argument as String)
            3 -> {
                val model = target as MessagingSettingsViewModel
                val vo = argument as ComposeAlertDialogVo
                val flow = model.uiState
                // Dismisses the dialog only if it is still the one being shown.
                do {
                    val current = flow.value
                    var state = current
                    if (state.alertDialog === vo) {
                        state = state.copy(alertDialog = null)
                    }
                } while (!flow.compareAndSet(current, state))
            }
            4 -> {
                val onClick = target as () -> Unit
                val vo = argument as OptionsBottomSheetV2Vo
                // The click callback runs before the sheet's onCancel.
                onClick.invoke()
                vo.onCancel.invoke()
            }
            5 -> {
                // Writes the section's emoji into the shared state, replacing whatever it held.
                val section = target as ReactionDetailSection
                (argument as MutableState<Any?>).value = section.emoji
            }
            6 -> {
                val activity = target as RecapActivity
                val vo = argument as ComposeAlertDialogVo
                // Uses the same conditional dismissal loop as id 3, on the recap activity's view
                // model.
                val flow = activity.viewModel.uiState
                do {
                    val current = flow.value
                    var state = current
                    if (state.alertDialog === vo) {
                        state = state.copy(alertDialog = null)
                    }
                } while (!flow.compareAndSet(current, state))
            }
            7 -> (target as RecapPeriodCallback).invoke(argument as RecapPeriod)
            8 -> {
                val function0 = target as () -> Unit
                val mutableFloatState = argument as MutableFloatState
                // Only values above 100 fire the callback. For example, 120 runs it and 100 does
                // not. In both cases the value is then reset to 0.
                if (mutableFloatState.floatValue > 100.0f) {
                    function0.invoke()
                }
                mutableFloatState.floatValue = 0.0f
            }
            9 -> {
                val modifiedValues = target as MutableScatterSet<Any>
                val composition = argument as ControlledComposition
                // Passes each element of the set to composition.r, in the set's iteration order.
                modifiedValues.forEach { composition.r(it) }
            }
            10 -> (target as (FollowUsRowSpec) -> Unit).invoke(argument as FollowUsRowSpec)
            // Ids 11 and 12 both unregister a listener and differ only in the type the argument is
            // cast to.
            11 -> (target as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as SharedPreferences.OnSharedPreferenceChangeListener)
            12 -> (target as SharedPreferences).unregisterOnSharedPreferenceChangeListener(argument as SettingsPreferenceListener)
            13 -> {
                // Runs the callback at most once.
                if ((target as AtomicBoolean).compareAndSet(false, true)) {
                    (argument as () -> Unit).invoke()
                }
            }
            // Runs target first, then argument.
            14 -> {
                (target as () -> Unit).invoke()
                (argument as () -> Unit).invoke()
            }
            // Reports the fixed pair "StatsDate" and "Button", then sets the flag to true.
            15 -> {
                (target as (String, String) -> Unit).invoke("StatsDate", "Button")
                (argument as MutableState<Boolean>).value = true
            }
            16 -> (target as (SharingUpdateType) -> Unit).invoke(argument as SharingUpdateType)
            17 -> {
                val activity = target as SharingUpdatesActivity
                val vo = argument as ComposeAlertDialogVo
                // Uses the same conditional dismissal loop as id 3, on the sharing updates
                // activity's view model.
                val flow = activity.viewModel.uiState
                do {
                    val current = flow.value
                    var state = current
                    if (state.alertDialog === vo) {
                        state = state.copy(alertDialog = null)
                    }
                } while (!flow.compareAndSet(current, state))
            }
            // The target callback runs before the menu item's own onClick.
            18 -> {
                (target as () -> Unit).invoke()
                (argument as StepUpDropdownMenuButtonVo).onClick.invoke()
            }
            19 -> (target as (SubscriptionTypes) -> Unit).invoke(argument as SubscriptionTypes)
            20 -> (target as (TrackerType) -> Unit).invoke(argument as TrackerType)
            21 -> {
                val context = target as Context
                val textClassification = argument as TextClassification
                val text = textClassification.text
                // The request code is the text's hashCode, or 0 when the text is null, so
                // classifications of equal text share a code. FLAG_UPDATE_CURRENT makes a matching
                // existing PendingIntent take the new intent's extras, and FLAG_IMMUTABLE stops
                // receivers from altering it.
                TextClassificationHelperApi28.a(
                    PendingIntent.getActivity(
                        context,
                        text?.hashCode() ?: 0,
                        textClassification.intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                    )
                )
            }
            22 -> {
                val node = target as TextFieldCoreModifierNode
                val intRef = argument as Ref.IntRef
                node.t.f()
                // The factor is 1 only when node.n is true and the window reports focus; otherwise
                // it is 2.
                val factor = if (node.n && node.currentValueOf(LocalWindowInfo).isWindowFocused) 1 else 2
                val current = intRef.element
                // The sign flips on every call.
                intRef.element = current * -1
                // Returns the old value times the factor. With element 3 and factor 2 it returns 6
                // and leaves -3, so the next call with the same factor returns -6.
                return factor * current
            }
            23 -> {
                val textFieldSelectionState = target as TextFieldSelectionState
                val textFieldDecoratorModifierNode = argument as TextFieldDecoratorModifierNode
                // z is called with 7 only when the selection state's e flag is false and the
                // decorator's B node has n set.
                if (!textFieldSelectionState.e) {
                    val focusableNode = textFieldDecoratorModifierNode.B
                    if (focusableNode.n) {
                        focusableNode.v.z(7)
                    }
                }
            }
            24 -> {
                val manager = target as TextFieldSelectionManager
                val size = (argument as MutableState<*>).value as IntSize
                val origin = manager.g()
                // The result stays Unspecified if any lookup below is null, the text is empty, or
                // no handle is active.
                var center = Offset.Unspecified
                if (origin != null) {
                    val text = manager.j()
                    if (text != null && text.text.length != 0) {
                        val handle = manager.s.value as Handle?
                        val selectionOffset = when (handle) {
                            null -> null
                            Handle.Cursor, Handle.SelectionStart -> manager.k().selection.start
                            Handle.SelectionEnd -> manager.k().selection.end
                        }
                        if (selectionOffset != null) {
                            val fieldState = manager.d
                            if (fieldState != null) {
                                val proxy = fieldState.d()
                                if (proxy != null) {
                                    val currentState = manager.d
                                    if (currentState != null) {
                                        val untransformedText = currentState.a.a
                                        if (untransformedText != null) {
                                            // The mapped offset is clamped to the untransformed
                                            // text's length so the line lookup stays in range. For
                                            // example, 12 on a 10-character text becomes 10.
                                            val offsetInText = manager.b.b(selectionOffset).coerceIn(0, untransformedText.text.length)
                                            val x = proxy.d(origin).x
                                            val layoutResult = proxy.a
                                            val paragraph = layoutResult.multiParagraph
                                            val line = paragraph.d(offsetInText)
                                            val lineLeft = layoutResult.g(line)
                                            val lineRight = layoutResult.h(line)
                                            // Takes min and max of the two line bounds so that
                                            // reversed bounds still clamp correctly. For example,
                                            // bounds 10 and 200 with x at 250 give 200.
                                            val clampedX = x.coerceIn(min(lineLeft, lineRight), max(lineLeft, lineRight))
                                            // Too far from the line horizontally: no magnifier position.
                                            if (size == IntSize.Zero || !(abs(x - clampedX) > size.width / 2)) {
                                                val top = paragraph.f(line)
                                                // The y value is the midpoint of the two per-line
                                                // values; for example, 20 and 60 give 40.
                                                val centerY = (paragraph.b(line) - top) / 2.0f + top
                                                center = Offset(clampedX, centerY)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return center
            }
            25 -> {
                val range = target as AnnotatedString.Range<*>
                val handler = argument as UriHandler
                val annotation = range.item as LinkAnnotation
                // A Url that has its own listener goes to that listener instead of the handler.
                if (annotation is LinkAnnotation.Url) {
                    val urlListener = annotation.linkInteractionListener
                    if (urlListener != null) {
                        urlListener.onClick(annotation)
                    } else {
                        try {
                            handler.openUri(annotation.url)
                        } catch (e: IllegalArgumentException) {
                            // Links that cannot be opened are ignored.
                        }
                    }
                } else if (annotation is LinkAnnotation.Clickable) {
                    // A Clickable with no listener does nothing.
                    val listener = annotation.linkInteractionListener
                    if (listener != null) {
                        listener.onClick(annotation)
                    }
                }
            }
            else -> (target as Context).openApp(argument as String)
        }
        // Every branch except 22 and 24 ends here and returns Unit.
        return Unit
    }
}
