package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentReceiptStatus
import java.math.BigDecimal
import java.util.Date

/**
 * The receipt of an accepted web-shop payment (IDENTITY field names).
 */
data class GetOnlinePaymentReceiptResponse(
    val paymentId: String,
    val paymentStatus: OnlinePaymentReceiptStatus,
    val amount: BigDecimal,
    val currencyCode: String,
    val merchantLogoUrl: String,
    val merchantName: String,
    val updateTime: Date,
    val deliveryData: ReceiptDeliveryDataResponse?,
    val maskedCardNumber: String?,
    val cardType: String?
) {

    /**
     * The home address is always there; a separate delivery address only when one was chosen.
     */
    data class ReceiptDeliveryDataResponse(
        val homeAddress: AddressDetailsResponse,
        val deliveryAddress: AddressDetailsResponse?,
        val phoneNumber: String,
        val email: String
    )

    /**
     * addressType is "Home", "Company" or "Other"; the home address comes without one.
     */
    data class AddressDetailsResponse(
        val addressId: String?,
        val addressNickname: String?,
        val postalCode: String?,
        val city: String?,
        val countryCode: String?,
        val addressLine1: String?,
        val addressLine2: String?,
        val firstName: String?,
        val surname: String?,
        val company: String?,
        val attention: String?,
        var addressType: String?
    )
}
