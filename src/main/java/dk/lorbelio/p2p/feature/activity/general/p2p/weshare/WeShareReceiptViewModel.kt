/*
 * Starts loading one WeShare payment's details when it is created and publishes the result through
 * three LiveData fields for the fragment to observe.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p.weshare

import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.weshare.WeShareReceiptData
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.PosPaymentService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class WeShareReceiptViewModel(
	private val payKey: String,
	private val payType: String,
	private val paySubType: String,
	private val moneyService: PosPaymentService,
	private val paymentHelper: TransactionRules
) : BaseViewModel() {
	/**
	 * Replaced on each successful emission.
	 */
	val transactionLiveData = MutableLiveData<WeShareReceiptData>()

	/**
	 * This is true while a request is in flight and false once it completes, fails or is disposed.
	 */
	val loadingLiveData = MutableLiveData<Boolean>()

	/**
	 * Receives the Throwable from a failed load.
	 */
	val errorLiveData = SingleLiveEvent<Throwable>()

	init {
		// Runs during construction, so the request starts as soon as the model exists.
		loadPaymentDetails()
	}

	private fun loadPaymentDetails() {
		// Set before the request, so observers see loading start first.
		loadingLiveData.value = true

		// The request uses the region's currency code with payKey and payType, and results arrive
		// on the main thread, where LiveData values are set. Each emission maps the payment into
		// new receipt data, with isReceiptType applied to its subType, while errors go to
		// errorLiveData and the debug log. The subscription is added to disposables.
		moneyService.getDetails(CountryHelper.getInstance().sgCurrencyCode,payKey, payType)
			.observeOn(AndroidSchedulers.mainThread())
			.doFinally {
			// doFinally turns loading off after completion, error or disposal.
			loadingLiveData.value = false
		}
			.subscribeBy(
			onError = {
				errorLiveData.value = it
                Timber.d(it)
			},
			onNext = {
				transactionLiveData.value =
					WeShareReceiptData(status = it.data.payment.status, amount = it.data.payment.amount,
						payName =  it.data.payment.payName, message = it.data.payment.message, date = it.data.payment.date,
						paymentHelper.isReceiptType(it.data.payment.subType), true,
						debAccountTp = it.data.payment.debAccountTp, debAccount = it.data.payment.debAccount, maskedCardNo = it.data.payment.maskedCardNo, cardType = it.data.payment.cardType, id = it.data.payment.id
                    )
			}
		).addTo(disposables)
	}

	companion object
}
