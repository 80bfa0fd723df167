/*
 * Framed list row whose background, ripple foreground and outline shape follow a BorderStyle, so
 * rows stacked in a list can form one block with rounded ends. setCornerRounding swaps both
 * drawables and installs a matching outline provider. The init block applies ALL, so a new view is
 * fully rounded and cornerRoundingStyle is set before getCornerRounding can read it. The outline
 * provider computes its shape from the view's current size each time it is asked.
 */
package dk.lorbelio.p2p.feature.base.customview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import dk.lorbelio.mobilepay.R

import util.exhaustive

class ListItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    /**
     * Assigned in init through setCornerRounding, before any caller can reach the view.
     */
    private lateinit var cornerRoundingStyle: BorderStyle

    init {
        setCornerRounding(BorderStyle.ALL)
    }

    fun getCornerRounding(): BorderStyle {
        return this.cornerRoundingStyle
    }

    fun setCornerRounding(roundingStyle: BorderStyle) {
        this.cornerRoundingStyle = roundingStyle
        when (roundingStyle) {
            BorderStyle.TOP -> applyTopBackground()
            BorderStyle.BOTTOM -> applyBottomBackground()
            BorderStyle.ALL -> applySingleBackground()
            // NONE uses the middle drawables, whose outline below is a plain rectangle.
            BorderStyle.NONE -> applyMiddleBackground()
            BorderStyle.TILE -> applyTileBackground()
        }.exhaustive
        // Replaced on every call so the outline matches the newly chosen style.
        outlineProvider = RoundingOutlineProvider(roundingStyle)
    }

    private fun applySingleBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_list_item_single)
        foreground = ContextCompat.getDrawable(context, R.drawable.bg_list_item_single_ripple)
    }

    private fun applyBottomBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_list_item_bottom)
        foreground = ContextCompat.getDrawable(context, R.drawable.bg_list_item_bottom_ripple)
    }

    private fun applyMiddleBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_list_item_middle)
        foreground = ContextCompat.getDrawable(context, R.drawable.bg_list_item_middle_ripple)
    }

    private fun applyTileBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_list_item_tile)
        foreground = ContextCompat.getDrawable(context, R.drawable.bg_list_item_tile_ripple)
    }

    private fun applyTopBackground() {
        background = ContextCompat.getDrawable(context, R.drawable.bg_list_item_top)
        foreground = ContextCompat.getDrawable(context, R.drawable.bg_list_item_top_ripple)
    }

    private inner class RoundingOutlineProvider(private val mRoundingStyle: BorderStyle) : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            when (mRoundingStyle) {
                BorderStyle.NONE -> {
                    // Square rectangle covering exactly the view bounds.
                    outline.setRect(0, 0, view.width, view.height)
                }
                BorderStyle.TOP -> {
                    // Extends past the bottom edge so only the top corners appear rounded
                    val radius = resources.getDimension(R.dimen.default_corner_radius)
                    // Worked example: a radius of 8 on a 100-high view gives a bottom edge of 104;
                    // toInt truncates, so a radius of 5 gives 102.
                    outline.setRoundRect(0, 0, view.width, (view.height + radius / 2).toInt(), radius)
                }
                BorderStyle.BOTTOM -> {
                    // Extends past the top edge so only the bottom corners appear rounded
                    val radius = resources.getDimension(R.dimen.default_corner_radius)
                    // With radius 8 the top edge becomes -4; (-2.5).toInt() truncates toward zero,
                    // so a radius of 5 gives -2.
                    outline.setRoundRect(0, (-radius / 2).toInt(), view.width, view.height, radius)
                }
                BorderStyle.ALL -> {
                    val radius = resources.getDimension(R.dimen.default_corner_radius)
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
                BorderStyle.TILE -> {
                    // Tiles round all four corners with the card corner radius instead of the
                    // default one.
                    val radius = resources.getDimension(R.dimen.cardview_corner_radius)
                    outline.setRoundRect(0, 0, view.width, view.height, radius)
                }
            }.exhaustive
        }
    }

}
