package dk.lorbelio.p2p.feature.card.addnew

import androidx.navigation.ui.d_2.c_2

class BooleanSupplierAdapter(private val supplier: () -> Boolean) : c_2 {

    override fun a(): Boolean {
        // Calls the lambda on every invocation, so results are never cached.
        return supplier.invoke()
    }
}
