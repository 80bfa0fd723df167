/*
 * Drives a chain of Lottie animation views, each paired by index with a sound from configuration,
 * and hands over from one view to the next. setupAnimations runs at construction: it creates one
 * media player per configuration entry and attaches a listener to each view. When a view's
 * animation starts, its listener makes that view and player current, and pause and resume act on
 * them. When repeatable, every view but the last loops until a tap sets Looping, and the next
 * repeat then moves to the following view. The last view's end pauses the sound, sets Paused and
 * calls onAnimationEnded.
 */
package dk.lorbelio.p2p.feature.gifts.util

import android.animation.Animator
import android.content.Context
import android.media.MediaPlayer
import androidx.core.view.isVisible
import app.ui.animation.AnimationListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import dk.lorbelio.p2p.feature.gifts.AnimationSoundPair
import dk.lorbelio.p2p.feature.util.extensions.createMediaPlayer
import dk.lorbelio.p2p.feature.util.extensions.prepare
import dk.lorbelio.p2p.feature.util.extensions.releasePlayer

class GiftAnimationController(
    private val context: Context,
    private val configuration: List<AnimationSoundPair>,
    private val soundEnabled: Boolean,
    private val animationViews: List<LottieAnimationView>,
    private val repeatable: Boolean,
    private val onAnimationClicked: (Boolean) -> Unit,
    private val onAnimationEnded: () -> Unit,
) {
    private var state: AnimationState = AnimationState.Initial

    sealed class AnimationState {
        object Initial : AnimationState()
        object Playing : AnimationState()
        object Paused : AnimationState()
        object Looping: AnimationState()
    }

    private val mediaPlayers = mutableListOf<MediaPlayer?>()

    private var mediaPlayer: MediaPlayer? = null

    private var currentAnimation: LottieAnimationView? = null

    /**
     * Captures the player and view at this index, so mediaPlayers must already be filled;
     * setupAnimations fills it before attaching listeners. isLast guards every index + 1 lookup.
     */
    private fun createAnimationListener(index: Int, isLast: Boolean): AnimationListener {
        val soundPlayer = mediaPlayers[index]
        val view = animationViews[index]
        return object : AnimationListener {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                mediaPlayer = soundPlayer
                currentAnimation = view
                mediaPlayer?.prepare(context)
            }

            override fun onAnimationEnd(animation: Animator?) {
                if (isLast) {
                    super.onAnimationEnd(animation)
                    mediaPlayer?.pause()
                    state = AnimationState.Paused
                    onAnimationEnded()
                } else {
                    // A view that is not last and ends, which happens when it is not set to
                    // repeat, sets Looping so playNextAnimation swaps to the next view instead of
                    // only replaying the sound.
                    state = AnimationState.Looping
                    playNextAnimation(view, animationViews[index + 1])
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
            }

            override fun onAnimationRepeat(animation: Animator?) {
                super.onAnimationRepeat(animation)
                // A looping view lands here on each cycle. playNextAnimation moves on only if a
                // tap has set Looping; otherwise it rewinds and restarts the current sound to keep
                // it in step with the loop.
                if(isLast) return
                playNextAnimation(view, animationViews[index + 1])
            }
        }
    }

    private fun playNextAnimation(
        current: LottieAnimationView,
        next: LottieAnimationView,
    ) {
        // In the Looping branch the current view is hidden and the next is shown and started; the
        // next view's onAnimationStart then makes its own sound current. State returns to Playing
        // so later repeats do not skip ahead again.
        mediaPlayer?.pause()
        if (state == AnimationState.Looping) {
            state = AnimationState.Playing
            next.isVisible = true
            current.isVisible = false
            next.playAnimation()
            current.pauseAnimation()
        } else {
            mediaPlayer?.seekTo(0)
            mediaPlayer?.start()
        }
    }

    private fun setupAnimations() {
        configuration.forEachIndexed { index, config ->
            mediaPlayers.add(index, createMediaPlayer(context, config.sound, soundEnabled))
        }
        // configuration is read at each view's index, so it needs at least as many entries as
        // animationViews.
        animationViews.forEachIndexed { index, view ->
            val config = configuration[index]
            val isLast = index == animationViews.size - 1
            // Passed to onAnimationClicked to tell the caller that the tap leads into the final
            // view; with three views, this is true for index 1.
            val isSecondToLast = index == animationViews.size - 2
            view.addAnimatorListener(createAnimationListener(index, isLast))
            when {
                repeatable && !isLast -> {
                    view.repeatMode = LottieDrawable.RESTART
                    view.repeatCount = LottieDrawable.INFINITE
                    view.setOnClickListener {
                        onAnimationClicked(isSecondToLast)
                        state = AnimationState.Looping
                    }
                }
                else -> view.repeatCount = 0
            }
            if (index == 0) {
                view.pauseAnimation()
            }
            view.setAnimation(config.animation)
        }
    }

    init {
        setupAnimations()
    }

    /**
     * State stays Initial until a tap, a non-last view ending, or restart changes it.
     */
    fun isInitialState(): Boolean = state == AnimationState.Initial

    fun pause() {
        // Once the last animation has finished (Paused), pause and resume do nothing, so lifecycle
        // calls do not disturb the finished state.
        if (state != AnimationState.Paused) {
            mediaPlayer?.pause()
            currentAnimation?.pauseAnimation()
        }
    }

    fun resume() {
        if (state != AnimationState.Paused) {
            mediaPlayer?.prepare(context)
            currentAnimation?.resumeAnimation()
        }
    }

    fun release() {
        mediaPlayers.forEach { it?.releasePlayer() }
    }

    /**
     * Replays only the final view; its end sets Paused and fires onAnimationEnded again. last()
     * throws NoSuchElementException if there are no views.
     */
    fun restart() {
        state = AnimationState.Playing
        animationViews.last().playAnimation()
    }
}
