/*
 * Exposes the payment, payKey and payType arguments of a WeShareConfirmFragment and builds its
 * WeShareReceiptControl. Each getter calls requireArguments and parses the whole bundle again
 * through WeShareConfirmFragmentArgs.fromBundle. So each getter throws when the fragment has no
 * arguments or a required key is missing.
 */
package dk.lorbelio.p2p.feature.money.send.weshare

import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptControl
import dk.lorbelio.p2p.feature.activity.general.p2p.weshare.WeShareReceiptResourcesModel
import dk.lorbelio.p2p.service.model.PaymentWithDetails

/**
 * Supplies values taken from the arguments of [WeShareConfirmFragment].
 */
abstract class  WeShareConfirmFragmentHelper {
    companion object {

        @JvmStatic
        fun getPayKey(fragment : WeShareConfirmFragment) :  String? {

            return WeShareConfirmFragmentArgs.fromBundle(fragment.requireArguments()).payKey
            }


        @JvmStatic
        fun getPayType(fragment : WeShareConfirmFragment) :  String? {

        return   WeShareConfirmFragmentArgs.fromBundle(fragment.requireArguments()).payType
        }
        @JvmStatic
        fun getPaymentLiveData(fragment : WeShareConfirmFragment) :  MutableLiveData<PaymentWithDetails?> {
            // Each call returns a new holder seeded with the payment, so callers do not share one
            // instance. Assigning value directly must happen on the main thread, as with
            // LiveData.setValue.
            val ld = MutableLiveData<PaymentWithDetails?>()
            ld.value = WeShareConfirmFragmentArgs.fromBundle(fragment.requireArguments()).payment
            return ld
        }

        @JvmStatic
        fun createPresenter(
            viewModel: WeShareReceiptResourcesModel,
            fragment: WeShareConfirmFragment
        ) :
            WeShareReceiptControl {
            return WeShareReceiptControl(viewModel, fragment)
        }
    }
}
