/*
 * Counts down the activation code delay from a start time kept in AppPreferences. Because of that
 * stored start, a new view model for the same alias resumes the countdown rather than restarting
 * it. The init block records a start when none is stored or when the alias differs from the stored
 * waiting alias. createTimer then reads that start back through remainingMillis. When the timer
 * ends or cancelDelay is called, completeDelay clears the stored start and the required flag for
 * this alias, and it swaps in the ready texts.
 */
package dk.lorbelio.p2p.feature.login.activationcodedelay

import android.os.CountDownTimer
import app.features.FeatureFlags
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.utils.AppPreferences
import java.util.concurrent.TimeUnit

class ActivationCodeDelayViewModel(
        private val features: FeatureFlags,
        private val alias: String,
        private val texts: ActivationCodeTexts
) : BaseViewModel() {

    val finished =NonNullLiveData(false)
    val timerText =NonNullLiveData("30:00" )
    val finishEvent = SingleLiveEvent<Unit?>()
    val waitingHeader =NonNullLiveData( texts.waitingHeader )
    val waitingBody =NonNullLiveData( formatWaitingBody() )

    private var timer: CountDownTimer

    init {
        val startTimestamp = when {
            // A different alias discards the stored start, so the new user's countdown begins from
            // now.
            isAliasChanged(alias) -> 0L
            else -> AppPreferences.getInstance().activationCodeDelayTimestampStart
        }
        // This write has to happen before createTimer, which reads the stored start back.
        if (startTimestamp == 0L) {
            AppPreferences.getInstance().setActivationCodeDelayTimestampStart(System.currentTimeMillis())
            AppPreferences.getInstance().currentUserWaitingForActivationCode = alias
        }

        timer = createTimer()
        timer.start()
    }

    fun emitFinishEvent() {
        finishEvent.clear()
    }

    override fun onCleared() {
        timer.cancel()
        super.onCleared()
    }

    private fun createTimer(): CountDownTimer {
        // intrepidVersion is taken as seconds. With a start just recorded, 1800 gives a timer of
        // about 1,800,000 ms.
        val sessionDuration = remainingMillis(System.currentTimeMillis(), AppPreferences.getInstance().activationCodeDelayTimestampStart,
                features.intrepidVersion * 1000L)

        return object : CountDownTimer(sessionDuration, TimeUnit.SECONDS.toMillis(1)) {
            override fun onFinish() {
                this@ActivationCodeDelayViewModel.completeDelay()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each one-second tick refreshes the displayed time.
                timerText.setValue(formatTimerText(millisUntilFinished))
            }
        }
    }

    private fun formatTimerText(millisUntilFinished: Long): String {
        // For example, 125,000 ms gives 125 s and 2 min, leaving 5 s, which formats as "02:05".
        val secondsRemainingUntilFinish = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        val minutesLeft = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        val secondsLeftInMinute = secondsRemainingUntilFinish - TimeUnit.MINUTES.toSeconds(minutesLeft)
        return minutesLeft.toString().padStart(2, '0') + ":" + secondsLeftInMinute.toString().padStart(2, '0')
    }

    private fun completeDelay() {
        finished.setValue(true)
        timerText.setValue("00:00")
        AppPreferences.getInstance().setActivationCodeDelayTimestampStart(0L)
        AppPreferences.getInstance().setActivationCodeDelayRequired(alias, false)
        waitingHeader.setValue( texts.readyHeader )
        waitingBody.setValue(  texts.readyBody )
    }

    private fun formatWaitingBody(): String {
        // Integer division into whole minutes: 1800 gives 30, and 90 gives 1.
        val minutesRequired = features.intrepidVersion / 60
        return String.format(texts.waitingBody, minutesRequired)
    }

    fun cancelDelay() {
        // Cancelling first keeps onFinish from running completeDelay a second time.
        timer.cancel()
        completeDelay()
        emitFinishEvent()
    }

}
