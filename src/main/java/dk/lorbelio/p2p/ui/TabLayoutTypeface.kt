/*
 * Switches a tab label between the selected and regular typefaces by finding the TextViews under
 * the tab's view whose text matches the tab's text.
 */
package dk.lorbelio.p2p.ui

import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import dk.lorbelio.p2p.helper.AvatarColors.regularTypeface
import dk.lorbelio.p2p.helper.AvatarColors.selectedTypeface
import java.util.ArrayList

fun TabLayout.Tab.setTabTypeface(selected: Boolean) {
    val tabViews = ArrayList<View>()
    view.findViewsWithText(tabViews, text, View.FIND_VIEWS_WITH_TEXT)
    tabViews.forEach {
        if (it is TextView) {
            if (selected) it.typeface = selectedTypeface else it.typeface = regularTypeface
        }
    }
}
