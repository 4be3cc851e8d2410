/*
 * Carries the matched accounts plus the prompt's title and message for the matching-accounts
 * dialog.
 */
package com.daltedex.stepup.activities.emailauth

import com.daltedex.stepup.stepmodel.email.MatchingAccount

data class MatchingAccountDialogVo(
    val matchingAccounts: List<MatchingAccount>,
    val matchingAccountsPromptTitle: String,
    val matchingAccountsPromptMessage: String,
)
