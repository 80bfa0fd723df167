/*
 * Collects a home delivery address (name, street lines, zip code, city) and submits it, offering
 * per-field autocomplete suggestions while the user types. Edits to city, zip code and first
 * address line flow from the screen view model to the autocomplete view model, and the suggestion
 * lists that come back refill three dropdown adapters. Tapping Continue tracks the tap, validates
 * the form and, if valid, asks the view model to create the address. Success results, whether from
 * creating the address or from using the identity address, set the activity-scoped registration
 * result to Finished. Failures are turned into error notifications with an optional error id and a
 * call-site string.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home

import dk.lorbelio.p2p.databinding.RegisterHomeAddressBinding
import app.mvi.TrackingManager
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.delivery.AddressAutoCompleteViewModel
import dk.lorbelio.p2p.feature.online.delivery.bindAutoCompleteAdapter
import dk.lorbelio.p2p.feature.online.delivery.createAutoCompleteAdapter
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModel
import dk.lorbelio.p2p.feature.online.delivery.registration.RegistrationEvent
import dk.lorbelio.p2p.feature.online.delivery.repository.AddressResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceState
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.util.extensions.scrollToView
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject
import app.action.PaymentFlowEvent.UserAction
import util.exhaustive

class RegisterHomeAddressFragment : RegisterHomeAddressHiltBase<RegisterHomeAddressBinding, RegisterHomeAddressViewModel>() {
    override val layoutId = R.layout.fragment_register_home_address

    /**
     * Scoped to this fragment, so it is recreated with the fragment, unlike the registration view
     * model, which the activity owns and which carries the finished result to whoever hosts this
     * screen.
     */
    override val viewModel by viewModels<RegisterHomeAddressViewModel>()
    private val deliveryRegistrationViewModel: DeliveryRegistrationViewModel by activityViewModels()
    private val addressAutoCompleteViewModel: AddressAutoCompleteViewModel by viewModels()

    /**
     * Lazy, so each adapter is built once per fragment instance on first use and then kept across
     * view recreations; the first access needs an attached activity.
     */
    private val cityAdapter by lazy { createAutoCompleteAdapter(requireActivity()) }
    private val streetNameAdapter by lazy { createAutoCompleteAdapter(requireActivity()) }
    private val zipCodeAdapter by lazy { createAutoCompleteAdapter(requireActivity()) }

    @Inject lateinit var userNotifier: NotifyFactory
    @Inject lateinit var tracker: TrackingManager
    @Inject lateinit var countryHelper: RegionConfig

    /**
     * Observers are bound to viewLifecycleOwner, so this must run while a view exists, and they
     * are dropped when the view is destroyed.
     */
    override fun initViewModel(viewModel: RegisterHomeAddressViewModel) {
        super.initViewModel(viewModel)

        // Each true emission triggers a prefill; a false emission does nothing.
        viewModel.hasIdentityAddress.observe(viewLifecycleOwner) { hasIdentityAddress ->
            if (hasIdentityAddress) {
                viewModel.prefillFromIdentityAddress()
            }
        }

        viewModel.createHomeAddressFailure.observe(viewLifecycleOwner) {
            handleAddressFailure(it)
        }

        viewModel.createHomeAddressSuccess.observe(viewLifecycleOwner) {
            // Completion is reported only through the shared registration view model; this
            // fragment does not navigate itself.
            deliveryRegistrationViewModel.resultLiveData.value = RegistrationEvent.Finished
        }

        addressAutoCompleteViewModel.possibleCities.observe(viewLifecycleOwner) { possibleCities ->
            cityAdapter.suggestions = possibleCities
            // Re-running the filter with the field's current text refreshes the dropdown against
            // the new suggestions instead of the old ones.
            cityAdapter.filter.filter(requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).text.toString())
        }

        addressAutoCompleteViewModel.possibleZipCodes.observe(viewLifecycleOwner) { possibleZipCodes ->
            zipCodeAdapter.suggestions = possibleZipCodes
            zipCodeAdapter.filter.filter(requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode).text.toString())
        }

        addressAutoCompleteViewModel.possibleStreetNames.observe(viewLifecycleOwner) { possibleStreetNames ->
            streetNameAdapter.suggestions = possibleStreetNames
            streetNameAdapter.filter.filter(requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etAddressLine1).text.toString())
        }

        // These three observers forward every edit, including prefilled values, so suggestions
        // follow programmatic changes too.
        viewModel.city.observe(viewLifecycleOwner) { city ->
            addressAutoCompleteViewModel.onCityChanged(city)
        }

        viewModel.postalCode.observe(viewLifecycleOwner) { postalCode ->
            addressAutoCompleteViewModel.onZipCodeChanged(postalCode)
        }

        viewModel.addressLine1.observe(viewLifecycleOwner) { line1 ->
            addressAutoCompleteViewModel.onStreetNameChanged(line1)
        }

        viewModel.useIdentityAddressSuccess.observe(viewLifecycleOwner) {
            deliveryRegistrationViewModel.resultLiveData.value = RegistrationEvent.Finished
        }

        viewModel.useIdentityAddressFailure.observe(viewLifecycleOwner) {
            handleServiceStateFailure(it)
        }
    }

    /**
     * Outcome path of createHomeAddress: a generic failure gets a message built from its error
     * type, an unknown failure is handed to the notifier with its throwable and no message.
     */
    private fun handleAddressFailure(createHomeAddressFailure: AddressResult.Failure) {
        // With no view, for example after it was destroyed, the failure is dropped without any
        // notification.
        val view = view ?: return
        when (createHomeAddressFailure) {
            is AddressResult.Failure.GenericFailure -> {
                val serviceError = createHomeAddressFailure.serviceError
                val errorMessage =
                    with(view.context) {
                        // Four error types get their own text; every other type falls back to the
                        // generic error text.
                        when (serviceError.errorType) {
                            ServiceError.ErrorType.TooManyRequests -> getString(R.string.error_too_many_requests)
                            ServiceError.ErrorType.Timeout -> getString(R.string.error_network_timeout_connection)
                            ServiceError.ErrorType.Io -> getString(R.string.error_communication_timed_out)
                            ServiceError.ErrorType.Connection -> getString(R.string.error_no_internet_connection_message)
                            ServiceError.ErrorType.AccessTokenExpired,
                            ServiceError.ErrorType.Backend,
                            ServiceError.ErrorType.NotFound,
                            ServiceError.ErrorType.HighRiskActionAuthorization,
                                ->
                                getString(R.string.error_generic_error)
                            ServiceError.ErrorType.Unknown -> getString(R.string.error_generic_error)
                        }
                    }.exhaustive.let {
                        // Worked example: a Timeout error with errorId "abc" yields the timeout
                        // text followed by " (abc)"; with a null or empty id the text is used
                        // alone.
                        if (serviceError.errorId.isNullOrEmpty()) {
                            it
                        } else {
                            "$it (${serviceError.errorId})"
                        }
                    }
                // The error details carry the location the error was reported from
                val callSite = NotifyException().stackTrace[0]
                userNotifier.makeErrorDetails(
                    view,
                    ErrorDetails(
                        errorMessage,
                        "at ${callSite.className}.${callSite.methodName}(${callSite.fileName}:${callSite.lineNumber})",
                        serviceError,
                    ),
                    NotifyLength.Short,
                    NotifyType.Error,
                ).confirm()
            }

            is AddressResult.Failure.UnknownFailure -> {
                // No message is passed, so the text shown is left to the notifier and the
                // throwable.
                userNotifier.makeError(
                    view,
                    createHomeAddressFailure.throwable,
                    NotifyException(),
                    message = null,
                    length = NotifyLength.Short,
                    type = NotifyType.Error,
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * Failure path for using the identity address; it builds the same message and details as the
     * generic branch of handleAddressFailure, and only the generic failure is handled here.
     */
    private fun handleServiceStateFailure(serviceStateFailure: ServiceState.Failure) {
        when (serviceStateFailure) {
            is ServiceState.Failure.GenericFailure -> {
                // The view check sits inside the branch, so a missing view skips only this
                // notification.
                val view = view ?: return
                val serviceError = serviceStateFailure.serviceError
                val errorMessage =
                    with(view.context) {
                        when (serviceError.errorType) {
                            ServiceError.ErrorType.TooManyRequests -> getString(R.string.error_too_many_requests)
                            ServiceError.ErrorType.Timeout -> getString(R.string.error_network_timeout_connection)
                            ServiceError.ErrorType.Io -> getString(R.string.error_communication_timed_out)
                            ServiceError.ErrorType.Connection -> getString(R.string.error_no_internet_connection_message)
                            ServiceError.ErrorType.AccessTokenExpired,
                            ServiceError.ErrorType.Backend,
                            ServiceError.ErrorType.NotFound,
                            ServiceError.ErrorType.HighRiskActionAuthorization,
                                ->
                                getString(R.string.error_generic_error)
                            ServiceError.ErrorType.Unknown -> getString(R.string.error_generic_error)
                        }
                    }.exhaustive.let {
                        if (serviceError.errorId.isNullOrEmpty()) {
                            it
                        } else {
                            "$it (${serviceError.errorId})"
                        }
                    }
                // The error details carry the location the error was reported from
                val callSite = NotifyException().stackTrace[0]
                userNotifier.makeErrorDetails(
                    view,
                    ErrorDetails(
                        errorMessage,
                        "at ${callSite.className}.${callSite.methodName}(${callSite.fileName}:${callSite.lineNumber})",
                        serviceError,
                    ),
                    NotifyLength.Short,
                    NotifyType.Error,
                ).confirm()
            }
        }.exhaustive
    }

    /**
     * When any of the six text fields gains focus, the root scroll view scrolls to that field;
     * requireView means this must run after the view is created, as onViewCreated does.
     */
    private fun setupFocusScrolling() {
        listOf<EditText>(
            requireView().findViewById(ViewIds.etFirstName),
            requireView().findViewById(ViewIds.etLastName),
            requireView().findViewById(ViewIds.etAddressLine1),
            requireView().findViewById(ViewIds.etAddressLine2),
            requireView().findViewById(ViewIds.etZipCode),
            requireView().findViewById(ViewIds.etCity),
        )
            .forEach { editText ->
                editText.setOnFocusChangeListener { view: View, isFocused: Boolean ->
                    if (isFocused) {
                        requireView()
                            .findViewById<ScrollView>(ViewIds.svRoot)
                            .scrollToView(view)
                    }
                }
            }
    }

    private fun onContinueClicked() {
        // A missing hasIdentityAddress value is tracked as false; this runs before submitting, so
        // the tap is tracked even when validation fails.
        tracker.track(UserAction.TapContinueInEnterYouHomeAddressScreen(viewModel.hasIdentityAddress.value ?: false))
    }

    /**
     * Reads the current field values, builds a home address and runs the validator; a valid form
     * goes to viewModel.createHomeAddress, whose outcome returns through the
     * createHomeAddressSuccess and createHomeAddressFailure observers.
     */
    private fun submitHomeAddress() {
        // Set by the field error callbacks, shown once all fields are validated
        var errorMessageRes: Int? = null
        // Each field's LiveData must already hold a value when Continue is tapped, otherwise the
        // non-null assertion throws.
        val firstName = viewModel.firstName.value!!
        val lastName = viewModel.lastName.value!!
        val city = viewModel.city.value!!
        val postalCode = viewModel.postalCode.value!!
        // The country is taken from the injected region config, not from user input.
        val country = countryHelper.sgCountryCode
        val addressLine1 = viewModel.addressLine1.value!!
        val addressLine2 = viewModel.addressLine2.value!!
        val homeAddress = Address.Home(
            null,
            null,
            postalCode,
            city,
            true,
            country,
            addressLine1,
            addressLine2,
            firstName,
            lastName,
            false,
        )
        // Each field callback marks its own field and sets errorMessageRes. onInvalidForm shows a
        // message only if at least one of them ran before it. It also sets hasIdentityAddress to
        // false, which the observer above ignores, so no prefill follows.
        HomeAddressValidator.validate(
            homeAddress,
            onMissingCity = {
                requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).showError()
                errorMessageRes = R.string.settings_addresses_error_missing_input
            },
            onMissingZipCode = {
                requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode).showError()
                errorMessageRes = R.string.settings_addresses_error_missing_input
            },
            onMissingAddressLine1 = {
                requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etAddressLine1).showError()
                errorMessageRes = R.string.settings_addresses_error_missing_input
            },
            onMissingLastName = {
                requireView().findViewById<ErrorableEditText>(ViewIds.etLastName).showError()
                errorMessageRes = R.string.settings_addresses_error_missing_input
            },
            onMissingFirstName = {
                requireView().findViewById<ErrorableEditText>(ViewIds.etFirstName).showError()
                errorMessageRes = R.string.settings_addresses_error_missing_input
            },
            onInvalidForm = {
                viewModel.hasIdentityAddress.value = false
                val messageRes = errorMessageRes
                if (messageRes != null) {
                    // view?.let is used instead of requireView, so if the view is gone the message
                    // is skipped rather than throwing.
                    this@RegisterHomeAddressFragment.view?.let { view ->
                        userNotifier.makeErrorWithCode(
                            view,
                            null,
                            NotifyException(),
                            messageRes,
                            length = NotifyLength.Short,
                            type = NotifyType.Error,
                        ).confirm()
                    }
                }
            },
            onValidForm = {
                viewModel.createHomeAddress(it)
            },
        )
    }

    /**
     * Focus scrolling and the three autocomplete bindings all look up views, so they must follow
     * super.onViewCreated; the first use of each lazy adapter happens here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFocusScrolling()
        // Picking a street suggestion moves the cursor to the end of the inserted text.
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etAddressLine1).bindAutoCompleteAdapter(
            streetNameAdapter,
            onItemClicked = {
                setSelection(length())
            },
        )
        // Picking a zip code moves focus to the city field, the next field in the flow.
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode).bindAutoCompleteAdapter(
            zipCodeAdapter,
            onItemClicked = {
                requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).requestFocus()
            },
        )
        // Picking a city ends input: the keyboard is hidden and the field loses focus.
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).bindAutoCompleteAdapter(
            cityAdapter,
            onItemClicked = {
                KeyboardUtils.hideKeyboardInActivity(activity)
                clearFocus()
            },
        )

        // Tracking runs before submitting, so every tap is recorded regardless of the validation
        // result.
        requireView().findViewById<Button>(ViewIds.btnContinue).setOnClickListener {
            onContinueClicked()
            submitHomeAddress()
        }
        tracker.track(UserAction.CloseScreen)
    }

    /**
     * No view cache is kept by this fragment, so there is nothing to clear.
     */
    override fun clearViewCache() = Unit

}
