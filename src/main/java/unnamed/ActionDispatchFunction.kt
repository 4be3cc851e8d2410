/*
 * Maps a numeric case to one of many single-argument lambdas used by Compose layout, drawing,
 * semantics and animation, text state restoration, a database cleanup and a lookup of
 * text-processing activities. invoke casts the argument to the type the chosen case expects and
 * returns that case's result, so an argument of the wrong type fails with ClassCastException at
 * the cast. Apart from caseIndex an instance holds no state, so the same instance can be called
 * repeatedly.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.KeyframesSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.material.ProgressIndicatorKt
import androidx.compose.material3.pulltorefresh.PullToRefreshStateImpl
import androidx.compose.material3.tokens.MotionTokens
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.NonNullValueClassSaver
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.savedstate.serialization.serializers.SparseArraySerializer
import androidx.sqlite.SQLiteConnection
import com.daltedex.stepup.fragments.chatuimodel.ReactionUserDetails
import com.daltedex.stepup.network.beans.Result
import kotlinx.serialization.KSerializer

/**
 * Several small functions merged into one class; [caseIndex] selects which one [invoke] runs.
 */
class ActionDispatchFunction(val caseIndex: Int) : (Any?) -> Any? {

    constructor(caseIndex: Int, list: ArrayList<*>) : this(caseIndex)

    /**
     * Indices without their own branch, including negative values and anything above 28, fall to
     * the else branch, which expects a list of two numbers.
     */
    override fun invoke(p1: Any?): Any? = when(caseIndex) {
        0 -> {
            @Suppress("UNUSED_VARIABLE")
            val `$this$layout` = p1 as Placeable.PlacementScope

            throw NullPointerException()
        }
        1 -> {
            @Suppress("UNUSED_VARIABLE")
            val `$this$layout` = p1 as Placeable.PlacementScope

            throw NullPointerException()
        }
        2 -> {
            val position = p1 as Offset
            throw NullPointerException()
        }
        3 -> {
            @Suppress("UNUSED_VARIABLE")
            val `$this$graphicsLayer` = p1 as GraphicsLayerScope

            throw NullPointerException()
        }
        // Ignores the argument and always reports success with Unit.
        4 -> Result.success(Unit)
        5 -> {
            val accounts = p1 as List<*>

            // Wraps the same list in a success result without copying or checking its elements.
            Result.success(accounts)
        }
        6 -> {
            p1 as InspectorInfo

            throw NullPointerException()
        }
        7 -> {
            p1 as InspectorInfo

            throw NullPointerException()
        }
        8 -> {
            p1 as InspectorInfo

            throw NullPointerException()
        }
        9 -> {
            p1 as InspectorInfo

            throw NullPointerException()
        }
        10 -> {
            p1 as InspectorInfo

            // Returns Unit without recording any inspector name or properties.
            Unit
        }
        11 -> {
            @Suppress("UNUSED_VARIABLE")
            val `$this$layout` = p1 as Placeable.PlacementScope

            Unit
        }
        12 -> {
            // Asks the package manager, with no extra query flags, for every activity that handles
            // ACTION_PROCESS_TEXT for plain text.
            val list = (p1 as Context).run {
                packageManager.queryIntentActivities(Intent().setAction(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)
            }
            // Own activities are always kept; others must be exported and their permission granted
            list.filter {
                // For example, an activity from another package that is exported and has no
                // permission is kept, while one that is not exported is dropped even if the caller
                // holds its permission.
                p1.packageName == it.activityInfo.packageName || it.activityInfo.run {
                    exported && (permission == null || p1.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
                }
            }
        }
        13 -> {
            @Suppress("UNCHECKED_CAST")
            p1 as KeyframesSpec.KeyframesSpecConfig<Float>

            p1.run {
                // Both keyframes fall in the first half of the 1332 ms cycle: 0 at 0 ms, easing
                // given by ProgressIndicatorKt.a, then 290 at 666 ms.
                durationMillis = 1332
                0f at 0 using ProgressIndicatorKt.a
                290f at 666
            }
            Unit
        }
        14 -> {
            @Suppress("UNCHECKED_CAST")
            p1 as KeyframesSpec.KeyframesSpecConfig<Float>

            p1.run {
                durationMillis = 1332
                // Mirrors the previous case in the second half: 0 at 666 ms and 290 at
                // durationMillis, which is 1332 because it was assigned on the line above.
                0f at 666 using ProgressIndicatorKt.a
                290f at durationMillis
            }
            Unit
        }
        15 -> {
            @Suppress("UNCHECKED_CAST")
            p1 as KeyframesSpec.KeyframesSpecConfig<Float>

            p1.run {
                // Steps by 90 four times over 6000 ms; each 1500 ms block spends 300 ms moving and
                // then holds, e.g. 90 from 300 to 1500, 180 from 1800 to 3000. Only the keyframe
                // at 300 sets an explicit easing.
                durationMillis = 6000
                90f at 300 using MotionTokens.b
                90f at 1500
                180f at 1800
                180f at 3000
                270f at 3300
                270f at 4500
                360f at 4800
                360f at 6000
            }

            Unit
        }
        16 -> {
            p1 as SemanticsPropertyReceiver
            // Marks the node as an indeterminate progress bar for accessibility services.
            p1[SemanticsProperties.ProgressBarRangeInfo] = ProgressBarRangeInfo.Indeterminate
            Unit
        }
        17 -> {
            @Suppress("UNCHECKED_CAST")
            p1 as SemanticsPropertyReceiver

            Unit
        }
        18 -> {
            val handler = p1 as ContentDrawScope

            // The clip is unbounded left, right and downward, so content may overflow sideways and
            // below, but anything drawn above y = 0 is cut off.
            handler.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE) {
                handler.drawContent()
            }

            Unit
        }
        19 -> {
            val handler = p1 as ContentDrawScope

            handler.clipRect(-Float.MAX_VALUE, 0f, Float.MAX_VALUE, Float.MAX_VALUE) {
                handler.drawContent()
            }

            Unit
        }
        20 -> {
            val param = p1 as Float

            // The state's Animatable starts at the given float and animates with the standard
            // Float converter.
            PullToRefreshStateImpl(Animatable(param, Float.VectorConverter))
        }
        21 -> {
            // Builds the same emoji-dash-userId key the reaction list uses, e.g. emoji "👍" and
            // userId "42" give "👍-42".
            p1 as ReactionUserDetails

            "${p1.emoji}-${p1.userId}"
        }
        22 -> {
            val connection = p1 as SQLiteConnection
            // Removes every row of recap_year_stats; use closes the statement after step, even if
            // step throws.
            connection.prepare("DELETE FROM recap_year_stats").use {
                it.step()
            }
            Unit
        }
        23 -> {
            @Suppress("UNUSED_VARIABLE")
            val event = p1 as DragAndDropEvent
            // Accepts every drag-and-drop event by returning true.
            true
        }
        24 -> {
            // The first element is taken as the element serializer; an empty list makes first()
            // throw NoSuchElementException.
            p1 as List<*>

            (p1.first() as KSerializer<Any?>).let { SparseArraySerializer(it) }
        }
        25 -> {
            // Returns the argument unchanged.
            p1
        }
        26 -> {
            val l = p1 as List<*>
            // The list needs four entries in the order style, focused, hovered, pressed, all
            // restored with the same saver; fewer entries throw IndexOutOfBoundsException.
            val saver = SaversKt.i
            // A saved false stands for null unless the saver is a value class saver
            TextLinkStyles(
                    style = l[0].let {
                        if (it == false && saver !is NonNullValueClassSaver<*, *> || it == null) null
                        else saver.restore(it) as SpanStyle?
                    },
                    focusedStyle = l[1].let {
                        if (it == false && saver !is NonNullValueClassSaver<*, *> || it == null) null
                        else saver.restore(it) as SpanStyle?
                    },
                    hoveredStyle = l[2].let {
                        if (it == false && saver !is NonNullValueClassSaver<*, *> || it == null) null
                        else saver.restore(it) as SpanStyle?
                    },
                    pressedStyle = l[3].let {
                        if (it == false && saver !is NonNullValueClassSaver<*, *> || it == null) null
                        else saver.restore(it) as SpanStyle?
                    }
            )
        }
        27 -> {
            val l = p1 as List<*>
            val saver = SaversKt.b
            // Index 0 holds the text and index 1 the saved annotation ranges, which follow the
            // same false-or-null rule as the link styles.
            AnnotatedString(
                    l[1].let {
                        if (it == false && saver !is NonNullValueClassSaver<*, *> || it == null) null
                        else saver.restore(it) as List<AnnotatedString.Range<out AnnotatedString.Annotation>>?
                    },
                    l[0] as String
            )
        }
        28 -> {
            // Wraps the integer mask directly as a TextDecoration value.
            TextDecoration(p1 as Int)
        }
        else -> {
            // Any Number is accepted, e.g. an Int 1 and a Double 0.5 become scaleX 1f and skewX
            // 0.5f.
            val l = p1 as List<*>
            TextGeometricTransform(
                    scaleX = (l[0] as Number).toFloat(),
                    skewX = (l[1] as Number).toFloat()
            )
        }
    }
}
