/*
 * One-off screen commands; Close carries the result reported back to the caller.
 */
package com.daltedex.stepup.activities.hiddenfriendsmigration

sealed class HiddenFriendsMigrationUICommand {
  data class Close(val result: HiddenFriendsMigrationResult) : HiddenFriendsMigrationUICommand()
}
