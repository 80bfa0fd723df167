package dk.lorbelio.p2p.ui.appswitch.model

import java.io.Serializable

/**
 * A shop-terminal payment asked for by a merchant app (the POSPAYMENT app-switch action). The order
 * id and merchant are handed back to the caller with the result.
 */
class PosPaymentAppSwitch : Serializable {
    var orderId: String? = null
    var merchant: String? = null
    var sdkVersion: String? = null
    var returnSeconds: Int = 0
}
