/*
 * Holds the values shown on a receipt after a payment request has been answered. The secondary
 * constructor builds it from the backend's HandleRequest result together with the
 * PaymentWithDetails that was answered, so one receipt mixes fields from both sources.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm

import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import java.math.BigDecimal
import java.util.Date

data class P2pReceiptMainframe(

    val title: String?,
    val amount: BigDecimal,
    val name: String?,
    val phone: String,
    val comment: String,
    val date: Date?,
    val cardType: String,
    val transactionId: String,
    val debAccountTp: String?,
    val debAccount: String?,
    val paymentCardMaskedNumber: String,
    val contactImageUri: String?,
    val profileId: String?,
    val imgId: String?

    ) {
    /**
     * The amount comes from result.amountWithdrawnFromCard, not from request.amount. The title is
     * always null, and the date is the device's current time at construction rather than a backend
     * timestamp. The phone is the request alias passed through PhoneNumberHelper.formatForDisplay.
     */
    constructor(
        result: HandleRequest,
        request: PaymentWithDetails
    ) : this(
        null,
        result.amountWithdrawnFromCard,
        result.toName,
        PhoneNumberHelper.formatForDisplay(request.alias),
        request.message,
        Date(),
        result.cardType,
        result.id,
        result.debAccountTp,
        result.debAccount,
        result.maskedCardNo,
        request.contactImageURI,
        request.profileId,
        request.detailsImgId
    )
}
