/*
 * Holds an expandable view's expanded flag and an integer id hint, and packs both into a Bundle
 * for saving. On restore it reads them back, and when the restored state is expanded it tells a
 * CoordinatorLayout parent that its dependent views changed, so they can lay out again against
 * this view.
 */
package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class ExpandableHelper {

    private final View view;

    private boolean expanded = false;
    private int expandedComponentIdHint = 0;

    public ExpandableHelper(Expandable view) {
        // The argument must also be a View, or this cast throws ClassCastException.
        this.view = (View) view;
    }

    private void notifyParentLayout() {
        final ViewParent parent = view.getParent();

        // Any other parent type, or no parent at all, gets no notification.
        if (parent instanceof CoordinatorLayout) {
            final CoordinatorLayout clp = (CoordinatorLayout) parent;
            clp.dispatchDependentViewsChanged(view);
        }
    }

    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onRestoreState(Bundle state) {
        expanded = state.getBoolean("expanded", false);
        expandedComponentIdHint = state.getInt("expandedComponentIdHint", 0);

        if (expanded) {
            notifyParentLayout();
        }
    }

    public Bundle onSaveState() {
        final Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return state;
    }

    public void setExpandedComponentIdHint(int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
