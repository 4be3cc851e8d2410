package com.daltedex.stepup.fragments.subscription

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.fragments.composables.PaywallScreen

/**
 * The paywall dialog's content: the plans with their prices. A picked plan starts its purchase
 * (lifetime is a one-time product, the others subscriptions), restore asks the store again, and
 * continue closes the dialog.
 */
@Composable
fun SubscriptionDialogContent(viewModel: PayWallViewModel, onDismiss: () -> Unit) {
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val activity = LocalContext.current as? FragmentActivity
    PaywallScreen(
        uiState = uiState,
        onPlanSelected = { type ->
            if (activity != null) {
                val iap = AppModule.iapPlatformContract
                if (type == SubscriptionTypes.LIFETIME) {
                    iap.launchPurchase(activity, type.key, "")
                } else {
                    iap.launchSubscription(activity, type.key, type.key, "")
                }
            }
        },
        onContinueClick = onDismiss,
        // The app knows no address for its terms or privacy policy.
        onTermsClick = {},
        onPrivacyClick = {},
        onRestoreClick = { AppModule.iapPlatformContract.restorePurchases() },
    )
}
