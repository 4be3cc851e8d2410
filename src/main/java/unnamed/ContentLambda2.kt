/*
 * Implements one two-argument function whose behaviour is fixed by caseIndex at construction, so a
 * single class serves many unrelated callbacks. These include composable bodies for icons, a
 * title, a sharing-updates screen and two step widgets; coroutine-context fold steps; grid span
 * rules; key lists built from lazy list and grid states; and intrinsic-measurement calls. invoke
 * casts p1 and p2 to whatever the chosen case expects, so each index must be paired with matching
 * argument types or a ClassCastException is thrown. Most composable cases read p1 as a Composer
 * and p2 as an Int mask and return Unit. No state is kept besides caseIndex.
 */
package unnamed

import androidx.compose.foundation.draganddrop.DragAndDropSourceNode
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material.icons.filled.CloseKt
import androidx.compose.material.icons.filled.ShareKt
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.NavigationItemKt
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.res.VectorResources_androidKt
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnitKt
import androidx.datastore.preferences.core.Preferences
import androidx.glance.CompositionLocalsKt
import androidx.glance.action.ActionModifier
import androidx.glance.action.ActionParameters
import androidx.glance.action.ActionParametersKt
import androidx.glance.action.StartActivityClassAction
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.ui.chat.KlipyDragHandle
import com.daltedex.stepup.base.compose.loadingContainer
import com.daltedex.stepup.chat.klipy.model.KlipyGridItem
import com.daltedex.stepup.recap.sharing.SharingCanvasCapture
import com.daltedex.stepup.recap.sharing.SharingUiState
import com.daltedex.stepup.recap.sharing.SharingUpdatesScreenContent
import com.daltedex.stepup.stepmodel.CalorieInformationType
import com.daltedex.stepup.widget.StepCountWidget
import com.daltedex.stepup.widget.StepStatsWidget
import com.daltedex.stepup.widget.StepStatsWidgetUiState
import com.daltedex.stepup.widget.StepWidgetKeys
import kotlinx.coroutines.CopyableThreadContextElement
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * caseIndex selects a branch of invoke; only indexes 2 to 28 have their own branch, and every
 * other value falls to the final IntrinsicMeasurable branch.
 */
class ContentLambda2(
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Always builds case 16, whatever the node is.
     */
    constructor(node: DragAndDropSourceNode) : this(16)

    /**
     * The case number comes from the second argument.
     */
    constructor(i: Int, i2: Int) : this(i2)

    /**
     * Each branch casts its inputs itself, so an argument of the wrong type fails inside the
     * branch rather than when the object is constructed. Indexes 0 and 1, along with any value
     * outside 2 to 28, reach the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {

        22 -> {
            // Both readings go into a List, which compares element by element, so two results are
            // equal only when both entries match.
            val state = p2 as LazyListState
            listOf(state.h(), state.i())
        }

        21 -> {
            val state = p2 as LazyGridState
            listOf(state.g(), state.h())
        }

        23 -> {
            // Reads the two values from the state's c property rather than from method calls.
            val position = (p2 as LazyStaggeredGridState).c
            listOf(position.b, position.d)
        }

        // Identity on the first argument; p2 is ignored.
        12 -> p1

        // Copies copyable thread-context elements for the child context
        15 -> {
            // Acts as a fold step: p1 is the context built so far and p2 is the next element.
            // Adding with plus replaces any earlier element with the same key.
            val outer = p1 as kotlin.coroutines.CoroutineContext
            val element = p2 as kotlin.coroutines.CoroutineContext.Element
            if (element is CopyableThreadContextElement<*>) {
                outer + element.copyForChild()
            } else {
                outer + element
            }
        }

        // True once any folded element is a CopyableThreadContextElement
        14 -> {
            val needCopy = p1 as Boolean
            val element = p2 as kotlin.coroutines.CoroutineContext.Element
            // Because || short-circuits, the type check is skipped once the accumulator is already
            // true.
            needCopy || element is CopyableThreadContextElement<*>
        }

        10 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            // Both values passed to composer.r come from the mask. For changed = 2 they are (0,
            // false); for changed = 3 they are (1, true).
            if (!composer.r(changed and 1, (changed and 3) != 2)) {
                composer.G()
            }
            Unit
        }

        8 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                composer.y(-534706435)
                // The consumed value must be non-null. When it is null, the message is passed to
                // com.facebook.f.f and the branch yields null instead of Unit, with no widget
                // drawn.
                val current = composer.consume(CompositionLocalsKt.c)
                if (current == null) {
                    com.facebook.f.f("null cannot be cast to non-null type androidx.datastore.preferences.core.Preferences")
                    null
                } else {
                    val preferences = current as Preferences
                    composer.M()
                    // A missing step count becomes 0, so the widget still renders with no stored
                    // data.
                    val steps = preferences[StepWidgetKeys.stepsKey] ?: 0
                    // The click action carries one parameter keyed "entry_point" and is wrapped in
                    // an ActionModifier for the widget.
                    val parameters = ActionParametersKt.a(
                        ActionParameters.Pair<String>(ActionParameters.Key<String>("entry_point"))
                    )
                    val action = StartActivityClassAction(parameters)
                    StepCountWidget(steps, ActionModifier(action, 0), composer, 0)
                    Unit
                }
            } else {
                composer.G()
                Unit
            }
        }

        9 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                composer.y(-534706435)
                val current = composer.consume(CompositionLocalsKt.c)
                if (current == null) {
                    com.facebook.f.f("null cannot be cast to non-null type androidx.datastore.preferences.core.Preferences")
                    null
                } else {
                    val preferences = current as Preferences
                    composer.M()
                    // Every field falls back when its key is absent: 0 for steps and streak, "0"
                    // for distance and calories, and the text of CALORIE_INFORMATION_TYPE_OFF for
                    // the calorie type. A partly written Preferences therefore still yields a
                    // complete state.
                    val state = StepStatsWidgetUiState(
                        steps = preferences[StepWidgetKeys.stepsKey] ?: 0,
                        todayStreak = preferences[StepWidgetKeys.todayStreakKey] ?: 0,
                        distance = preferences[StepWidgetKeys.distanceKey] ?: "0",
                        calorieInformationType = preferences[StepWidgetKeys.caloriesTypeKey]
                            ?: CalorieInformationType.CALORIE_INFORMATION_TYPE_OFF.toString(),
                        calories = preferences[StepWidgetKeys.caloriesKey] ?: "0"
                    )
                    // This uses the same "entry_point" click action as the single-count widget.
                    val parameters = ActionParametersKt.a(
                        ActionParameters.Pair<String>(ActionParameters.Key<String>("entry_point"))
                    )
                    val action = StartActivityClassAction(parameters)
                    StepStatsWidget(state, ActionModifier(action, 0), composer, 0)
                    Unit
                }
            } else {
                composer.G()
                Unit
            }
        }

        5 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // Cases 5, 3, 4, 2 and 6 share one shape. When composer.r returns true, each draws
                // a single icon whose label string is its content description, with identical
                // trailing arguments. Otherwise it calls composer.G().
                Icon(
                    VectorResources_androidKt.b(2131230991, composer, 6),
                    "Photo menu",
                    null,
                    Color.d,
                    composer,
                    3120,
                    4
                )
            } else {
                composer.G()
            }
            Unit
        }

        3 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                Icon(ShareKt.a(), "More", null, Color.d, composer, 3120, 4)
            } else {
                composer.G()
            }
            Unit
        }

        4 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                Icon(CloseKt.a(), "Close", null, Color.d, composer, 3120, 4)
            } else {
                composer.G()
            }
            Unit
        }

        2 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                Icon(
                    VectorResources_androidKt.b(R.drawable.ic_save, composer, 6),
                    "Save",
                    null,
                    Color.d,
                    composer,
                    3120,
                    4
                )
            } else {
                composer.G()
            }
            Unit
        }

        6 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                Icon(
                    VectorResources_androidKt.b(R.drawable.ic_add_widget, composer, 6),
                    "Widget menu",
                    null,
                    Color.d,
                    composer,
                    3120,
                    4
                )
            } else {
                composer.G()
            }
            Unit
        }

        11 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // The title text and its colour both come from resources, so they follow the
                // active locale and theme resources.
                val text = stringResource(R.string.setting_updates_title, composer)
                val color = colorResource(R.color.secondary_text, composer)
                val fontSize = TextUnitKt.d(20)
                val fontWeight = FontWeight.i
                Text(
                    text, SizeKt.f(Modifier, 1.0f), color, null, fontSize, null, fontWeight, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, composer, 1597488, 0, 262056
                )
            } else {
                composer.G()
            }
            Unit
        }

        7 -> {
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.r(changed and 1, (changed and 3) != 2)) {
                // The 10000 given to the state is also passed as the second argument of
                // SharingUpdatesScreenContent.
                val state = SharingUiState(null, false, 10000, 33554418)
                val capture = SharingCanvasCapture()
                // Each of the ten callbacks follows the same pattern. The value from composer.z()
                // is kept unless it is the very instance held in empty; in that case a new lambda
                // with a fixed case number is built and handed to composer.s. The reads run in a
                // fixed order, so the lambdas keep their positions.
                val empty = Composer.Companion.a
                var remembered = composer.z()
                if (remembered === empty) {
                    remembered = NoArgLambda(11)
                    composer.s(remembered)
                }
                val firstCallback = remembered as Function0<*>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = NoArgLambda(12)
                    composer.s(remembered)
                }
                val secondCallback = remembered as Function0<*>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = OneArgLambda(12)
                    composer.s(remembered)
                }
                val thirdCallback = remembered as Function1<*, *>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = NoArgLambda(13)
                    composer.s(remembered)
                }
                val fourthCallback = remembered as Function0<*>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = NoArgLambda(14)
                    composer.s(remembered)
                }
                val fifthCallback = remembered as Function0<*>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = NoArgLambda(15)
                    composer.s(remembered)
                }
                val sixthCallback = remembered as Function0<*>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = NoArgLambda(16)
                    composer.s(remembered)
                }
                val seventhCallback = remembered as Function0<*>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = OneArgLambda(13)
                    composer.s(remembered)
                }
                val eighthCallback = remembered as Function1<*, *>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = NoArgLambda(17)
                    composer.s(remembered)
                }
                val ninthCallback = remembered as Function0<*>
                remembered = composer.z()
                if (remembered === empty) {
                    remembered = OneArgLambda(11)
                    composer.s(remembered)
                }
                val tenthCallback = remembered as Function1<*, *>
                // The ten callbacks fill their set positions in the argument list, and the
                // remaining callback slots get null.
                SharingUpdatesScreenContent(
                    state, 10000, capture, firstCallback, secondCallback, thirdCallback,
                    fourthCallback, fifthCallback, sixthCallback, seventhCallback, null, null, null,
                    eighthCallback, ninthCallback, tenthCallback, null, null, null, null, null,
                    composer, 920350264, 224256, 4135936
                )
            } else {
                composer.G()
            }
            Unit
        }

        19 -> {
            // This case ignores p2 and uses p1 as the composer; cases 26, 24 and 25 follow the
            // same pattern.
            KlipyDragHandle(RecomposeScopeImplKt.a(1), p1 as Composer)
            Unit
        }

        // Ads span the full line, every other item takes a single lane
        18 -> if (p2 is KlipyGridItem.Ad) StaggeredGridItemSpan.a
        else StaggeredGridItemSpan.b

        // Returns the same span for every item, whatever the inputs.
        20 -> GridItemSpan(1L)

        // Structural equality through equals, so two distinct but equal objects count as the same.
        17 -> p1 == p2

        // Folds an element into the context, keeping the continuation interceptor outermost
        13 -> {

            // Acts as the fold step of CoroutineContext.plus. For example, take p1 = Job +
            // Dispatchers.Default and p2 = CoroutineName("x"). Removing the name key leaves Job +
            // Default, and the interceptor Default is found. Removing Default leaves Job, so the
            // result is ((Job, name), Default).
            val ctx1 = p1 as kotlin.coroutines.CoroutineContext
            val ctx2 = p2 as kotlin.coroutines.CoroutineContext.Element
            val minus = ctx1.minusKey(ctx2.key)
            when {
                // When p1 held only an element with the same key as p2, p2 replaces it and stands
                // alone.
                minus === EmptyCoroutineContext -> ctx2
                else -> {
                    val interceptor = minus[kotlin.coroutines.ContinuationInterceptor]
                    if (interceptor == null) CombinedContext(minus, ctx2)
                    else {
                        val plus = minus.minusKey(kotlin.coroutines.ContinuationInterceptor)
                        // With nothing left but the interceptor, the new element goes inside and
                        // the interceptor stays outermost.
                        if (plus === EmptyCoroutineContext) CombinedContext(ctx2, interceptor)
                        else CombinedContext(CombinedContext(plus, ctx2), interceptor)
                    }

                }
            }

        }

        // Always throws, for any input.
        16 -> throw NullPointerException()

        // Cases 27 and 28 make the same call on p1 with p2 as an Int.
        27 -> (p1 as IntrinsicMeasurable).t(p2 as Int)
        28 -> (p1 as IntrinsicMeasurable).t(p2 as Int)
        26 -> {
            NavigationItemKt.a(RecomposeScopeImplKt.a(1), p1 as Composer)
            Unit
        }
        24 -> {
            ListItemKt.a(RecomposeScopeImplKt.a(385), p1 as Composer)
            Unit
        }
        25 -> {
            loadingContainer(RecomposeScopeImplKt.a(1), p1 as Composer)
            Unit
        }

        else -> (p1 as IntrinsicMeasurable).B(p2 as Int)
    }
}
