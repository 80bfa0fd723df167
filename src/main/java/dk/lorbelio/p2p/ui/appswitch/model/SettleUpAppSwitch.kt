package dk.lorbelio.p2p.ui.appswitch.model

import java.io.Serializable

/**
 * A settle-up asked for by the companion split-bill app (the WE_SHARE_SETTLE_UP app-switch
 * action): the key and type of the payment to settle.
 */
class SettleUpAppSwitch : Serializable {
    var payKey: String? = null
    var payType: String? = null
}
