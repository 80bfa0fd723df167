/*
 * Gives options-menu fragments a fixed order: inflate the subclass's resource, show icons where
 * possible, then pass the menu to onPrepareMenu. Selections are logged and routed by item id.
 */
package app.menu2

import android.annotation.SuppressLint
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import timber.log.Timber

abstract class BaseOptionsMenuFragment : MenuCallbacks {

  @SuppressLint("RestrictedApi")
  fun inflateMenu(menu: Menu, inflater: MenuInflater) {

    // Inflate the menu resource
    inflater.inflate(getMenuResource(), menu)

    // Only MenuBuilder exposes icon visibility for overflow items.
    if (menu is MenuBuilder) {
      (menu as? MenuBuilder)?.setOptionalIconsVisible(true)
    }

    onPrepareMenu(menu)
  }

  fun handleMenuItem(menuItem: MenuItem) {
    Timber.d("OptionsMenu item selected")
    onMenuItemSelected(menuItem.itemId)
  }

  abstract fun getMenuResource(): Int
}
