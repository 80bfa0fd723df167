/*
 * Starts loading the receipt for paymentId as soon as the view model is constructed. It splits the
 * repository's results into LiveData streams: Success values go to successLiveData, Error values
 * to receiptErrorLiveData as one-shot events, and stream failures to errorLiveData.
 * loadingLiveData is true while the subscription is active.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.rp.refund

import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber

class SubscriptionsRefundReceiptViewModel @Inject constructor(
	private val paymentId: String,
	private val subscriptionsRepository: SubscriptionsRepository
) : BaseViewModel() {

	val successLiveData = MutableLiveData<SubscriptionsReceipt.Success>()
	val loadingLiveData = MutableLiveData<Boolean>()
	val errorLiveData = SingleLiveEvent<Throwable>()
	val receiptErrorLiveData = SingleLiveEvent<SubscriptionsReceipt.Error>()

	init {
		loadReceipt()
	}


	private fun loadReceipt() {
		// setValue is main-thread only, so the constructor must run on the main thread.
		loadingLiveData.setValue(true)

		val loadReceiptDisposable = subscriptionsRepository
			.observeReceipt(paymentId)
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally { loadingLiveData.setValue(false) }
			.subscribeBy(
				onError = {
					errorLiveData.setValue(it)
					Timber.d(it)
				},
				onNext = {
					when (it) {
						is SubscriptionsReceipt.Success -> successLiveData.setValue(it)
						is SubscriptionsReceipt.Error -> receiptErrorLiveData.setValue(it)
					}
				}
			)

		// Tracks the subscription with the view model's other disposables.
		disposables.add(loadReceiptDisposable)
	}
}
