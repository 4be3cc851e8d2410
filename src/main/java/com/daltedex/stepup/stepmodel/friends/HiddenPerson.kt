/*
 * Describes one hidden person and works out which migration choices to offer and which one to
 * preselect. The bot check is passed to FriendActions.isBotOrSystemUser.
 */
package com.daltedex.stepup.stepmodel.friends

import com.daltedex.stepup.core.joinNonBlankTrimmed
import com.daltedex.stepup.friends.FriendActions

data class HiddenPerson(
  val id: String,
  val type: String,
  val firstName: String,
  val lastName: String,
  val isFriend: Boolean
) {
  val isBot: Boolean get() = FriendActions.isBotOrSystemUser(id, type)

  val fullName: String
    get() = joinNonBlankTrimmed(firstName, lastName)

  /**
   * The bot case is tested before isFriend, so a bot friend only gets HIDE or UNHIDE. Friends can
   * also pick UNFRIEND, and non-friends choose UNHIDE or BLOCK.
   */
  val options: List<HideMigrationChoice>
    get() = when {
      isBot    -> listOf(HideMigrationChoice.HIDE, HideMigrationChoice.UNHIDE)
      isFriend -> listOf(HideMigrationChoice.UNHIDE, HideMigrationChoice.UNFRIEND, HideMigrationChoice.BLOCK)
      else     -> listOf(HideMigrationChoice.UNHIDE, HideMigrationChoice.BLOCK)
    }

  /**
   * Each default is one of the options for the same case, so a friend starts on UNFRIEND and a bot
   * on HIDE.
   */
  val defaultChoice: HideMigrationChoice
    get() = when {
      isBot    -> HideMigrationChoice.HIDE
      isFriend -> HideMigrationChoice.UNFRIEND
      else     -> HideMigrationChoice.BLOCK
    }
}
