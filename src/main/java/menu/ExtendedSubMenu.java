/*
 * Combines ExtendedMenu and Android's SubMenu into one type, adding no members.
 */
package menu;

import android.view.SubMenu;

public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
