/*
 * Adapts a Boolean lambda to the navigation up-listener and returns whatever the lambda returns.
 */
package dk.lorbelio.p2p.feature.loyalty

import androidx.navigation.ui.AppBarConfiguration

class NavigateUpCallback(private val callback: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    override fun onNavigateUp() = callback()
}
