/*
 * Models the states of loading an online payment receipt: Loading, a generic failure that carries
 * the service error, or a Success holding the receipt's amount, merchant, time and delivery data.
 * Success also implements Transaction through its overridden account, card and id fields, so a
 * loaded receipt can be passed wherever a Transaction is expected.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentReceiptStatus
import dk.lorbelio.p2p.helper.model.Transaction
import dk.lorbelio.p2p.service.model.ServiceError
import java.math.BigDecimal
import java.util.Date

    sealed class OnlinePaymentReceiptState {
    object Loading: OnlinePaymentReceiptState()
    /**
     * Failure has Generic as its only subtype, so a when over Failure needs just that one branch.
     */
    sealed class Failure: OnlinePaymentReceiptState() {
        data class Generic(val serviceError: ServiceError) : Failure()
    }
    /**
     * deliveryData is nullable, so a receipt without delivery details is still a Success.
     */
    data class Success(
            val paymentStatus: OnlinePaymentReceiptStatus,
            val amount: BigDecimal,
            val currencyCode: String,
            val merchantLogoUrl: String,
            val merchantName: String,
            val updateTime: Date,
            val deliveryData: ReceiptDeliveryData?,
            override val debAccountTp: String?,
            override val debAccount: String?,
            override val maskedCardNo: String,
            override val cardType: String,
            override val id: String
    ):OnlinePaymentReceiptState(), Transaction

    /**
     * This class is nested here but does not extend OnlinePaymentReceiptState, so it is never a
     * state itself; it only groups Success.deliveryData. homeAddress is required, while
     * deliveryAddress may be null.
     */
    data class ReceiptDeliveryData(
            val homeAddress: Address.Home,
            val deliveryAddress: Address?,
            val phoneNumber: String,
            val email: String
    )
}
