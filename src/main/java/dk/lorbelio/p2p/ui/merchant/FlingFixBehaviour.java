/*
 * AppBarLayout behaviour that, for upward flings coming from a RecyclerView, replaces the consumed
 * flag before delegating to the standard behaviour. Every other fling passes through unchanged.
 */
package dk.lorbelio.p2p.ui.merchant;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public class FlingFixBehaviour extends AppBarLayout.Behavior {

    public FlingFixBehaviour() {
        super();
    }

    /**
     * The constructor taking Context and AttributeSet lets the behaviour be named in layout XML.
     */
    public FlingFixBehaviour(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout,
                     AppBarLayout child,
                     View target,
                     float velocityX,
                     float velocityY,
                     boolean consumed) {
        // On an upward fling, report it as consumed only once the list is past its first items.
        if (target instanceof RecyclerView && velocityY < 0F) {
            RecyclerView cardList = (RecyclerView) target;
            View topView = cardList.getChildAt(0);

            // Example: if the top child is adapter item 5, consumed becomes true. If it is item 2,
            // consumed becomes false even when the caller passed true.
            int scrollY = cardList.getChildAdapterPosition(topView);
            consumed = scrollY > 3;
        }

        // The parent receives the adjusted flag, and its return value is passed through unchanged.
        return (super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed));
    }
}
