package dk.lorbelio.p2p.helper;

import android.text.SpannableString;
import android.text.Spanned;
import android.view.MenuItem;

import dk.lorbelio.p2p.utils.TypefaceSpan;

/**
 * Menu items shown and styled the app's way.
 */
public class MenuItemHelper {

    private MenuItemHelper() {
    }

    public static void showMenuItem(MenuItem menuItem) {
        menuItem.setEnabled(true).setVisible(true);
    }

    /**
     * Sets the item's title in the app's regular typeface.
     */
    public static void style(MenuItem menuItem) {
        SpannableString title = new SpannableString(menuItem.getTitle());
        title.setSpan(new TypefaceSpan(AvatarColors.regularTypeface), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        menuItem.setTitle(title);
    }
}
