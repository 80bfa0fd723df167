package dk.lorbelio.p2p.ui.bottomnavigation

import androidx.navigation.ui.AppBarConfiguration

/**
 * Custom implementation of [AppBarConfiguration.OnNavigateUpListener] that delegates to [supplier]
 */
class AppBarUpListener(private val supplier: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {
    /**
     * Returns whatever supplier gives, as the "handled" result.
     */
    override fun onNavigateUp(): Boolean = supplier()
}
