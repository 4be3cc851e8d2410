/*
 * Decides, for the logged-in account, whether to show the hide-migration screen, the new-feature
 * popup or nothing, and posts the migration to the server either in the background or from saved
 * choices. Per-account state is kept as a JSON map in AppPref and cached in allStates, and
 * updateState rewrites both together under a lock. run guards the flow with the running flag,
 * checks isPending, then calls decideNextStep. decideNextStep reads the old hidden list, builds
 * HiddenPerson entries, and either migrates silently or stores pendingScreen before returning
 * ShowMigrationScreen. migrate turns the server reply into an Outcome, and migrateSilently records
 * that Outcome in the stored state.
 */
package com.daltedex.stepup.friends

import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.callForUnit
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.logDebug
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.network.NetworkModule
import com.daltedex.stepup.network.beans.ErrorCode
import com.daltedex.stepup.pref.AppPref
import com.daltedex.stepup.stepeventmanager.EventManager
import com.daltedex.stepup.stepmodel.BlockInformation
import com.daltedex.stepup.stepmodel.friends.HiddenPerson
import com.daltedex.stepup.stepmodel.friends.HiddenUserInfo
import com.daltedex.stepup.stepmodel.friends.HideFriendMigrateUserToTargetStates
import com.daltedex.stepup.stepmodel.friends.HideFriendsMigrationState
import com.daltedex.stepup.stepmodel.friends.HideMigrationChoice
import com.daltedex.stepup.stepmodel.friends.HideMigrationResponse
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.AppUtils
import java.lang.reflect.Type
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Orchestrates the one-off migration from the old hide-friend storage to the new
 * hide feature, tracked per user.
 */
object HiddenFriendsMigration {

    /**
     * Set by decideNextStep just before it returns ShowMigrationScreen, holding the list from
     * buildHiddenPeople with bots first; nothing in this object clears it.
     */
    data class PendingScreen(val people: List<HiddenPerson>)

    /**
     * Result of run: ShowMigrationScreen goes with pendingScreen, and ShowNewFeaturePopup only
     * comes from announceNewFeature.
     */
    sealed class NextStep {
        data object ShowMigrationScreen : NextStep()
        data object ShowNewFeaturePopup : NextStep()
        // consumeFlow = true -> stop checking for this flow.
        data class NothingToShow(val consumeFlow: Boolean) : NextStep()
    }

    @Volatile
    var pendingScreen: PendingScreen? = null

    /**
     * Set by run before deciding and cleared only when the result is NothingToShow or the decision
     * throws; while it is set, isPending returns true and run returns NothingToShow(consumeFlow =
     * true).
     */
    @Volatile
    var running = false

    /**
     * How migrate classifies postHideMigration: Done carries the server counts, two specific error
     * codes give InProgress or Rejected, and any other error is Failed.
     */
    internal sealed class Outcome {
        data class Done(val response: HideMigrationResponse) : Outcome()
        data object InProgress : Outcome()
        data object Rejected : Outcome()
        data object Failed : Outcome()
    }

    /**
     * Gson needs the full generic type so that map values come back as HideFriendsMigrationState;
     * updateState serializes with the same type.
     */
    private val mapType: Type = object : TypeToken<Map<String, HideFriendsMigrationState>>() {}.type

    // In-memory copy of the per-user state map, loaded once and updated on every write.
    @Volatile
    @JvmField
    var allStates: Map<String, HideFriendsMigrationState>? = null

    /**
     * Returns the cache if set, otherwise parses the pref once. A missing pref or a parse error
     * yields an empty map, and that empty map is cached, so a bad pref counts as no state until
     * the next updateState overwrites it.
     */
    private fun getAllStates(): Map<String, HideFriendsMigrationState> {
        allStates?.let { return it }
        val json = AppPref.hiddenFriendsMigrationStatesJson
        val loaded = if (json == null) emptyMap() else try {
            AppModule.gsonLenient.fromJson<Map<String, HideFriendsMigrationState>>(json, mapType) ?: emptyMap()
        } catch (e: Exception) {
            recordException(LoggingTag.APP, e, "HiddenFriendsMigration:allStates ${e.message}", true, null)
            emptyMap()
        }
        allStates = loaded
        return loaded
    }

    /**
     * An account with no entry gets a default state, which is not stored until updateState writes
     * one.
     */
    fun getState(loginIdentifier: String): HideFriendsMigrationState =
        getAllStates()[loginIdentifier] ?: HideFriendsMigrationState()

    /**
     * False whenever logged out, whatever is stored.
     */
    fun isMigrationDone(): Boolean =
        UserRepository.isLoggedIn() && getState(UserRepository.getLoginIdentifier()).done

    // True while the flow is running, or when this account still has a migration
    // or a new-feature popup to finish.
    fun isPending(): Boolean {
        val inProgress = running
        val loggedIn = UserRepository.isLoggedIn()
        val online = NetworkModule.isNetworkAvailable()
        if (AppModule.isFeatureEnabled()) {
            logDebug(LoggingTag.APP, "D:hide_migration_flow:isPending isRunning=$inProgress loggedIn=$loggedIn network=$online")
        }
        // A running flow counts as pending even when offline or logged out.
        if (inProgress) return true
        if (!loggedIn || !online) return false
        val state = getState(UserRepository.getLoginIdentifier())
        if (AppModule.isFeatureEnabled()) {
            logDebug(LoggingTag.APP, "D:hide_migration_flow:isPending done=${state.done} popupPending=${state.newFeaturePopupPending} promptCount=${state.promptCount}")
        }
        // Example: done=true with newFeaturePopupPending=false gives false; done=false gives true
        // whatever the popup flag is.
        return !state.done || state.newFeaturePopupPending
    }

    // Resolves to the next step for this account or NothingToShow.
    suspend fun run(isLaunchNew: Boolean): NextStep {
        if (running) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Already running")
            // A second caller while the flow runs is told to stop checking.
            return NextStep.NothingToShow(consumeFlow = true)
        }
        if (!isPending()) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Not pending")
            // consumeFlow=false leaves the caller free to ask again later.
            return NextStep.NothingToShow(consumeFlow = false)
        }
        // Set before any suspension, so isPending reports true for the whole decision.
        running = true
        val next = try {
            decideNextStep(isLaunchNew)
        } catch (e: Throwable) {
            running = false
            throw e
        }
        // The flag stays set while a screen or popup is about to be shown.
        if (next is NextStep.NothingToShow) running = false
        return next
    }

    /**
     * The new state is computed inside the lock from the re-read whole map, so entries for other
     * accounts are kept. The pref and the cache are replaced together.
     */
    internal fun updateState(loginIdentifier: String, update: (HideFriendsMigrationState) -> HideFriendsMigrationState) {
        // Read, update and write happen under the object's lock. Example: with entries for a and
        // b, updating b keeps a's entry unchanged.
        synchronized(this) {
            val current = getAllStates()
            val newState = update(current[loginIdentifier] ?: HideFriendsMigrationState())
            val updated = current.toMutableMap().also { it[loginIdentifier] = newState }
            AppPref.hiddenFriendsMigrationStatesJson = AppModule.gsonLenient.toJson(updated, mapType)
            allStates = updated
        }
    }

    /**
     * Order: a done account goes to the announcement, saved choices go to a background migration,
     * and otherwise the old hidden list is fetched. The login identifier is re-checked after each
     * suspension so that nothing is written or shown for another account.
     */
    private suspend fun decideNextStep(isLaunchNew: Boolean): NextStep {
        val loginIdentifier = UserRepository.getLoginIdentifier()
        val state = getState(loginIdentifier)
        if (state.done) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Migration is done")
            return announceNewFeature(loginIdentifier)
        }
        val userChoices = state.userChoices
        if (userChoices != null) {
            // Launched without waiting. Saved choices are cleared only on Done, Rejected or
            // InProgress, so a Failed attempt keeps them for the next run.
            launchSilentMigration(loginIdentifier, userChoices)
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Doing silent migration")
            return NextStep.NothingToShow(consumeFlow = false)
        }
        // A failed read leaves the stored state untouched.
        val result = FriendRelationshipRepository.getHiddenUsers()
        if (result.isFailed) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Old hidden list read failed errorCode=${result.error.errorCode}")
            return NextStep.NothingToShow(consumeFlow = false)
        }
        if (loginIdentifier != UserRepository.getLoginIdentifier()) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:User switched while reading old hidden list")
            return NextStep.NothingToShow(consumeFlow = false)
        }
        // Deduplicated and ordered with bots first.
        val hiddenPeopleList = buildHiddenPeople(result.data)

        // Bots alone never lead to the migration screen.
        val hasRealHidden = hiddenPeopleList.any { !it.isBot }
        if (hasRealHidden) {
            // After three prompts, every real hidden person is migrated with HIDE in the
            // background, and no screen is shown.
            if (getState(loginIdentifier).promptCount >= 3) {
                launchSilentMigration(loginIdentifier, HideFriendMigrateUserToTargetStates.from(hiddenPeopleList) { HideMigrationChoice.HIDE })
                if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Max prompts reached, doing silent migration with defaults")
                return NextStep.NothingToShow(consumeFlow = false)
            }
        } else {
            // Only bots or nobody hidden, so the migration is posted with empty target states.
            val silentStates = HideFriendMigrateUserToTargetStates()
            val installBuild = AppPref.initialInstallBuild
            // An install build of -1 counts as not installed before 1000032. Example: 1000020
            // gives true, and -1 or 1000040 give false.
            val installedBeforeBuild = installBuild != -1 && installBuild < 1000032
            // With nothing hidden, no popup on a new launch or for installs from build 1000032 on.
            val changedMsg = !(hiddenPeopleList.isEmpty() && (isLaunchNew || !installedBeforeBuild))
            // Awaited here rather than launched, because the result decides whether the
            // announcement follows; on success newFeaturePopupPending becomes changedMsg, which
            // announceNewFeature checks next.
            val migrated = migrateSilently(loginIdentifier, silentStates, changedMsg)
            if (!migrated) {
                if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Only bots hidden, silent migration failed")
                return NextStep.NothingToShow(consumeFlow = false)
            }
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Only bots hidden, silent migration done")
            return announceNewFeature(loginIdentifier)
        }
        // Waits two seconds, then re-checks the account; a switch here returns consumeFlow=true,
        // unlike the earlier checks.
        delay(2000.milliseconds)
        if (loginIdentifier != UserRepository.getLoginIdentifier()) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:User switched before migration screen")
            return NextStep.NothingToShow(consumeFlow = true)
        }
        // running stays set, since the result is not NothingToShow.
        pendingScreen = PendingScreen(hiddenPeopleList)
        if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Showing migration screen, hiddenPeopleList=${hiddenPeopleList.size}")
        return NextStep.ShowMigrationScreen
    }

    // The new-feature announcement step: fetch friends (local) first.
    private suspend fun announceNewFeature(loginIdentifier: String): NextStep {
        // Needs the same account and a pending popup flag.
        if (loginIdentifier != UserRepository.getLoginIdentifier() || !getState(loginIdentifier).newFeaturePopupPending) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Announce invalid, logout or feature promotion already in-progress")
            return NextStep.NothingToShow(consumeFlow = false)
        }
        // Local friend ids; an empty list leaves the popup flag set, so the announcement is
        // evaluated again on a later run.
        val friendIds = AppModule.suLocalDataSource.getFriendIds()
        if (friendIds.isEmpty()) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:No friends to migrate")
            return NextStep.NothingToShow(consumeFlow = false)
        }
        // ignore bots as we ignore them anyway
        val numberOfRealFriends = friendIds.any { it != loginIdentifier && !FriendActions.isBotOrSystemUser(it, type = "") }
        if (!numberOfRealFriends) {
            // The flag is cleared only here, so an account whose friends are all bots is not asked
            // again.
            updateState(loginIdentifier) { it.copy(newFeaturePopupPending = false) }
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:No friends after excluding bots to migrate")
            return NextStep.NothingToShow(consumeFlow = false)
        }
        delay(2000.milliseconds)

        // user has switched accounts meanwhile
        if (loginIdentifier != UserRepository.getLoginIdentifier()) {
            if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:User switched before new feature popup")
            return NextStep.NothingToShow(consumeFlow = true)
        }
        if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Showing new feature popup")
        return NextStep.ShowNewFeaturePopup
    }

    // Runs the migration in the background without showing any screen.
    private fun launchSilentMigration(loginIdentifier: String, userChoices: HideFriendMigrateUserToTargetStates) {
        // Runs on the app-wide scope, so it outlives the caller; errors are recorded only when
        // shouldReport allows.
        AppModule.coroutineScope.launchIO(
            block = { migrateSilently(loginIdentifier, userChoices, changedMsg = false) },
            onError = { error ->
                if (error.shouldReport()) recordException(LoggingTag.APP, error, "HiddenFriendsMigration:migrateSilently ${error.message}", true, null)
            },
        )
    }

    private suspend fun migrateSilently(
        loginIdentifier: String,
        userChoices: HideFriendMigrateUserToTargetStates,
        changedMsg: Boolean
    ): Boolean {
        // Returns true only for Done.
        return when (val migrateResult = migrate(userChoices)) {
            is Outcome.Done -> {
                // A background migration passes changedMsg=false, so no popup follows it.
                updateState(loginIdentifier) { it.copy(done = true, userChoices = null, newFeaturePopupPending = changedMsg) }
                val r = migrateResult.response
                // Null counts as zero, and botsMoved and dropped are not counted. Example:
                // unhidden=2, unfriended=null, blocked=1 gives 3, which dispatches sync_steps on
                // the main thread.
                val totalAffected = (r.unhidden ?: 0) + (r.unfriended ?: 0) + (r.blocked ?: 0)
                if (totalAffected > 0) withContext(Dispatchers.Main) {
                    EventManager.getInstance().dispatchEvent("sync_steps", true)
                }
                true
            }
            Outcome.Rejected, Outcome.InProgress -> {
                // done stays false, so the next run fetches the old list again; Failed changes
                // nothing and can be retried.
                updateState(loginIdentifier) { it.copy(userChoices = null) }
                if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:Silent migration $migrateResult, dropped saved choices")
                false
            }
            Outcome.Failed -> false
        }
    }

    /**
     * Returns null on a failed read, which a caller can tell apart from an empty list when nothing
     * is hidden.
     */
    suspend fun loadHiddenPeople(): List<HiddenPerson>? {
        val result = FriendRelationshipRepository.getHiddenUsers()
        if (result.isFailed) return null
        return buildHiddenPeople(result.data)
    }

    /**
     * Drops null or blank ids and later repeats of an id, so the first one wins; missing names and
     * type become "" and a missing isFriend becomes true.
     */
    private fun buildHiddenPeople(hiddenUsers: List<HiddenUserInfo>): List<HiddenPerson> {
        val seenIds = mutableSetOf<String>()
        val hiddenPeopleList = hiddenUsers.mapNotNull { user ->
            val id = user.id
            if (id.isNullOrBlank() || !seenIds.add(id)) return@mapNotNull null
            HiddenPerson(
                id = id,
                type = user.type ?: "",
                firstName = user.firstName ?: "",
                lastName = user.lastName ?: "",
                isFriend = user.isFriend ?: true
            )
        }
        val people = hiddenPeopleList.filterNot { it.isBot }
        val bots = hiddenPeopleList.filter { it.isBot }
        // Bots come first, and each group keeps the server order. Example: [A, A, blank, B(bot)]
        // gives [B, A].
        return bots + people
    }

    /**
     * Logs the server counts on success; on failure the error code is mapped to an Outcome.
     */
    internal suspend fun migrate(userChoices: HideFriendMigrateUserToTargetStates): Outcome {
        val result = FriendRelationshipRepository.postHideMigration(userChoices)
        if (result.isSuccess) {
            val r = result.data
            if (AppModule.isFeatureEnabled()) logDebug(
                LoggingTag.APP,
                "D:hide_migration_flow:${r.status} botsMoved=${r.botsMoved} unhidden=${r.unhidden} " +
                    "unfriended=${r.unfriended} blocked=${r.blocked} dropped=${r.dropped}"
            )
            return Outcome.Done(r)
        }
        val outcome = when (result.error.errorCode) {
            ErrorCode.HideMigrationInProgress -> Outcome.InProgress
            ErrorCode.HideMigrationRejected -> Outcome.Rejected
            else -> Outcome.Failed
        }
        if (AppModule.isFeatureEnabled()) logDebug(LoggingTag.APP, "D:hide_migration_flow:migrate failed outcome=$outcome")
        return outcome
    }

    // Unhides each bot through the old endpoint in parallel and returns the ids that succeeded.
    internal suspend fun unhideBots(bots: List<HiddenPerson>): List<String> {
        // Returns early so no scope is opened for an empty list.
        if (bots.isEmpty()) return emptyList()
        // coroutineScope returns only after every async finishes, and awaitAll keeps input order.
        val results = coroutineScope {
            bots.map { bot ->
                async {
                    callForUnit("oldUnhideFriend", 0) {
                        NetworkModule.stepUpEndPoints.unblockUser(
                            AppUtils.getAuthToken(),
                            BlockInformation(bot.id, bot.type)
                        )
                    }
                }
            }.awaitAll()
        }
        // Pairs each bot with its result by position. Example: bots [x, y] with results [success,
        // failure] give [x].
        return bots.zip(results)
            .filter { (_, net) -> net.isSuccess }
            .map { (bot, _) -> bot.id }
    }
}
