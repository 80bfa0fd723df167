/*
 * Helpers for ObjectAnimator: one attaches a callback that runs only when an animation ends, and
 * the other sets target, property, duration and values through setupAnimator, then starts the
 * animation with a decelerating interpolator.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.animation.DecelerateInterpolator

/**
 * Only onAnimationEnd does work; the other three callbacks are empty, so callers pass a single
 * lambda.
 */
fun ObjectAnimator.addEndAction(endAction: () -> Unit) = addListener(
        object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator?) {
                endAction.invoke()
            }

            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationStart(animation: Animator?) {}
        }
)

fun ObjectAnimator.startAnimation(item: Any, property: String, duration: Long, valueTo: Any) {
    setupAnimator(this@startAnimation, item, property, duration, valueTo)
    interpolator = DecelerateInterpolator()
    start()
}

internal fun setupAnimator(animator: ObjectAnimator,
                           item: Any,
                           property: String,
                           duration: Long,
                           values: Any) {
    animator.setTarget(item)
    animator.setPropertyName(property)
    animator.duration = duration
    // An Int or Float gives one value, so the animation runs from the property's current value to
    // it; a FloatArray of exactly two, such as [0f, 1f], gives explicit start and end values, and
    // anything else throws IllegalArgumentException.
    when (values) {
        is Int -> animator.setIntValues(values)
        is Float -> animator.setFloatValues(values)
        is FloatArray -> {
            if (values.size != 2) {
                throw IllegalArgumentException(animator.javaClass.simpleName + " Received float array is invalid")
            }
            animator.setFloatValues(values[0], values[1])
        }
        else -> throw IllegalArgumentException(animator.javaClass.simpleName + " Unknown argument received")
    }
}
