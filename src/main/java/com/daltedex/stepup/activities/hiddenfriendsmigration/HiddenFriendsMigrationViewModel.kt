/*
 * Drives a screen where the user picks a migration choice for each hidden person and then applies
 * those choices. People come either from a pending screen handed over by HiddenFriendsMigration or
 * from an async load, and every row is rebuilt from the people list plus the choices map. On
 * update, bots marked UNHIDE are unhidden first, the target states are cached in the per-user
 * state, and then the migration runs. The outcome closes the screen through the command channel or
 * opens a retry dialog. The class shares global flags with HiddenFriendsMigration: pendingScreen
 * is cleared once it is read, and running stays true from init until onCleared.
 */
package com.daltedex.stepup.activities.hiddenfriendsmigration

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.analytics.FirebaseAnalyticsHelperKotlin
import com.daltedex.stepup.base.compose.MessagingState
import unnamed.getStringRes
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logInfo
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.friends.HiddenFriendsMigration
import com.daltedex.stepup.stepmodel.friends.HiddenPerson
import com.daltedex.stepup.stepmodel.friends.HideFriendMigrateUserToTargetStates
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice
import com.daltedex.stepup.user.UserRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

/**
 * The SavedStateHandle only records whether the screen was already shown, so a recreated ViewModel
 * does not count the same showing twice.
 */
class HiddenFriendsMigrationViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val _uiState = MutableStateFlow(
        HiddenFriendsMigrationUIState(
            isLoading = true,
            messagingState = null,
            rows = emptyList(),
            isUpdating = false,
            showRetryDialog = false
        )
    )
    val uiState: StateFlow<HiddenFriendsMigrationUIState> = _uiState.asStateFlow()

    private val _commands = Channel<HiddenFriendsMigrationUICommand>(Channel.BUFFERED)
    /**
     * receiveAsFlow gives each command to a single collector exactly once, so a Close sent while
     * nobody collects waits in the buffer instead of being lost.
     */
    val commands: Flow<HiddenFriendsMigrationUICommand> = _commands.receiveAsFlow()

    private var people: List<HiddenPerson> = emptyList()
    /**
     * Holds only the choices the user changed, keyed by person id; people without an entry fall
     * back to their defaultChoice.
     */
    private val choices = LinkedHashMap<String, HideMigrationChoice>()
    /**
     * Remembers bots unhidden in an earlier attempt, so a retry after a partial failure does not
     * unhide them again.
     */
    private val unhiddenBotIds = LinkedHashSet<String>()

    init {
        // The pending screen is consumed once; only the first showing per saved state counts as a prompt.
        val pending = HiddenFriendsMigration.pendingScreen
        HiddenFriendsMigration.pendingScreen = null
        val alreadyShown = savedStateHandle.get<Boolean>(KEY_SHOWN) == true
        savedStateHandle[KEY_SHOWN] = true
        // For example, on first creation with a pending screen, alreadyShown is false and this is
        // true; after the ViewModel is recreated from saved state, alreadyShown is true and the
        // showing is not counted.
        val countsAsPrompt = !alreadyShown && pending != null
        HiddenFriendsMigration.running = true
        val loggedIn = UserRepository.isLoggedIn()
        val userId = UserRepository.loginIdentifier
        if (countsAsPrompt && loggedIn) {
            HiddenFriendsMigration.updateState(userId) { s ->
                s.copy(promptCount = s.promptCount + 1)
            }
        }
        if (AppModule.isFeatureEnabled()) {
            // The prompt count is per user, so -1 is logged when there is no logged-in user to
            // read it for.
            val promptCount = if (loggedIn) {
                HiddenFriendsMigration.getState(userId).promptCount
            } else {
                -1
            }
            logInfo(
                LoggingTag.APP,
                "D:hide_migration_flow:onScreenShown countsAsPrompt=$countsAsPrompt promptCount=$promptCount"
            )
        }
        // A pending screen already carries its people, so no load is needed.
        if (pending != null) showPeople(pending.people) else loadPeople()
    }

    override fun onCleared() {
        if (AppModule.isFeatureEnabled()) logInfo(LoggingTag.APP, "D:hide_migration_flow:onScreenClosed")
        HiddenFriendsMigration.running = false
    }

    private fun buildRows(): List<HiddenFriendsMigrationRowVo> =
        people.map { HiddenFriendsMigrationRowVo(it, resolveChoice(it)) }

    private fun resolveChoice(person: HiddenPerson): HideMigrationChoice =
        choices[person.id] ?: person.defaultChoice

    private fun finishWith(outcome: HiddenFriendsMigrationResult.Outcome) {
        _commands.trySend(HiddenFriendsMigrationUICommand.Close(HiddenFriendsMigrationResult(outcome)))
    }

    private companion object {
        const val KEY_SHOWN = "hide_migration_shown"
    }

    private fun loadPeople() {
        _uiState.update { it.copy(isLoading = true, messagingState = null) }
        // The second lambda handles errors thrown by the block; both paths end in either an error
        // message or visible rows.
        viewModelScope.launchIO({
            val loaded = HiddenFriendsMigration.loadHiddenPeople()
            if (loaded == null) {
                // A failed read is shown as an error, not as an empty list.
                showLoadError()
            } else if (loaded.isEmpty()) {
                // An empty list means there is nothing to migrate, so the screen closes as
                // canceled.
                finishWith(HiddenFriendsMigrationResult.Outcome.CANCELED)
            } else {
                showPeople(loaded)
            }
        }, { error ->
            if (error.shouldReport()) {
                recordException(LoggingTag.APP, error, "HideMigration:loadPeople ${error.message}", true, null)
            }
            showLoadError()
        })
    }

    private fun showLoadError() {
        _uiState.update {
            it.copy(
                isLoading = false,
                messagingState = MessagingState(
                    icon = R.drawable.ic_no_connection,
                    iconSize = 2,
                    message = getStringRes(R.string.str_no_downloaded_files_message),
                    buttonTitle = AppModule.applicationContext.getString(R.string.str_try_again),
                    buttonAction = { loadPeople() }
                )
            )
        }
    }

    private fun showPeople(loaded: List<HiddenPerson>) {
        // people must be assigned before buildRows runs, because buildRows reads this field.
        people = loaded
        _uiState.update { it.copy(isLoading = false, messagingState = null, rows = buildRows()) }
    }

    private fun showError() {
        _uiState.update { it.copy(isUpdating = false, showRetryDialog = true) }
    }

    /** Keeps the person's choice and shows it in their row. */
    fun onChoice(person: HiddenPerson, choice: HideMigrationChoice) {
        choices[person.id] = choice
        // Rebuilding the whole list gives the StateFlow a new value, so the changed row is
        // emitted.
        _uiState.update { it.copy(rows = buildRows()) }
    }

    /** Closes the screen without migrating. */
    fun cancel() {
        finishWith(HiddenFriendsMigrationResult.Outcome.CANCELED)
    }

    fun onUpdateClick() {
        val state = _uiState.value
        // Clicks are ignored while loading, while the load error is shown, or while an update is
        // running. An open retry dialog does not block a click, so retrying goes through here.
        if (state.isLoading || state.messagingState != null || state.isUpdating) return
        _uiState.update { it.copy(isUpdating = true, showRetryDialog = false) }
        // The target states and the bot list are taken from the choices as they are at click time,
        // before the coroutine starts.
        val states = HideFriendMigrateUserToTargetStates.from(people) { resolveChoice(it) }
        // A bot set to UNHIDE is skipped if an earlier attempt already unhid it.
        val bots = people.filter { it.isBot && resolveChoice(it) == HideMigrationChoice.UNHIDE && it.id !in unhiddenBotIds }
        viewModelScope.launchIO({
            val unhidden = HiddenFriendsMigration.unhideBots(bots)
            unhiddenBotIds += unhidden
            unhidden.forEach { id ->
                FirebaseAnalyticsHelperKotlin.logUnblockedFriend(id, "UnhideBot", "Migration")
            }
            // For example, with 3 bots to unhide and only 2 ids returned, the 2 ids are already
            // kept in unhiddenBotIds, so the screen shows the retry dialog and the next attempt
            // sends only the third bot.
            if (unhidden.size < bots.size) {
                showError()
                return@launchIO
            }
            // Cache the target states before migrating.
            if (UserRepository.isLoggedIn()) {
                // The chosen target states are stored in the per-user state before the migration
                // call.
                HiddenFriendsMigration.updateState(UserRepository.loginIdentifier) {
                    it.copy(userChoices = states)
                }
            }
            // Done, InProgress and Rejected each clear the cached choices and close the screen
            // with their own outcome. Failed keeps the screen open and leaves the cached choices
            // in place.
            when (HiddenFriendsMigration.migrate(states)) {
                is HiddenFriendsMigration.Outcome.Done -> {
                    if (UserRepository.isLoggedIn()) {
                        HiddenFriendsMigration.updateState(UserRepository.loginIdentifier) {
                            it.copy(done = true, userChoices = null, newFeaturePopupPending = false)
                        }
                    }
                    // Bots are skipped here because their unhide was already logged when it
                    // succeeded.
                    people.forEach { person ->
                        if (person.isBot) return@forEach
                        when (resolveChoice(person)) {
                            HideMigrationChoice.UNHIDE -> FirebaseAnalyticsHelperKotlin.logUnblockedFriend(person.id, "UnhideFriend", "Migration")
                            HideMigrationChoice.UNFRIEND -> FirebaseAnalyticsHelperKotlin.logBlockedFriend(person.id, "Unfriend", "Migration")
                            HideMigrationChoice.BLOCK -> FirebaseAnalyticsHelperKotlin.logBlockedFriend(person.id, if (person.isFriend) "BlockFriend" else "BlockNonFriend", "Migration")
                            HideMigrationChoice.HIDE -> Unit
                        }
                    }
                    finishWith(HiddenFriendsMigrationResult.Outcome.COMPLETED)
                }
                HiddenFriendsMigration.Outcome.InProgress -> {
                    if (UserRepository.isLoggedIn()) {
                        HiddenFriendsMigration.updateState(UserRepository.loginIdentifier) {
                            it.copy(userChoices = null, newFeaturePopupPending = false)
                        }
                    }
                    finishWith(HiddenFriendsMigrationResult.Outcome.PARTIAL)
                }
                HiddenFriendsMigration.Outcome.Rejected -> {
                    if (UserRepository.isLoggedIn()) {
                        HiddenFriendsMigration.updateState(UserRepository.loginIdentifier) {
                            it.copy(userChoices = null, newFeaturePopupPending = false)
                        }
                    }
                    finishWith(HiddenFriendsMigrationResult.Outcome.FAILED)
                }
                // Only the retry dialog is shown; the per-user state and unhiddenBotIds are kept
                // for the next click.
                HiddenFriendsMigration.Outcome.Failed -> showError()
            }
        }, { error ->
            if (error.shouldReport()) {
                recordException(LoggingTag.APP, error, "HideMigration:onUpdateClick ${error.message}", true, null)
            }
            showError()
        })
    }
}
