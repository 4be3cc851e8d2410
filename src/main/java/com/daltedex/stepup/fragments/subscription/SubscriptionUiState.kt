package com.daltedex.stepup.fragments.subscription

import com.daltedex.stepup.base.adapters.ui.ComposeAlertDialogVo
import com.daltedex.stepup.rating.TierType

/** Immutable UI state snapshot for the subscription fragment. */
internal data class SubscriptionUiState(
    val removeAds: Boolean,
    val isReprompt: Boolean,
    val plans: List<@JvmSuppressWildcards SubscriptionPlanItemData>,
    val priceData: Map<String, String>,
    val purchaseInProgress: Boolean = false,
    val errorDialog: ComposeAlertDialogVo?,
    val tierType: TierType?,
    val analyticsSource: String,
)
