/*
 * Sets only the left and right insets of each grid cell, based on the span size that the given
 * SpanSizeLookup reports for its adapter position. The full-width item at position 1 gets no side
 * insets. Single-span cells get a small inset on one side and an extra-large one on the other,
 * depending on their column. Every other span size gets extra-large insets on both sides.
 */
package dk.lorbelio.p2p.feature.loyalty

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.lorbelio.mobilepay.R

open class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for views with no adapter
        // position, such as ones being removed, and those keep the offsets they arrived with.
        if (adapterPosition > -1) {
            val spanSize = spanSizeLookup.getSpanSize(adapterPosition)

            // getDimension yields pixels as a float and toInt truncates them, so 12.7px becomes
            // 12.
            val spacingSmall = parent.resources.getDimension(R.dimen.spacing_s).toInt()
            val spacingExtraLarge = parent.resources.getDimension(R.dimen.spacing_xl).toInt()

            when {
                // This case is checked first, so a full-width item at position 1 gets zero side
                // insets instead of the extra-large ones from the else branch.
                adapterPosition == 1 && spanSize == spanCount -> {
                    outRect.left = 0
                    outRect.right = 0
                }
                spanSize == 1 -> {
                    // The column comes from the adapter position alone. With spanCount 2,
                    // positions 0, 2 and 4 count as first in row and get the small inset on the
                    // left and the large one on the right, while positions 1 and 3 get the mirror
                    // image.
                    val isFirstInRow = adapterPosition % spanCount == 0
                    if (isFirstInRow) {
                        outRect.left = spacingSmall
                        outRect.right = spacingExtraLarge
                    } else {
                        outRect.left = spacingExtraLarge
                        outRect.right = spacingSmall
                    }
                }
                else -> {
                    outRect.left = spacingExtraLarge
                    outRect.right = spacingExtraLarge
                }
            }
        }
    }
}
