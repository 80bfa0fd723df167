/*
 * Holds the payment date for the success screen, and each new instance posts a CONFIRMED event on
 * the default EventBus from init.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import events.ConfirmAction
import events.ConfirmEvent
import java.util.Date

class PaymentConfirmedViewModel(val paymentDate: Date): BaseViewModel() {

    init {
        EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.CONFIRMED))
    }

}
