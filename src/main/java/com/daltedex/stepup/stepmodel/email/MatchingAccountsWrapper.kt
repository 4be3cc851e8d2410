/*
 * Wraps the list of matching accounts, and the list itself may be null.
 */
package com.daltedex.stepup.stepmodel.email

data class MatchingAccountsWrapper(
    val matchingAccounts: List<MatchingAccount>?
)
