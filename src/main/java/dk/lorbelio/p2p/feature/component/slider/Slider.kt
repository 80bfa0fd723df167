/*
 * A card-styled slide-to-confirm control built around a SeekBar. The user must drag the thumb all
 * the way to its maximum, which disables the bar, notifies the SliderChangeListener and tracks
 * AppAction.Restart. A release short of the maximum animates progress back to zero and then
 * re-enables the slider. The card listens to its own SeekBar, and a touch listener records whether
 * each press began on the thumb so that taps on the track can be undone. The view starts disabled,
 * so callers must call resetProgress or resetProgressAnimated before it can be used.
 */
package dk.lorbelio.p2p.feature.component.slider

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityManager
import android.widget.SeekBar
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import app.action.AppAction
import app.buildinfo.BuildEnvironmentChecker
import app.mvi.TrackingManager
import di.ComponentProvider
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.util.extensions.addEndAction
import dk.lorbelio.p2p.feature.util.extensions.startAnimation
import injection.InjectorComponent
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_slider.*
import timber.log.Timber

class Slider(context: Context, attrs: AttributeSet) : CardView(context, attrs),
    SeekBar.OnSeekBarChangeListener {

    @Inject lateinit var tracker: TrackingManager
    @Inject lateinit var versionHelper: BuildEnvironmentChecker

    private var sliderListener: SliderChangeListener? = null
    /**
     * Progress at the start of the current drag; it is restored when a drag that began off the
     * thumb moves the bar.
     */
    private var lastProgress: Int = 0
    // True when the current touch started away from the thumb; such drags are reverted
    // unless accessibility is enabled.
    private var touchedOutsideThumb = false
    /**
     * Durations passed to startAnimation: flattening on press is fastest (20), while raising
     * elevation and rewinding progress take 100.
     */
    private val pressDuration = 20L
    private val elevateDuration = 100L
    private val progressDuration = 100L
    /**
     * The elevation the card returns to at rest: 0 on OnePlus Oreo devices, otherwise the
     * slider_elevation dimension.
     */
    private var restingElevation: Float = 0f
    /**
     * Read only once, during construction, so later changes to the system setting are not picked
     * up.
     */
    private var accessibilityEnabled = false

    init {
        // Injection must run first, because the corner and elevation steps call versionHelper, a
        // lateinit that throws if read before it is injected.
        inject()
        inflate(context)
        preventCornersOverlapping()
        setCornerRadius()
        setElevations()
        setupSeekBar()
        // Starts disabled, so the overridden setEnabled swaps in the disabled thumb, hides the
        // text and flattens the card until a reset call enables it.
        isEnabled = false
        setupAccessibility(context)
    }

    private fun inject() {
        ComponentProvider.get(context, InjectorComponent::class.java).inject(this)
    }

    private fun inflate(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_slider, this, true)
    }

    private fun preventCornersOverlapping() {
        setPreventCornerOverlap(false)
    }

    private fun setCornerRadius() {
        if (!isOnePlusOreo()) {
            radius = resources.getDimension(R.dimen.slider_half_height)
        }
    }

    private fun setElevations() {
        restingElevation = resources.getDimension(R.dimen.slider_elevation)
        // Runs after the dimension is read, so it can override restingElevation to 0 before the
        // value is applied.
        applyOnePlusStyle()
        cardElevation = restingElevation
    }

    private fun setupSeekBar() {
        sb_slider.apply {
            setOnSeekBarChangeListener(this@Slider)
            setOnTouchListener(object : OnTouchListener {
                override fun onTouch(view: View, event: MotionEvent): Boolean {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // Decided once per gesture on ACTION_DOWN; later moves in the same
                            // gesture keep this value.
                            touchedOutsideThumb = !RectF(sb_slider.thumb.bounds)
                                .contains(event.x, event.y)
                        }
                    }
                    return super@Slider.onTouchEvent(event)
                }
            })
        }
    }

    private fun setupAccessibility(context: Context) {
        try {
            // A failed lookup is only logged and leaves accessibilityEnabled false, so drags that
            // start off the thumb stay blocked.
            accessibilityEnabled = (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager).isEnabled
        } catch (ex: Exception) {
            Timber.d(ex)
        }
    }

    private fun applyOnePlusStyle() {
        if (isOnePlusOreo()) {
            setCardBackgroundColor(ContextCompat.getColor(context, R.color.beige))
            restingElevation = 0f
        }
    }

    private fun isOnePlusOreo(): Boolean {
        return versionHelper.matchesCompany("OnePlus") && versionHelper.isVersionAtLeast(Build.VERSION_CODES.O)
    }

    private fun animateElevationToRest() {
        // ObjectAnimator resolves the property name cardElevation to setCardElevation on this
        // card.
        ObjectAnimator().startAnimation(this, "cardElevation", elevateDuration, restingElevation)
    }

    private fun flattenElevation() {
        ObjectAnimator().startAnimation(this, "cardElevation", pressDuration, 0f)
    }

    fun setSliderText(text: String) {
        tv_text.text = text
    }

    fun setSliderListener(callback: SliderChangeListener) {
        sliderListener = callback
    }

    fun hideLayoutFromAccessibility() {
        sliderLayout.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Reverts user moves from a press that began off the thumb; for example, tapping the track
        // at 70 while lastProgress is 0 puts progress back to 0. Accessibility users are exempt.
        // Setting progress here re-enters this method with fromUser false, so it does not loop.
        if (fromUser && !accessibilityEnabled && touchedOutsideThumb) {
            seekBar.isPressed = false
            seekBar.progress = lastProgress
            return
        }
        // Progress reaching 0, for example at the end of the reset animation, raises the card back
        // to its resting elevation.
        if (progress == 0) {
            animateElevationToRest()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        lastProgress = seekBar.progress
        flattenElevation()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Only a release at exactly max counts as completion, and the bar stays disabled until a
        // reset call.
        if (seekBar.progress == seekBar.max) {
            seekBar.isEnabled = false
            sliderListener?.onSliderUpdated()
            tracker.track(AppAction.Restart)
        } else {
            // Disabled during the rewind so the bar cannot be grabbed mid-animation; for example,
            // releasing at 40 rewinds to 0 and then enables it.
            seekBar.isEnabled = false
            resetProgressAnimated()
        }
    }

    fun resetProgress() {
        sb_slider.progress = 0
        isEnabled = true
    }

    fun resetProgressAnimated() {
        if (sb_slider.progress > 0) {
            val animator = ObjectAnimator().apply {
                // Enabling waits for the animation's end.
                addEndAction { isEnabled = true }
            }
            animator.startAnimation(sb_slider, "progress", progressDuration, 0)

        } else {
            isEnabled = true
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            // Both branches set the icon tint, the thumb drawable, the text visibility and the
            // seek bar's enabled state, so a change here must be mirrored in disableSlider.
            sliderIcon.setColorFilter(ContextCompat.getColor(context, R.color.transparent))
            sb_slider.thumb = ContextCompat.getDrawable(context, R.drawable.ic_seekbar_slider_thumb)
            sliderText.visibility = View.VISIBLE
            sb_slider.isEnabled = true
            animateElevationToRest()
        } else {
            disableSlider()
            flattenElevation()
        }
    }

    private fun disableSlider() {
        sliderIcon.setColorFilter(ContextCompat.getColor(context, R.color.dark_blue_20))
        sb_slider.thumb = ContextCompat.getDrawable(context, R.drawable.ic_seekbar_slider_thumb_disabled)
        sliderText.visibility = View.GONE
        sb_slider.isEnabled = false
    }

}
