/*
 * Plays a multi-step gift-wrapping Lottie animation inside an inflated layout. playGiftAnimation
 * looks up the theme's step configurations, builds one stacked animation view per step through
 * createStepViews, and writes the wrapping text into the first step. It then hands the views to a
 * GiftAnimationController and keeps that controller for later lifecycle calls. A tap-hint label
 * fades in after a delay and is hidden or rescheduled from the controller's callbacks. Pause and
 * resume follow the host lifecycle when the view is registered as an observer, and detaching
 * releases the controller.
 */
package dk.lorbelio.p2p.feature.gifts

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.TextDelegate
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.gifts.util.GiftAnimationController
import dk.lorbelio.p2p.feature.gifts.util.format
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftsAnimationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), CoroutineScope, LifecycleObserver {
    /**
     * Set by each playGiftAnimation call whose theme lookup succeeds; while null, pause, resume
     * and release do nothing.
     */
    private var giftAnimationChainHandler: GiftAnimationController? = null
    /**
     * Assigned only in playGiftAnimation after the theme lookup succeeds, so an earlier setAmount
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var textDelegate: TextDelegate

    /**
     * Coroutines launched by this view, such as the delayed hint, run on the main thread and can
     * touch views directly.
     */
    override val coroutineContext = Dispatchers.Main

    init {
        LayoutInflater.from(this.context).inflate(R.layout.view_gifts_animation, this, true)
    }

    private fun applyRippleForeground(view: View) {
        val typedValue = TypedValue()
        view.context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
        view.foreground = view.context.getDrawable(typedValue.resourceId)
    }

    /**
     * Converts a fraction of the screen width to pixels; for example, 0.5 on a 1080-pixel-wide
     * display gives 540.
     */
    private fun Double.widthFraction() = (context.resources.displayMetrics.widthPixels * this).toInt()


    private fun hideHint(hintJob: Job?) {
        // Cancelling the pending show first keeps a delayed fade-in from bringing the hint back
        // after it is hidden.
        hintJob?.cancel()
        findViewById<TextView>(ViewIds.tvTapFingerHint).visibility = GONE
    }

    /**
     * Waits 2.5 seconds, then fades the hint from transparent to opaque over 250 ms.
     */
    private fun showHintDelayed(): Job =
            launch {
                delay(2500)
                findViewById<TextView>(ViewIds.tvTapFingerHint).apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    animate().alpha(1f).setDuration(250).start()
                }
            }

    /**
     * Builds one animation view per step and adds each to the container. All views share one
     * layout params object whose height is the theme's aspect ratio times the screen width. Only
     * the first step starts visible, and every step but the last gets a borderless ripple
     * foreground as tap feedback.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun createStepViews(steps: Int, wrappingThemeId: String): List<LottieAnimationView> {
        return ArrayList<LottieAnimationView>().also { list ->
            val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, getAspectRatio(wrappingThemeId).widthFraction())
            for (i in 1..steps) {
                list += LottieAnimationView(context).apply {
                    this.layoutParams = layoutParams
                    scaleType = ImageView.ScaleType.FIT_START
                    setScale(0.1f)
                    adjustViewBounds = true
                    // Tags run lavStep1 through lavStepN in step order.
                    tag = "lavStep$i"
                    if (i > 1) {
                        visibility = GONE
                    }
                    if (i < steps) {
                        applyRippleForeground(this)
                    }
                }.also { findViewById<FrameLayout>(ViewIds.lavContainer).addView(it) }
            }

        }
    }

    fun playGiftAnimation(
            wrappingThemeId: String,
            wrappingText: String,
            formatText: Boolean,
            showHint: Boolean,
            repeatable: Boolean,
            autoStart: Boolean,
            soundEnabled: Boolean,
            onResourceMissing: () -> Unit,
            onAnimationEnd: () -> Unit = {},
    ) {
        val animations = themeAnimations[wrappingThemeId]
        // An unknown theme or an empty configuration calls onResourceMissing and returns before
        // any view, hint or controller is created.
        if (animations.isNullOrEmpty()) {
            onResourceMissing()
            return
        }
        // The controller callbacks capture this var, so a rescheduled hint replaces the job that
        // the next hide cancels.
        var hintJob: Job? = null
        // The hint is scheduled only when playback is repeatable, hints are wanted and there is
        // more than one step to tap through.
        if (repeatable && showHint && animations.size > 1) {
            hintJob = showHintDelayed()
        }
        val lavs = createStepViews(animations.size, wrappingThemeId)
        lavs.first().let { lav ->
            val finalText = when (formatText) {
                true -> format(wrappingText)
                false -> wrappingText
            }
            // Only the first step gets the delegate, which replaces the "X kr." text layer with
            // the wrapping text, formatted if requested; setAmount later updates this same
            // delegate.
            textDelegate = TextDelegate(lav).apply {
                setText("X kr.", finalText)
            }
            lav.setTextDelegate(textDelegate)
        }

        val controller = GiftAnimationController(
                context = context,
                configuration = animations,
                soundEnabled = soundEnabled,
                animationViews = lavs,
                repeatable = repeatable,
                onAnimationClicked = { complete ->
                    if (showHint) {
                        hideHint(hintJob)
                        // While steps remain, each tap schedules the hint again.
                        if (!complete) {
                            hintJob = showHintDelayed()
                        }
                    }
                },
                onAnimationEnded = {
                    if (isAttachedToWindow) {
                        if (showHint) hideHint(hintJob)
                        onAnimationEnd()
                    }
                }
        )
        giftAnimationChainHandler = controller
        // A controller that is no longer in its initial state is left as it is, so autoStart does
        // not restart it.
        if (!controller.isInitialState()) return
        if (autoStart) {
            controller.restart()
        }
    }

    override fun onDetachedFromWindow() {
        // Releases the controller before the view's own detach handling.
        giftAnimationChainHandler?.release()
        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        giftAnimationChainHandler?.pause()
    }

    /**
     * Requires an earlier playGiftAnimation that found animations; it rewrites the "X kr." layer
     * in the first step.
     */
    fun setAmount(amount: String) {
        textDelegate.setText("X kr.", amount)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        giftAnimationChainHandler?.resume()
    }

    companion object {
        const val maxVisibleGifts = 8
    }


}
