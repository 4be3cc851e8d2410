/*
 * Names a friend by id and type, and fullName combines the first and last name through
 * joinNonBlankTrimmed.
 */
package com.daltedex.stepup.stepmodel.friends

import com.daltedex.stepup.core.joinNonBlankTrimmed

data class FriendRef(
  val id: String,
  val type: String,
  val firstName: String,
  val lastName: String
) {
  val fullName: String
    get() = joinNonBlankTrimmed(firstName, lastName)
}
