/*
 * Models the rows of an agreement overview list as a closed set of subtypes, each of which passes
 * its own fixed layout resource to the base constructor, so every instance exposes a layoutId. Six
 * subtypes share the plain information layout and the two header objects share one header layout,
 * so layoutId alone does not tell rows apart; code that binds rows must match on the subtype.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.overviewtab

import androidx.annotation.LayoutRes
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.customview.BorderStyle
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

sealed class AgreementOverviewItem(@LayoutRes val layoutId: Int){
    /**
     * Header rows hold no data, so they are objects: each is one shared instance that equals only
     * itself.
     */
    object AgreementHeaderItem: AgreementOverviewItem(R.layout.item_subscriptions_agreement_information_header)
    data class ProductItem(
        val plan: String?,
        val details: String?,
        val cornerRoundingStyle: BorderStyle
    ): AgreementOverviewItem(R.layout.item_subscriptions_agreement_information)
    data class ExternalIdItem(val externalId: String): AgreementOverviewItem(R.layout.item_subscriptions_agreement_information)
    data class AmountItem(val title: Int?, val amount: String): AgreementOverviewItem(R.layout.item_subscriptions_agreement_information)
    data class FrequencyItem(val frequency: Int?): AgreementOverviewItem(R.layout.item_subscriptions_agreement_information)
    data class NextPaymentDateItem(val nextPaymentDate: String): AgreementOverviewItem(R.layout.item_subscriptions_agreement_information)

    object AgreementInformationHeaderItem : AgreementOverviewItem(R.layout.item_subscriptions_agreement_information_header)
    /**
     * A present and an absent payment source use separate subtypes and layouts, but both carry the
     * rounding style and the acceptance flag.
     */
    data class PaymentSourceItem(
        val paymentSource: PaymentSource,
        val cornerRoundingStyle: BorderStyle,
        val isAgreementAccepted: Boolean,
    ): AgreementOverviewItem(R.layout.item_subscriptions_agreement_payment_source_information)
    data class EmptyPaymentSourceItem(
        val cornerRoundingStyle: BorderStyle,
        val isAgreementAccepted: Boolean
    ): AgreementOverviewItem(R.layout.item_subscriptions_agreement_no_payment_source)

    data class NotificationsItem(
        val isEnabled: Boolean,
        val isAgreementActive: Boolean
    ): AgreementOverviewItem(R.layout.item_subscriptions_agreement_notication)

    data class OneOffAmountItem(val amount: String, val details: String): AgreementOverviewItem(R.layout.item_subscriptions_agreement_information)
}
