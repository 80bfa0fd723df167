package dk.lorbelio.p2p.feature.repository.paymentsources.model

import com.google.gson.Gson
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSourcesResponse
import org.junit.Assert.assertEquals
import org.junit.Test

/** A payment source's details are read as the card or sending-account shape its type names. */
class PaymentSourceResponseTest {

    private val json = """
        {"favoritePaymentSourceId": "c1", "paymentSources": [
          {"id": "c1", "type": "Card", "isEnabledForPayment": true,
           "details": {"cardName": "Visa", "cardType": "VISA", "maskedCardNumber": "4571 xxxx xxxx 1234",
                       "checksum": "sum", "expirationYear": "27", "expirationMonth": "3", "isExpired": false}},
          {"id": "s1", "type": "SendingAccount", "isEnabledForPayment": false,
           "details": {"accountNumber": "1234 5678", "accountName": "Salary", "bankName": "Bank",
                       "bankIdentifier": "BANKDKKK"}}
        ]}
    """

    @Test
    fun detailsFollowTheSourceType() {
        val sources = Gson().fromJson(json, PaymentSourcesResponse::class.java).paymentSources

        assertEquals(
            PaymentSourceResponse.PaymentSourceDetails.Card("Visa", "VISA", "4571 xxxx xxxx 1234", "sum", "27", "3", false),
            sources[0].getDetails()
        )
        assertEquals(
            PaymentSourceResponse.PaymentSourceDetails.SendingAccount("1234 5678", "Salary", "Bank", "BANKDKKK"),
            sources[1].getDetails()
        )
    }
}
