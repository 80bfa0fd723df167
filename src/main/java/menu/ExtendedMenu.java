/*
 * Extends Android's Menu as its own type, adding no members of its own.
 */
package menu;

import android.view.Menu;

public interface ExtendedMenu extends Menu {
}
