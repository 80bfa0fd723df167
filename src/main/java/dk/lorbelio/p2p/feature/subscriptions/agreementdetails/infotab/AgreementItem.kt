/*
 * Models the rows of the agreement info list as a sealed hierarchy, where each subtype holds its
 * row's data and the layout resource to inflate. The four contact subtypes share one contact
 * layout, while the buttons and the spacer each have their own. viewType is a var defaulting to
 * NONE, so the border style can be set after construction.
 */
package dk.lorbelio.p2p.feature.subscriptions.agreementdetails.infotab

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.customview.BorderStyle

sealed class AgreementItem(
    val layoutRes: Int,
    var viewType: BorderStyle = BorderStyle.NONE
) {
    data class HomePageItem(
        val url: String
    ) : AgreementItem(layoutRes = R.layout.item_subscriptions_agreement_contact)

    data class SelfServiceItem(
        val url: String
    ) : AgreementItem(layoutRes = R.layout.item_subscriptions_agreement_contact)

    data class CustomerServiceItem(
        val email: String,
        val externalId: String
    ) : AgreementItem(layoutRes = R.layout.item_subscriptions_agreement_contact)

    data class FaqItem(
        val url: String,
        val merchantName: String
    ) : AgreementItem(layoutRes = R.layout.item_subscriptions_agreement_contact)

    data class EditAgreementButton(
        val cancelRedirectUrl: String
    ) : AgreementItem(layoutRes = R.layout.item_subscriptions_agreement_edit_button)

    /**
     * As an object this is a single shared instance, so setting its viewType affects every place
     * it is used.
     */
    object CancelAgreementButton
        : AgreementItem(layoutRes = R.layout.item_subscriptions_agreement_cancel_button)

    object SpaceItem
        : AgreementItem(layoutRes = R.layout.item_subscriptions_agreement_space)
}
