/*
 * Holds a view and a flag for whether padding is subtracted, and returns both through the
 * ViewSizeResolver methods; two resolvers are equal only when both match.
 */
package coil.size

import android.view.View

class RealViewSizeResolver<T : View>(
    private val view: T,
    private val subtractPadding: Boolean
) : ViewSizeResolver<T> {
    override fun view() = view

    override fun subtractPadding() = subtractPadding

    override fun equals(other: Any?) =
        this === other || other is RealViewSizeResolver<*> && view == other.view && subtractPadding == other.subtractPadding

    /**
     * Combines both fields with the 31 multiplier, so resolvers equal by view and flag hash alike.
     */
    override fun hashCode() = 31 * view.hashCode() + subtractPadding.hashCode()

    override fun toString() = "RealViewSizeResolver(view=$view, subtractPadding=$subtractPadding)"
}
