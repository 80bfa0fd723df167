/*
 * Copies the recipient contact from each non-null money gift configuration into the view model's
 * recipientContact.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import androidx.lifecycle.Observer
import dk.lorbelio.p2p.feature.gifts.money.model.MoneyGiftConfiguration

class RecipientContactObserver(private val viewModel: DeliveryOptionsViewModel) : Observer<MoneyGiftConfiguration?> {
    override fun onChanged(moneyGiftConfiguration: MoneyGiftConfiguration?) {
        // Null emissions are ignored, so the last contact that was set stays in place.
        if (moneyGiftConfiguration != null) {
            viewModel.recipientContact.value = moneyGiftConfiguration.recipientContact
        }
    }
}
