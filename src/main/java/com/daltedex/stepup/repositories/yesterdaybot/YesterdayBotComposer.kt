package com.daltedex.stepup.repositories.yesterdaybot

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.R
import com.daltedex.stepup.beans.group.GroupType
import com.daltedex.stepup.stepmodel.FriendInformation
import com.daltedex.stepup.user.UserRepository
import com.daltedex.stepup.utlities.epochMillisToLocalDateTimeSystem
import java.time.ZoneId
import java.util.Date

/**
 * Builds the [FriendInformation] row that stands in for the Yesterday Bot in the friend list.
 */
object YesterdayBotComposer {

    /**
     * Maps the current [YesterdayBotState] to a [FriendInformation] row.
     */
    fun buildFriendInformation(): FriendInformation {
        val state = UserRepository.yesterdayBotState.value
        // Steps are null until the coordinator emits a state; the row then shows 0.
        val steps = state.steps ?: 0
        val cutoffTimeStamp = state.cutoffTimeStamp

        return FriendInformation().apply {
            id = "local_yb_id"
            type = "y_bot"
            firstName = AppModule.applicationContext.getString(R.string.yesterday_bot_text)
            lastName = ""
            this.steps = steps.toDouble()
            totalSteps = this.steps
            // The shown time is one day after the cutoff, in the system zone: a cutoff at 14:30 on
            // the 3rd shows 14:30 on the 4th. A null cutoff leaves dateTime null.
            dateTime = cutoffTimeStamp?.let {
                val latestDay = it.epochMillisToLocalDateTimeSystem()
                Date.from(latestDay.plusDays(1).atZone(ZoneId.systemDefault()).toInstant())
            }
            isFinal = false
            // "nullOrEmpty" is the read default; it and blank values both become an empty URL.
            profilePictureUrl = AppModule.stepCounterSharedPreferences.getString(
                "userProfilePicUrl", "nullOrEmpty"
            ).orEmpty().takeIf { it.isNotBlank() && it != "nullOrEmpty" }.orEmpty()
            // The bot row is listed as a friend.
            groupType = GroupType.FRIENDS
        }
    }
}
