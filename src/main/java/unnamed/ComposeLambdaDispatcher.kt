/*
 * Routes one two-argument function object to one of many unrelated behaviours, chosen by the
 * integer kind fixed at construction; the two captured values are cast to whatever that kind
 * expects. Most kinds treat the call arguments as a Composer plus an Int of flags, and emit screen
 * content, list rows or library slots. The rest forward drag values, fill an array through a
 * shared counter, sort slot values into a RememberManager, or compute column and lane sizes for
 * lazy grids. Every cast is unchecked until invoke runs, so a kind paired with captured values of
 * the wrong type fails only at call time.
 */
package unnamed

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.internal.InlineClassHelperKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridSlots
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScopeImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridSlots
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuData
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.material.AnchoredDragScope
import androidx.compose.material.pullrefresh.PullRefreshIndicatorKt
import androidx.compose.material.pullrefresh.PullRefreshKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.PullRefreshStateKt
import androidx.compose.material3.BasicAlertDialogOverrideScope
import androidx.compose.material3.DefaultBasicAlertDialogOverride
import androidx.compose.material3.DefaultSingleRowTopAppBarOverride
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.ReusableRememberObserver
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.SnapshotMutableStateImpl
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import com.daltedex.stepup.activities.FirstRunActivity
import com.daltedex.stepup.activities.FirstRunGoalActivity
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleScreenKt
import com.daltedex.stepup.activities.blockedpeople.BlockedPeopleUIState
import com.daltedex.stepup.activities.chat.group.BannedPeopleComposeKt
import com.daltedex.stepup.activities.chat.group.GroupChatSettingsComposeKt
import com.daltedex.stepup.activities.emailauth.`ComposableSingletons$EmailLoginScreenComposeKt`
import com.daltedex.stepup.activities.emailauth.EmailLoginStep
import com.daltedex.stepup.activities.emailauth.EmailLoginUiState
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsScreenKt
import com.daltedex.stepup.activities.hiddenfriends.HiddenFriendsUIState
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationRowVo
import com.daltedex.stepup.activities.hiddenfriendsmigration.HiddenFriendsMigrationScreenKt
import com.daltedex.stepup.activities.inbox.InboxActivityViewModel
import com.daltedex.stepup.activities.inbox.InboxMessageListKt
import com.daltedex.stepup.activities.inbox.InboxUIState
import com.daltedex.stepup.activities.settings.DeleteAccountFeedbackUiState
import com.daltedex.stepup.base.adapters.ui.`ComposableSingletons$AppToolbarKt`
import com.daltedex.stepup.base.adapters.ui.DialogContentButtonVo
import com.daltedex.stepup.base.adapters.ui.DialogContentComposeKt
import com.daltedex.stepup.base.adapters.ui.DialogTextFieldComposeKt
import com.daltedex.stepup.base.compose.LoadingContainerKt
import com.daltedex.stepup.base.compose.MessagingContainerKt
import com.daltedex.stepup.base.compose.model.PullToRefreshState
import com.daltedex.stepup.fragments.composables.FooterTextButtonKt
import com.daltedex.stepup.fragments.inbox.InboxFragment
import com.daltedex.stepup.fragments.v2.GroupChatLeaderBoardRowKt
import com.daltedex.stepup.fragments.v2.GroupChatVo
import com.daltedex.stepup.fragments.v2.LeaderBoardUserHitGoalRowKt
import com.daltedex.stepup.fragments.v2.LeaderBoardUserHitGoalVo
import com.daltedex.stepup.friends.ui.BlockedContactsListComposeKt
import com.daltedex.stepup.friends.ui.BlockedProfileComposeKt
import com.daltedex.stepup.friends.ui.BlockedProfileUiState
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice
import com.daltedex.stepup.utlities.AppUtils
import kotlin.collections.CollectionsKt
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Two-argument lambda whose behaviour is selected by [kind]; [first] and [second] are the captured values.
 */
@Suppress("UNCHECKED_CAST")
class ComposeLambdaDispatcher(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 28 with padding as first and arrangement as second; cells is ignored, because
     * kind 28 fixes its lane count at 2 inside invoke.
     */
    constructor(
        padding: PaddingValuesImpl,
        cells: StaggeredGridCells.Fixed,
        arrangement: Arrangement.Horizontal
    ) : this(padding, 28, arrangement)

    /**
     * Reorders its arguments into the primary constructor and drops the third Int, so (a, b, 0,
     * 19) builds the same object as the primary (a, 19, b).
     */
    constructor(first: Any?, second: Any?, ignored: Int, kind: Int) : this(first, kind, second)

    /**
     * The meaning of p1 and p2 depends on kind. Composable kinds take a Composer and Int flags,
     * kind 1 takes two Floats, kind 6 reads only p2, and kind 8 takes a slot index and a slot
     * value. Kinds 26 and 28 take Density and Constraints, and kind 27 takes a
     * SubcomposeMeasureScope. Kinds 26 to 28 return slot or measure objects, one path of kind 24
     * returns null, and the other kinds return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Shared return value for every kind that produces no object of its own.
        val boxedUnit = Unit
        when (kind) {
            0 -> {
                val currentData = first as Int?
                val style = second as TextStyle
                val composer = p1 as Composer
                val flags = p2 as Int
                // The flags feed composer.r as (flags and 1) plus whether the low two bits differ
                // from 2: flags 2 gives (0, false), flags 3 gives (1, true) and flags 0 gives (0,
                // true). When r returns false, composer.G() runs and no text is emitted; the same
                // gate recurs in kinds 4, 7, 13, 15, 22, 23 and 24.
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    // The text is the result of AppUtils.formatNumber on the nullable Int with the
                    // literal " cals" appended, and the captured TextStyle is applied. How
                    // formatNumber treats a null count is decided there, not here.
                    TextKt.b(
                        AppUtils.formatNumber(currentData).plus(" cals"),
                        PaddingKt.h(Modifier.Companion, 2f, 0.0f, 2),
                        0L,
                        null,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        48,
                        0,
                        131068
                    )
                } else {
                    // Reached when the flag gate fails; nothing else is emitted on this pass.
                    composer.G()
                }
                return boxedUnit
            }
            1 -> {
                // Kind 1 ignores its return value beyond Unit and exists for the side effects
                // below.
                val draggableState = first as AnchoredDragScope
                val ref = second as Ref.FloatRef
                val newValue = p1 as Float
                val velocity = p2 as Float
                // Both Floats go to the captured AnchoredDragScope first, and the FloatRef is
                // updated only after that call returns.
                draggableState.a(newValue, velocity)
                // Stores the latest p1 into the shared FloatRef so the code that created this
                // object can read it after the call. If the call above throws, the ref keeps its
                // previous value.
                ref.a = newValue
                return boxedUnit
            }
            3 -> {
                val currentData = first as FriendInformation
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                // The flags argument is not forwarded; the constant from RecomposeScopeImplKt.a(1)
                // is passed instead. The same pattern appears in kinds 5, 9 to 12, 14, 16 to 21,
                // 25 and the fallback branch, with constants 7 in kind 17 and 9 in kind 19.
                BannedPeopleComposeKt.BannedPersonRow(currentData, onClick, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            4 -> {
                val state = first as BlockedPeopleUIState
                val onAction = second as Function1<String, Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                // Read but not used below.
                val sampleItems = BlockedPeopleScreenKt.sampleItems
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    val isLoading = state.isLoading
                    val messagingState = state.messagingState
                    // isLoading is checked before messagingState, so a loading state wins even
                    // when a message is also present.
                    if (isLoading) {
                        // Each branch opens with its own composer.O key and closes with
                        // composer.I. Those pairs must stay balanced on every path when branches
                        // are added or removed.
                        composer.O(1762937015)
                        LoadingContainerKt.LoadingContainer(0, composer)
                        composer.I()
                    } else if (messagingState != null) {
                        composer.O(1762939136)
                        MessagingContainerKt.MessagingContainer(messagingState, composer, 0)
                        composer.I()
                    } else {
                        composer.O(1762941965)
                        // Only reached when not loading and messagingState is null. The two
                        // strings are resolved from resource ids, and the contacts, pending ids
                        // and captured callback are passed through unchanged.
                        BlockedContactsListComposeKt.BlockedContactsList(
                            StringResources_androidKt.a(2131886205, composer),
                            StringResources_androidKt.a(2131887000, composer),
                            state.contacts,
                            state.pendingIds,
                            onAction,
                            composer,
                            0
                        )
                        composer.I()
                    }
                } else {
                    composer.G()
                }
                return boxedUnit
            }
            5 -> {
                val currentData = first as BlockedProfileUiState
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                BlockedProfileComposeKt.BlockedProfileContent(currentData, onClick, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            6 -> {
                // Kind 6 ignores p1 and writes each p2 element into the captured array at the
                // index held by the shared IntRef.
                val arr = first as Array<CoroutineContext>
                val ref = second as Ref.IntRef
                val element = p2 as CoroutineContext.Element
                // Reads and then increments the shared index, so successive calls fill slots 0, 1,
                // 2 and so on in call order. A call beyond the array length throws
                // ArrayIndexOutOfBoundsException after the counter has already advanced.
                val currentIndex = ref.a
                ref.a = currentIndex + 1
                arr[currentIndex] = element
                return boxedUnit
            }
            7 -> {
                val content = first as ComposableLambdaImpl
                val receiver = second as NoArgLambda
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    // The receiver captured as second becomes the first argument of the composable
                    // lambda, and 0 is passed in place of the incoming flags.
                    content.invoke(receiver, composer, 0)
                } else {
                    composer.G()
                }
                return boxedUnit
            }
            8 -> {
                val manager = first as RememberManager
                val data = second as SlotWriter
                val slotIndex = p1 as Int
                val p2Cast = p2
                // Kind 8 sorts the slot value by runtime type. Lifecycle callbacks go straight to
                // manager.c, and values of any other type, including null, are ignored.
                if (p2Cast is ComposeNodeLifecycleCallback) {
                    manager.c(p2Cast)
                } else {
                    if (p2Cast is RememberObserverHolder) {
                        // A holder whose inner a is a ReusableRememberObserver is skipped
                        // entirely. Otherwise ComposerKt.f receives the writer, slot index and
                        // holder before manager.g is called with the same holder.
                        if (p2Cast.a !is ReusableRememberObserver) {
                            ComposerKt.f(data, slotIndex, p2Cast)
                            manager.g(p2Cast)
                        }
                    } else if (p2Cast is RecomposeScopeImpl) {
                        // Scope values go through the same ComposerKt.f call with writer and
                        // index, and only then is c() invoked on the scope itself.
                        ComposerKt.f(data, slotIndex, p2Cast)
                        p2Cast.c()
                    }
                }
                return boxedUnit
            }
            9 -> {
                val scope = first as ContextMenuScope
                val colors = second as ContextMenuColors
                val composer = p1 as Composer
                val flags = p2 as Int
                // Kinds 9 to 12 pass the captured scope or data straight to a library member,
                // adding the composer and a constant.
                scope.a(colors, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            10 -> {
                val override = first as DefaultBasicAlertDialogOverride
                val scope = second as BasicAlertDialogOverrideScope
                val composer = p1 as Composer
                val flags = p2 as Int
                override.a(scope, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            11 -> {
                val override = first as DefaultSingleRowTopAppBarOverride
                val scope = second as SingleRowTopAppBarOverrideScope
                val composer = p1 as Composer
                val flags = p2 as Int
                override.a(scope, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            12 -> {
                val session = first as TextContextMenuSession
                val data = second as TextContextMenuData
                val composer = p1 as Composer
                val flags = p2 as Int
                DefaultTextContextMenuDropdownProvider_androidKt.a(
                    session,
                    data,
                    composer,
                    RecomposeScopeImplKt.a(1)
                )
                return boxedUnit
            }
            13 -> {
                val state = first as DeleteAccountFeedbackUiState
                val onValueChange = second as Function1<String, Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                // The text field shows state.feedbackText and reports edits through the captured
                // callback. The field itself does not write back into state.
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    DialogTextFieldComposeKt.DialogTextField(
                        state.feedbackText,
                        onValueChange,
                        StringResources_androidKt.a(2131887112, composer),
                        null as Modifier?,
                        false,
                        composer,
                        0,
                        24
                    )
                } else {
                    composer.G()
                }
                return boxedUnit
            }
            14 -> {
                val currentData = first as DialogContentButtonVo
                val modifier = second as Modifier
                val composer = p1 as Composer
                val flags = p2 as Int
                DialogContentComposeKt.DialogContentButton(currentData, modifier, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            15 -> {
                val state = first as EmailLoginUiState
                val onBack = second as Function0<Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    if (state.step == EmailLoginStep.EMAIL_PIN_VERIFY) {
                        composer.O(-850512281)
                        // The captured callback is the click handler. The icon content comes from
                        // ComposableSingletons$EmailLoginScreenComposeKt.iconContent, with null
                        // modifier, false, and the two integer arguments shown.
                        IconButtonKt.a(
                            onBack,
                            null as Modifier?,
                            false,
                            null,
                            null,
                            `ComposableSingletons$EmailLoginScreenComposeKt`.iconContent,
                            composer,
                            1572864,
                            62
                        )
                        composer.I()
                    } else {
                        composer.O(-850142296)
                        composer.I()
                    }
                } else {
                    composer.G()
                }
                return boxedUnit
            }
            16 -> {
                val activity = first as FirstRunActivity
                val modifier = second as Modifier
                val composer = p1 as Composer
                val flags = p2 as Int
                // Reads the static stability value of the activity class but does not use it; kind
                // 17 below does the same.
                val stability = FirstRunActivity.stability
                activity.ScreenContent(modifier, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            17 -> {
                val activity = first as FirstRunGoalActivity
                val modifier = second as Modifier
                val composer = p1 as Composer
                val flags = p2 as Int
                val stability = FirstRunGoalActivity.stability
                // Unlike kind 16, this passes RecomposeScopeImplKt.a(7) rather than a(1).
                activity.ScreenContent(modifier, composer, RecomposeScopeImplKt.a(7))
                return boxedUnit
            }
            18 -> {
                val text = first as String
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                FooterTextButtonKt.FooterTextButton(text, onClick, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            19 -> {
                val currentData = first as GroupChatVo
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                // Passes RecomposeScopeImplKt.a(9), unlike the a(1) used by the neighbouring row
                // kinds.
                GroupChatLeaderBoardRowKt.GroupChatLeaderBoardRow(currentData, onClick, composer, RecomposeScopeImplKt.a(9))
                return boxedUnit
            }
            20 -> {
                val count = first as Int?
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                // The count is a nullable Int and is passed on as is; any handling of null lives
                // in CountSettingRow.
                GroupChatSettingsComposeKt.CountSettingRow(count, onClick, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            21 -> {
                val label = first as String
                val onChange = second as Function1<Boolean, Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                // The callback takes a Boolean, unlike the String and no-argument callbacks of the
                // other row kinds.
                GroupChatSettingsComposeKt.TextSettingRow(label, onChange, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            22 -> {
                val choice = first as HideMigrationChoice
                val vo = second as HiddenFriendsMigrationRowVo
                val composer = p1 as Composer
                val flags = p2 as Int
                // Read but not used below.
                val sampleItems = HiddenFriendsMigrationScreenKt.sampleItems
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    // The row counts as selected when the captured choice equals
                    // vo.selectedChoice. That picks FontWeight.h over FontWeight.f, and the title
                    // text comes from choice.getTitleRes().
                    val isSelected = choice == vo.selectedChoice
                    TextKt.b(
                        StringResources_androidKt.a(choice.getTitleRes(), composer),
                        null as Modifier?,
                        ColorResources_androidKt.a(2131099681, composer),
                        null,
                        0L,
                        null,
                        if (isSelected) FontWeight.h else FontWeight.f,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        0,
                        0,
                        262074
                    )
                } else {
                    composer.G()
                }
                return boxedUnit
            }
            23 -> {
                val state = first as HiddenFriendsUIState
                val onAction = second as Function1<String, Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                val sampleItems = HiddenFriendsScreenKt.sampleItems
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    val isLoading = state.isLoading
                    val messagingState = state.messagingState
                    // Same precedence as kind 4: loading first, then a non-null message, then the
                    // list.
                    if (isLoading) {
                        composer.O(1769059555)
                        LoadingContainerKt.LoadingContainer(0, composer)
                        composer.I()
                    } else if (messagingState != null) {
                        composer.O(1769061676)
                        MessagingContainerKt.MessagingContainer(messagingState, composer, 0)
                        composer.I()
                    } else {
                        composer.O(1769064741)
                        // Differs from kind 4 only in its strings: useAlternateTitle chooses
                        // between two title resource ids, and the second string uses another id.
                        BlockedContactsListComposeKt.BlockedContactsList(
                            StringResources_androidKt.a(
                                if (state.useAlternateTitle) 2131886675 else 2131886677,
                                composer
                            ),
                            StringResources_androidKt.a(2131886995, composer),
                            state.contacts,
                            state.pendingIds,
                            onAction,
                            composer,
                            0
                        )
                        composer.I()
                    }
                } else {
                    composer.G()
                }
                return boxedUnit
            }
            24 -> {
                val fragment = first as InboxFragment
                val liveData = second as State<*>
                val composer = p1 as Composer
                val flags = p2 as Int
                if (composer.r(flags and 1, (flags and 3) != 2)) {
                    // The view model is read through the fragment's lazy holder on every pass in
                    // which the gate succeeds.
                    val viewModel = fragment.viewModelLazy.value as InboxActivityViewModel
                    val composeState: MutableState<*> = viewModel.refreshState

                    // The value from composer.z() is compared with the Composer.Companion.a
                    // sentinel. Only on a match is a new NoArgLambda for the fragment built and
                    // handed to composer.s, so later passes reuse the value returned by z.
                    var nextSlot = composer.z()
                    if (nextSlot == Composer.Companion.a) {
                        nextSlot = NoArgLambda(fragment, 23)
                        composer.s(nextSlot)
                    }
                    val onRefresh = nextSlot as Function0<Unit>
                    val snapshotState = composeState as SnapshotMutableStateImpl<*>

                    // The refresh state is read from the snapshot value and cast to
                    // PullToRefreshState; its isRefreshing flag and the refresh callback build the
                    // PullRefreshState.
                    val refreshing = snapshotState.value as PullToRefreshState
                    val pullRefreshState: PullRefreshState =
                        PullRefreshStateKt.a(refreshing.isRefreshing, onRefresh, composer, 48)
                    // The pull-refresh modifier comes first, and SizeKt.c is chained onto it with
                    // X0.
                    val modifier = PullRefreshKt.a(pullRefreshState).X0(SizeKt.c)
                    val columnPolicy: MeasurePolicy = BoxKt.c(Alignment.Companion.a, false)

                    // Emits the box node that hosts the inbox content and the refresh indicator.
                    val keyHash = composer.m().hashCode()
                    val localMap = composer.p()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // If composer.j() is null, ComposablesKt.b() is called and then a
                    // NullPointerException is thrown, so node emission below never runs without a
                    // value from j().
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    // composer.f() selects between F, with the node factory, and q. The same f()
                    // result also forces the key-hash update below.
                    if (composer.f()) {
                        composer.F(nodeFactory)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, columnPolicy, ComposeUiNode.Companion.f)
                    Updater.b(composer, localMap, ComposeUiNode.Companion.e)
                    val setKeyHash = ComposeUiNode.Companion.g
                    // applyKeyHash runs when f() is true or when the value from composer.z()
                    // differs from keyHash, e.g. a stored hash 17 against a current hash 42.
                    if (composer.f() || composer.z() != keyHash) {
                        ComposerHelpers.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)

                    // A null UI state falls through to the last branch, where it fails the Success
                    // check.
                    val inboxUiState = liveData.value as InboxUIState?

                    if (inboxUiState == InboxUIState.Loading) {
                        composer.O(-119209551)
                        LoadingContainerKt.LoadingContainer(0, composer)
                        composer.I()
                    } else if (inboxUiState is InboxUIState.ShowMessage) {
                        composer.O(-119066827)
                        MessagingContainerKt.MessagingContainer(inboxUiState.messagingState, composer, 0)
                        composer.I()
                    } else {
                        // Any state other than Loading, ShowMessage or Success opens and closes an
                        // empty group, calls WhenHelpers.noBranchMatched() and returns null,
                        // skipping the indicator and composer.t() below.
                        if (inboxUiState !is InboxUIState.Success) {
                            composer.O(-1666415550)
                            composer.I()
                            WhenHelpers.noBranchMatched()
                            return null
                        }
                        composer.O(-118893785)
                        val safeMessages = inboxUiState.messages
                        // The click lambda is rebuilt when composer.B(fragment) is true or when no
                        // value has been stored yet. Otherwise the stored SingleArgLambda is
                        // reused.
                        val changed = composer.B(fragment)
                        var clickSlot = composer.z()
                        if (changed || clickSlot == Composer.Companion.a) {
                            clickSlot = SingleArgLambda(fragment, 25)
                            composer.s(clickSlot)
                        }
                        val onMessageClick = clickSlot as Function1<Any, Unit>

                        InboxMessageListKt.InboxMessageList(safeMessages, onMessageClick, composer, 0)
                        composer.I()
                    }
                    val refreshingIndicator = pullRefreshState
                    // Re-reads snapshotState.value instead of reusing refreshing, so the indicator
                    // receives the refreshing flag as it stands at this point.
                    val pullRefreshState2 = (snapshotState.value as PullToRefreshState).isRefreshing
                    val center = Alignment.Companion.b
                    // The indicator is emitted after the content branch inside the same node,
                    // aligned with Alignment.Companion.b through BoxScopeInstance, and coloured
                    // from a resource id.
                    PullRefreshIndicatorKt.b(
                        pullRefreshState2,
                        refreshingIndicator,
                        BoxScopeInstance.a.f(Modifier.Companion, center),
                        0L,
                        ColorResources_androidKt.a(2131099701, composer),
                        composer,
                        64
                    )
                    composer.t()
                } else {
                    composer.G()
                }
                return boxedUnit
            }
            25 -> {
                val currentData = first as List<*>
                val onClick = second as Function1<Any, Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                InboxMessageListKt.InboxMessageList(currentData, onClick, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
            26 -> {
                val cells = first as GridCells.Fixed
                val arrangement = second as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints
                // The width limit is read as Constraints.i of the packed value. When it equals
                // Int.MAX_VALUE, InlineClassHelperKt.a receives the message, and the computation
                // below still continues with that value.
                if (Constraints.i(constraints.a) == Int.MAX_VALUE) {
                    InlineClassHelperKt.a("LazyVerticalGrid's width should be bound by parent.")
                }

                val maxWithoutArrangement = Constraints.i(constraints.a)
                val spaceBetweenLines = density.z0(arrangement.a())
                val slotCount = cells.a
                // Gaps between columns are taken off the width before it is divided among the
                // fixed columns. For example, width 1000, gap 10 and 3 columns give 1000 - 20 =
                // 980, which splits into 326 each with remainder 2.
                val gridWidth = maxWithoutArrangement - spaceBetweenLines * (slotCount - 1)
                val fixedSlotSize = gridWidth / slotCount
                val remainingSpace = gridWidth % slotCount

                val lineSizes = ArrayList<Int>(slotCount)
                for (i in 0 until slotCount) {
                    // The first remainder columns each get one extra pixel, so the 980 example
                    // yields 327, 327 and 326, which sum back to 980.
                    lineSizes.add((if (i < remainingSpace) 1 else 0) + fixedSlotSize)
                }

                val slots = CollectionsKt.z0(lineSizes)
                val positions = IntArray(slots.size)
                // The arrangement receives the full width including gaps, the sizes and a zeroed
                // IntArray with left-to-right direction. That same array becomes the positions in
                // the returned LazyGridSlots.
                arrangement.c(density, maxWithoutArrangement, slots, LayoutDirection.Ltr, positions)

                return LazyGridSlots(slots, positions)
            }
            27 -> {
                val factory = first as LazyLayoutItemContentFactory
                val policy = second as LazyLayoutMeasurePolicy
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // Wraps the captured item factory and the incoming scope so the captured measure
                // policy can be run with them and the packed constraints. Its result is returned
                // as is.
                val itemContentFactory = LazyLayoutMeasureScopeImpl(factory, scope)
                return policy.a(itemContentFactory, constraints.a)
            }
            28 -> {
                val padding = first as PaddingValuesImpl
                val arrangement = second as Arrangement.Horizontal
                val density = p1 as Density
                val constraints = p2 as Constraints
                if (Constraints.i(constraints.a) == Int.MAX_VALUE) {
                    InlineClassHelperKt.a("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }

                // Horizontal padding is the sum of the two PaddingKt values for left-to-right
                // direction. It is converted with density.z0 before being taken off the available
                // width.
                val startPadding = PaddingKt.d(padding, LayoutDirection.Ltr)
                val endPadding = PaddingKt.c(padding, LayoutDirection.Ltr)
                val horizontalPadding = startPadding + endPadding
                val availableWidth = Constraints.i(constraints.a)

                val intermediateWidth = availableWidth - density.z0(horizontalPadding)
                val spacingBetweenLines = density.z0(arrangement.a())
                val laneCount = 2
                // The lane count is fixed at 2, so a single gap is removed. For example, width
                // 1000, padding 32 and gap 8 give 968, and then 960.
                val finalWidth = intermediateWidth - spacingBetweenLines * (laneCount - 1)

                val laneSize = finalWidth / laneCount
                val remainder = finalWidth % laneCount

                // Negative lane sizes are clamped to 0, and the first remainder lanes get one
                // extra pixel. For example, 961 splits into 481 and 480, while a negative width
                // leaves a remainder of zero or less, so no lane gets the extra pixel.
                val sizes = IntArray(laneCount) { i ->
                    val base = if (laneSize < 0) 0 else laneSize
                    base + (if (i < remainder) 1 else 0)
                }

                val numLines = sizes.size
                val calculatedPositions = IntArray(numLines)
                // The arrangement receives the padded width before the gap is removed, not
                // finalWidth. The positions array it gets is passed first into
                // LazyStaggeredGridSlots, the reverse of the argument order in kind 26.
                arrangement.c(density, intermediateWidth, sizes, LayoutDirection.Ltr, calculatedPositions)

                return LazyStaggeredGridSlots(calculatedPositions, sizes)
            }
            else -> {
                // Every kind not matched above, including negative values and any value above 28,
                // lands here and casts first to LeaderBoardUserHitGoalVo.
                val currentData = first as LeaderBoardUserHitGoalVo
                val onClick = second as Function0<Unit>
                val composer = p1 as Composer
                val flags = p2 as Int
                LeaderBoardUserHitGoalRowKt.LeaderBoardUserHitGoalRow(currentData, onClick, composer, RecomposeScopeImplKt.a(1))
                return boxedUnit
            }
        }
    }
}
