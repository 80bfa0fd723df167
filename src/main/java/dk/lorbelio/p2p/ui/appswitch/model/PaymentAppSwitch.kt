package dk.lorbelio.p2p.ui.appswitch.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * A payment asked for by a merchant app through the public app-switch intent. AppSwitchParser
 * fills it from the intent extras (orderid, merchantid, productprice, hmac, ...); the merchant
 * verification then adds the receiving alias and its type. It travels to the confirm screen as a
 * Serializable argument.
 */
class PaymentAppSwitch : Serializable {
    var orderId: String? = null
    var merchant: String? = null
    var price: BigDecimal? = null
    var hmac: String? = null
    var title: String? = null
    var captureType: String? = null
    var bulkRef: String? = null
    var signatureVersion: Int = 0
    var sdkVersion: String? = null
    var sdkVersionCode: Int = 0
    var comment: String? = null
    var imageData: ByteArray? = null
    var returnSeconds: Int = 0

    /**
     * Zero means no timeout; only a positive value is checked against the time since the switch
     * started.
     */
    var timeoutSeconds: Int = 0
    var serverCallbackUrl: String? = null
    var alias: String? = null
    var aliasType: String? = null
}
