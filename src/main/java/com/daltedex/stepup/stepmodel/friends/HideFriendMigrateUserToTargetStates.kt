/*
 * Sorts user ids by the action chosen for them, serialized under the block, unfriend and unhide
 * keys. from calls the choice callback once for each non-bot person and adds the id to the
 * matching list in input order.
 */
package com.daltedex.stepup.stepmodel.friends

import com.google.gson.annotations.SerializedName

data class HideFriendMigrateUserToTargetStates(
  @SerializedName("block")   val blockUserIds: List<String> = emptyList(),
  @SerializedName("unfriend") val unfriendUserIds: List<String> = emptyList(),
  @SerializedName("unhide")  val unhideUserIds: List<String> = emptyList()
) {
  companion object {
    fun from(
      people: List<HiddenPerson>,
      choice: (HiddenPerson) -> HideMigrationChoice
    ): HideFriendMigrateUserToTargetStates {
      // Bots are removed before the callback runs, so their ids never reach any list.
      val users = people.filter { !it.isBot }
      val block = mutableListOf<String>()
      val unfriend = mutableListOf<String>()
      val unhide = mutableListOf<String>()
      for (person in users) {
        when (choice(person)) {
          HideMigrationChoice.BLOCK   -> block.add(person.id)
          HideMigrationChoice.UNFRIEND -> unfriend.add(person.id)
          HideMigrationChoice.UNHIDE  -> unhide.add(person.id)
          // HIDE adds nothing. For example, people a, b and c chosen as BLOCK, HIDE and UNHIDE
          // give block=[a] and unhide=[c].
          HideMigrationChoice.HIDE    -> {}
        }
      }
      return HideFriendMigrateUserToTargetStates(block, unfriend, unhide)
    }
  }
}
