package resources

import com.galbeto.design.R

/**
 * Drawables the design-system components draw.
 */
object Drawables {
    val back = R.drawable.ic_navigation_back
}
