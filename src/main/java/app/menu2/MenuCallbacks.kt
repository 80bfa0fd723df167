package app.menu2

import android.view.Menu

/**
 * What an options menu tells its owner: the inflated menu, then each selected item id.
 */
interface MenuCallbacks {
    fun onPrepareMenu(menu: Menu)

    fun onMenuItemSelected(menuItemId: Int) {}
}
