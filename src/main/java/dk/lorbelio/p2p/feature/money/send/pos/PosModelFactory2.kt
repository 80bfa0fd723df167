/*
 * Builds the terminal payment model for a PosConfirmFragment, reading its settings from the
 * fragment's argument bundle. createWebSocket picks a socket plugin from the environment's
 * paymentFlow string and wires it with app identity, tracking and an access-token supplier.
 * createPosModel then joins that socket with POS ids, the payment service and a Bluetooth protocol
 * in a PosModelImpl. Since createPosModel takes the socket as input, createWebSocket runs first.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import com.galbeto.pos.model.BleCheckinInfo
import com.galbeto.pos.model.PosContext
import com.galbeto.pos.model.PosModel
import com.galbeto.pos.model.PosModelImpl
import com.galbeto.pos.model.PosModelResult
import com.galbeto.pos.model.plugins.PosModelEmptyBleProtocol
import com.galbeto.pos.model.plugins.PosModelWebSocketV1
import com.galbeto.pos.model.plugins.PosModelWebSocketV2
import com.galbeto.pos.model.plugins.PosModelWebSocketV3
import com.galbeto.pos.websocket.PosWebSocket
import com.galbeto.pos.websocket.v3.FlowSocket
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.repository.pos.Environment
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.CertificatePinnerProvider
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.pos.sdk.ObservablePaymentController
import app.action.ConnectionMethod
import app.buildinfo.BuildEnvironmentChecker
import app.mvi.TrackingManager
import app.pos.websocket.PaymentSocketClient
import pos.messages.PosMessenger
import customer.CustomerIdProvider
import kotlinx.coroutines.CoroutineDispatcher
import java.util.UUID

class PosModelFactory2 {
    /**
     * Missing POS id and app-switch extras become empty strings instead of failing. A null
     * controller is replaced by PosModelEmptyBleProtocol, so the model always gets a protocol
     * object.
     */
    fun createPosModel(fragment: PosConfirmFragment, webSocket: PosWebSocket<PosModelResult>, controller: ObservablePaymentController<PosModelResult>?, defaultDispatcher: CoroutineDispatcher): PosModel {
        return PosModelImpl(
                defaultDispatcher,
                beaconId = fragment.requireArguments().getString(PosConfirmFragment.EXTRA_POS_ID) ?: "",
                posPrefix = RegionConfig.getInstance().posCountryPrefix,
                appSwitchOrderId = fragment.requireArguments().getString(PosConfirmFragment.EXTRA_APP_SWITCH_ORDER_ID) ?: "",
                appSwitchMerchantId = fragment.requireArguments().getString(PosConfirmFragment.EXTRA_APP_SWITCH_MERCHANT_ID) ?: "",
                posService = PosPaymentService.getInstance(),
                webSocket,
                bleProtocol = controller ?: PosModelEmptyBleProtocol()
        )
    }

    fun createWebSocket(fragment: PosConfirmFragment,
                        countryHelper: RegionConfig,
                        versionHelper: BuildEnvironmentChecker,
                        persistentState: AppPreferences,
                        baseApplication: BaseApplication,
                        tracker: TrackingManager): PosWebSocket<PosModelResult> {
        // The environment extra is required; if it is absent, the !! throws before any socket is
        // built.
        val environment = fragment.requireArguments().getParcelable<Environment>(
                PosConfirmFragment.EXTRA_ENVIRONMENT)!!
        val posId = fragment.requireArguments().getString(PosConfirmFragment.EXTRA_POS_ID, "")
        // Throws if the payment-method extra is missing or is not a ConnectionMethod.
        val paymentMethod = fragment.requireArguments().getSerializable(
                PosConfirmFragment.EXTRA_PAYMENT_METHOD) as ConnectionMethod
        // Check-in details are gathered only for Bluetooth. An absent RSSI or threshold reads as
        // 0, while a missing hardware type throws at the !!.
        val bleCheckinInfo: BleCheckinInfo? = if (paymentMethod == ConnectionMethod.Bluetooth) {
            val rssi = fragment.requireArguments().getInt(PosConfirmFragment.EXTRA_RSSI)
            val rssiThreshold = fragment.requireArguments().getInt(PosConfirmFragment.EXTRA_RSSI_THRESHOLD)
            val hardwareType = fragment.requireArguments().getString(
                    PosConfirmFragment.EXTRA_HARDWARE_TYPE)!!
            // Protocol and calibration category are fixed; only RSSI, threshold and hardware type
            // come from the arguments.
            BleCheckinInfo(
                    protocol = "Other",
                    rssi = rssi,
                    rssiThreshold = rssiThreshold,
                    calibrationCategory = 0,
                    terminalType = hardwareType
            )
        } else {
            // Only the Titanium branch reads this value, through PosContext.
            null
        }

        // Takes the element at index 1 of the user-agent header list for every socket variant; a
        // shorter list throws here.
        val userAgent = baseApplication.intrepidBackend.gatewayConfiguration.userAgentHeader[1]

        // Matching is on the exact string: "Unknown" throws IllegalStateException, and any other
        // unlisted value, e.g. "titanium", throws IllegalArgumentException.
        return when (environment.paymentFlow) {
            "Unknown" -> throw IllegalStateException("No websocket protocol exists for flow type Unknown")
            "Legacy" -> {
                // Uses only the first URL, and first() throws on an empty list. The token lambda
                // runs on each call, so the socket gets the current token rather than one captured
                // now.
                PosModelWebSocketV1(
                    webSocket = PosMessenger(
                        url = environment.webSocketUrls.first(),
                        tracker = tracker,
                        appId = persistentState.appId,
                        loggedIn = baseApplication.isLoggedIn,
                        phoneNumber = persistentState.phoneNumber,
                        posId = posId,
                        customerId = CustomerIdProvider.get(),
                        profileId = baseApplication.sessionId ?: "",
                        userAgent = userAgent,
                        getAccessToken = { baseApplication.intrepidBackend.token }
                    )
                )
            }
            "Titanium" -> {
                // One session id is shared by all sockets of this payment
                val sessionId = UUID.randomUUID().toString()
                // Creates one FlowSocket per URL, all with the same flowId, and spreads them into
                // the vararg; e.g. two URLs give two sockets. Each socket's pinning lambda builds
                // a new CertificatePinnerProvider and applies it to its receiver.
                PosModelWebSocketV3(
                        applicationScope = baseApplication.applicationScope,
                        webSockets = *environment.webSocketUrls
                                .map { url ->
                                    FlowSocket(
                                            url = url,
                                            tracker = tracker,
                                            addCertificatePinning = { CertificatePinnerProvider(versionHelper).applyPinning(this) },
                                            userId = baseApplication.intrepidBackend.userId,
                                            appId = persistentState.appId,
                                            countryCode = countryHelper.sgCountryCode,
                                            flowId = sessionId,
                                            userAgent = userAgent,
                                            posContext = PosContext(paymentMethod.name, bleCheckinInfo),
                                            getAccessToken = { baseApplication.intrepidBackend.token }
                                    )
                                }
                                .toTypedArray()
                )
            }
            "TwoStepPayments" -> {
                // Like Legacy, this uses only the first URL and passes neither posId nor check-in
                // info.
                PosModelWebSocketV2(
                    webSocket = PaymentSocketClient(
                        url = environment.webSocketUrls.first(),
                        tracker = tracker,
                        appId = persistentState.appId,
                        countryCode = countryHelper.sgCountryCode,
                        userAgent = userAgent,
                        getAccessToken = { baseApplication.intrepidBackend.token }
                    )
                )
            }
            else -> throw IllegalArgumentException("Missing flow type ${environment.paymentFlow}")
        }
    }
}
