/*
 * Connects point-of-sale payment events to the host activity's navigation and screens, and
 * registers itself as a lifecycle observer when constructed. On resume it re-checks the current
 * destination, starts NFC reader mode and listens for Bluetooth state changes. On pause it cancels
 * through the view model, stops reader mode and unregisters that receiver, so the two callbacks
 * must stay paired. SDK scan results are tracked, shop results are turned into a send link, and
 * every result is handed to the current PayFragment. Payment requests open PosConfirmActivity, and
 * the host forwards activity and permission results through the public methods.
 */
package dk.lorbelio.p2p.ui.pos

import app.action.AppAction
import app.action.ConnectionMethod
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.NfcHceHelper
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.scan.ScanActivity
import dk.lorbelio.p2p.feature.util.extensions.getCurrentNavFragment
import dk.lorbelio.p2p.ui.PayFragment
import dk.lorbelio.pos.sdk.SdkResult
import app.mvi.TrackingManager
import timber.log.Timber

internal class PosHandler(
        private val activity: FragmentActivity,
        private val navController: NavController,
        private val tracker: TrackingManager,
        private val viewModel: PosView,
        private val onError: (posId: String?, error: NotifyException) -> Unit
) : PosPaymentListener, LifecycleObserver {
    private val lifecycle: Lifecycle = activity.lifecycle
    /**
     * Activity results are delegated to this PosHelper, which receives this handler as its
     * listener and the view model's picker.
     */
    private val activityResultHandler = PosHelper(activity, this, viewModel.picker)

    private val scanReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Bluetooth turning off cancels the flow. Turning it on re-checks the destination the
            // same way resume does, and other states are ignored.
            if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF -> viewModel.onCancel()
                    BluetoothAdapter.STATE_ON -> refreshNavigationState()
                }
            }
        }
    }

    private fun refreshNavigationState() {
        // Does nothing without a current destination. The main, home and pay destinations retry;
        // any other destination cancels.
        val current = navController.currentDestination?.id ?: return
        when (current) {
            R.id.mainFragment, R.id.homeFragment, R.id.payFragment -> viewModel.onRetry()
            else -> viewModel.onCancel()
        }
    }

    init {
        lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        viewModel.onCancel()
        NfcHceHelper.stopReaderMode(activity)
        // unregisterReceiver throws if the receiver is not registered, so each pause depends on a
        // preceding resume having registered it.
        activity.unregisterReceiver(scanReceiver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun onResume() {
        refreshNavigationState()

        NfcHceHelper.startReaderMode(activity)

        IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            activity.registerReceiver(scanReceiver, this)
        }
    }

    override fun onPaymentRequested(posId: String?, rssi: Int, rssiThreshold: Int, hardwareType: String, verifoneDevice: BluetoothDevice?, paymentMethod: ConnectionMethod) {
        val intent = Intent(activity, PosConfirmActivity::class.java).apply {
            putExtra("EXTRA_POS_ID", posId)
            putExtra("EXTRA_RSSI", rssi)
            putExtra("EXTRA_RSSI_THRESHOLD", rssiThreshold)
            putExtra("EXTRA_HARDWARE_TYPE", hardwareType)
            putExtra("EXTRA_VERIFONE_TERMINAL", verifoneDevice)
            putExtra("EXTRA_PAYMENT_METHOD", paymentMethod)
        }

        activity.startActivityForResult(intent, 38547)

        if (activity is ScanActivity) {
            // A ScanActivity host closes right after starting the confirmation screen.
            activity.finish()
        }
    }

    override fun onSdkResult(scanStatus: SdkResult) {
        if (scanStatus is SdkResult.MyShopResult) {
            val amount = scanStatus.amount
            val phoneNumber = scanStatus.alias
            val orderId = scanStatus.orderId

            tracker.track(AppAction.InitiateMyShopBlePayment(phoneNumber))

            Timber.i("Found MyShopResult %s", scanStatus)
            // amount, alias and orderId are each URL-encoded into the amount, phone and comment
            // parameters, then lock=1 and blebeam=1 are appended. The parsed Uri goes to the view
            // model.
            val link = "mobilepay://send?amount=${Uri.encode(amount.toString())}" +
                    "&phone=${Uri.encode(phoneNumber.toString())}" +
                    "&comment=${Uri.encode(orderId.toString())}&lock=1&blebeam=1"

            viewModel.onScanResult(Uri.parse(link))
        } else if (scanStatus is SdkResult.PosResult) {
            val posId = scanStatus.posId
            val rssi = scanStatus.rssi
            val rssiThreshold = scanStatus.rssiThreshold
            val hardwareType = scanStatus.hardwareType

            // A PosResult is only tracked here; it still reaches PayFragment below.
            tracker.track(AppAction.InitiatePosBlePayment(posId, hardwareType, rssiThreshold, rssi))
        }

        // Every result type, including shop and POS results, reaches handleScanStatus only when
        // the current navigation fragment is a PayFragment.
        val fragment = activity.supportFragmentManager.getCurrentNavFragment()
        if (fragment is PayFragment) {
            fragment.handleScanStatus(scanStatus)
        }
    }

    fun onActivityResult(requestCode: Int, data: Intent?) = activityResultHandler.onActivityResult(requestCode, data)

    fun refresh() = refreshNavigationState()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // Only request code 7 is handled, and only a granted first result refreshes. A denial
            // or an empty grant array does nothing.
            7 -> if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) refreshNavigationState()
        }
    }

    fun startPosWithDefaults(posId: String?) =
            onPaymentRequested(posId, viewModel.picker.getPosCode(), viewModel.picker.getPosPort(), viewModel.picker.getPosId(), null, ConnectionMethod.Qr)

    /**
     * A submitted payment is reported unchanged through the onError callback supplied by the host.
     */
    override fun onPaymentSubmitted(posId: String?, userNotifierInvocationPoint: NotifyException) = onError(posId, userNotifierInvocationPoint)
}
