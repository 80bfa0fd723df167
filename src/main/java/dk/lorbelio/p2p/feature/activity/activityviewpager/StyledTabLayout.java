/*
 * Restyles Material tabs by replacing each tab's content with a plain TextView whose typeface and
 * colour follow its selection state. refreshTabStyles first builds those views for the tabs
 * present at that moment, then registers a listener that restyles a tab's TextView whenever it is
 * selected or unselected. The listener relies on every tab already holding such a TextView.
 * Callers should set textSize and textColor before refreshTabStyles, because textSize is applied
 * only when the views are built, while textColor is read again on every selection change.
 */
package dk.lorbelio.p2p.feature.activity.activityviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import dk.lorbelio.p2p.helper.AvatarColors;

public class StyledTabLayout extends TabLayout {
    /**
     * Text size in pixels. The value 0 leaves the TextView's own default size.
     */
    public int textSize = 0;
    /**
     * Colour int used for selected and unselected tabs alike when it is nonzero, so only the
     * typeface then tells them apart. The value 0 means the resource colours are used.
     */
    public int textColor = 0;

    public StyledTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A selected tab gets selectedTypeface and mp_blue, and any other tab gets unselectedTypeface
     * and dark_blue_60. A nonzero textColor replaces both colours.
     */
    private void applyTabStyle(TextView tabTextView, boolean isSelected) {
        if (isSelected) {
            tabTextView.setTypeface(AvatarColors.selectedTypeface);
            if (textColor != 0) {
                tabTextView.setTextColor(textColor);
            } else {
                tabTextView.setTextColor(getContext().getResources().getColor(dk.lorbelio.mobilepay.R.color.mp_blue));
            }
        } else {
            tabTextView.setTypeface(AvatarColors.unselectedTypeface);
            if (textColor != 0) {
                tabTextView.setTextColor(textColor);
            } else {
                tabTextView.setTextColor(getContext().getResources().getColor(dk.lorbelio.mobilepay.R.color.dark_blue_60));
            }
        }
    }

    private void applyStyleToTabs() {
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tabView = getTabAt(i);
            if (tabView != null) {
                TextView tabTextView = new TextView(getContext());
                // Each call gives the tab a new TextView as its custom view, replacing whatever
                // view was there before.
                tabView.setCustomView(tabTextView);

                // Set text size if specified
                if (textSize != 0) {
                    // COMPLEX_UNIT_PX means a textSize of 42 gives 42 raw pixels, not scaled sp.
                    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }

                // Layout params are read only after setCustomView, because a newly created
                // TextView has none until it is added to a parent.
                tabTextView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                tabTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;

                // The text is copied once here, so later changes to the tab's text do not reach
                // this TextView.
                tabTextView.setText(tabView.getText());

                // Check if the tab is selected and apply the corresponding style
                if (tabView.isSelected()) {
                    applyTabStyle(tabTextView, true);
                } else {
                    applyTabStyle(tabTextView, false);
                }
            }
        }
    }

    public void refreshTabStyles() {
        applyStyleToTabs();

        // Every call adds another listener, so each selection change restyles the tab once for
        // each call made.
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // The cast expects the custom view to be the TextView set by applyStyleToTabs, so
                // a tab must be styled before it can be selected.
                TextView tabText = (TextView) tab.getCustomView();
                applyTabStyle(tabText, true);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                TextView tabText = (TextView) tab.getCustomView();
                applyTabStyle(tabText, false);
            }

            // Reselecting a tab keeps its current selected style.
            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

}
