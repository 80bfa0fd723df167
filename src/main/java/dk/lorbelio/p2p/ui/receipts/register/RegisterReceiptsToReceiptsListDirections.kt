/*
 * Builds the navigation action to the receipts list locally rather than through
 * NavigationActions.factory. It pairs the resource id R.id.toReceiptsList with a Bundle that
 * carries isForceLoad. The private data class can only be reached through toReceiptsList, which
 * returns it typed as NavDirections.
 */
package dk.lorbelio.p2p.ui.receipts.register

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegisterReceiptsToReceiptsListDirections private constructor() {
    private data class ToReceiptsListAction(
        val isForceLoad: Boolean
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toReceiptsList
        
        /**
         * Each call builds a new Bundle that holds only the isForceLoad boolean, so changes made
         * to one returned Bundle do not affect later calls.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isForceLoad", this.isForceLoad)
            return result
        }
        
        override fun toString(): kotlin.String {
            return "ToReceiptsList(isForceLoad=$isForceLoad)"
        }
    }
    
    companion object {
        fun toReceiptsList(isForceLoad: Boolean): NavDirections =
            ToReceiptsListAction(isForceLoad)
    }
}
