/*
 * Shows the online payment's address step: it loads the merchant logo, offers decline and help
 * actions in the options menu, and reacts to view-model events by navigating, starting activities
 * or showing notices. initViewModel wires each view-model stream to a screen action, so the view
 * model drives the flow and the fragment only carries it out. Address choices come back in two
 * ways: as an "ADDRESS_RESULT" navigation result, and through onActivityResult for the
 * registration and edit activities. In both cases the fragment hands the outcome back to the view
 * model, which reloads or rejects the payment.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import coil.imageLoader
import coil.request.ImageRequest
import coil.request.ImageResult
import com.makeramen.roundedimageview.RoundedImageView
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.PaymentInformationBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showError
import dk.lorbelio.p2p.feature.online.OnlineAppUpdateActivity
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressActivity
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationActivity
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationState
import dk.lorbelio.p2p.feature.online.delivery.registration.model.StartFrom
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentViewModel
import dk.lorbelio.p2p.feature.online.payment.buildClosePromptData
import dk.lorbelio.p2p.feature.online.payment.showClosePromptDialog
import dk.lorbelio.p2p.feature.online.payment.showInProgressDialog
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.feature.util.extensions.observeResult
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceError
import app.links.LinkOpener.openLinkFromFragment
import util.exhaustive
import tracking.OnlinePaymentTracker
import timber.log.Timber

/**
 * Screen which displays the address information for online payment.
 *
 * This View holds reference to [OnlinePaymentViewModel].
 *
 * @see OnlinePaymentViewModel
 */
class OnlineAddressInformationFragment :
    InjectableBindingFragment<PaymentInformationBinding, OnlineAddressInformationViewModel>() {

    /**
     * These lateinit fields are read from menu handlers, observers and image callbacks, so they
     * must be set before any of those run; reading one while unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryHelper: RegionConfig
    lateinit var userNotifier: NotifyFactory
    override val layoutId: Int = R.layout.fragment_online_address_information
    lateinit var onlineTrackerHelper: OnlinePaymentTracker
    private val onlinePaymentViewModel: OnlinePaymentViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment is never asked for its menu, so neither
        // onCreateOptionsMenu nor onOptionsItemSelected would run.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_online_address_information, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        // The let ignores what the dialog call returns, so the branch always reports the item as
        // handled.
        R.id.actionDecline -> showClosePromptDialog(countryHelper, viewModel.paymentData.paymentDetails, this).let { true }
        R.id.actionInfo -> {
            onlineTrackerHelper.trackInfo()
            // Tracking happens before the help link opens; userNotifier is passed so the opener
            // has a way to report problems.
            openLinkFromFragment(this, getString(R.string.settings_address_transfer_help_url), userNotifier)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Observers use viewLifecycleOwner, so this must run while the fragment has a view; each one
     * is removed when that view is destroyed.
     */
    override fun initViewModel(viewModel: OnlineAddressInformationViewModel) {
        super.initViewModel(viewModel)

        // An Address returned under this key replaces the view model's payment address.
        observeResult<Address>("ADDRESS_RESULT") { result -> viewModel.updatePaymentAddress(result) }
        viewModel.paymentSuccess.observe(viewLifecycleOwner, Observer {
            navigate(PaymentInformationDirections.toConfirm(viewModel.paymentData))
        })
        viewModel.editAddressEvent.observe(viewLifecycleOwner, Observer { startEditDeliveryAddress() })
        viewModel.registrationState.observe(viewLifecycleOwner, Observer { startDeliveryRegistration(it) })
        viewModel.confirmAddressEvent.observe(viewLifecycleOwner, Observer { showAddressDialog() })
        viewModel.emptyDeliveryEvent.observe(viewLifecycleOwner, Observer { OnlineAppUpdateActivity.start(context) })
        viewModel.finishedEvent.observe(viewLifecycleOwner, Observer { showInProgressDialog(this) })
        // If the view or its anchor frame is missing, the error is dropped and nothing is shown.
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer { serviceError ->
            this@OnlineAddressInformationFragment.view?.findViewById<FrameLayout>(ViewIds.MOBILEPAYMENT_FAIL_ADD_MANUALLY)?.let { anchorView ->
                // Message by error type, with the error id appended and the calling location as trace
                val context = anchorView.context
                val errorId = serviceError.errorId
                // Four error types map to specific texts; all the others, Unknown included, fall
                // back to the same generic message.
                val message = when (serviceError.errorType) {
                    ServiceError.ErrorType.TooManyRequests -> context.getString(R.string.error_too_many_requests)
                    ServiceError.ErrorType.Timeout -> context.getString(R.string.error_network_timeout_connection)
                    ServiceError.ErrorType.Io -> context.getString(R.string.error_communication_timed_out)
                    ServiceError.ErrorType.Connection -> context.getString(R.string.error_no_internet_connection_message)
                    ServiceError.ErrorType.AccessTokenExpired,
                    ServiceError.ErrorType.Backend,
                    ServiceError.ErrorType.NotFound,
                    ServiceError.ErrorType.HighRiskActionAuthorization -> context.getString(R.string.error_generic_error)
                    ServiceError.ErrorType.Unknown -> context.getString(R.string.error_generic_error)
                }.exhaustive
                // For example, the message "Timed out" with errorId "E7" becomes "Timed out (E7)";
                // a null or empty id leaves the message unchanged.
                val messageWithErrorId = if (errorId.isNullOrEmpty()) message else "$message ($errorId)"
                // The exception is created only to read its stack; frame 0 is normally the code
                // that built it, which here is this observer.
                val element = NotifyException().stackTrace[0]
                // This produces text such as "at SomeClass.someMethod(SomeFile.kt:42)" for the
                // error details.
                val trace = "at " + element.className + "." + element.methodName + "(" +
                    element.fileName + ":" + element.lineNumber + ")"
                // The message, the trace and the original error all go into ErrorDetails, and a
                // short error notice is then built on the anchor frame.
                userNotifier.makeErrorDetails(anchorView, ErrorDetails(messageWithErrorId, trace, serviceError), NotifyLength.Short, NotifyType.Error).confirm()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after super, so the view exists for the logo lookup.
        loadMerchantLogo()
    }

    private fun loadMerchantLogo() {
        view?.findViewById<RoundedImageView>(ViewIds.MOBILEPAYMENT_DETAILS_ICON)?.let { imageView ->
            val imageUrl = viewModel.paymentData.paymentDetails.merchantLogoUrl
            // The application-wide loader is used when one is present; otherwise Coil's loader for
            // the view's context is used.
            val imageLoader = BaseApplication.getInstance().imageLoader ?: imageView.context.imageLoader

            // Without a URL, only the placeholder drawable is loaded, and with no listener
            // attached, nothing is tracked.
            if (imageUrl == null) {
                imageLoader.enqueue(ImageRequest.Builder(imageView.context)
                    .data(R.drawable.ic_merchant_logo_placeholder)
                    .target(imageView)
                    .build())
            } else {
                // While the remote logo loads, and if it fails, the same placeholder is shown.
                imageLoader.enqueue(ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .target(imageView)
                    .placeholder(R.drawable.ic_merchant_logo_placeholder)
                    .error(R.drawable.ic_merchant_logo_placeholder)
                    .listener(object : ImageRequest.Listener {
                        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                            // The image view is looked up again at callback time; if the
                            // fragment's view is gone by then, null is passed to the tracker.
                            onlineTrackerHelper.trackMerchantLogo(view?.findViewById<RoundedImageView>(ViewIds.MOBILEPAYMENT_DETAILS_ICON)?.drawable)
                        }

                        override fun onError(request: ImageRequest, throwable: Throwable) {
                            // The failure is logged and then tracked, and its message may be null.
                            Timber.d(throwable)
                            onlineTrackerHelper.trackLogoError(throwable.message)
                        }
                    })
                    .build())
            }
        }
    }

    private fun showAddressDialog() {
        // Passes the current address id, or null when no payment address is set yet.
        navigate(PaymentInformationDirections.toAddressSelection(viewModel.paymentAddress.value?.id, viewModel.paymentData))
    }

    private fun startDeliveryRegistration(deliveryRegistrationState: DeliveryRegistrationState) {
        // Without a context nothing starts. The close-prompt data is built here so the
        // registration flow can offer the same decline prompt, and its result comes back with
        // request code 5300.
        context?.let { context ->
            startActivityForResult(DeliveryRegistrationActivity.createIntentFromState(
                context,
                StartFrom.OnlinePayment(buildClosePromptData(context, countryHelper, viewModel.paymentData.paymentDetails)),
                deliveryRegistrationState), 5300)
        }
    }

    private fun startEditDeliveryAddress() {
        // The edit screen opens only when the context, the home address and the delivery data are
        // all present; otherwise the event is ignored without notice.
        context?.let { context ->
            viewModel.homeAddress.value?.let { homePickupLocation ->
                viewModel.userDeliveryData.value?.let { userDeliveryData ->
                    startActivityForResult(
                        EditDeliveryAddressActivity.createIntent(
                            context,
                            userDeliveryData,
                            isPaymentFlow = true,
                            address = homePickupLocation
                        ),
                        5333)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An OK result for request code 5322 rejects the payment, the same action taken when
        // delivery registration is cancelled.
        if (5322 == requestCode && Activity.RESULT_OK == resultCode) {
            viewModel.onRejectPayment()
        }
        // Every result is passed to both activity helpers, each with its request and result codes.
        // Success in either one reloads the delivery data.
        DeliveryRegistrationActivity.handleResult(requestCode, resultCode,
            onSuccess = viewModel::loadDeliveryData,
            onCancelled = viewModel::onRejectPayment)
        // Errors from the edit screen are shown only when the anchor frame is still in the view.
        EditDeliveryAddressActivity.dispatchResult(requestCode, resultCode, data, onSuccess = viewModel::loadDeliveryData, onError = { errorDetails ->
            this@OnlineAddressInformationFragment.view?.findViewById<FrameLayout>(ViewIds.MOBILEPAYMENT_FAIL_ADD_MANUALLY)?.let { anchorView ->
                userNotifier.showError(anchorView, errorDetails)
            }
        })
    }
}
