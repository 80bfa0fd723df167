/*
 * Reads the two picker arguments back from a fragment's Bundle. A missing Bundle or key gives null
 * for the ID and an empty list for the invalid card IDs.
 */
package dk.lorbelio.p2p.feature.component.paymentsourcepickercomponent

abstract class PaymentSourceArguments {
    companion object {

        fun getDefaultPaymentSourceId(fragment: SelectPaymentSourceButtonFragment) =
            fragment.arguments?.getString("ARG_DEFAULT_PAYMENT_SOURCE_ID")

        fun getInvalidPaymentCardIds(fragment: SelectPaymentSourceButtonFragment) =
            fragment.arguments?.getStringArrayList("ARG_INVALID_PAYMENT_CARD_ID_LIST") ?: emptyList()
    }
}
