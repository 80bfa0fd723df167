/*
 * Chooses which payment sources the picker shows for a payment type and its feature flags, and
 * which kinds of new source the picker may offer to add for each filter.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepicker

import dk.lorbelio.p2p.feature.component.addnewpaymentsourcepicker.AddNewPaymentSourceType
import app.features.FeatureFlags

fun PaymentSourceFilter.addNewSourceTypes(): List<AddNewPaymentSourceType>? =
    when (this) {
        PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS -> listOf(AddNewPaymentSourceType.ACCOUNT)
        PaymentSourceFilter.ACCOUNTS_WITH_DISABLED_CARDS -> listOf(AddNewPaymentSourceType.CARD)
        // Returns an empty list rather than null, so the full-sources mode offers nothing to add;
        // no branch here returns null.
        PaymentSourceFilter.PAYMENT_SOURCES -> emptyList()
    }

private fun defaultPickerMode(features: FeatureFlags) =
    if (features.isSendingAccountsEnabled) PaymentSourceFilter.PAYMENT_SOURCES
    else PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS

/**
 * Only the four listed types consult the sending-accounts flag; every other type gets the cards
 * filter.
 */
fun pickerModeFor(type: PaymentSourceType, features: FeatureFlags): PaymentSourceFilter = when (type) {
    PaymentSourceType.INVOICE,
    PaymentSourceType.SUBSCRIPTIONS,
    PaymentSourceType.MERCHANT_PAYMENT,
    PaymentSourceType.MYSHOP -> defaultPickerMode(features)
    else -> PaymentSourceFilter.CARDS_WITH_DISABLED_ACCOUNTS
}
