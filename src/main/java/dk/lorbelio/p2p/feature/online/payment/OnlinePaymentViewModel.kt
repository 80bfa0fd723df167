/*
 * Exposes the caller-supplied SingleLiveEvent so that a CloseReason can be posted and observed
 * through this view model.
 */
package dk.lorbelio.p2p.feature.online.payment

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason

class OnlinePaymentViewModel(val onClosePaymentFlow: SingleLiveEvent<CloseReason>) : BaseViewModel()
