/*
 * Holds the paywall screen's state and one-off events. It seeds the state from navigation
 * arguments in the saved state handle, with default prices for the three plans. It then keeps
 * prices current from a stored JSON entry, and signals dismissal once the user turns premium. Two
 * coroutines started in init do this work. One replaces priceData in the state flow, and the other
 * sends Dismiss into a buffered channel. The UI reads uiStateFlow for rendering and eventFlow for
 * navigation.
 */
package com.daltedex.stepup.fragments.subscription

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import com.daltedex.stepup.AppModule
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.launchIO
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.database.DBModule
import com.daltedex.stepup.rating.TierType
import com.daltedex.stepup.user.UserRepository
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class PayWallViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * A missing flag reads as false and a missing source as empty. The tier argument maps 1 to 3
     * onto tiers, so tier 2 gives TIER2. A missing value or any other number, such as 0 or 4,
     * gives null.
     */
    private val _uiState = MutableStateFlow(
        SubscriptionUiState(
            removeAds = savedStateHandle.get<Boolean>("remove_ads") ?: false,
            isReprompt = savedStateHandle.get<Boolean>("from_reprompt") ?: false,
            plans = listOf(
                SubscriptionTypes.MONTHLY,
                SubscriptionTypes.YEARLY,
                SubscriptionTypes.LIFETIME
            ),
            priceData = listOf(
                SubscriptionTypes.MONTHLY,
                SubscriptionTypes.YEARLY,
                SubscriptionTypes.LIFETIME
            ).associateWith { PaywallDefaultPrices.defaultPriceFor(it) },
            tierType = when (savedStateHandle.get<Int>("tier") ?: 0) {
                1 -> TierType.TIER1
                2 -> TierType.TIER2
                3 -> TierType.TIER3
                else -> null
            },
            analyticsSource = savedStateHandle.get<String>("source") ?: ""
        )
    )

    val uiStateFlow = _uiState.asStateFlow()

    /**
     * With a buffered channel, send suspends only once the buffer is full. Each event reaches just
     * one collector of eventFlow.
     */
    private val _events = Channel<SubscriptionEvent>(Channel.BUFFERED)
    /**
     * Consecutive equal events are dropped, so repeated Dismiss sends collapse into one emission
     * for the same collection.
     */
    val eventFlow = _events.receiveAsFlow().distinctUntilChanged()

    /**
     * The price lambda rethrows cancellation so that shutting down the scope is not logged as a
     * failure.
     */
    init {
        // Stream product prices from the database
        viewModelScope.launchIO(
            block = {
                DBModule.getKeyValueDao()
                    .observeValue("product_prices")   // Flow<String?>
                    .distinctUntilChanged()
                    .map { json ->
                        val mapType = object : TypeToken<Map<String, IAPStoredPrice>>() {}.type
                        // A null stored value is parsed as an empty object, and a null parse
                        // result also falls back to an empty map. Next, a stored price is kept
                        // only if it has a non-blank formatted price or more than 0 micros. An
                        // entry with a blank price and 0 micros is replaced by the default for
                        // that plan.
                        AppModule.gson
                            .fromJson<Map<String, IAPStoredPrice>>(json ?: "{}", mapType)
                            ?: emptyMap()
                    }
                    .map { prices ->
                        _uiState.value.plans.associateWith { type ->
                            prices[type.key]
                                ?.takeIf { !it.formattedPrice.isNullOrBlank() || it.amountMicros > 0 }
                                ?: PaywallDefaultPrices.defaultPriceFor(type)
                        }
                    }
                    .collectLatest { snapshot ->
                        _uiState.update { it.copy(priceData = snapshot) }
                    }
            },
            onError = { e ->
                if (e is CancellationException) throw e
                recordException(
                    LoggingTag.IAP,
                    e,
                    "Failed to observe product prices ${e.message}",
                    true,
                    null
                )
            }
        )

        // Close paywall if user becomes premium
        viewModelScope.launchIO(
            block = {
                val isPremiumFlow = UserRepository.listenToIsUserPremium()

                isPremiumFlow.collect { premium ->
                    if (premium) {
                        // Dismiss is sent for every true emission, and false is ignored.
                        // Collection continues, so later true values send Dismiss again.
                        _events.send(SubscriptionEvent.Dismiss)
                    }
                }
            },
            onError = {
                recordException(
                    LoggingTag.IAP,
                    it,
                    "Failed to listen to isPremium shared preference ${it.message}",
                    true,
                    null
                )
            }
        )
    }
}
