/*
 * Picks the success screen's mode once, at creation, from the agreement's one-off payment and the
 * single-device flag. In single-device flows it runs a countdown whose remaining seconds feed
 * timerSeconds for the button label. The timer is kept in countdownTimer so onCleared can cancel
 * it and no ticks arrive after the view model is gone.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.success

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessState.Idle
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessState.OneOffOnly
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessState.OneOffWithTimer
import dk.lorbelio.p2p.ui.recurring.newagreement.success.SubscriptionsNewAgreementSuccessState.TimerOnly
import java.util.concurrent.TimeUnit

class SubscriptionsNewAgreementSuccessViewModel(
    private val agreement: PendingAgreement,
    private val isSingleDeviceFlow: Boolean,
) : BaseViewModel() {

    val state = MutableLiveData<SubscriptionsNewAgreementSuccessState>()
    val pendingAgreement = MutableLiveData<PendingAgreement>().withValue(agreement)
    val timerSeconds = MutableLiveData<Long>()
    val closeEvent = SingleLiveEvent<Unit?>()
    private var countdownTimer: CountDownTimer? = null

    init {
        updateState()
    }

    private fun startCountdown(timeSeconds: Long) {
        val interval = TimeUnit.SECONDS.toMillis(1)

        countdownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(timeSeconds), interval) {
            override fun onFinish() {
                closeEvent.clear()
            }

            // Integer division rounds the remaining time down: 4999 ms left with a 1000 ms
            // interval gives 4.
            override fun onTick(millisUntilFinished: Long) = timerSeconds.setValue(millisUntilFinished / interval)
        }.start()
    }

    private fun updateState() {
        when {
            // The combined case must be tested first; otherwise a one-off, single-device agreement
            // would match the one-off branch and get no timer.
            agreement.oneOffPay != null && isSingleDeviceFlow -> {
                state.value = OneOffWithTimer
                startCountdown(5L)
            }
            agreement.oneOffPay != null -> {
                state.value = OneOffOnly
            }
            isSingleDeviceFlow -> {
                state.value = TimerOnly
                // Single-device flows without a one-off payment count down 3 seconds instead of 5.
                startCountdown(3L)
            }
            else -> state.value = Idle
        }
    }

    override fun onCleared() {
        countdownTimer?.cancel()
        countdownTimer = null
        super.onCleared()
    }

    companion object
}
