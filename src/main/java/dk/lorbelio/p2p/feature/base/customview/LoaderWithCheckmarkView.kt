/*
 * Plays a transition from a looping Lottie loader into a checkmark animation, then runs a caller's
 * callback. showCheckmark starts a main-thread coroutine that runs these steps under a 3000 ms
 * timeout: wait for the loader to finish its current cycle, restart the loader looping, pause 120
 * ms, prepare the MediaPlayer, then play the checkmark and wait for it to end. Each wait suspends
 * on a continuation that an animator listener resumes, and the finally blocks detach that listener
 * after a resume, a cancellation or a timeout. The player is created on attach and released on
 * detach, where running coroutines are also cancelled.
 */
package dk.lorbelio.p2p.feature.base.customview

import android.animation.Animator
import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.ui.animation.AnimationListener
import com.airbnb.lottie.LottieAnimationView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.LottieLoadingBinding
import dk.lorbelio.p2p.feature.util.extensions.createReceiptPlayer
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer
import dk.lorbelio.p2p.helper.TestEnvironment
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class LoaderWithCheckmarkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    companion object

    private val binding: LottieLoadingBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_loader_with_checkmark,
        this,
        true
    )

    /**
     * A SupervisorJob lets cancelChildren on detach stop a running sequence while keeping the
     * scope usable for later attaches.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    private var player: MediaPlayer? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new player is created on each attach and released on detach, so it is null before the
        // first attach and callers use player?.
        player = createReceiptPlayer(context)
        job.start()
    }

    override fun onDetachedFromWindow() {
        // Cancelling first stops a running showCheckmark sequence before the player it prepares is
        // released.
        job.cancelChildren()
        player?.releasePlayer()
        super.onDetachedFromWindow()
    }

    fun setLoading(isLoading: Boolean) {
        // This only sets a binding variable, and the layout decides what it shows.
        binding.setError(isLoading)
    }

    /**
     *
     * Suspend steps that break down the checkmark animation.
     *
     */

    private suspend fun startLoaderAnimation() {
        // The listener is held outside the suspend block so the finally block can remove it,
        // whether the wait resumed, was cancelled or timed out.
        var listener: LoaderEndListener? = null
        try {
            // If the loader view is not found, no listener is added and nothing resumes, so only
            // the 3000 ms timeout in showCheckmark ends this wait.
            suspendCancellableCoroutine<Unit> { continuation ->
        binding.setEmpty(true)
        // Stop looping so the loader can reach the end of its current cycle
        binding.loadingView.findViewById<LottieAnimationView>(ViewIds.loaderAnimation)?.apply {
            loop(false)
        }
        val loaderListener = LoaderEndListener(continuation)
        listener = loaderListener
        binding.loadingView.findViewById<LottieAnimationView>(ViewIds.loaderAnimation)?.addAnimatorListener(
            loaderListener
        )
            }
        } finally {
            listener?.let {
                binding.loadingView.findViewById<LottieAnimationView>(ViewIds.loaderAnimation)
                    ?.removeAnimatorListener(it)
            }
        }
    }

    private suspend fun playCheckmarkAnimation() {
        var listener: CheckmarkEndListener? = null
        try {
            // This resumes only when the checkmark animation ends, and a cancelled wait still
            // reaches the finally block below.
            suspendCancellableCoroutine<Unit> { continuation ->
        val checkmarkListener = CheckmarkEndListener(continuation)
        listener = checkmarkListener
        binding.animationView.addAnimatorListener(checkmarkListener)
        binding.setLoading(true)
        binding.animationView.playAnimation()
            }
        } finally {
            listener?.let { binding.animationView.removeAnimatorListener(it) }
        }
    }

    private suspend fun resetLoaderAndGiveTimeForLoaderAndCheckmarkToFuse() {
        binding.loadingView.findViewById<LottieAnimationView>(ViewIds.loaderAnimation)?.apply {
            // Looping is switched back on because startLoaderAnimation turned it off to let the
            // cycle end.
            loop(true)
        }
        binding.loadingView.findViewById<LottieAnimationView>(ViewIds.loaderAnimation)?.playAnimation()
        // Give the loader and the checkmark time to fuse
        delay(120)
        binding.setEmpty(false)

        setLoading(false)
    }

    /**
     *
     * Public entrypoint for the user of this view - animates from the loader to the checkmark.
     *
     */
    fun showCheckmark(endAction: () -> Unit) {
        // In a test environment, endAction runs at once on the calling thread and no animation
        // runs.
        if (TestEnvironment.isTestEnvironment()) return endAction()
        scope.launch {
            // The 3000 ms limit covers all the steps together, so a stalled step cancels the rest
            // and skips the endAction call inside the block.
            val ok = withTimeoutOrNull(3000L) {
                startLoaderAnimation()
                resetLoaderAndGiveTimeForLoaderAndCheckmarkToFuse()
                player?.prepare(context)
                playCheckmarkAnimation()
                Timber.d("Checkmark animation successfully finished")
                endAction()
            }
            // On success the block returns Unit, so null means only a timeout, and endAction runs
            // once on either path.
            if (ok == null) {
                Timber.d("Checkmark timed out and is triggering end action")
                endAction()
            }
        }
    }

    /**
     * Private helper class to listen for the end of the loading animation
     */
    private class LoaderEndListener(private val continuation: CancellableContinuation<Unit>) : AnimationListener {
        override fun onAnimationEnd(animator: Animator) {
            // An animation end may still arrive after the continuation was resumed or cancelled.
            // The isActive check keeps an already resumed or cancelled continuation
            // from being resumed a second time.
            continuation.takeIf { it.isActive }?.resume(Unit)
        }
    }

    /**
     * Private helper class for listening for the end of the checkmark animation
     */
    private class CheckmarkEndListener(private val continuation: CancellableContinuation<Unit>) : AnimationListener {
        /**
         * This uses the same isActive guard as LoaderEndListener against a late or repeated end
         * event.
         */
        override fun onAnimationEnd(animator: Animator) {
            continuation.takeIf { it.isActive }?.resume(Unit)
        }
    }
}
