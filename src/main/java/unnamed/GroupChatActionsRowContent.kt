package unnamed

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonKt
import androidx.compose.material3.ProgressIndicatorKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.navigation.NavHostController

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.chat.group.`ComposableSingletons$GroupChatActivityKt`
import com.daltedex.stepup.activities.chat.group.GroupChatActionRunner
import com.daltedex.stepup.activities.chat.group.GroupChatActionsComposeKt
import com.daltedex.stepup.activities.chat.group.GroupChatActivity
import com.daltedex.stepup.activities.chat.group.GroupChatActivityUIState
import com.daltedex.stepup.activities.chat.group.GroupChatCallbacks
import com.daltedex.stepup.activities.chat.group.GroupChatInputState
import com.daltedex.stepup.activities.chat.group.GroupChatScreenRoute
import com.daltedex.stepup.activities.chat.group.SetGroupGoalActionButtonComposeKt

/**
 * Row content for the group chat toolbar. Which controls appear depends only on
 * uiState.value.currentScreen: the custom date range screen, the set group goal screen, or any
 * other screen.
 */
class GroupChatActionsRowContent(
    val activity: GroupChatActivity,
    val navController: NavHostController,
    val uiState: MutableState<GroupChatActivityUIState>,
    inputState: MutableState<GroupChatInputState>
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Held as a read-only State because this class only reads inputState.value.isMuted and never
     * writes it.
     */
    val inputState: State<GroupChatInputState> = inputState

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // The second argument is false only when bits 0x11 of changed equal exactly 0x10. For
        // example, changed = 0x10 gives false, while 0x11 or 0 gives true. When composer.r returns
        // false, only composer.G() runs.
        if (composer.r(changed and 1, (changed and 0x11) != 16)) {
            val uiState: State<GroupChatActivityUIState> = this.uiState
            val currentScreen = uiState.value.currentScreen
            val activity = this.activity
            val empty = Composer.Companion.a
            if (currentScreen is GroupChatScreenRoute.CustomDateRangeRoute) {
                composer.O(-841353783)
                // While customDateRangeLoading is true, the progress indicator takes the button's
                // place, so the button cannot be pressed again until loading ends.
                if (uiState.value.customDateRangeLoading) {
                    composer.O(-841286203)
                    val companion = Modifier.Companion.a
                    val modifier = PaddingKt.j(companion, 0.0f, 0.0f, 16.0f, 0.0f, 11)
                    val policy = BoxKt.c(Alignment.Companion.e, false)
                    val hashCode = composer.m().hashCode()
                    val map = composer.p()
                    val materializedModifier = ComposedModifierKt.c(composer, modifier)
                    val constructor = ComposeUiNode.Companion.b
                    // If composer.j() is null, ComposablesKt.b() runs and a NullPointerException
                    // is thrown, so nothing below runs in that case.
                    if (composer.j() == null) {
                        ComposablesKt.b()
                        throw NullPointerException()
                    }
                    composer.E()
                    if (composer.f()) {
                        composer.F(constructor)
                    } else {
                        composer.q()
                    }
                    Updater.b(composer, policy, ComposeUiNode.Companion.f)
                    Updater.b(composer, map, ComposeUiNode.Companion.e)
                    val setCompositeKeyHash = ComposeUiNode.Companion.g
                    // The key hash is updated when composer.f() is true or the stored value
                    // differs from hashCode. Otherwise the stored value is kept.
                    if (composer.f() || composer.z() != hashCode) {
                        ComposeLayoutHelper.updateCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    Updater.b(composer, materializedModifier, ComposeUiNode.Companion.d)
                    ProgressIndicatorKt.a(SizeKt.p(companion, 18.0f), Color.d, 2.0f, 0L, 0, 0.0f, composer, 438, 56)
                    composer.t()
                    composer.I()
                } else {
                    composer.O(-840681889)
                    val activityChanged = composer.B(activity)
                    var onClick = composer.z()
                    // A new runner is built only when activityChanged is true or the stored value
                    // is still the empty marker. Otherwise the stored instance goes to the button.
                    if (activityChanged || onClick === empty) {
                        onClick = GroupChatActionRunner(activity, 1)
                        composer.s(onClick)
                    }
                    val shape = RoundedCornerShapeKt.d(30.0f)
                    ButtonKt.a(
                        onClick as Function0<*>, null, false, shape,
                        ButtonDefaults.a(ColorResources_androidKt.a(R.color.step_new, composer), 0L, 0L, 0L, composer, 14),
                        ButtonDefaults.b(6.0f, 30), null, null, `ComposableSingletons$GroupChatActivityKt`.a,
                        composer, 805306368, 454
                    )
                    composer.I()
                }
                composer.I()
            } else if (currentScreen is GroupChatScreenRoute.SetGroupGoalRoute) {
                composer.O(-839751362)
                val value = uiState.value
                val activityChanged = composer.B(activity)
                var onDone = composer.z()
                if (activityChanged || onDone === empty) {
                    onDone = GroupChatActionRunner(activity, 2)
                    composer.s(onDone)
                }
                SetGroupGoalActionButtonComposeKt.SetGroupGoalActionButton(
                    value, onDone as Function0<*>, composer, GroupChatActivityUIState.stableMask
                )
                composer.I()
            } else {
                composer.O(-839354469)
                // These flags read uiState.value.currentScreen again rather than the local
                // currentScreen. isChatRoute and showNavigationButton are always equal.
                val isChatRoute = uiState.value.currentScreen is GroupChatScreenRoute.ChatRoute
                val isMuted = inputState.value.isMuted
                val showMuteOptions = uiState.value.showMuteOptions
                // Admin options need both isUserAdmin and ChatRoute. An admin on any other screen
                // gets false here.
                val showAdminOptions = uiState.value.isUserAdmin &&
                    uiState.value.currentScreen is GroupChatScreenRoute.ChatRoute
                val showNavigationButton = uiState.value.currentScreen is GroupChatScreenRoute.ChatRoute
                val navController = this.navController
                val navControllerChanged = composer.B(navController)
                var onLeaveGroup = composer.z()
                // onLeaveGroup is rebuilt when navController changes, while the callbacks below
                // are rebuilt when activity changes.
                if (navControllerChanged || onLeaveGroup === empty) {
                    onLeaveGroup = GroupChatNavigationAction(navController, 3)
                    composer.s(onLeaveGroup)
                }
                val settingsChanged = composer.B(activity)
                var onNavigateToSettings = composer.z()
                if (settingsChanged || onNavigateToSettings === empty) {
                    onNavigateToSettings = GroupChatActivityAction(activity, 15)
                    composer.s(onNavigateToSettings)
                }
                val toggleChanged = composer.B(activity)
                var onToggleMuteOptions = composer.z()
                if (toggleChanged || onToggleMuteOptions === empty) {
                    onToggleMuteOptions = GroupChatActionRunner(activity, 3)
                    composer.s(onToggleMuteOptions)
                }
                val unmuteChanged = composer.B(activity)
                var onUnmute = composer.z()
                if (unmuteChanged || onUnmute === empty) {
                    onUnmute = GroupChatActivityAction(activity, 0)
                    composer.s(onUnmute)
                }
                val muteChanged = composer.B(activity)
                var onMuteChanged = composer.z()
                if (muteChanged || onMuteChanged === empty) {
                    onMuteChanged = GroupChatCallbacks(activity, 0)
                    composer.s(onMuteChanged)
                }
                val navigateChanged = composer.B(activity)
                var onNavigate = composer.z()
                if (navigateChanged || onNavigate === empty) {
                    onNavigate = GroupChatActivityAction(activity, 1)
                    composer.s(onNavigate)
                }
                GroupChatActionsComposeKt.GroupChatActions(
                    isChatRoute, isMuted, showMuteOptions, showAdminOptions, showNavigationButton,
                    onLeaveGroup as Function0<*>,
                    onNavigateToSettings as Function0<*>,
                    onToggleMuteOptions as Function0<*>,
                    onUnmute as Function0<*>,
                    onMuteChanged as Function1<*, *>,
                    onNavigate as Function0<*>,
                    composer, 0
                )
                composer.I()
            }
        } else {
            composer.G()
        }
    }
}
