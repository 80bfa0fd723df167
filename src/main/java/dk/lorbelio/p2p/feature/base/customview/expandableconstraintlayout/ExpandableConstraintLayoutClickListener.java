/*
 * Click listener bound to one ExpandableConstraintLayout; every click, whatever view it reports,
 * goes to the static ExpandableConstraintLayout.onExpandClick for that layout.
 */
package dk.lorbelio.p2p.feature.base.customview.expandableconstraintlayout;

import android.view.View;

final class ExpandableConstraintLayoutClickListener implements View.OnClickListener {
    final ExpandableConstraintLayout layout;

    @Override
    public final void onClick(View it) {
        ExpandableConstraintLayout.onExpandClick(layout);
    }

    ExpandableConstraintLayoutClickListener(ExpandableConstraintLayout layout) {
        this.layout = layout;
    }
}
