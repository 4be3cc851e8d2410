/*
 * Holds many unrelated one-argument lambda bodies in one Function1 class, with the constructor's
 * caseIndex choosing which body each invoke call runs. Each case casts arg to the type it expects,
 * so the wrong argument type throws ClassCastException. Each case returns Unit, a value derived
 * from arg, or null. Some cases draw a triangle, log analytics events once per distinct string,
 * register navigation routes, build deletion commands for a text field, or rebuild saved
 * text-field state. The only state shared between calls is the two analytics collections in
 * SharingAnalytics, which cases 4 and 5 read and add to.
 */
package unnamed

import androidx.compose.animation.core.AnimationScope
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.StringHelpers_androidKt
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.AndroidPath_androidKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertiesKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.os.BundleKt
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavGraphBuilderKt
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.`ComposableSingletons$StepUpActivityKt`
import com.daltedex.stepup.activities.history.StepUpCalendarMonthUiState
import com.daltedex.stepup.analytics.SharingAnalytics
import com.daltedex.stepup.network.beans.Result
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity
import com.daltedex.stepup.recap.sharing.StockBackgroundConfig
import kotlin.jvm.functions.Function1

class LambdaDispatcher(val caseIndex: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        val unit = Unit
        return when (caseIndex) {
            0 -> {
                // Ignores the argument and always returns a successful Result carrying Unit.
                val it = arg as Void?
                Result.success(unit)
            }

            1 -> {
                val scope = arg as DrawScope
                // The high 32 bits of d() are read as a float W and the low 32 bits as a float H.
                // The path visits (W/2, 0), (W, H) and (0, H) before closing, so W=100 and H=50
                // give the points (50,0), (100,50) and (0,50): a triangle with its apex at the top
                // middle.
                val trianglePath = AndroidPath_androidKt.a()
                trianglePath.k(java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt()) / 2.0f, 0.0f)
                trianglePath.s(
                    java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((scope.d() and 4294967295L).toInt())
                )
                trianglePath.s(
                    0.0f,
                    java.lang.Float.intBitsToFloat((scope.d() and 4294967295L).toInt())
                )
                trianglePath.close()
                DrawScope.y(scope, trianglePath, Color.d, 0.0f, null, 60)
                unit
            }

            2 -> MiscUtils.concatIntAndString(arg as Int, "empty_")
            3 -> {
                val stock = arg as StockBackgroundConfig
                stock.imageName
            }

            4 -> {
                val it = arg as String
                val this_ = SharingUpdatesActivity.anchor
                // The contains check keeps the event to once per distinct source string while that
                // string stays in the shared collection, so a second call with the same string
                // logs nothing.
                if (!SharingAnalytics.recentShareSources.contains(it)) {
                    SharingAnalytics.recentShareSources.add(it)
                    AppModule.firebaseAnalyticsHelper.logEvent(
                        "PinchAndZoom",
                        BundleKt.bundleOf(Pair("Source", it))
                    )
                }
                unit
            }

            5 -> {
                val it = arg as String
                val this_ = SharingUpdatesActivity.anchor
                // Same once-per-string rule as case 4, but it uses a separate collection and logs
                // "Drag" under the same "Source" key.
                if (!SharingAnalytics.recentShareTargets.contains(it)) {
                    SharingAnalytics.recentShareTargets.add(it)
                    AppModule.firebaseAnalyticsHelper.logEvent(
                        "Drag",
                        BundleKt.bundleOf(Pair("Source", it))
                    )
                }
                unit
            }

            6 -> {
                val s = arg as String
                unit
            }

            7 -> {
                val it = arg as String
                unit
            }

            8 -> {
                val config = arg as StockBackgroundConfig
                unit
            }

            9 -> throw NullPointerException()
            10 -> {
                val it = arg as SnapshotIdSet
                unit
            }

            11 -> {
                val builder = arg as NavGraphBuilder
                // Registers seven routes on the builder in this order, each paired with its own
                // composable singleton from the activity.
                NavGraphBuilderKt.a(
                    builder,
                    "email_login",
                    `ComposableSingletons$StepUpActivityKt`.a
                )
                NavGraphBuilderKt.a(
                    builder,
                    "recovery_email",
                    `ComposableSingletons$StepUpActivityKt`.b
                )
                NavGraphBuilderKt.a(
                    builder,
                    "messaging_settings",
                    `ComposableSingletons$StepUpActivityKt`.c
                )
                NavGraphBuilderKt.a(builder, "reset_step_history", `ComposableSingletons$StepUpActivityKt`.d)
                NavGraphBuilderKt.a(
                    builder,
                    "hidden_friends_migration",
                    `ComposableSingletons$StepUpActivityKt`.e
                )
                NavGraphBuilderKt.a(builder, "blocked_people", `ComposableSingletons$StepUpActivityKt`.f)
                NavGraphBuilderKt.a(builder, "hidden_friends", `ComposableSingletons$StepUpActivityKt`.g)
                unit
            }

            12 -> {
                val monthState = arg as StepUpCalendarMonthUiState
                monthState.key
            }

            13 -> {
                val it = arg as Byte
                // Formats the byte as two lowercase hex digits, so 10 gives "0a"; Formatter treats
                // a negative byte as unsigned, so -1 gives "ff".
                String.format("%02x", *arrayOf(java.lang.Byte.valueOf(it)))
            }

            14 -> {
                val receiver = arg as SemanticsPropertyReceiver
                SemanticsPropertiesKt.e(receiver)
                unit
            }

            15 -> {
                val it = arg as SemanticsPropertyReceiver
                SemanticsPropertiesKt.e(it)
                unit
            }

            16 -> {
                val animationScope = arg as AnimationScope
                unit
            }

            17 -> {
                val offset = arg as Float
                // Scales the offset by 0.7, so 100f becomes 70f.
                offset * 0.7f
            }

            18 -> {
                val placementScope = arg as Placeable.PlacementScope
                unit
            }

            19 -> {
                val it = arg as Float
                unit
            }

            20 -> {
                val selection = arg as TextFieldPreparedSelection
                val text = selection.g.b
                // The cursor offset is the low 32 bits of f, and the same value is read again
                // below when building the command.
                val start = (selection.f and 0xffffffffL).toInt()
                var indexOfLastChar = -1
                // At offset 0 there is no earlier character, so indexOfLastChar stays -1 and the
                // case returns null.
                if (start > 0) {
                    val compat = StringHelpers_androidKt.c()
                    if (compat == null) {
                        if (start > 0) {
                            // Without the helper, the code steps back one code point, so in "a😀"
                            // at offset 3 it lands on 1 and two chars are deleted.
                            indexOfLastChar = Character.offsetByCodePoints(text, start, -1)
                        }
                    } else {
                        indexOfLastChar = compat.c(text, start - 1)
                        // A negative result from the helper falls back to the same code-point step
                        // used when the helper is null.
                        if (indexOfLastChar < 0) {
                            if (start > 0) {
                                indexOfLastChar = Character.offsetByCodePoints(text, start, -1)
                            }
                        }
                    }
                }
                if (indexOfLastChar == -1) {
                    null
                } else {
                    // Deletes the characters between the previous character's index and the
                    // cursor, and nothing after the cursor.
                    DeleteSurroundingTextCommand(
                        (selection.f and 0xffffffffL).toInt() - indexOfLastChar,
                        0
                    )
                }
            }

            21 -> {
                val selection = arg as TextFieldPreparedSelection
                val text = selection.g.b
                // StringHelpers_androidKt.a returns -1 when there is no next character, and this
                // case maps that to null.
                val indexOfNextChar = StringHelpers_androidKt.a(
                    (selection.f and 0xffffffffL).toInt(),
                    text
                )
                if (indexOfNextChar == -1) {
                    null
                } else {
                    // Deletes forward from the cursor up to the next character's index; for
                    // example, cursor 4 and index 6 delete 2 chars after it.
                    DeleteSurroundingTextCommand(
                        0,
                        indexOfNextChar - (selection.f and 0xffffffffL).toInt()
                    )
                }
            }

            22 -> {
                val selection = arg as TextFieldPreparedSelection
                // Cases 22 to 25 turn a nullable index from selection into a deletion command, or
                // into null when the index is null. Cases 22 and 24 delete backward (cursor 10,
                // index 4 deletes 6 before), while cases 23 and 25 delete forward from the cursor
                // to the index.
                val index = selection.d()
                if (index == null) {
                    null
                } else {
                    val offset = index.toInt()
                    DeleteSurroundingTextCommand(
                        (selection.f and 0xffffffffL).toInt() - offset,
                        0
                    )
                }
            }

            23 -> {
                val selection = arg as TextFieldPreparedSelection
                val index = selection.c()
                if (index == null) {
                    null
                } else {
                    val offset = index.toInt()
                    DeleteSurroundingTextCommand(
                        0,
                        offset - (selection.f and 0xffffffffL).toInt()
                    )
                }
            }

            24 -> {
                val selection = arg as TextFieldPreparedSelection
                val index = selection.b()
                if (index == null) {
                    null
                } else {
                    val offset = index.toInt()
                    DeleteSurroundingTextCommand(
                        (selection.f and 0xffffffffL).toInt() - offset,
                        0
                    )
                }
            }

            25 -> {
                val selection = arg as TextFieldPreparedSelection
                val index = selection.a()
                if (index == null) {
                    null
                } else {
                    val offset = index.toInt()
                    DeleteSurroundingTextCommand(
                        0,
                        offset - (selection.f and 0xffffffffL).toInt()
                    )
                }
            }

            26 -> {
                val list = arg as List<*>
                val saver = TextFieldScrollerPosition.g
                // The list holds the scroll value at [0] and a vertical flag at [1], so [12.5f,
                // true] rebuilds a vertical position starting at 12.5.
                val orientation =
                    if ((list[1] as Boolean)) Orientation.Vertical else Orientation.Horizontal
                val initial = list[0] as Float
                TextFieldScrollerPosition(orientation, initial)
            }

            27 -> {
                val newValue = arg as TextFieldValue
                unit
            }

            // Returns true only when the argument is null; any non-null Rect gives false.
            28 -> arg as Rect? == null
            else -> {
                // Restores the text and the selection from the saved list
                val list = arg as List<*>
                // Element 0 goes through SaversKt.a and element 1 through SaversKt.p. A null
                // entry, or false with a saver that is not a NonNullValueClassSaver, yields null,
                // and the !! then throws NullPointerException.
                val savedText = list[0]
                val textSaver = SaversKt.a
                val text = (if (savedText == false && (textSaver as Any) !is NonNullValueClassSaver<*, *> || savedText == null) {
                    null
                } else {
                    textSaver.b.invoke(savedText) as AnnotatedString?
                })!!
                val savedSelection = list[1]
                val selectionSaver = SaversKt.p
                val range = (if (savedSelection == false && (selectionSaver as Any) !is NonNullValueClassSaver<*, *> || savedSelection == null) {
                    null
                } else {
                    selectionSaver.b.invoke(savedSelection) as TextRange?
                })!!
                // The restored value takes the text and range.a from the saved list, with null as
                // its last argument.
                TextFieldValue(text, range.a, null)
            }
        }
    }
}
