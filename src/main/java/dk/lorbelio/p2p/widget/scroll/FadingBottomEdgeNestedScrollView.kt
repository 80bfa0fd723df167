/*
 * A NestedScrollView with the top fading edge turned off, so any fade shows only at the bottom.
 */
package dk.lorbelio.p2p.widget.scroll

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView

class FadingBottomEdgeNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    override fun getTopFadingEdgeStrength(): Float {
        // Zero strength means no fade at the top, at any scroll position.
        return 0f
    }
}
