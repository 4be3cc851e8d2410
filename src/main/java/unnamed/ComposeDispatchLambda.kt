/*
 * Runs one of twenty code paths chosen by `kind`. Each path casts the captured `first` and
 * `second` and the call arguments `p1` and `p2` to the types it expects. In most paths `p1` is a
 * Composer: they call one composable with the captured values, and paths 0, 2 and 12 also build
 * callback objects, which they store through the composer before rendering. Paths 1, 5, 6 and 7
 * take a scroll position in `p1` and write the result back into a shared Ref holder, so the next
 * call measures from it. Path 19 and the `else` path take a TextContextMenuBuilderScope and a
 * Context and pass the current text and selection to `PlatformSelectionBehaviors_androidKt.a`. If
 * `kind` does not match the captured types, the first cast throws ClassCastException.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.Scroll2DScope
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.pager.`PagerScrollScopeKt$LazyLayoutScrollScope$1`
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.PlatformSelectionBehaviors_androidKt
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material.SnackbarKt
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextRangeKt
import androidx.fragment.app.FragmentActivity
import androidx.glance.GlanceModifier
import androidx.navigation.NavHostController
import com.daltedex.stepup.activities.FollowUsRowSpec
import com.daltedex.stepup.activities.SettingsComposeKt
import com.daltedex.stepup.activities.StepUpActivityKt
import com.daltedex.stepup.activities.history.SectionHeaderKt
import com.daltedex.stepup.activities.history.StepUpCalendarUiState
import com.daltedex.stepup.activities.history.StepUpCalendarViewComposeKt
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivity
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsActivityKt
import com.daltedex.stepup.activities.notificationsettings.NotificationSettingsUIState
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryScreenComposeKt
import com.daltedex.stepup.activities.resetstephistory.ResetStepHistoryUiState
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogKt
import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.base.compose.LoadingContainerKt
import com.daltedex.stepup.base.compose.MessagingContainerKt
import com.daltedex.stepup.fragments.StatsCheerTauntBarKt
import com.daltedex.stepup.fragments.composables.PaywallComposableKt
import com.daltedex.stepup.fragments.subscription.PaywallDialogFragment
import com.daltedex.stepup.fragments.subscription.SubscriptionUiState
import com.daltedex.stepup.recap.sharing.SharingCloseButtonKt
import com.daltedex.stepup.recap.sharing.SharingUpdatesActivity
import com.daltedex.stepup.recap.ui.pages.RecapBestDayOfWeekViewKt
import com.daltedex.stepup.widget.StepStatsWidgetComposeKt
import com.daltedex.stepup.widget.StepStatsWidgetUiState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * An instance gets its `kind` and both captured values at construction and never changes them, so
 * every `invoke` on one instance runs the same branch.
 */
public class ComposeDispatchLambda(
    /**
     * First captured value.
     */
    private val first: Any,

    /**
     * Selects which of the merged lambda bodies runs.
     */
    private val kind: Int,

    /**
     * Second captured value.
     */
    private val second: Any
) : Function2<Any, Any, Any?> {

    /**
     * Takes `second` before `kind` and forwards them to the primary constructor in (first, kind,
     * second) order.
     */
    public constructor(first: Any, second: Any, marker: Int, kind: Int) : this(first, kind, second)

    override fun invoke(p1: Any, p2: Any): Any? {
        // Read once per call. Branches 0, 2 and 12 compare each value returned by `composer.z()`
        // with it by identity, and build a new object on a match.
        val empty = Composer.Companion.a
        // Any `kind` outside 0..19 falls to the `else` branch, which expects a
        // TextFieldSelectionState in `first`.
        when(kind) {
            0 -> {
                val activity = first as NotificationSettingsActivity
                val uiState = second as State<NotificationSettingsUIState>
                val composer = p1 as Composer
                val changed = p2 as Int

                // The two arguments come from the low bits of `changed`. For example, changed = 2
                // gives (0, false) and changed = 3 gives (1, true). When `r` returns false, only
                // `composer.G()` runs below and nothing is rendered.
                if (composer.r(changed and 1, changed and 3 != 2)) {
                    // The state is read once, so the type checks and `render` all use the same
                    // value during this call.
                    when (val render = uiState.value) {
                        is NotificationSettingsUIState.Loading -> {
                            // Each state branch places its work between `O`, called with its own
                            // integer key, and `I`.
                            composer.O(495933141)
                            LoadingContainerKt.LoadingContainer(0, composer)
                            composer.I()
                        }
                        is NotificationSettingsUIState.ShowMessage -> {
                            composer.O(496066751)
                            MessagingContainerKt.MessagingContainer(render.messagingState, composer, 0)
                            composer.I()
                        }
                        is NotificationSettingsUIState.Success -> {
                            composer.O(496235081)
                            // Each of the three callbacks is built the same way: keep what `z()`
                            // returned, unless `B(activity)` is true or the value is `empty`. In
                            // that case build a new object for the same activity and pass it to
                            // `s`.
                            val masterSwitchActivityChanged = composer.B(activity)
                            var onMasterSwitchChanged = composer.z()
                            if (masterSwitchActivityChanged || onMasterSwitchChanged === empty) {
                                onMasterSwitchChanged = NotificationSettingsLambda(activity, 0)
                                composer.s(onMasterSwitchChanged)
                            }
                            val checkInActivityChanged = composer.B(activity)
                            var onCheckIn = composer.z()
                            if (checkInActivityChanged || onCheckIn === empty) {
                                onCheckIn = NotificationSettingsLambda(activity, 1)
                                composer.s(onCheckIn)
                            }
                            val navigateActivityChanged = composer.B(activity)
                            var onNavigateToDashboard = composer.z()
                            if (navigateActivityChanged || onNavigateToDashboard === empty) {
                                onNavigateToDashboard = MergedFunction2Lambda(activity, 19)
                                composer.s(onNavigateToDashboard)
                            }
                            // The casts to function types check only the arity at runtime. A
                            // NotificationSettingsLambda or MergedFunction2Lambda that does not
                            // implement the matching FunctionN interface throws here.
                            NotificationSettingsActivityKt.NotificationSettingsScreen(
                                render,
                                onMasterSwitchChanged as (Any?) -> Unit,
                                onCheckIn as (Any?) -> Unit,
                                onNavigateToDashboard as (Any?, Any?) -> Unit,
                                composer,
                                0
                            )
                            composer.I()
                        }
                        else -> {
                            // If `noBranchMatched` returns, `invoke` yields null. Every other path
                            // in this class returns Unit.
                            composer.O(1955658564)
                            composer.I()
                            WhenBranchErrors.noBranchMatched()
                            return null
                        }
                    }
                } else {
                    // When `r` returned false, this is the only call made for the frame, and Unit
                    // is still returned.
                    composer.G()
                }

                return Unit
            }

            1 -> {
                // Worked example: with element = 10 and p1 = 25, the delta is 15. If
                // `scrollScope.a.e` returns 12, element becomes 22, so the next call only asks for
                // the part not yet applied.
                val currentScrollOffset = first as Ref.FloatRef
                val scrollScope = second as `PagerScrollScopeKt$LazyLayoutScrollScope$1`
                val it = p1 as Float

                val scrollPosition = it - currentScrollOffset.element
                val scrolled = scrollScope.a.e(scrollPosition)

                currentScrollOffset.element += scrolled
                return Unit
            }

            2 -> {
                val host = first as PaywallDialogFragment
                val subscriptionUi = second as State<SubscriptionUiState>
                val composer = p1 as Composer
                val flags = p2 as Int

                if (composer.r(flags and 1, flags and 3 != 2)) {
                    // This read feeds Paywall. The error dialog check further down reads
                    // `subscriptionUi.value` again.
                    val ui = subscriptionUi.value

                    // Five callbacks are built in this order: a MergedFunction1Lambda with kind
                    // 11, then PaywallDialogLambda kinds 0 to 3. Kind 4 is used only for the
                    // dialog dismiss below. Each is rebuilt when `B(host)` is true or the stored
                    // value is `empty`.
                    val selectHostChanged = composer.B(host)
                    var onSelect = composer.z()
                    if (selectHostChanged || onSelect === empty) {
                        onSelect = MergedFunction1Lambda(host, 11)
                        composer.s(onSelect)
                    }
                    val firstHostChanged = composer.B(host)
                    var firstAction = composer.z()
                    if (firstHostChanged || firstAction === empty) {
                        firstAction = PaywallDialogLambda(host, 0)
                        composer.s(firstAction)
                    }
                    val secondHostChanged = composer.B(host)
                    var secondAction = composer.z()
                    if (secondHostChanged || secondAction === empty) {
                        secondAction = PaywallDialogLambda(host, 1)
                        composer.s(secondAction)
                    }
                    val thirdHostChanged = composer.B(host)
                    var thirdAction = composer.z()
                    if (thirdHostChanged || thirdAction === empty) {
                        thirdAction = PaywallDialogLambda(host, 2)
                        composer.s(thirdAction)
                    }
                    val fourthHostChanged = composer.B(host)
                    var fourthAction = composer.z()
                    if (fourthHostChanged || fourthAction === empty) {
                        fourthAction = PaywallDialogLambda(host, 3)
                        composer.s(fourthAction)
                    }

                    PaywallComposableKt.Paywall(
                        ui,
                        onSelect as (Any?) -> Unit,
                        firstAction as () -> Unit,
                        secondAction as () -> Unit,
                        thirdAction as () -> Unit,
                        fourthAction as () -> Unit,
                        composer,
                        0
                    )

                    // A null `errorDialog` still runs an `O`/`I` pair, keyed -1947809230, so both
                    // outcomes call the same methods with different keys.
                    val alert = subscriptionUi.value.errorDialog
                    if (alert == null) {
                        composer.O(-1947809230)
                        composer.I()
                    } else {
                        composer.O(-1947809229)
                        // `requireActivity` throws IllegalStateException when the fragment is not
                        // attached to an activity. This line runs only when there is a dialog to
                        // show.
                        val activity: FragmentActivity = host.requireActivity()
                        val dismissHostChanged = composer.B(host)
                        var onDismiss = composer.z()
                        if (dismissHostChanged || onDismiss === empty) {
                            onDismiss = PaywallDialogLambda(host, 4)
                            composer.s(onDismiss)
                        }
                        // Null is passed as the second argument and 48 as the last, the same
                        // values branch 12 uses.
                        ComposeAlertDialogKt.ComposeAlertDialog(
                            alert,
                            null,
                            activity,
                            onDismiss as () -> Unit,
                            composer,
                            48
                        )
                        composer.I()
                    }
                } else {
                    composer.G()
                }

                return Unit
            }

            3 -> {
                // List is covariant, so this fits the callee's element type
                val historicalTrend = first as List<Nothing>
                val modifier = second as Modifier
                val composer = p1 as Composer
                // Branches 3, 4, 8, 10, 11, 13, 14, 15, 16, 17 and 18 ignore `p2`. They forward
                // both captured values and the composer, plus an integer computed from
                // RecomposeScopeImplKt.a.
                RecapBestDayOfWeekViewKt.RecapBestDayOfWeekView(
                    historicalTrend,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            4 -> {
                // Same forwarding pattern as branch 3, with a ResetStepHistoryUiState in place of
                // the trend list.
                val uiState = first as ResetStepHistoryUiState
                val modifier = second as Modifier
                val composer = p1 as Composer
                ResetStepHistoryScreenComposeKt.ResetStepHistoryScreen(
                    uiState,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            5 -> {
                val currentScrollOffset = first as Ref.FloatRef
                val scrollScope = second as ScrollScope
                val it = p1 as Float

                // Unlike branch 1, the old value is saved before `scrollBy`. The new total is
                // previous plus what was consumed: with previous = 10, p1 = 25 and 12 consumed,
                // the element becomes 22.
                val previous = currentScrollOffset.element

                val scrollPosition = it - previous
                // ScrollScope.scrollBy returns the part of the delta that was actually consumed,
                // which can be less than requested.
                val scrolled = scrollScope.scrollBy(scrollPosition)

                currentScrollOffset.element = scrolled + previous
                return Unit
            }

            6 -> {
                // This is the two-axis form of branch 5, with a Ref.LongRef holding the running
                // value.
                val unconsumedOffset = first as Ref.LongRef
                val scroll2DScope = second as Scroll2DScope
                val it = p1 as Offset

                val previous = unconsumedOffset.element
                // The Offset's `a` field and the stored long are combined by `Offset.g`. The
                // result goes to `scroll2DScope.a`.
                val scrollPosition = it.a

                val remainingPosition = Offset.g(scrollPosition, previous)
                val consumes = scroll2DScope.a(remainingPosition)

                // The saved `previous` and the amount returned by `scroll2DScope.a` are combined
                // by `Offset.h`. The result is written back, so the next call starts from it.
                unconsumedOffset.element = Offset.h(previous, consumes)
                return Unit
            }

            7 -> {
                val unconsumedOffset = first as Ref.LongRef
                val nestedScrollScope = second as NestedScrollScope
                val offset = p1 as Offset

                val scrollPosition = offset.a

                // Same steps as branch 6, except that `unconsumedOffset.element` is read again at
                // each use instead of being saved first.
                val remainingPosition = Offset.g(scrollPosition, unconsumedOffset.element)
                val consumed = nestedScrollScope.a(remainingPosition)

                unconsumedOffset.element = Offset.h(unconsumedOffset.element, consumed)
                return Unit
            }

            8 -> {
                // Both captured values are Strings, passed in the order title, alphaTxt.
                val title = first as String
                val alphaTxt = second as String
                val composer = p1 as Composer
                SectionHeaderKt.SectionHeader(
                    title,
                    alphaTxt,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            9 -> {
                val defaults = first as SegmentedButtonDefaults
                val icon = second as (Composer, Int) -> Unit
                val composer = p1 as Composer
                // 3072 or 1 evaluates to 3073. `icon` is passed to `defaults.b` before the
                // composer.
                val i = RecomposeScopeImplKt.a(3072 or 1)
                defaults.b(icon, composer, i)
                return Unit
            }

            10 -> {
                // FollowUsRow receives the row spec and its click callback exactly as they were
                // captured.
                val row = first as FollowUsRowSpec
                val onClick = second as () -> Unit
                val composer = p1 as Composer
                SettingsComposeKt.FollowUsRow(
                    row,
                    onClick,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            11 -> {
                // Here the callback comes from `first` and the modifier from `second`, the reverse
                // of the usual modifier-second order only in which slot holds the callback.
                val onClick = first as () -> Unit
                val modifier = second as Modifier
                val composer = p1 as Composer
                SharingCloseButtonKt.SharingCloseButton(
                    onClick, modifier, composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            12 -> {
                // This is the dialog-only path: the same ComposeAlertDialog call as in branch 2,
                // but for a SharingUpdatesActivity.
                val alertData = first as ComposeAlertDialogVo
                val activity = second as SharingUpdatesActivity
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.r(changed and 1, changed and 3 != 2)) {
                    // Using `or` rather than `||` means `B` is called for both `activity` and
                    // `alertData` on every pass, even when the first returns true.
                    val inputsChanged = composer.B(activity) or composer.B(alertData)
                    var onDismiss = composer.z()
                    if (inputsChanged || onDismiss === empty) {
                        // The dismiss callback captures both the activity and the dialog data, so
                        // a change in either one rebuilds it.
                        onDismiss = MergedFunction0Lambda(activity, 17, alertData)
                        composer.s(onDismiss)
                    }
                    ComposeAlertDialogKt.ComposeAlertDialog(
                        alertData,
                        null,
                        activity,
                        onDismiss as () -> Unit,
                        composer,
                        48
                    )
                } else composer.G()
                return Unit
            }

            13 -> {
                val layoutModifier = first as Modifier
                val content = second as ComposableLambdaImpl
                val composer = p1 as Composer
                // 1 or 48 evaluates to 49, the value passed on to RecomposeScopeImplKt.a.
                SimpleLayoutKt.a(
                    layoutModifier,
                    content,
                    composer,
                    RecomposeScopeImplKt.a(1 or 48)
                )
                return Unit
            }

            14 -> {
                val content = first as ComposableLambdaImpl
                val action = second as (Composer, Int) -> Unit
                val composer = p1 as Composer
                // Both the content and the action are composable lambdas; the composer is passed
                // third.
                SnackbarKt.a(
                    content,
                    action,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            15 -> {
                val callback = first as Function1<Any?, Unit>
                val modifier = second as Modifier
                val composer = p1 as Composer
                // StatsCheerTauntBar takes the integer first and the callback last, the reverse of
                // the captured order.
                StatsCheerTauntBarKt.StatsCheerTauntBar(RecomposeScopeImplKt.a(1), composer, modifier, callback)
                return Unit
            }

            16 -> {
                val state = first as StepStatsWidgetUiState
                val glanceModifier = second as GlanceModifier
                val composer = p1 as Composer
                // The modifier here is a GlanceModifier, not a Compose Modifier.
                StepStatsWidgetComposeKt.StepStatsWidgetContent(
                    state, glanceModifier, composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            17 -> {
                val navController = first as NavHostController
                val route = second as String
                val composer = p1 as Composer
                // `route` is passed through unchanged after the NavHostController.
                StepUpActivityKt.StepUpNavHost(
                    navController,
                    route,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            18 -> {
                val stepHistoryViewData = first as StepUpCalendarUiState
                val modifier = second as Modifier
                val composer = p1 as Composer
                // Same forwarding pattern as branches 3 and 4, for a StepUpCalendarUiState.
                StepUpCalendarViewComposeKt.StepUpCalendarView(
                    stepHistoryViewData,
                    modifier,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return Unit
            }

            19 -> {
                val fieldSelectionManager = first as TextFieldSelectionManager
                val coroutineScope = second as CoroutineScope
                val builderScope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val finalContext = context
                // The cast to Boolean is done on `n.value`. `content` is nullable, and when it is
                // null `value` below is also null.
                val editable = fieldSelectionManager.n.value as Boolean
                val content = fieldSelectionManager.j()

                val value = content?.text
                // When `x` is null, `range` is null and the selection is passed on as absent.
                val selection = fieldSelectionManager.x
                val range = if (selection != null) {
                    // Worked example: packed = (3L shl 32) or 7L gives start = 3 and end = 7. Each
                    // end goes through `offsetMapping.b` before `TextRangeKt.a` combines them.
                    val packed = selection.a
                    val offsetMapping = fieldSelectionManager.b
                    // the packed range holds the start in the high 32 bits and the end in the low 32 bits
                    val start = (packed shr 32).toInt()
                    val end = (packed and 0xffffffffL).toInt()
                    TextRange(TextRangeKt.a(offsetMapping.b(start), offsetMapping.b(end)))
                } else {
                    null
                }

                // `finalContext` is the same Context passed to both the builder call and `c`. The
                // sixth argument is the field `j`, not the `j()` call made above.
                PlatformSelectionBehaviors_androidKt.a(
                    builderScope,
                    finalContext,
                    editable,
                    value,
                    range,
                    fieldSelectionManager.j,
                    androidx.compose.foundation.text.selection.c(fieldSelectionManager, coroutineScope, finalContext)
                )
                return Unit
            }

            else -> {
                // Same call as branch 19, but for a TextFieldSelectionState. Here the range is
                // never null: it is always built from `content.f().d`.
                val fieldSelectionState = first as TextFieldSelectionState
                val coroutineScope = second as CoroutineScope
                val builderScope = p1 as TextContextMenuBuilderScope
                val context = p2 as Context
                val finalContext = context
                val editable = fieldSelectionState.n()
                val content = fieldSelectionState.a

                // `f()` is called twice, once for the text (`c`) and once for the selection (`d`).
                val value = content.f().c
                val selection = content.f().d
                val offset = TextRange(selection)

                PlatformSelectionBehaviors_androidKt.a(
                    builderScope,
                    finalContext,
                    editable,
                    value,
                    offset,
                    fieldSelectionState.i,
                    androidx.compose.foundation.text.input.internal.selection.a_2(
                        fieldSelectionState,
                        coroutineScope,
                        finalContext
                    )
                )
                return Unit
            }
        }
    }
}
