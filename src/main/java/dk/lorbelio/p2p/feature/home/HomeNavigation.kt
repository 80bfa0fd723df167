/*
 * Defines the closed set of navigation targets and commands for the home feature as one sealed
 * hierarchy, so a Kotlin `when` over a HomeNavigation value can be checked for exhaustiveness by
 * the compiler. Parameterless targets are singleton objects, while targets that need input are
 * data classes carrying their arguments. Related targets are grouped under nested sealed classes,
 * so a handler can match a whole group (for example any GiftNavigation) with one branch or match
 * each member.
 */
package dk.lorbelio.p2p.feature.home

import dk.lorbelio.p2p.feature.connect.service.ConnectServiceError
import dk.lorbelio.p2p.helper.model.LoyaltyCardModel
import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.service.model.connect.ConnectSetup
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement

/**
 * Objects have a single instance and compare by identity; data-class targets compare by their
 * fields, so two Invoice("a") values are equal.
 */
sealed class HomeNavigation {
    object Dismiss : HomeNavigation()

    sealed class AgreementNavigation : HomeNavigation() {
        data class AgreementOverview(val agreementId: String) : AgreementNavigation()

        object AgreementList : AgreementNavigation()

        data class Subscription(val agreementId: String) : AgreementNavigation()
    }

    sealed class ActivityNavigation : HomeNavigation() {
        data class Activity(val uri: String) : ActivityNavigation()

        object ActivityList : ActivityNavigation()

        data class Search(val searchTerm: String) : ActivityNavigation()
    }

    object Help : HomeNavigation()

    object Refresh : HomeNavigation()

    data class SendScreen(val sendUriModel: SendUriModel) : HomeNavigation()

    /**
     * The agreement, one-off payment, connect, connect failure and online targets each carry their
     * own isDualDeviceFlow flag, so a handler reads it per target rather than from shared state.
     */
    data class Agreement(
        val pendingAgreement: PendingAgreement,
        val successUrl: String,
        val failureUrl: String,
        val isDualDeviceFlow: Boolean
    ) : HomeNavigation()

    data class OneOffPayment(
        val agreementId: String,
        val paymentId: String,
        val successUrl: String,
        val failureUrl: String,
        val isDualDeviceFlow: Boolean
    ) : HomeNavigation()

    sealed class PaymentNavigation: HomeNavigation() {
        object Receipts : PaymentNavigation()
    }

    data class Connect(
        val publicId: String,
        val setup: ConnectSetup,
        val isDualDeviceFlow: Boolean
    ) : HomeNavigation()

    data class ConnectFailure(
        val error: ConnectServiceError,
        val isDualDeviceFlow: Boolean
    ) : HomeNavigation()

    data class Invoice(val invoiceId: String): HomeNavigation()

    data class RegisterInvoice(val invoiceId: String) : HomeNavigation()

    /**
     * requestId is nullable, so a handler must accept Online without one.
     */
    data class Online(
        val paymentId: String,
        val requestId: String?,
        val isDualDeviceFlow: Boolean
    ): HomeNavigation()

    data class Pos(val id: String): HomeNavigation()

    object Logout: HomeNavigation()

    object Terms: HomeNavigation()

    object Back: HomeNavigation()

    /**
     * The default lets Loyalty() be built with no card model, leaving model null.
     */
    data class Loyalty(val model: LoyaltyCardModel? = null): HomeNavigation()

    object Done: HomeNavigation()

    sealed class GiftNavigation : HomeNavigation() {
        data class OpenGift(val giftId: String) : GiftNavigation()

        object GiftBrowse : GiftNavigation()

        object GiftClose: GiftNavigation()
    }

    sealed class GiftCardNavigation : HomeNavigation() {
        data class OpenGiftCard(val giftCardId: String) : GiftCardNavigation()
    }

    sealed class ProductNavigation: HomeNavigation() {
        data class OpenProduct(val productId: String) : ProductNavigation()
        object ProductBrowse : ProductNavigation()
        /**
         * pageId is nullable, so SubPage(null) is a valid target.
         */
        data class SubPage(val pageId: String?): ProductNavigation()
    }

    data class Browser(val uri: String) : HomeNavigation()

    sealed class PaymentFlow : HomeNavigation() {
        data class Payment(val paymentId: String) : PaymentFlow()
    }

    sealed class ReceiptNavigation : HomeNavigation() {
        data class Receipt(val id: String) : ReceiptNavigation()
    }
}
