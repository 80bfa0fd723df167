/*
 * Lets a plain Boolean-returning lambda serve as the app bar's navigate-up listener.
 */
package dk.lorbelio.p2p.feature.card.addnew

import androidx.navigation.ui.AppBarConfiguration

class BooleanSupplierAdapter(private val supplier: () -> Boolean) : AppBarConfiguration.OnNavigateUpListener {

    override fun onNavigateUp(): Boolean {
        return supplier.invoke()
    }
}
