/*
 * Collects an email address and a repeated copy, checks them with EmailValidator, and hands a
 * valid address to the screen's view model for saving. The view model's emailResult then decides
 * the next step. On Empty, it either reports Finished to the activity-wide registration flow when
 * a home address is already known, or moves on to the home address step. On GenericFailure, it
 * shows a short service error. The navigation arguments are parsed again from the bundle each time
 * one of the two getters is read.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email

import dk.lorbelio.p2p.databinding.FragmentRegisterDeliveryEmailBinding
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.action.PaymentFlowEvent
import dagger.hilt.android.AndroidEntryPoint
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModel
import dk.lorbelio.p2p.feature.online.delivery.registration.RegistrationEvent
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressServiceResult
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData
import dk.lorbelio.p2p.feature.util.extensions.scrollToView
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_register_delivery_email.*

@AndroidEntryPoint
internal class RegisterDeliveryEmailFragment : RegisterDeliveryEmailHiltBase<FragmentRegisterDeliveryEmailBinding, RegisterDeliveryEmailViewModel>() {

    override val layoutId = R.layout.fragment_register_delivery_email

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    override val viewModel: RegisterDeliveryEmailViewModel by viewModels()
    // activityViewModels gives every fragment in the same activity one shared instance, so a value
    // set on resultLiveData here reaches observers outside this screen.
    private val deliveryRegistrationViewModel: DeliveryRegistrationViewModel by activityViewModels()

    // requireArguments throws IllegalStateException if the fragment was created without an
    // arguments bundle, so both getters need the navigation arguments to be present.
    private val hasDeliveryHomeAddress: Boolean
        get() = RegisterDeliveryEmailFragmentArgs.fromBundle(requireArguments()).hasDeliveryHomeAddress

    private val userIdentityData: UserIdentityData
        get() = RegisterDeliveryEmailFragmentArgs.fromBundle(requireArguments()).userIdentityData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // EDITTEXT PRE-FILL
        emailInput.setText(userIdentityData.email)

        // NAVIGATE BACK
        backButton.setOnClickListener {
            activity?.onBackPressed()
        }

        // NEXT
        nextButton.setOnClickListener {
            submitEmail()
        }

        tracker.track(PaymentFlowEvent.UserAction.BackToPaymentMethods)
    }

    override fun initViewModel(viewModel: RegisterDeliveryEmailViewModel) {
        super.initViewModel(viewModel)

        // viewLifecycleOwner can only be read while the fragment has a view, so this method must
        // run between view creation and view destruction; the observer stops receiving results
        // when the view is destroyed.
        viewModel.emailResult.observe(viewLifecycleOwner) { handleResult(it) }
    }

    private fun handleResult(result: AddressServiceResult) {
        when (result) {
            is AddressServiceResult.Empty -> {
                // Empty counts as a successful save. For example, with hasDeliveryHomeAddress true
                // the shared flow gets Finished and this screen does not navigate; with false the
                // user is sent on to enter a home address.
                if (hasDeliveryHomeAddress) {
                    deliveryRegistrationViewModel.resultLiveData.value =
                        RegistrationEvent.Finished
                } else {
                    navigateToAddress(findNavController())
                }
            }
            is AddressServiceResult.Failure.GenericFailure -> {
                // The notifier needs a container view, so if the view is already gone the failure
                // is dropped without any message.
                val view = view ?: return
                userNotifier
                    .makeServiceError(
                        container = view,
                        serviceError = result.serviceError,
                        length = NotifyLength.Short,
                        type = NotifyType.Error
                    )
                    .confirm()
            }
        }
    }

    private fun navigateToAddress(controller: NavController) {
        // The identity address is passed on so the address step can start from it.
        val navDirection = RegisterDeliveryEmailFragmentDirections
            .actionRegisterHomeAddress(identityAddress = userIdentityData.address)
        controller.navigate(navDirection)
    }

    private fun submitEmail() {
        // Set by the failing validation callback, then shown by onInvalidForm
        var errorCode: Int? = null
        // Both texts are read as typed, without trimming, so any handling of surrounding spaces is
        // up to EmailValidator.
        val email = emailInput.text.toString()
        val repeatEmail = repeatEmailInput.text.toString()

        // Each failure callback scrolls to the headline above the field it blames and marks the
        // fields involved. For example, if both fields are blank, both are marked, the view
        // scrolls to the email headline and the missing-inputs message is chosen. If only the
        // repeat field is blank, the view scrolls to its own headline instead.
        EmailValidator.validate(
            email = email,
            repeatEmail = repeatEmail,
            onMissingEmailAndRepeatEmail = {
                svRoot.scrollToView(tvEmailHeadline)
                repeatEmailInput.showError()
                emailInput.showError()
                errorCode = R.string.settings_addresses_error_missing_inputs
            },
            onMissingEmail = {
                svRoot.scrollToView(tvEmailHeadline)
                emailInput.showError()
                errorCode = R.string.settings_addresses_error_missing_input
            },
            onInvalidEmail = {
                svRoot.scrollToView(tvEmailHeadline)
                emailInput.showError()
                errorCode = R.string.new_user_fill_out_email
            },
            onMissingRepeatEmail = {
                svRoot.scrollToView(tvRepeatEmailHeadline)
                repeatEmailInput.showError()
                errorCode = R.string.settings_addresses_error_missing_input
            },
            onEmailsDoNotMatch = {
                svRoot.scrollToView(tvEmailHeadline)
                repeatEmailInput.showError()
                emailInput.showError()
                errorCode = R.string.address_transfer_confirm_email_error
            },
            onInvalidForm = {
                errorCode?.let { code ->
                    view?.let {
                        // This runs only when a validation callback has set errorCode and the view
                        // still exists. Otherwise onInvalidForm shows no message.
                        userNotifier.makeErrorWithCode(
                            container = it,
                            exception = null,
                            userNotifierInvocationPoint = NotifyException(),
                            messageResId = code,
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                        ).confirm()
                    }
                }
            },
            onValidForm = { viewModel.onSaveEmail(it) }
        )
    }
}
