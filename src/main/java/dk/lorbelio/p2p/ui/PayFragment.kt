/*
 * Turns Bluetooth terminal scan results into a small state machine that drives a set of Lottie
 * animations and status texts on the pay screen. Each SdkResult from handleScanStatus becomes a
 * PaymentState, which applyScanState compares with currentState to choose which animation
 * transition to run. A broadcast receiver and the lifecycle callbacks refresh the layout when
 * Bluetooth, location permission or visibility changes, so the screen shows one of three layouts:
 * unsupported, permission prompt, or scanning. currentState is cleared in onStop, so the next
 * NoSignal after a restart rebuilds the scanning animations from scratch instead of running a
 * transition.
 */
package dk.lorbelio.p2p.ui

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.qr.QrReaderActivity
import dk.lorbelio.p2p.feature.util.extensions.hasBluetoothLe
import dk.lorbelio.pos.sdk.SdkResult
import dk.lorbelio.pos.sdk.model.TerminalType

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_pay.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

import app.mvi.TrackingManager

import util.exhaustive

class PayFragment : Fragment() {

    /**
     * Restarted by each strong scan result; if no new strong result comes within 3 seconds it
     * drops the state to NoSignal. Cancelled on weak signal, disconnect, cancel, stop, Connecting
     * and onDestroyView.
     */
    private var scanTimeoutJob: Job? = null
    /**
     * Last state applied by applyScanState; null means no state yet since the view started or
     * since onStop, and applyScanState treats that as a full reset.
     */
    private var currentState: PaymentState? = null

    @Inject
    lateinit var uiLogger: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * True only when a default adapter exists and the attached context reports BLE support; false
     * when there is no adapter or the fragment has no context.
     */
    private val isBluetoothSupported: Boolean
        get() = bluetoothAdapter?.let { context?.hasBluetoothLe() } ?: false

    /**
     * Maps each SDK event to a PaymentState; the when ends in exhaustive() so every SdkResult
     * subtype needs a branch, and PosResult and MyShopResult are deliberately left empty here.
     */
    fun handleScanStatus(status: SdkResult) {
        Timber.i("onScanResult $status")
        when (status) {

            is SdkResult.ScanResult -> {
                // Two thresholds give a dead band: with rssiThreshold -60 a signal above -85
                // counts as found, below -90 as lost, and anything from -90 to -85 changes
                // nothing, so a value hovering near one edge does not flip the animations back and
                // forth.
                if (status.rssi > (status.rssiThreshold - 25)) {

                    val resolvedState = PaymentState.SignalFound(
                            rssi = status.rssi,
                            unixTimestampMs = System.currentTimeMillis(),
                            isWhiteBox = status.type == TerminalType.WhiteBox)
                    applyScanState(resolvedState)

                    scanTimeoutJob?.cancel()
                    // Launched in the view lifecycle scope so the delay dies with the view;
                    // because the previous job is cancelled first, only the newest strong result's
                    // 3 second window can fire.
                    scanTimeoutJob = viewLifecycleOwner.lifecycleScope.launch {
                        delay(3000)
                        Timber.i("onScanResult timed out waiting for result, setting no signal")
                        applyScanState(PaymentState.NoSignal)
                    }
                } else if (status.rssi < (status.rssiThreshold - 30)) {
                    scanTimeoutJob?.cancel()
                    applyScanState(PaymentState.NoSignal)
                }
                // Gives the if/else-if chain a Unit value, since an if without a final else cannot
                // itself serve as a branch value of the when expression.
                Unit
            }
            is SdkResult.Idle -> {
                applyScanState(PaymentState.NoSignal)
            }
            is SdkResult.Connecting -> {
                applyScanState(PaymentState.Connecting(status.type == TerminalType.WhiteBox))
            }
            is SdkResult.Disconnected -> {
                scanTimeoutJob?.cancel()
                applyScanState(PaymentState.NoSignal)
                // A lost connection resets the state and shows a short error; the same pattern
                // follows for Cancelled with a different message.
                userNotifier.makeError(root, null, userNotifierInvocationPoint = NotifyException(), message = getString(R.string.pos_error_lost_connection_reconnecting), length = NotifyLength.Short, type = NotifyType.Error).confirm()
            }
            is SdkResult.Cancelled -> {
                scanTimeoutJob?.cancel()
                applyScanState(PaymentState.NoSignal)
                userNotifier.makeError(root, null, userNotifierInvocationPoint = NotifyException(), message = getString(R.string.pos_ble_corrupt_body), length = NotifyLength.Short, type = NotifyType.Error).confirm()
            }
            is SdkResult.Stopped -> {
                scanTimeoutJob?.cancel()
                applyScanState(PaymentState.NoSignal)
                // Stopped swaps the scanning layout for the Bluetooth-unavailable message rather
                // than showing a toast.
                showBluetoothUnavailable()
            }

            is SdkResult.PosResult, is SdkResult.MyShopResult -> {
            }
        }.exhaustive()
    }

    /**
     * Shared by the unsupported-device path in updateBluetoothUi and by SdkResult.Stopped.
     */
    private fun showBluetoothUnavailable() {
        ivBluetoothOff.visibility = View.VISIBLE
        tvEnableBluetooth.visibility = View.GONE
        tvStatusLabel.visibility = View.VISIBLE
        tvStatusLabel.text = getString(R.string.pos_pay_info_ble_not_available)
        wPosScanAnimation.visibility = View.GONE
    }

    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val bluetoothStateFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
    /**
     * Keeps the layout in step with the adapter: the transitional TURNING_ON and TURNING_OFF
     * states are treated as on and off, and any other value, including the ERROR default, is
     * ignored.
     */
    private val bluetoothStateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val fromBluetooth = intent.action
            if (context != null && fromBluetooth == BluetoothAdapter.ACTION_STATE_CHANGED) {
                when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_ON, BluetoothAdapter.STATE_TURNING_ON -> updateBluetoothUi(true)
                    BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_OFF -> updateBluetoothUi(false)
                }
            }
        }
    }
    /**
     * Swaps which of two terminal animations is shown and does nothing if the second is already
     * visible. If the first is visible and idle, or still playing forward, it is played backwards
     * and then hidden before the second plays; if the first is hidden the second plays at once; if
     * the first is already running backwards nothing new is started.
     */
    private fun crossfadeViews(p: Pair<LottieAnimationView, LottieAnimationView>) {
        if (p.second.visibility != View.VISIBLE) {
            // Go backwards
            if ((p.first.visibility == View.VISIBLE && !p.first.isAnimating) || (p.first.isAnimating && p.first.speed > 0)) {
                playReverseAnimation(p.first) { firstView ->
                    hideAnimation(firstView)
                    playAnimation(p.second)
                }
            } else if (p.first.visibility != View.VISIBLE) {
                playAnimation(p.second)
            }
        }
    }

    /**
     * Chooses one of three layouts: unsupported device, location permission missing, or the normal
     * scan view with Bluetooth on or off. Called on view creation, resume, the permission result
     * and adapter broadcasts, so it must be safe to call repeatedly.
     */
    fun updateBluetoothUi(enabled: Boolean) {
        if (isBluetoothSupported) {
            val hasPermission = hasLocationPermission(context)

            if (!hasPermission) {
                wEnableLocationServices.visibility = View.VISIBLE
                wTerminalAnimations.visibility = View.GONE
                tvEnableLocation.setOnClickListener { requestBluetoothEnable() }
                tvStatusLabel.visibility = View.GONE
            } else {
                wEnableLocationServices.visibility = View.GONE
                wTerminalAnimations.visibility = View.VISIBLE
                tvEnableBluetooth.visibility = if (enabled) View.GONE else View.VISIBLE
                tvEnableBluetooth.setOnClickListener {
                    // Turns the adapter on directly; the receiver then sees the state change and
                    // calls this method again with enabled true.
                    bluetoothAdapter?.enable()
                }

                wPosScanAnimation.visibility = if (enabled) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                tvStatusLabel.visibility = View.VISIBLE
                tvStatusLabel.text = if (!enabled) {
                    getString(R.string.pos_pay_info_activate_ble_txt)
                } else {
                    getString(R.string.pos_pay_info_searching)
                }
                ivBluetoothOff.visibility = if (enabled) View.GONE else View.VISIBLE

                // Resets the scan animation to NoSignal whenever Bluetooth is known to be on; if
                // currentState is already NoSignal this only logs.
                if (enabled) {
                    // Start with a new state
                    applyScanState(PaymentState.NoSignal)
                }
            }
        } else {
            showBluetoothUnavailable()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_pay, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bScanQr.setOnClickListener {
            launchQrReader()
        }
        // Initial layout uses the adapter's current state; with no adapter it passes false, and
        // isBluetoothSupported then routes to the unavailable view.
        updateBluetoothUi(bluetoothAdapter?.isEnabled ?: false)

        // Both flags come from the navigation arguments, so requireArguments throws if the
        // fragment was created without them.
        if (isQrMode) {
            (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.pos_qr_title)
            emptyToolbarPlaceholder.visibility = View.VISIBLE
            tvTitle.visibility = View.GONE
        }
        if (shouldHideScanButton) {
            bScanQr.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Make sure this is always aligned with the current state
        updateBluetoothUi(bluetoothAdapter?.isEnabled ?: false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop so the receiver only runs while the fragment is
        // started.
        activity?.registerReceiver(bluetoothStateReceiver, bluetoothStateFilter)
    }

    override fun onStop() {
        super.onStop()
        stopAllAnimations()
        // Clearing the state makes the next applyScanState take the null branch and rebuild the
        // animations instead of transitioning from a stale state.
        currentState = null
        activity?.unregisterReceiver(bluetoothStateReceiver)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // 7 is the request code passed in requestBluetoothEnable; the layout is rebuilt whether or
        // not the permission was granted, since updateBluetoothUi checks it again.
        if (requestCode == 7) {
            updateBluetoothUi(bluetoothAdapter?.isEnabled ?: false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scanTimeoutJob?.cancel()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here so uiLogger and userNotifier are set before any view callback can
        // use them.
        BaseApplication.getInstance().injectionComponent.inject(this)
    }

    private fun hasLocationPermission(context: Context?) =
            ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun requestBluetoothEnable() {
        bluetoothAdapter?.enable()
        requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 7)
    }

    /**
     * SignalFound carries the signal strength, arrival time and terminal kind that
     * isSignificantChange compares to decide whether to switch terminal animations.
     */
    sealed class PaymentState {
        object NoSignal : PaymentState()
        data class Connecting(val isWhiteBox: Boolean) : PaymentState()
        data class SignalFound(val rssi: Int,
                               val unixTimestampMs: Long,
                               val isWhiteBox: Boolean) : PaymentState()
    }

    private val isQrMode: Boolean
        get() {
            return PayFragmentArgs.fromBundle(requireArguments()).isAppSwitch
        }

    private val shouldHideScanButton: Boolean
        get() {
            return PayFragmentArgs.fromBundle(requireArguments()).isFromScanActivity
        }

    /**
     * Runs a transition only when the state kind changes; a repeated NoSignal only logs, and a
     * repeated SignalFound may only switch the terminal shown. The status label is set after each
     * NoSignal or SignalFound, whatever branch ran.
     */
    private fun applyScanState(newState: PaymentState) {
        val current = currentState
        when (newState) {
            is PaymentState.NoSignal -> {
                when (current) {
                    is PaymentState.NoSignal -> {
                        Timber.i("Still no signal")
                    }
                    is PaymentState.SignalFound,
                    is PaymentState.Connecting -> {
                        // Signal was lost
                        currentState = newState
                        showNoSignalState()
                    }
                    null -> {
                        currentState = newState
                        showNoSignalAnimations()
                    }
                }
                tvStatusLabel.text = getString(R.string.pos_pay_info_searching)
            }
            is PaymentState.Connecting -> {
                currentState = newState
                // Connecting is final for scanning, so the timeout must not push the screen back
                // to NoSignal.
                scanTimeoutJob?.cancel()
                showConnectingAnimations()
                animateTerminalPosition(isWhiteBox = newState.isWhiteBox)
            }
            is PaymentState.SignalFound -> {
                when (current) {
                    is PaymentState.NoSignal,
                    null,
                    is PaymentState.Connecting -> {
                        currentState = newState
                        showSignalFoundState(newState.isWhiteBox)
                    }
                    is PaymentState.SignalFound -> {
                        // We want to make sure the whiteboxes doesn't jump back and forth
                        if (isSignificantChange(newState, current)) {
                            currentState = newState
                            animateTerminalPosition(newState.isWhiteBox)
                        } else {
                            if (newState.isWhiteBox != current.isWhiteBox) {
                                Timber.i("No terminal change")
                            } else {
                                // Same terminal kind, so the stored rssi and timestamp are simply
                                // refreshed.
                                currentState = newState
                            }
                        }
                    }
                }.exhaustive()
                tvStatusLabel.text = getString(R.string.pos_pay_info_phone_ready)
            }
        }.exhaustive()
    }

    /**
     * True only if the terminal kind differs and the new reading is either more than 2 stronger or
     * more than 3000 ms newer. Example: old WhiteBox at -70 and t=0, new other kind at -67 and
     * t=1000 gives true since -67 > -68; at -69 and t=2000 gives false.
     */
    private fun isSignificantChange(signalFound: PaymentState.SignalFound, oldState: PaymentState.SignalFound): Boolean {
        return signalFound.isWhiteBox != oldState.isWhiteBox &&
                (signalFound.rssi > oldState.rssi + 2 || signalFound.unixTimestampMs > oldState.unixTimestampMs + 3000)
    }

    private fun animateTerminalPosition(isWhiteBox: Boolean) {
        if (isWhiteBox) {
            crossfadeViews(lavTerminal to lavBox)
        } else {
            crossfadeViews(lavBox to lavTerminal)
        }
    }

    /**
     * Used only when there is no previous state; it shows the idle scanning loop at once without
     * the phone-up transition.
     */
    private fun showNoSignalAnimations() {
        Timber.d("Show no signal")
        // Clean slate, hide everything
        hideAnimation(lavCirclesUp)
        hideAnimation(lavCirclesDown)
        hideAnimation(lavPhoneUp)
        lavPhoneUp.pauseAnimation()
        hideAnimation(lavPhoneDown)
        lavPhoneDown.pauseAnimation()
        hideAnimation(lavBox)
        hideAnimation(lavTerminal)
        hideAnimation(lavArrow)

        // -- show directly
        playAnimation(lavScanner)
        playAnimation(lavCircles)
        playAnimation(lavPhone)
    }

    /**
     * Only hides the scanning visuals; the terminal view is left to animateTerminalPosition.
     */
    private fun showConnectingAnimations() {
        Timber.d("Show connecting")
        hideAnimation(lavScanner)
        hideAnimation(lavArrow)
        hideAnimation(lavCircles)
        hideAnimation(lavCirclesUp)
        hideAnimation(lavCirclesDown)
    }

    /**
     * Stops every animation without changing visibility; called from onStop together with clearing
     * currentState.
     */
    private fun stopAllAnimations() {
        Timber.d("Stop animation")
        lavScanner.cancelAnimation()
        lavCircles.cancelAnimation()
        lavCirclesUp.cancelAnimation()
        lavCirclesDown.cancelAnimation()
        lavPhone.cancelAnimation()
        lavPhoneUp.cancelAnimation()
        lavPhoneUp.pauseAnimation()
        lavPhoneDown.cancelAnimation()
        lavPhoneDown.pauseAnimation()
        lavBox.cancelAnimation()
        lavTerminal.cancelAnimation()
        lavArrow.cancelAnimation()
    }

    /**
     * Plays the phone-down transition and, once it ends, shows the terminal matching isWhiteBox
     * plus the arrow.
     */
    private fun showSignalFoundState(isWhiteBox: Boolean) {
        Timber.d("Transition to signal found")
        hideAnimation(lavScanner)
        hideAnimation(lavCircles)
        playAnimation(lavCirclesUp)
        hideAnimation(lavCirclesDown)
        hideAnimation(lavPhone)
        hideAnimation(lavPhoneUp)
        lavPhoneUp.pauseAnimation()
        // Listeners from earlier transitions are removed before a new one is added, so repeated
        // SignalFound transitions do not stack callbacks on the same view.
        lavPhoneDown.removeAllAnimatorListeners()
        playAnimation(lavPhoneDown)
        hideAnimation(lavBox)
        hideAnimation(lavTerminal)
        hideAnimation(lavArrow)

        lavPhoneDown.addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        Timber.d("Signal found state")
                        if (isWhiteBox) {
                            crossfadeViews(lavTerminal to lavBox)
                        } else {
                            crossfadeViews(lavBox to lavTerminal)
                        }
                        playAnimation(lavArrow)
                    }
                })
    }

    /**
     * Mirror of showSignalFoundState: the phone-up animation plays first, and its end callback
     * restores the idle scanning loop.
     */
    private fun showNoSignalState() {
        Timber.d("Transition to no signal")
        hideAnimation(lavScanner)
        hideAnimation(lavCircles)
        hideAnimation(lavCirclesUp)
        playAnimation(lavCirclesDown)
        hideAnimation(lavPhone)
        lavPhoneUp.removeAllAnimatorListeners()
        playAnimation(lavPhoneUp)
        hideAnimation(lavPhoneDown)
        lavPhoneDown.pauseAnimation()
        hideAnimation(lavBox)
        hideAnimation(lavTerminal)
        hideAnimation(lavArrow)
        lavPhoneUp.addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        playAnimation(lavScanner)
                        playAnimation(lavCircles)
                        hideAnimation(lavCirclesDown)
                        playAnimation(lavPhone)
                        hideAnimation(lavPhoneUp)
                        Timber.d("No signal state")
                    }
                })
    }

    // Hides the view and cancels its animation
    private fun hideAnimation(view: LottieAnimationView) {
        view.visibility = View.GONE
        view.cancelAnimation()
    }

    // Shows the view and plays its animation from the start
    private fun playAnimation(view: LottieAnimationView) {
        // Cancelling first and resetting progress to 0 and speed to 1 makes the view play forward
        // from the start even if it was last played in reverse by playReverseAnimation.
        view.cancelAnimation()
        view.visibility = View.VISIBLE
        view.progress = 0f
        view.speed = 1f
        view.playAnimation()
    }

    private fun launchQrReader() {
        // Started on the activity, so the result code 1231 comes back to the activity rather than
        // this fragment; overridePendingTransition(0, 0) turns off the switch animation.
        requireActivity().let { activity ->
            activity.startActivityForResult(QrReaderActivity.newIntent(requireContext()), 1231)
            activity.overridePendingTransition(0, 0)
        }
    }

    // Plays the animation in reverse and invokes the callback once it has ended
    private fun playReverseAnimation(
            view: LottieAnimationView,
            callback: ((view: LottieAnimationView) -> Unit)
    ) {
        // resumeAnimation continues from the current progress, so a view caught mid-forward run
        // reverses from where it is instead of jumping to the end.
        view.resumeAnimation()
        view.visibility = View.VISIBLE
        view.speed = -1f
        view.playAnimation()
        view.addAnimatorListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        // The listener removes itself so the callback runs once per reverse play
                        // and does not fire on later plays of the same view.
                        view.removeAnimatorListener(this)
                        callback.invoke(view)
                    }
                })
    }
}
