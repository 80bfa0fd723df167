/*
 * Settings screen for paying without a PIN, showing and toggling that feature together with
 * Bluetooth, location permission and, from Android Q, the importance of the payments notification
 * channel. Dependencies are injected in onAttach before any view code reads them. onResume
 * registers a Bluetooth state receiver and refreshes the UI, and onPause unregisters it. Tapping
 * the Bluetooth row sets switchLocked and disables the switch, and the receiver clears it once the
 * adapter reports STATE_ON or STATE_OFF. The location permission result starts
 * PayFromLockScreenService when the user has enabled the feature.
 */
package dk.lorbelio.p2p.ui.settings

import android.Manifest
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.getSystemService
import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.LegacyFragment
import dk.lorbelio.p2p.feature.pos.PosLockScreenHelper
import dk.lorbelio.p2p.feature.util.extensions.enableBluetooth
import dk.lorbelio.p2p.helper.PermissionHelper
import dk.lorbelio.p2p.service.background.PayFromLockScreenService
import dk.lorbelio.p2p.utils.AppPreferences
import javax.inject.Inject
import notifications.createNotificationChannel
import notifications.deleteChannel
import notifications.getPaymentsChannelId
import notifications.rotateChannelId

/**
 * Matched in onRequestPermissionsResult to recognise the location request sent from the location
 * row.
 */
private const val LOCATION_PERMISSION_REQUEST_CODE = 7

class SettingsPayWithoutPinFragment : LegacyFragment() {

    @Inject
    lateinit var versionHelper: BuildEnvironmentChecker

    @Inject
    lateinit var featureFlags: FeatureFlags

    /**
     * True from a Bluetooth row tap until the adapter settles on or off, and it makes further taps
     * do nothing in between.
     */
    private var switchLocked = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Must run before onViewCreated and onResume read versionHelper, or the lateinit access
        // throws.
        BaseApplication.getInstance().injectionComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_settings_pay_without_pin, container, false)
    }

    override fun onPause() {
        super.onPause()

        // Pairs with the registration in onResume, so the receiver only hears broadcasts while the
        // screen is resumed.
        activity?.unregisterReceiver(bluetoothStateReceiver)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            LOCATION_PERMISSION_REQUEST_CODE -> {
                when {
                    // grantResults is not inspected, so the service starts on any answer to this
                    // request as long as the stored preference says the user enabled the feature.
                    AppPreferences.getInstance().isPayWithoutPinUserEnabledV2() -> PayFromLockScreenService.startService(activity)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Registering before updateBluetoothUi reads the adapter state means a transition that
        // finishes right after that read still unlocks the switch.
        activity?.registerReceiver(bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        updateBluetoothUi()

        // Rechecked on every resume because the channel importance can be changed in system
        // settings while this screen is in the background.
        if (versionHelper.isVersionAtLeast(Build.VERSION_CODES.Q)) {
            updateNotificationCheckboxState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireView().findViewById<RelativeLayout>(ViewIds.payWithoutPinRow).setOnClickListener {
            // Flipping the switch fires its checked-change listener, so a row tap starts or stops
            // lock screen payment just like a tap on the switch.
            requireView().findViewById<SwitchCompat>(ViewIds.payWithoutPinSwitch).isChecked = !requireView().findViewById<SwitchCompat>(ViewIds.payWithoutPinSwitch).isChecked
        }

        // Set before the listener below is attached, so restoring the stored value does not start
        // or stop lock screen payment.
        requireView().findViewById<SwitchCompat>(ViewIds.payWithoutPinSwitch).isChecked = AppPreferences.getInstance().isPayWithoutPinUserEnabledV2()

        requireView().findViewById<SwitchCompat>(ViewIds.payWithoutPinSwitch).setOnCheckedChangeListener { _, isChecked ->
            when {
                isChecked -> PosLockScreenHelper.startLockScreenPayment(this)
                else -> PosLockScreenHelper.stopLockScreenPayment(this)
            }
        }

        requireView().findViewById<RelativeLayout>(ViewIds.bluetoothRow).setOnClickListener {
            if (!switchLocked) {
                // Locks right away so that repeated taps are ignored until the receiver reports
                // the new adapter state.
                setSwitchLocked(true)

                when {
                    !BluetoothAdapter.getDefaultAdapter().isEnabled -> {
                        enableBluetooth()
                        // The switch shows the target state at once, before the adapter has
                        // actually finished turning on.
                        requireView().findViewById<SwitchCompat>(ViewIds.bluetoothSwitch).isChecked = true
                    }
                    else -> {
                        BluetoothAdapter.getDefaultAdapter().disable()
                        requireView().findViewById<SwitchCompat>(ViewIds.bluetoothSwitch).isChecked = false
                    }
                }
            }
        }

        when {
            // Below Q the notifications row is hidden instead of being bound.
            versionHelper.isVersionAtLeast(Build.VERSION_CODES.Q) -> updateNotificationCheckboxState()
            else -> requireView().findViewById<RelativeLayout>(ViewIds.notificationsRow).visibility = View.GONE
        }

        requireView().findViewById<RelativeLayout>(ViewIds.locationRow).setOnClickListener {
            // When the permission is already granted, tapping the row does nothing.
            if (!checkLocationPermission()) {
                PermissionHelper.requestPermissions(this, LOCATION_PERMISSION_REQUEST_CODE, getString(R.string.android_missing_permission_location_ble), Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun updateNotificationCheckboxState() {
        val manager = activity?.getSystemService<NotificationManager>()

        // False when the manager is null, the channel does not exist, or its importance is
        // anything other than IMPORTANCE_MAX.
        val canPresentUserNotifications = manager?.getNotificationChannel(getPaymentsChannelId())?.importance == NotificationManager.IMPORTANCE_MAX

        requireView().findViewById<CheckBox>(ViewIds.notificationsCheckbox).isChecked = canPresentUserNotifications

        // The listener captures the value read in this call, and the recursive call after
        // createPaymentChannel reads the state again and installs a fresh listener.
        requireView().findViewById<RelativeLayout>(ViewIds.notificationsRow).setOnClickListener {
            if (!canPresentUserNotifications) {
                createPaymentChannel()

                updateNotificationCheckboxState()
            }
        }
    }

    /**
     *
     * Unlocks the bluetooth switch once the physical adapter has settled on or off
     *
     */
    private val bluetoothStateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action

            if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
                // A missing extra gives ERROR, which matches neither branch below, so the switch
                // stays locked.
                val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)

                when (state) {

                    // Intermediate states such as STATE_TURNING_ON fall through the when and keep
                    // the lock.
                    BluetoothAdapter.STATE_ON -> setSwitchLocked(false)

                    BluetoothAdapter.STATE_OFF -> setSwitchLocked(false)
                }
            }
        }
    }

    /**
     * Updates bluetooth and others' switch UI
     *
     */
    private fun updateBluetoothUi() {
        //Bluetooth switch
        val adapterState = BluetoothAdapter.getDefaultAdapter().state

        // The receiver is not registered while paused, so this clears a lock left over when the
        // adapter settled during that time.
        if (adapterState == BluetoothAdapter.STATE_OFF || adapterState == BluetoothAdapter.STATE_ON) {
            setSwitchLocked(false)
        }

        // Covers the case where the adapter is still changing state and the lock is kept, since
        // setSwitchLocked above only runs for settled states.
        requireView().findViewById<SwitchCompat>(ViewIds.bluetoothSwitch).isEnabled = !switchLocked
        requireView().findViewById<SwitchCompat>(ViewIds.bluetoothSwitch).isChecked = BluetoothAdapter.getDefaultAdapter().isEnabled
        requireView().findViewById<CheckBox>(ViewIds.locationCheckbox).isChecked = checkLocationPermission()
    }

    private fun checkLocationPermission() = PermissionHelper.isPermissionGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION)

    private fun createPaymentChannel() {
        // An app cannot raise the importance of an existing channel, so the old one is deleted and
        // a new one is created at IMPORTANCE_MAX under the id from rotateChannelId.
        activity?.deleteChannel(getPaymentsChannelId())

        activity?.createNotificationChannel(rotateChannelId(), getString(R.string.notification_channel_payments), NotificationManager.IMPORTANCE_MAX)
    }

    /**
     * Locks or unlocks the bluetooth switch while the adapter changes state
     *
     * @param locked whether the bluetooth switch is disabled
     */
    private fun setSwitchLocked(locked: Boolean) {
        // The row click guard and updateBluetoothUi both read this flag, so it is stored before
        // the switch is updated.
        switchLocked = locked

        requireView().findViewById<SwitchCompat>(ViewIds.bluetoothSwitch).isEnabled = !switchLocked
    }
}
