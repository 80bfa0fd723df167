/*
 * Start screen of an online payment, which turns view model events into dialogs or navigation and
 * turns activity results back into view model calls. Once loading is done, either
 * loadedPaymentData or cachedPaymentData fires, and that choice decides whether the flow goes to
 * confirmation or to address information. Results coming back from other screens are sorted by
 * request code, and most of them are passed on to the close reason handler.
 */
package dk.lorbelio.p2p.feature.online.payment.start

import android.app.Activity
import android.content.Intent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.PaymentStartBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.online.OnlineAppUpdateActivity
import dk.lorbelio.p2p.feature.online.payment.showActivateDialog
import dk.lorbelio.p2p.feature.online.payment.showAlreadyFinishedDialog
import dk.lorbelio.p2p.feature.online.payment.showInProgressDialog
import dk.lorbelio.p2p.feature.online.payment.showRequestExpiredDialog
import dk.lorbelio.p2p.feature.util.extensions.navigateWithoutOptions

class OnlinePaymentStartFragment : InjectableBindingFragment<PaymentStartBinding, OnlinePaymentStartViewModel>() {

    override val layoutId = R.layout.fragment_online_payment_start

    override fun onBackPressed(): Boolean {
        // A back press counts as a user cancel, and the handler is always told about it.
        viewModel.closeReasonHandler.reportUserCancel()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For 47140 only OK and CANCELED trigger a call, so any other result code is ignored. The
        // codes checked below report to the handler whatever the result code is.
        when (requestCode) {
            47140 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> viewModel.onEnableOnline()
                    Activity.RESULT_CANCELED -> viewModel.onRejectOnlinePayment()
                }
            }
        }

        val paymentExpiredCallback = viewModel.closeReasonHandler::reportPaymentExpired

        // Each when block here is independent, so one call can match at most one of these request
        // codes.
        when (requestCode) {
            5323 -> paymentExpiredCallback()
        }

        when (requestCode) {
            5325 -> viewModel.closeReasonHandler.reportAuthorizationInProgress()
        }

        when (requestCode) {
            5326 -> viewModel.closeReasonHandler.reportAuthorizationFinished()
        }
    }

    override fun initViewModel(viewModel: OnlinePaymentStartViewModel) {
        // The base setup runs first, and then the observers are attached. They use
        // viewLifecycleOwner, so they stop when the view is destroyed, even though the fragment
        // lives on.
        super.initViewModel(viewModel)

        viewModel.detailsMissingEvent.observe(viewLifecycleOwner) {
            showActivateDialog(getString(R.string.online_activate_dialog_content))
        }

        // A classic payment goes straight to confirmation. A checkout payment first goes through address
        // information.
        viewModel.loadedPaymentData.observe(viewLifecycleOwner) {
            navigateWithoutOptions(PaymentStartDirections.toConfirm(it))
        }

        viewModel.cachedPaymentData.observe(viewLifecycleOwner) {
            navigateWithoutOptions(PaymentStartDirections.toAddressInformation(it))
        }

        viewModel.unavailableEvent.observe(viewLifecycleOwner) {
            showInProgressDialog(this)
        }

        viewModel.failureEvent.observe(viewLifecycleOwner) {
            showAlreadyFinishedDialog(this)
        }

        viewModel.timeoutEvent.observe(viewLifecycleOwner) {
            showRequestExpiredDialog(this)
        }

        viewModel.closeEvent.observe(viewLifecycleOwner) {
            // When the view model asks to close, the screen opens OnlineAppUpdateActivity on the
            // hosting activity.
            OnlineAppUpdateActivity.start(requireActivity())
        }
    }

    override fun clearViewCache() {
    }
}
