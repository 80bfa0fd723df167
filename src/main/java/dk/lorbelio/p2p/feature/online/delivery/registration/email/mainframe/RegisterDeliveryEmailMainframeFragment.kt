/*
 * Runs the delivery registration screen where the user types an email twice and then continues to
 * the home address step. The email loaded by the view model is written into the first field. The
 * continue button reads both fields and passes them to EmailValidator, which has one callback per
 * outcome. Each failure callback marks fields as errors, scrolls to the matching headline and
 * records a message, and onInvalidForm shows that message as a short error notice. A valid result
 * navigates on, with the email as the argument.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe

import dk.lorbelio.p2p.databinding.RegisterDeliveryEmailBinding
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.delivery.registration.email.EmailValidator
import dk.lorbelio.p2p.feature.util.extensions.scrollToView
import javax.inject.Inject

/**
 * Screen for Email during Delivery registration
 *
 * Asks user for only an email
 */
class RegisterDeliveryEmailMainframeFragment : RegisterDeliveryEmailMainframeHiltBase<RegisterDeliveryEmailBinding, RegisterDeliveryEmailMainframeViewModel>() {

    /**
     * Filled by injection before use; it is only used to build the error notice in onInvalidForm.
     */
    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_register_delivery_email_mainframe

    override val viewModel: RegisterDeliveryEmailMainframeViewModel by viewModels()

    override fun initViewModel(viewModel: RegisterDeliveryEmailMainframeViewModel) {
        super.initViewModel(viewModel)

        // The observer is tied to the view lifecycle, so requireView finds a view whenever the
        // field is written. Only the first email field is prefilled; the repeat field keeps
        // whatever the user typed.
        viewModel.email.observe(viewLifecycleOwner) { email ->
            requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).setText(email)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back label acts like the host activity's back action; when the fragment has no
        // activity, the call is skipped and the tap does nothing.
        view.findViewById<TextView>(ViewIds.tvBack).setOnClickListener { activity?.onBackPressed() }

        view.findViewById<Button>(ViewIds.btnContinue).setOnClickListener {
            validateAndSubmit()
        }
    }

    /**
     * The failure callbacks and onInvalidForm share errorMessageResId through this closure.
     * onInvalidForm shows a message only if a failure callback set it first; if it is still null,
     * nothing is shown.
     */
    private fun validateAndSubmit() {
        // Set by the failing validation callback, shown to the user once validation fails
        var errorMessageResId: Int? = null

        // Both scroll helpers move the root ScrollView so that the field's headline, not the field
        // itself, comes into view.
        fun scrollToEmail() {
            requireView().findViewById<ScrollView>(ViewIds.svRoot)
                .scrollToView(requireView().findViewById(ViewIds.tvEmailHeadline))
        }

        fun scrollToRepeatEmail() {
            requireView().findViewById<ScrollView>(ViewIds.svRoot)
                .scrollToView(requireView().findViewById(ViewIds.tvRepeatEmailHeadline))
        }

        // Both values are read as plain text at the moment of the tap, so this code passes them to
        // the validator exactly as typed.
        val email =
            requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).text.toString()
        val repeatEmail = requireView().findViewById<ErrorableEditText>(ViewIds.etRepeatEmail).text.toString()

        // Each failure callback overwrites errorMessageResId, so if more than one runs, the notice
        // shows the message from the last one. onInvalidForm shows nothing when no message was
        // recorded or when the fragment no longer has a view to anchor the notice to. On a
        // mismatch the screen scrolls to the first field and marks both fields.
        EmailValidator.validate(
            email = email,
            repeatEmail = repeatEmail,
            onMissingEmailAndRepeatEmail = {
                scrollToEmail()
                requireView().findViewById<ErrorableEditText>(ViewIds.etRepeatEmail).showError()
                requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
                errorMessageResId = R.string.settings_addresses_error_missing_inputs
            },
            onMissingEmail = {
                scrollToEmail()
                requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
                errorMessageResId = R.string.settings_addresses_error_missing_input
            },
            onInvalidEmail = {
                scrollToEmail()
                requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
                errorMessageResId = R.string.new_user_fill_out_email
            },
            onMissingRepeatEmail = {
                scrollToRepeatEmail()
                requireView().findViewById<ErrorableEditText>(ViewIds.etRepeatEmail).showError()
                errorMessageResId = R.string.settings_addresses_error_missing_input
            },
            onEmailsDoNotMatch = {
                scrollToEmail()
                requireView().findViewById<ErrorableEditText>(ViewIds.etRepeatEmail).showError()
                requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
                errorMessageResId = R.string.address_transfer_confirm_email_error
            },
            onInvalidForm = {
                errorMessageResId?.let { resId ->
                    view?.let { anchor ->
                        userNotifier.makeErrorWithCode(
                            container = anchor,
                            exception = null,
                            userNotifierInvocationPoint = NotifyException(),
                            messageResId = resId,
                            length = NotifyLength.Short,
                            type = NotifyType.Error
                        ).confirm()
                    }
                }
            },
            onValidForm = { enteredEmail ->
                navigateToHomeAddress(findNavController(), enteredEmail)
            }
        )
    }

    /**
     * Uses the controller found at the time of the tap, and the email travels as the "email"
     * argument of the home address action.
     */
    private fun navigateToHomeAddress(navController: NavController, email: String) {
        navController.navigate(DeliveryEmailNavDirections.toEmailAction(email))
    }
}
