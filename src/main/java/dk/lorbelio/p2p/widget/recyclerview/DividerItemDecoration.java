/*
 * Draws a divider drawable between the items of a RecyclerView laid out by a LinearLayoutManager,
 * vertically or horizontally. getItemOffsets reserves one divider's thickness before every item
 * after adapter position 0, and onDraw paints the divider into that gap, optionally before the
 * first child and after the last laid-out child. Orientation is read from the layout manager on
 * every call, and any other layout manager causes an IllegalStateException.
 */
package dk.lorbelio.p2p.widget.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.mobilepay.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A null drawable turns off both the spacing and the drawing.
     */
    private Drawable divider;
    /**
     * Makes onDraw start at child index 0 instead of 1.
     */
    private boolean drawFirstDivider = false;
    /**
     * Adds one more divider after the last laid-out child.
     */
    private boolean drawLastDivider = false;

    private DividerItemDecoration(Drawable divider, boolean drawFirstDivider, boolean drawLastDivider) {
        this.divider = divider;
        this.drawFirstDivider = drawFirstDivider;
        this.drawLastDivider = drawLastDivider;
    }

    /**
     * Uses the app's list-divider shape, with no leading divider and a trailing one.
     */
    public static DividerItemDecoration fromContext(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.shape_list_divider);
        return new DividerItemDecoration(drawable, false, true);
    }

    public static DividerItemDecoration fromDrawable(Drawable drawable, boolean drawFirstDivider, boolean drawLastDivider) {
        return new DividerItemDecoration(drawable, drawFirstDivider, drawLastDivider);
    }

    private int getOrientation(RecyclerView parent) {
        // Checked on every offset and draw pass, so an unsuitable layout manager fails on the
        // first layout pass rather than when the decoration is added.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                "DividerItemDecoration can only be used with a LinearLayoutManager."
            );
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.getOrientation();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (this.divider == null) {
            return;
        }
        // Adapter position 0 and NO_POSITION (-1) both get no inset, so the first item sits flush
        // against the start of the list.
        if (parent.getChildAdapterPosition(view) < 1) {
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            // The inset equals the drawable's intrinsic thickness, the same size onDraw paints, so
            // the divider fills the gap exactly.
            outRect.top = this.divider.getIntrinsicHeight();
        } else {
            outRect.left = this.divider.getIntrinsicWidth();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.divider == null) {
            super.onDraw(c, parent, state);
            return;
        }

        // Initialize block
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;
        int size;
        // The cross-axis bounds are fixed once, to the padded width for vertical lists and the
        // padded height for horizontal ones; only the main-axis edges change per child.
        int orientation = getOrientation(parent);
        int childCount = parent.getChildCount();
        if (orientation == LinearLayoutManager.VERTICAL) {
            size = this.divider.getIntrinsicHeight();
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
        } else {  // horizontal
            size = this.divider.getIntrinsicWidth();
            top = parent.getPaddingTop();
            bottom = parent.getHeight() - parent.getPaddingBottom();
        }

        /* Drawing block - iterate over all child views */
        for (int i = this.drawFirstDivider ? 0 : 1; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (shouldDrawDivider(position)) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Get bounds for this child
                if (orientation == LinearLayoutManager.VERTICAL) {
                    // The divider ends where the child's top margin begins. Example: child top
                    // 200, topMargin 8, size 2 gives bottom 192 and top 190.
                    bottom = child.getTop() - params.topMargin;
                    top = bottom - size;
                } else {  // horizontal
                    right = child.getLeft() - params.leftMargin;
                    left = right - size;
                }

                this.divider.setBounds(left, top, right, bottom);
                this.divider.draw(c);
            }
        }

        // Draw the last divider
        if (this.drawLastDivider && childCount > 0) {
            // Uses the last laid-out child, and shouldDrawDivider is not consulted here. Example:
            // child bottom 500, bottomMargin 4, size 2 gives top 504 and bottom 506.
            View child = parent.getChildAt(childCount - 1);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            // Get bounds for this child
            if (orientation == LinearLayoutManager.VERTICAL) {
                top = child.getBottom() + params.bottomMargin;
                bottom = top + size;
            } else {  // horizontal
                left = child.getRight() + params.rightMargin;
                right = left + size;
            }

            this.divider.setBounds(left, top, right, bottom);
            this.divider.draw(c);
        }
    }

    /**
     * Hook for subclasses to skip dividers by adapter position, which can be NO_POSITION for a
     * child without one; the default draws every divider.
     */
    protected boolean shouldDrawDivider(int position) {
        return true;
    }

}
