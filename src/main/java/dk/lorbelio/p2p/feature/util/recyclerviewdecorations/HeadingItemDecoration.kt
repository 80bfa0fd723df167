/*
 * Reserves space above RecyclerView items and paints a heading view into that space. For each
 * position, the first Heading whose displayWhen accepts it is chosen. Its view is inflated,
 * measured and laid out once, then cached. getItemOffsets pushes the item down by that view's
 * height, and onDraw draws the same view into the gap.
 */
package dk.lorbelio.p2p.feature.util.recyclerviewdecorations

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class HeadingItemDecoration(private vararg val headings: Heading) :
    RecyclerView.ItemDecoration() {
    /**
     * Keyed by Heading equality, so each heading's view is built once and reused for every
     * matching item.
     */
    private var headingViews = mutableMapOf<Heading, View>()
    private fun measureAndLayout(view: View, parent: ViewGroup) {
        val layoutParams = view.layoutParams
        view.layoutParams = layoutParams ?: ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The parent's exact size, reduced by its padding in getChildMeasureSpec, caps a
        // WRAP_CONTENT width at the parent width minus the horizontal padding.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.EXACTLY)
        view.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.paddingLeft + parent.paddingRight,
                view.layoutParams.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.paddingTop + parent.paddingBottom,
                view.layoutParams.height
            )
        )
        // Laying out gives the view the height that getItemOffsets reads.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    // Draws the heading view directly above the child view.
    private fun drawHeading(c: Canvas, childView: View, headerView: View) {
        c.save()
        // Example: for a child at left 16 and top 200 with a heading 48 tall, the origin moves to
        // (16, 152), so the heading ends where the child starts.
        c.translate(childView.left.toFloat(), childView.top.toFloat() - headerView.height.toFloat())
        headerView.draw(c)
        c.restore()
    }

    private fun findHeading(parent: RecyclerView, itemPosition: Int): Heading? {
        // The first matching Heading in vararg order wins.
        return headings.find { it.displayWhen(parent, itemPosition) }
    }

    private fun getHeadingView(parent: RecyclerView, itemPosition: Int): View? {
        val heading = findHeading(parent, itemPosition) ?: return null
        if (!headingViews.containsKey(heading)) {
            headingViews[heading] = heading.inflateHeadingView(parent).also { measureAndLayout(it, parent)}
        }
        return headingViews[heading]
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)
        if (itemPosition == RecyclerView.NO_POSITION) return

        // Items without a heading get no top offset.
        outRect.top = getHeadingView(parent, itemPosition)?.height ?: 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView) {
        super.onDraw(c, parent)

        if (parent.childCount > 0) {
            for (i in 0 until parent.childCount) {
                val childView = parent.getChildAt(i)
                val itemPosition = parent.getChildAdapterPosition(childView)
                val headerView = getHeadingView(parent, itemPosition) ?: continue
                drawHeading(c, childView, headerView)
            }
        }
    }
}
