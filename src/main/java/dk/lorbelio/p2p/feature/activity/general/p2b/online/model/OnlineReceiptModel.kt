/*
 * Builds a receipt view of an online payment from one of two service responses and exposes it
 * through the Transaction interface plus read-only payment fields. One constructor takes a
 * HandleOnlineRequest, with the card details passed in separately, and stamps the current time.
 * The other copies everything, including the pay alias and its type, from GetOnlineDetails. Only
 * the constructors set the fields, so an instance does not change after it is created.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.online.model

import dk.lorbelio.p2p.helper.model.Transaction
import dk.lorbelio.p2p.service.model.GetOnlineDetails
import dk.lorbelio.p2p.service.model.HandleOnlineRequest
import dk.lorbelio.p2p.utils.DateAmountFormatter
import java.math.BigDecimal
import java.util.Date

class OnlineReceiptModel: Transaction {
    /**
     * id, debAccountTp and debAccount are always empty strings for this receipt type.
     */
    override val id = ""
    override val debAccountTp = ""
    override val debAccount = ""
    private var maskedCardNumber: String? = null
    private var cardTypeValue: String? = null
    /**
     * cardType and maskedCardNo give an empty string rather than null when the source had no
     * value.
     */
    override val cardType: String
        get() = cardTypeValue ?: ""

    override val maskedCardNo: String
        get() = maskedCardNumber ?: ""
    var amount : BigDecimal? = null
        private set
    var currency: String? = null
        private set
    var shopName: String? = null
        private set
    var timestamp: String? = null
        private set
    var shopLogoUrl: String? = null
        private set
    var payType: String? = null
        private set
    var paySubType: String? = null
        private set
    var payAlias: String? = null
        private set
    var payAliasType: String? = null
        private set

    /**
     * The amount comes from the fee-free amount made non-negative, so -125.50 becomes 125.50. The
     * timestamp is the device's current time joined with "·", not a time taken from the request.
     * payAlias and payAliasType stay null on this path.
     */
    constructor(handleOnlineRequest: HandleOnlineRequest, maskedCardNumber: String, cardType: String) {
        this.maskedCardNumber = maskedCardNumber
        this.cardTypeValue = cardType
        this.amount = handleOnlineRequest.amountWithoutFee.abs()
        this.currency = handleOnlineRequest.currency
        this.shopName = handleOnlineRequest.shopName
        this.timestamp = DateAmountFormatter.formatDateAndTimeSeparated(Date(), "·")
        this.shopLogoUrl = handleOnlineRequest.shopLogoUrl
        this.payType = handleOnlineRequest.payType
        this.paySubType = handleOnlineRequest.paySubType
    }

    /**
     * The amount is copied as given, without abs(). The timestamp is the response's own date and
     * time strings joined by DateAmountFormatter.
     */
    constructor(getOnlineDetails: GetOnlineDetails) {
        this.maskedCardNumber = getOnlineDetails.maskedCardNumber
        this.cardTypeValue = getOnlineDetails.cardType
        this.amount = getOnlineDetails.payAmount
        this.currency = getOnlineDetails.currency
        this.shopName = getOnlineDetails.shopName
        this.timestamp = DateAmountFormatter.joinWithDot(getOnlineDetails.dateString, getOnlineDetails.timeString)
        this.shopLogoUrl = getOnlineDetails.shopLogoUrl
        this.payType = getOnlineDetails.payType
        this.paySubType = getOnlineDetails.paySubType
        this.payAlias = getOnlineDetails.payAlias
        this.payAliasType = getOnlineDetails.payAliasType
    }
}
