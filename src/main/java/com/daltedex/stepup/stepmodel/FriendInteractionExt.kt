/*
 * Extensions that give each FriendInteraction a random localized message: both pick a string
 * resource id from an EmoticonMessages set and resolve it with AppModule.context.getString.
 * groupRandomMessage draws from sets 4, 6 and 5 for Cheer, Nudge and Taunt, and randomMessage from
 * sets 1, 3 and 2.
 */
package com.daltedex.stepup.stepmodel

import com.daltedex.stepup.AppModule
import com.daltedex.stepup.utlities.EmoticonMessages

fun FriendInteraction.groupRandomMessage(): String =
    when(this) {
        FriendInteraction.Cheer -> EmoticonMessages.emoticonIdsSet4.random()
        FriendInteraction.Nudge -> EmoticonMessages.emoticonIdsSet6.random()
        FriendInteraction.Taunt -> EmoticonMessages.emoticonIdsSet5.random()
    }.let { AppModule.context.getString(it) }

fun FriendInteraction.randomMessage(): String =
    when(this) {
        FriendInteraction.Cheer -> EmoticonMessages.emoticonIdsSet1.random()
        FriendInteraction.Nudge -> EmoticonMessages.emoticonIdsSet3.random()
        FriendInteraction.Taunt -> EmoticonMessages.emoticonIdsSet2.random()
    }.let { AppModule.context.getString(it) }
