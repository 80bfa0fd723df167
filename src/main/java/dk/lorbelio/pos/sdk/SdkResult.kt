/*
 * Defines the closed set of states the SDK reports, so a `when` over SdkResult can be exhaustive;
 * states without data are singleton objects, while states that carry data are data classes
 * compared by value.
 */
package dk.lorbelio.pos.sdk

import android.bluetooth.BluetoothDevice
import dk.lorbelio.pos.sdk.model.BusinessChargeRequestModel
import dk.lorbelio.pos.sdk.model.BusinessRequestModel
import dk.lorbelio.pos.sdk.model.TerminalType
import java.math.BigDecimal

/**
 * The Sdk presents these different states
 */
sealed class SdkResult {
    object Idle : SdkResult()
    object Stopped : SdkResult()

    data class Connecting(val type : TerminalType) : SdkResult()
    object Disconnected : SdkResult()
    /**
     * Device, request and chargeRequest are nullable, so a consumer must handle a POS result that
     * lacks any of them.
     */
    data class PosResult(val posId: String, val rssi: Int, val rssiThreshold: Int, val hardwareType: String, val device: BluetoothDevice?, val request : BusinessRequestModel?, val chargeRequest: BusinessChargeRequestModel?) : SdkResult()
    object Cancelled : SdkResult()

    /* SHOP_CALLER */
    data class MyShopResult(var amount: BigDecimal, var alias: String, var orderId: Int ) : SdkResult()

    /* SCANNER */
    data class ScanResult(val rssi: Int, val rssiThreshold: Int, val type: TerminalType) : SdkResult()

}
