/*
 * Starts the flow for adding a sending account and tells the launcher whether the view model's
 * current payment sources contain none.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.SendingAccountLauncher
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource

internal class SendingAccountCheckAction(private val fragment: ActivityListFragment) : () -> Unit {

    override operator fun invoke() {
        // A LiveData value that is null counts as having no sending account, so true is passed.
        val sendingAccount = fragment.viewModel.getPaymentCardsLive().value
            ?.firstOrNull { it is PaymentSource.SendingAccount }

        SendingAccountLauncher.startAddSendingAccount(fragment, sendingAccount == null)
    }
}
