package com.daltedex.stepup.activities.emailauth

data class MatchingAccountDialogVo(
    val matchingAccounts: ArrayList<String>,
    val matchingAccountsPromptTitle: String,
    val matchingAccountsPromptMessage: String,
)
