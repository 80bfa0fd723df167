/*
 * Builds what the POS confirm screen needs from its fragment arguments: a payment controller for
 * the Bluetooth terminal, the POS event stream, tracking data and the vibrator. The controller
 * reuses a terminal session left in SessionHolder, or else opens a new check-in session to the
 * passed device.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Vibrator
import androidx.core.content.ContextCompat
import com.galbeto.pos.model.PosModelResult
import com.galbeto.pos.model.plugins.PosModelDkBleProtocol
import com.galbeto.pos.model.plugins.PosModelNordicBleProtocol
import dk.lorbelio.p2p.utils.security.DeviceIdStore
import dk.lorbelio.pos.sdk.CheckInSession
import dk.lorbelio.pos.sdk.ObservablePaymentController
import dk.lorbelio.pos.sdk.SessionHolder
import io.reactivex.Observable
import app.action.ConnectionMethod as PaymentMethod
import app.action.PaymentState as PosTracking

internal class PosModelFactory {

    fun createPosModel(context: Context, fragment: PosConfirmFragment): ObservablePaymentController<PosModelResult>? {
        val device =
            fragment.requireArguments().getParcelable<BluetoothDevice>("EXTRA_VERIFONE_TERMINAL")
        // The pending terminal session is taken once and then cleared
        val terminalSession = SessionHolder.INSTANCE.current
        // The holder is cleared even when no device is passed and null is returned, so a pending
        // session is dropped in that case.
        SessionHolder.INSTANCE.current = null
        return device?.let {
            // A pending session goes to the Nordic protocol; without one, a CheckInSession is
            // built from the stored device id, the device and the POS id, which is empty when
            // absent.
            return terminalSession?.let { currentSession -> PosModelNordicBleProtocol(currentSession) } ?: kotlin.run {
                val deviceId = DeviceIdStore.getDeviceId(context)
                val posId = fragment.requireArguments().getString("EXTRA_POS_ID").orEmpty()
                PosModelDkBleProtocol(CheckInSession(context, deviceId, it, posId))
            }
        }
    }

    fun getPosEvents(fragment: PosConfirmFragment): Observable<PosEvent> {
        return fragment.posConfirmEvents
    }

    /**
     * Missing int extras read as 0, and the payment method extra must be present for the non-null
     * cast; the start time is stamped at call time.
     */
    fun createPaymentInfo(fragment: PosConfirmFragment): PosTracking.PosTrackingData {
        val args = fragment.requireArguments()
        return PosTracking.PosTrackingData(
            posId = args.getString("EXTRA_POS_ID").orEmpty(),
            rssi = args.getInt("EXTRA_RSSI"),
            rssiThreshold = args.getInt("EXTRA_RSSI_THRESHOLD"),
            hardwareType = args.getString("EXTRA_HARDWARE_TYPE").orEmpty(),
            paymentMethod = args.getSerializable("EXTRA_PAYMENT_METHOD") as PaymentMethod,
            paymentStartTime = System.currentTimeMillis()
        )
    }

    fun getVibrator(context: Context): Vibrator? =
        ContextCompat.getSystemService(context, Vibrator::class.java)
}
