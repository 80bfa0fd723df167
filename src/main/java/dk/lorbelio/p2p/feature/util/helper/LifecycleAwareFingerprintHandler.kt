package dk.lorbelio.p2p.feature.util.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import dk.lorbelio.p2p.helper.FingerprintHelper
import dk.lorbelio.p2p.helper.FingerprintLoginHelper
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.widget.fingerprint.FingerprintAnimationView
import dk.lorbelio.p2p.widget.passcode.PasscodeView

/**
 * Lifecycle-aware helper for the [FingerprintLoginHelper].
 */
class LifecycleAwareFingerprintHandler(
    context: Context,
    containerView: ViewGroup,
    passcodeView: PasscodeView,
    private val lifecycleOwner: LifecycleOwner,
    private val onFingerprintScanSuccess: (String) -> Unit,
    private val onFingerprintScanFailed: () -> Unit,
    private val bypassStoredCheck: Boolean,
    statusView: TextView? = null
) : LifecycleObserver, FingerprintLoginHelper.FingerprintListener {

    private var fingerprintHelper: FingerprintLoginHelper? = null

    /**
     * Availability is checked only once, here. If the toggles or preferences change later, this
     * instance stays inactive.
     */
    init {
        // Fingerprint scanning is only set up when it is available for the current user.
        if (isAvailable()) {
            // Registered only when available. Otherwise no lifecycle callbacks arrive and
            // fingerprintHelper stays null.
            lifecycleOwner.lifecycle.addObserver(this)
            FingerprintAnimationView(context).also {
                containerView.addView(it)
                // Added hidden. The same view goes to the helper and to the passcode view.
                it.visibility = View.GONE

                fingerprintHelper = FingerprintLoginHelper(
                    context,
                    it, passcodeView, statusView, this
                )

                passcodeView.setFingerprintView(it)
            }
        }
    }

    /**
     * Method to check if there is a Fingerprint stored for the current user.
     *
     * @return Boolean indicating whether Fingerprint is recorded
     */
    private fun hasEncryptedFingerprint(): Boolean {
        // Only checks that a stored value exists. Its contents are not validated here.
        return AppPreferences.getInstance().fingerprint.isNotEmpty()
    }

    /**
     * Method to check whether or not the Fingerprint helper should be considered enabled
     *
     * @return Boolean indicating if the Helper should try to enable itself.
     */
    fun isAvailable(): Boolean = FingerprintHelper.getInstance().isFingerprintAvailable
            && AppPreferences.getInstance().isFingerprintUserEnabled
            && (bypassStoredCheck || hasEncryptedFingerprint())

    override fun onFingerprintFailed() {
        onFingerprintScanFailed.invoke()
    }

    override fun onFingerprintSuccess(decryptedPassword: String?) {
        // A null password is reported as a failure, so onFingerprintScanSuccess always gets a
        // non-null string.
        if (decryptedPassword == null) {
            onFingerprintFailed()

        } else {
            onFingerprintScanSuccess.invoke(decryptedPassword)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unregisters so the lifecycle no longer holds this handler after destroy.
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        // Scanning only listens between resume and pause.
        fingerprintHelper?.stopListening()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        fingerprintHelper?.startListening()
    }
}
