package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.paymentsources.model.AddCardResponse

/**
 * Captures the add-card fields once so the request starts by invoking the object. Card number and
 * expiry month and year are required; every other field may be null and is forwarded unchanged.
 */
internal class AddCardResultCall(
    private val service: PaymentSourcesServiceImpl,
    private val cardName: String?,
    private val cardNumber: String,
    private val expiryMonth: String,
    private val expiryYear: String,
    private val cvv: String?,
    private val holderName: String?,
    private val addressLine: String?,
    private val postalCode: String?,
    private val city: String?,
    private val country: String?,
    private val reference: String?,
) {
    suspend operator fun invoke(): ServiceResult<AddCardResponse, Exception> = service.addCardRequest(
        cardName = cardName,
        cardNumber = cardNumber,
        expiryMonth = expiryMonth,
        expiryYear = expiryYear,
        cvv = cvv,
        holderName = holderName,
        addressLine = addressLine,
        postalCode = postalCode,
        city = city,
        country = country,
        reference = reference,
    )
}
