/*
 * Holds shared state and submit logic for the OTP entry screen: the bound otpCode, a loading flag
 * that starts false, and a one-shot result event for failures. onSubmit records a tracking action.
 * It then either hands off to the subclass's verifyOtp or reports a mismatch locally without
 * calling it.
 */
package dk.lorbelio.p2p.feature.regainaccess.otp

import app.mvi.TrackingManager
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.regainaccess.RegainAccessResult
import dk.lorbelio.p2p.helper.StringUtils
import app.features.FeatureFlags
import app.action.LoginAction

abstract class RegainAccessOtpViewModel(
    private val tracker: TrackingManager,
    features: FeatureFlags
) : BaseViewModel() {
    val result = SingleLiveEvent<RegainAccessResult.Failure>()
    val loading = MutableLiveData<Boolean>().withValue(false)
    val otpCode = NonNullLiveData("")

    init {
        // When the QA prefill flag is on, the code field starts with a fixed test value, so the
        // screen can be submitted at once.
        if (features.isQaTestDataPrefillEnabled()) {
            otpCode.value = "123456"
        }
    }

    fun onSubmit() {
        tracker.track(LoginAction.Help)
        when {
            // An empty code, for example "" before any typing, sets OtpMismatch on result instead
            // of calling verifyOtp.
            StringUtils.isNotNullOrEmpty(otpCode.value) -> verifyOtp()
            else -> result.value = RegainAccessResult.Failure.OtpMismatch
        }
    }

    abstract fun verifyOtp()
}
