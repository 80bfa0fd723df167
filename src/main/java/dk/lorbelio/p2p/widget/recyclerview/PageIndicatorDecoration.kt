package dk.lorbelio.p2p.widget.recyclerview

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Displays a dot page indicator below the items of a RecyclerView.
 */
class PageIndicatorDecoration : RecyclerView.ItemDecoration() {

    private val selectedColor = Color.parseColor("#a4a5a6")
    private val unselectedColor = Color.parseColor("#d8d8d8")
    private val density = Resources.getSystem().displayMetrics.density
    private val bottomOffset = (16 * density).toInt()
    private val strokeWidth = 4 * density
    private val dotDiameter = 4 * density
    private val dotSpacing = 8 * density
    private val interpolator = AccelerateDecelerateInterpolator()

    private val paint = Paint().apply {
        // A 4dp stroke around a 2dp radius draws a solid disc about 8dp across.
        strokeWidth = this@PageIndicatorDecoration.strokeWidth
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Reserves a 16dp strip below every item; the dots are drawn centred in that strip.
        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)

        val dots = parent.adapter?.itemCount ?: 0

        // Nothing to draw when there's fewer than two items.
        if (dots < 2) {
            return
        }

        // Center the dots horizontally.
        val width = dotDiameter * dots + dotSpacing * (dots - 1)
        // For 3 dots, width is 3 × 4dp + 2 × 8dp = 28dp, centred in the parent.
        val startX = (parent.width - width) / 2f
        // Center the dots vertically in the space below the items.
        val startY = parent.height - bottomOffset / 2f

        // Draw the full dot in the background.
        drawUnselectedDots(c, startX, startY, dots)

        // Assumes a LinearLayoutManager; any other layout manager makes this cast throw.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return
        }

        // Draw the partial dot for the selection and interpolate on the visible bounds of the item.
        val firstVisiblePageView = layoutManager.findViewByPosition(firstVisibleItemPosition)!!
        // Left is zero or negative while the first page scrolls out. For example, left -540 with
        // width 1080 gives 0.5 before easing, putting the selected dot halfway to the next one.
        val visibleLeftBound = firstVisiblePageView.left
        val visibleWidth = firstVisiblePageView.width

        // Calculate the interpolation of the scroll distance so we can animate between the items.
        // Multiplying with -1 to make negative values positive and the other way around.
        // So -0.50 will become 0.50 and 0.50 will become -0.50.
        val selectedDotInterpolation = interpolator.getInterpolation(
            (-1 * visibleLeftBound) / visibleWidth.toFloat()
        )

        // Draw on the dot.
        drawSelectedDot(c, startX, startY, firstVisibleItemPosition, selectedDotInterpolation)
    }

    private fun drawUnselectedDots(c: Canvas, startX: Float, startY: Float, numberOfDots: Int) {
        // The paint is shared with the selected dot, so the colour must be set before each pass.
        paint.color = unselectedColor

        val dotSpace = dotDiameter + dotSpacing

        var xPosition = startX

        // Draws one dot per adapter item, each dotSpace further right.
        0.rangeTo(numberOfDots - 1).forEach {
            c.drawCircle(xPosition, startY, dotDiameter / 2f, paint)
            xPosition += dotSpace
        }
    }

    private fun drawSelectedDot(
        c: Canvas,
        startX: Float,
        startY: Float,
        position: Int,
        interpolation: Float
    ) {
        val dotSpace = dotDiameter + dotSpacing

        paint.color = selectedColor

        if (interpolation == 0F) {
            c.drawCircle(
                startX + dotSpace * position,
                startY,
                dotDiameter / 2F,
                paint
            )
        } else {
            // The offset equals dotSpace × interpolation, so an interpolation of 1 lands exactly
            // on the next dot.
            c.drawCircle(
                startX + dotSpace * position + dotDiameter * interpolation + dotSpacing * interpolation,
                startY,
                dotDiameter / 2F,
                paint
            )
        }
    }
}
