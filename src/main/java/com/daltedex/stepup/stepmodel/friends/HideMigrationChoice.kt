/*
 * Lists the four migration actions, each tied to the string resource used as its title.
 */
package com.daltedex.stepup.stepmodel.friends

import androidx.annotation.StringRes
import com.daltedex.stepup.R

enum class HideMigrationChoice(@StringRes val titleRes: Int) {
  HIDE(R.string.action_hide),
  UNHIDE(R.string.action_unhide),
  UNFRIEND(R.string.action_unfriend),
  BLOCK(R.string.action_block)
}
