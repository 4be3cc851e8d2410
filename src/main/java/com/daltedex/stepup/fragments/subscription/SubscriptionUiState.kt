package com.daltedex.stepup.fragments.subscription

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.rating.TierType

/** Immutable UI state snapshot for the subscription fragment. */
data class SubscriptionUiState(
    val removeAds: Boolean,
    val isReprompt: Boolean,
    val plans: List<@JvmSuppressWildcards SubscriptionTypes>,
    val priceData: Map<SubscriptionTypes, IAPStoredPrice>,
    val purchaseInProgress: Boolean = false,
    val errorDialog: ComposeAlertDialogVo? = null,
    val tierType: TierType?,
    val analyticsSource: String,
)
