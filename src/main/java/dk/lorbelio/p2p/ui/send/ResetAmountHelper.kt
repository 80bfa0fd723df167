/*
 * Flags the previous screen to reset its amount: if the fragment was reached from the main or home
 * destination, true is stored under "SHOULD_RESET_AMOUNT" through setBackStackResult; otherwise it
 * only logs.
 */
package dk.lorbelio.p2p.ui.send

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.util.extensions.setBackStackResult
import timber.log.Timber

fun markResetAmount(fragment: Fragment) {

    val mainValidIds = listOf(
        R.id.mainFragment,
        R.id.homeFragment,
    )
    // With no previous entry this is null, contains(null) is false, and the log branch runs.
    val previousId = fragment.findNavController().previousBackStackEntry?.destination?.id
    val isFromMain = mainValidIds.contains(previousId)

    if (isFromMain) {
        fragment.setBackStackResult(
            key = "SHOULD_RESET_AMOUNT", value = true
        )
    } else {
        Timber.d("Previous back stack entry is not MainFragment")
    }
}
