/*
 * Draws a full-screen paywall over a diagonal gradient: an icon, a title chosen by removeAds, up
 * to three plan buttons built from uiState.priceData, a continue link and a footer of terms,
 * restore and privacy links. Every user action is handed to the caller's lambdas. The only local
 * state is the continue link's visibility, which a LaunchedEffect toggles on a reprompt. The
 * yearly price is also restated per month and compared with twelve monthly payments to get a
 * savings percentage for its plan button.
 */
package com.daltedex.stepup.fragments.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltedex.stepup.R
import com.daltedex.stepup.activities.logs.LoggingTag
import com.daltedex.stepup.core.recordException
import com.daltedex.stepup.core.logError
import com.daltedex.stepup.core.shouldReport
import com.daltedex.stepup.core.formatCurrency
import com.daltedex.stepup.fragments.subscription.SubscriptionTypes
import com.daltedex.stepup.fragments.subscription.SubscriptionUiState
import com.daltedex.stepup.fragments.subscription.appendPeriod
import com.daltedex.stepup.fragments.subscription.toDisplayLabel
import com.daltedex.stepup.utlities.getAppLocale

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.concurrent.CancellationException

import kotlinx.coroutines.delay

@Composable
fun PaywallScreen(
    uiState: SubscriptionUiState,
    onPlanSelected: (SubscriptionTypes) -> Unit,
    onContinueClick: () -> Unit,
    onTermsClick: () -> Unit,
    onPrivacyClick: () -> Unit,
    onRestoreClick: () -> Unit,
) {
    val plans = uiState.plans
    val priceData = uiState.priceData
    val removeAds = uiState.removeAds
    val isReprompt = uiState.isReprompt
    // Keying remember on isReprompt resets the state when the flag changes. On a reprompt the link
    // starts hidden, so it does not flash visible for a frame before the effect runs.
    var visible by remember(isReprompt) { mutableStateOf(!isReprompt) }

    // On a reprompt the continue link stays hidden and disabled for two seconds
    LaunchedEffect(isReprompt) {
        // When the flag is false nothing runs, and visible keeps its initial true.
        if (uiState.isReprompt) {
            visible = false
            // If the screen leaves composition or isReprompt changes during the wait, the effect
            // is cancelled and this run never sets visible back to true.
            delay(2000)
            visible = true
        }
    }

    val gradientColors = listOf(
        colorResource(id = R.color.slate_900),
        colorResource(id = R.color.orange_red),
        colorResource(id = R.color.red_orange)
    )
    // With no start or end given, the gradient runs from the top-left to the bottom-right of the
    // drawn area.
    val adaptiveGradient = Brush.linearGradient(colors = gradientColors)

    // The Box layers the centred content column and the bottom-aligned footer row, so the footer
    // draws on top of the column wherever they meet.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .statusBarsPadding()
            .background(adaptiveGradient)
            .padding(horizontal = 24.dp)
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null description marks the icon as decorative, so accessibility services skip it.
            Image(
                painter = painterResource(R.drawable.ic_sneaker),
                contentDescription = null,
                modifier = Modifier.size(64.dp)
            )

            Spacer(Modifier.height(16.dp))

            Text(
                text = if (removeAds) stringResource(R.string.no_ad_title) else stringResource(R.string.premium_title),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )

            Spacer(Modifier.height(24.dp))

            Column(modifier = Modifier) {
                // Each plan button appears only when its price entry exists and yields a non-empty
                // label, so absent products drop out of the list.
                val yearlyDetails = priceData[SubscriptionTypes.YEARLY]
                val yearlyText = yearlyDetails?.toDisplayLabel(null)

                // yearlyText2 is the yearly price restated per month. Any failure turns it into an
                // empty string instead of throwing.
                val yearlyText2 = yearlyDetails?.let { raw ->
                    val perMonthSuffix = stringResource(R.string.per_month_suffix)
                    // runCatching is inline, so the labelled return in the null branch leaves the
                    // run block directly with formattedPrice as the label.
                    run perMonthLabel@{
                        val result = runCatching {
                            val locale = getAppLocale()
                            val micros = raw.amountMicros
                            // amountMicros counts millionths of the currency unit, so shifting six
                            // places gives the price: 59990000 becomes 59.99.
                            val amount = BigDecimal(micros).movePointLeft(6)
                            if (amount == null) {
                                logError(
                                    LoggingTag.IAP,
                                    Throwable("AmountMicros missing, cannot compute per-month $raw"),
                                    null
                                )
                                return@perMonthLabel raw.formattedPrice
                            }
                            // Dividing by 12 keeps two decimals with HALF_UP rounding: 59.99 / 12
                            // = 4.99916… becomes 5.00. That value is then formatted in the app
                            // locale and the product's currency.
                            val perMonth = formatCurrency(amount.divide(BigDecimal(12), 2, RoundingMode.HALF_UP),
                                locale, raw.currencyCode)
                            raw.appendPeriod(perMonth, perMonthSuffix)
                        }
                        // A CancellationException is rethrown instead of being turned into an
                        // empty label.
                        result.exceptionOrNull()?.let { t ->
                            if (t is CancellationException) throw t
                        }
                        // Other failures are recorded only when shouldReport accepts them, and the
                        // label then falls back to empty.
                        result.exceptionOrNull()?.let { t ->
                            if (t.shouldReport()) {
                                recordException(LoggingTag.IAP, t, "toDisplayLabelPerMonthFromYearly", true, null)
                            }
                        }
                        result.getOrNull().orEmpty()
                    }
                }.orEmpty()

                if (!yearlyText.isNullOrEmpty()) {
                    val monthlyAmount = priceData[SubscriptionTypes.MONTHLY]?.amountMicros
                    val yearlyAmount = yearlyDetails?.amountMicros
                    val monthlyCurrency = priceData[SubscriptionTypes.MONTHLY]?.currencyCode
                    val yearlyCurrency = yearlyDetails?.currencyCode
                    // Savings are computed only when both prices exist, the monthly price is
                    // positive, and the currencies match or either is unknown. This avoids
                    // dividing by zero or comparing different currencies. For example, monthly
                    // 9.99 and yearly 59.99 give (1 − 59.99 / 119.88) × 100 ≈ 49.96.
                    val savingsPercent = if (
                        monthlyAmount != null && yearlyAmount != null &&
                        monthlyAmount > 0 &&
                        (monthlyCurrency == null || yearlyCurrency == null || monthlyCurrency == yearlyCurrency)
                    ) {
                        val ratio = (1.0 - (yearlyAmount.toDouble() / (monthlyAmount * 12.0))) * 100.0
                        // coerceIn clamps the result to 0–100, so a yearly price above twelve
                        // monthly payments shows 0. toInt then truncates, turning 49.96 into 49.
                        ratio.coerceIn(0.0, 100.0).toInt()
                    } else 0
                    // The plan types are picked by position: the second element here, the first
                    // for monthly and the last for lifetime. plans must therefore hold at least
                    // two entries, ordered monthly, yearly, then lifetime.
                    SubscriptionPlanButton(
                        type = plans.toList()[1],
                        progress = savingsPercent,
                        primary = yearlyText2,
                        subtitle = yearlyText,
                        onClick = onPlanSelected
                    )
                    Spacer(Modifier.height(24.dp))
                }

                val monthlyText =
                    priceData[SubscriptionTypes.MONTHLY]?.toDisplayLabel(stringResource(R.string.per_month_suffix))
                if (!monthlyText.isNullOrEmpty()) {
                    SubscriptionPlanButton(
                        type = plans.toList().first(),
                        primary = monthlyText,
                        onClick = onPlanSelected
                    )
                    Spacer(Modifier.height(24.dp))
                }

                // An empty suffix is passed so the lifetime label carries no period text.
                val lifetimeText = priceData[SubscriptionTypes.LIFETIME]?.toDisplayLabel("")
                if (!lifetimeText.isNullOrEmpty()) {
                    SubscriptionPlanButton(
                        type = plans.toList().last(),
                        primary = lifetimeText,
                        onClick = onPlanSelected
                    )
                    Spacer(Modifier.height(24.dp))
                }

                // The label reads continue unless this is a reprompt or the remove-ads screen.
                // While a reprompt keeps the link hidden, it is fully transparent and not
                // clickable, yet it still holds its layout space, so nothing shifts when it
                // appears.
                Text(
                    text = if (!isReprompt && !removeAds) stringResource(R.string.continue_to_app)
                           else stringResource(R.string.maybe_later_title),
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .clickable(enabled = !isReprompt || visible, onClick = onContinueClick)
                        .padding(8.dp),
                    color = Color.White.copy(alpha = if (isReprompt && !visible) 0f else 1f),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textDecoration = TextDecoration.Underline
                )
            }
        }

        // SpaceBetween places terms at the left edge, restore in the middle and privacy at the
        // right edge of the padded width.
        Row(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Bottom
        ) {
            FooterTextButton(text = stringResource(R.string.terms_and_conditions), onClick = onTermsClick)
            FooterTextButton(text = stringResource(R.string.restore_purchase), onClick = onRestoreClick)
            FooterTextButton(text = stringResource(R.string.privacy_policy), onClick = onPrivacyClick)
        }
    }
}
