/*
 * Supplies reusable spacer items and preview content for the merchant payment summary. The spacer
 * values are lambdas with a `LazyItemScope` receiver, so `MerchantPaymentDetails` can pass them
 * straight to `item(content = ...)`. The three previews call `MerchantPaymentDetails` with
 * different mixes of null and non-null text, which exercises its branches. Each preview builds a
 * new `MutableStateFlow(null)` whenever it composes, so no logo is ever emitted.
 */
package com.galbeto.design.compose.merchant

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow

object MerchantPaymentComposables {
    /**
     * The number in each name is the spacer height in dp; 42 stands in for a missing title or
     * description, 24 opens the list and 32 closes it.
     */
    val spacer42Item: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(42.dp)) }
    val spacer32Item: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(32.dp)) }
    val spacer24Item: @Composable LazyItemScope.() -> Unit = { Spacer(modifier = Modifier.height(24.dp)) }
    /**
     * With every text null, the 42 dp spacer replaces the heading, the merchant name renders as an
     * empty string and no subtitle item is added.
     */
    val paymentDetailsPreview: @Composable () -> Unit = {
        MerchantPaymentDetails(
            modifier = Modifier.fillMaxWidth(),
            title = null,
            description = null,
            logoFlow = MutableStateFlow(null),
            merchantName = null,
            subtitle = null,
        )
    }

    /**
     * The title is null and the description is set, so the bold caption shows; the long subtitle
     * checks centered wrapping.
     */
    val paymentDetailsLongPreview: @Composable () -> Unit = {
        MerchantPaymentDetails(
            modifier = Modifier.fillMaxWidth(),
            title = null,
            description = "23 kr.",
            logoFlow = MutableStateFlow(null),
            merchantName = "Merchant Payment PoinT",
            subtitle = "Long description to see if it wraps " +
                    "nice or not nice but anyway it needs to wrap good",
        )
    }

    /**
     * This matches the long preview apart from a one-line subtitle.
     */
    val metroPaymentPreview: @Composable () -> Unit = {
        MerchantPaymentDetails(
            modifier = Modifier.fillMaxWidth(),
            title = null,
            description = "23 kr.",
            logoFlow = MutableStateFlow(null),
            merchantName = "Merchant Payment PoinT",
            subtitle = "Metro payment",
        )
    }
}
