/*
 * Collects a home delivery address plus an email, offers autocomplete suggestions for three
 * address fields, and submits the result through the view model. Suggestion lists arrive as view
 * model LiveData, are copied into three separate AutoCompleteAdapter instances, and are filtered
 * against the matching field's current text. On submit, FormValidator either runs failure
 * callbacks that mark fields and show one message, or passes the verified address and email to
 * onCreateHomeAddress. When homeAddressCreated fires, Finished is posted to the activity-scoped
 * registration view model. The identityFlag LiveData controls when the form is refilled from the
 * validated identity address.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.home.mainframe

import dk.lorbelio.p2p.databinding.RegisterDeliveryHomeAddressBinding
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import androidx.annotation.StringRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.delivery.AutoCompleteAdapter
import dk.lorbelio.p2p.feature.online.delivery.registration.DeliveryRegistrationViewModel
import dk.lorbelio.p2p.feature.online.delivery.registration.RegistrationEvent
import dk.lorbelio.p2p.feature.online.delivery.repository.EmailValidationResult
import dk.lorbelio.p2p.feature.online.delivery.repository.mainframe.MainframeAddress
import dk.lorbelio.p2p.feature.util.extensions.scrollToView
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import util.exhaustive
import javax.inject.Inject

/**
 * Fragment for delivery registration of a new home address.
 */
class RegisterDeliveryHomeAddressMainframeFragment :
  RegisterDeliveryHomeAddressMainframeHiltBase<RegisterDeliveryHomeAddressBinding, RegisterDeliveryHomeAddressMainframeViewModel>() {

  override val layoutId = R.layout.fragment_register_delivery_home_address_mainframe

  override val viewModel: RegisterDeliveryHomeAddressMainframeViewModel by viewModels()
  /**
   * Scoped to the activity, not to this fragment, so the Finished event written to its result
   * LiveData outlives this fragment and is seen at activity level.
   */
  private val deliveryViewModel: DeliveryRegistrationViewModel by activityViewModels()
  /**
   * Used by both error helpers and by onInvalidForm; Hilt must inject it before any error is
   * shown.
   */
  @Inject
  lateinit var userNotifier: NotifyFactory
  /**
   * Each adapter is created on first access, when requireActivity can succeed. There are three
   * instances so that filtering one field's suggestions never touches another field's list.
   */
  private val streetAdapter by lazy {
    createAddressAdapter()
  }
  private val postalCodeAdapter by lazy {
    createAddressAdapter()
  }
  private val cityAdapter by lazy {
    createAddressAdapter()
  }

  private fun createAddressAdapter() =
    AutoCompleteAdapter(requireActivity(), android.R.layout.simple_list_item_1)

  /**
   * A GenericFailure shows its throwable with no message text. An InvalidEmailFailure also marks
   * both email fields and re-enables manual entry.
   */
  private fun handleResult(result: EmailValidationResult.Failure) {
    when (result) {
      is EmailValidationResult.Failure.GenericFailure -> showErrorMessage(null, result.throwable)
      is EmailValidationResult.Failure.InvalidEmailFailure -> showRepositoryError(
        result.message,
        result.throwable
      )
    }
  }

  /**
   * A null message falls back to the fill-out-email resource. The two email fields are marked and
   * enableManualEntry is called in both branches.
   */
  private fun showRepositoryError(message: String?, throwable: Throwable?) {
    if (message == null) {
      showErrorResource(R.string.new_user_fill_out_email, throwable)
    } else {
      showErrorMessage(message, throwable)
    }

    requireView().findViewById<ErrorableEditText>(ViewIds.etConfirmEmail).showError()
    requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
    viewModel.enableManualEntry()
  }

  /**
   * Binds the etCity field to streetAdapter. A tapped row is looked up by its position in
   * citySuggestions; getOrNull ignores a position past the end of the current list. After a pick,
   * the keyboard is hidden and focus is dropped.
   */
  private fun setupStreetField() = requireView().findViewById<ErrorableAutoCompleteEditText>(
    ViewIds.etCity
  ).run {
    setAdapter(streetAdapter)
    setOnItemClickListener { _, _, position, _ ->
      viewModel.citySuggestions.value?.getOrNull(position)?.also {
        setText(it)
        KeyboardUtils.hideKeyboardInActivity(activity)
        clearFocus()
      }
    }
  }

  /**
   * Every one of the ten fields scrolls svRoot so that the field is in view when it gains focus.
   * Losing focus does nothing.
   */
  private fun setupFocusScrolling() {
    val fields = arrayOf<EditText>(
      requireView().findViewById(ViewIds.etAddressLine2),
      requireView().findViewById(ViewIds.etCoName),
      requireView().findViewById(ViewIds.etEmail),
      requireView().findViewById(ViewIds.etConfirmEmail),
      requireView().findViewById(ViewIds.etStreet),
      requireView().findViewById(ViewIds.etHouseNumber),
      requireView().findViewById(ViewIds.etFloor),
      requireView().findViewById(ViewIds.etDoor),
      requireView().findViewById(ViewIds.etZipCode),
      requireView().findViewById(ViewIds.etCity)
    )
    for (field in fields) {
      field.setOnFocusChangeListener { view, hasFocus ->
        if (hasFocus) {

          // The ScrollView is looked up on each focus event rather than captured once, so the
          // listener always uses the current view.
          val svRoot = requireView().findViewById<ScrollView>(ViewIds.svRoot)
          svRoot.scrollToView(view)
        }
      }
    }
  }

  /**
   * Binds etStreet to postalCodeAdapter and streetNameSuggestions. A suggestion containing any
   * digit, such as a street name followed by a number, is passed whole to onAddressLineChanged. A
   * suggestion without a digit is written into the field, and focus moves to the house number.
   */
  private fun setupPostalCodeField() = requireView().findViewById<ErrorableAutoCompleteEditText>(
    ViewIds.etStreet
  ).run {
    setAdapter(postalCodeAdapter)
    setOnItemClickListener { _, _, position, _ ->
      viewModel.streetNameSuggestions.value?.getOrNull(position)?.let { suggestion ->
        if (suggestion.matches(".*\\d.*".toRegex())) {
          viewModel.onAddressLineChanged(suggestion)
        } else {
          setText(suggestion)
          requireView().findViewById<ErrorableEditText>(ViewIds.etHouseNumber).requestFocus()
        }
      }
    }
  }

  /**
   * Binds etZipCode to cityAdapter and zipCodeSuggestions. Picking a row writes it into the field
   * and moves focus to etCity.
   */
  private fun setupCityField() = requireView().findViewById<ErrorableAutoCompleteEditText>(
    ViewIds.etZipCode
  ).run {
    setAdapter(cityAdapter)
    setOnItemClickListener { _, _, position, _ ->
      viewModel.zipCodeSuggestions.value?.getOrNull(position)?.also {
        setText(it)
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).requestFocus()
      }
    }
  }

  /**
   * Returns silently once the view is gone, because requireView would throw. This variant takes a
   * string resource; showErrorMessage takes literal text, which may be null.
   */
  private fun showErrorResource(
    @StringRes res: Int,
    throwable: Throwable?
  ) {
    if (view == null) return
    userNotifier.makeErrorWithCode(
      container = requireView(),
      exception = throwable,
      userNotifierInvocationPoint = NotifyException(),
      messageResId = res,
      length = NotifyLength.Short,
      type = NotifyType.Error
    ).confirm()
  }

  private fun showErrorMessage(
    message: String?,
    throwable: Throwable?
  ) {
    if (view == null) return
    userNotifier
      .makeError(
        container = requireView(),
        exception = throwable,
        userNotifierInvocationPoint = NotifyException(),
        message = message,
        length = NotifyLength.Short,
        type = NotifyType.Error
      ).confirm()
  }

  /**
   * Supplies the country code placed in every submitted MainframeAddress.
   */
  @Inject
  lateinit var countryHelper: RegionConfig

  private fun submitAddress() {
    // The failure callbacks write this and onInvalidForm reads it. If several failures fire
    // first, the last one to write it sets the message shown.
    var errorMessage: Int? = null
    val email = requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).text.toString()
    val confirmEmail = requireView().findViewById<ErrorableEditText>(ViewIds.etConfirmEmail).text.toString()
    // Every value read with !! must be non-null at submit time, or submitting throws a
    // NullPointerException. The email and confirm email, by contrast, come from the field text.
    val address = MainframeAddress(
      zipCode = viewModel.postalCode.value!!,
      city = viewModel.city.value!!,
      coName = viewModel.coName.value!!,
      streetName = viewModel.streetName.value!!,
      houseNumber = viewModel.houseNumber.value!!,
      floor = viewModel.floor.value!!,
      door = viewModel.door.value!!,
      addressLine2 = viewModel.addressLine2.value!!,
      country = countryHelper.sgCountryCode,
      // The form has no name fields: the names are the identity address's, which the validator requires.
      firstName = viewModel.validatedAddress.value?.firstName,
      surname = viewModel.validatedAddress.value?.surname
    )

    // Each failure callback marks its field and sets errorMessage. onInvalidForm clears
    // identityFlag, then shows errorMessage only if one was set and the view still exists. The
    // last-name failure marks etCoName and the first-name failure marks etAddressLine2. Only the
    // trailing lambda receives the verified address and email and starts creation.
    FormValidator.validateForm(
      email,
      confirmEmail,
      address,
      onMissingCity = {
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).showError()
        errorMessage = R.string.settings_addresses_error_missing_input
      },
      onMissingZipCode = {
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode).showError()
        errorMessage = R.string.settings_addresses_error_missing_input
      },
      onMissingStreetName = {
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etStreet).showError()
        errorMessage = R.string.settings_addresses_error_missing_input
      },
      onEmailsDoNotMatch = {
        requireView().findViewById<ErrorableEditText>(ViewIds.etConfirmEmail).showError()
        requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
        errorMessage = R.string.address_transfer_confirm_email_error
      },
      onMissingEmail = {
        requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
        errorMessage = R.string.new_user_fill_out_email
      },
      onMissingRepeatEmail = {
        requireView().findViewById<ErrorableEditText>(ViewIds.etConfirmEmail).showError()
        errorMessage = R.string.settings_addresses_error_missing_input
      },
      onInvalidEmail = {
        requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
        errorMessage = R.string.settings_addresses_error_missing_input
      },
      onMissingEmailAndRepeatEmail = {
        requireView().findViewById<ErrorableEditText>(ViewIds.etConfirmEmail).showError()
        requireView().findViewById<ErrorableEditText>(ViewIds.etEmail).showError()
        errorMessage = R.string.settings_addresses_error_missing_inputs
      },
      onInvalidForm = {
        viewModel.identityFlag.value = false
        errorMessage?.let { messageResId ->
          view?.let { userNotifier.makeErrorWithCode(it, null, NotifyException(), messageResId, NotifyLength.Short, NotifyType.Error).confirm() }
        }
      },
      onMissingLastName = {
        requireView().findViewById<ErrorableEditText>(ViewIds.etCoName).showError()
        errorMessage = R.string.settings_addresses_error_missing_input
      },
      onMissingFirstName = {
        requireView().findViewById<ErrorableEditText>(ViewIds.etAddressLine2).showError()
        errorMessage = R.string.settings_addresses_error_missing_input
      }
    ) { verifiedAddress, verifiedEmail ->
      viewModel.onCreateHomeAddress(verifiedAddress, verifiedEmail)
    }
  }

  /**
   * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
   * registered again with a new view.
   */
  override fun initViewModel(viewModel: RegisterDeliveryHomeAddressMainframeViewModel) {
    super.initViewModel(viewModel)

    // Only a true value refills the form. A false value, set by onInvalidForm, leaves the fields
    // as they are.
    viewModel.identityFlag.observe(viewLifecycleOwner) {
      if (it){
        viewModel.refillFromValidatedAddress()
      }
    }
    // Setting identityFlag to true also runs the observer above while it is active, so
    // refillFromValidatedAddress can run twice for one save.
    viewModel.saveSuccess.observe(viewLifecycleOwner) {
      viewModel.identityFlag.value = true
      viewModel.refillFromValidatedAddress()
    }

    viewModel.validationError.observe(viewLifecycleOwner) { handleResult(it) }

    // Completion is reported only through the activity view model; this fragment does not navigate
    // itself.
    viewModel.homeAddressCreated.observe(viewLifecycleOwner) {
      deliveryViewModel.getResultLiveData().value = RegistrationEvent.Finished
    }

    // Each suggestion list replaces its adapter's data and then filters against the text currently
    // in the paired field, so the dropdown matches what has been typed. Lists here:
    // citySuggestions go to streetAdapter with etCity, zipCodeSuggestions go to cityAdapter with
    // etZipCode, and streetNameSuggestions go to postalCodeAdapter with etStreet.
    viewModel.citySuggestions.observe(viewLifecycleOwner) { suggestions ->
      streetAdapter.suggestions = suggestions
      streetAdapter.filter.filter(
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).text.toString()
      )
    }

    viewModel.zipCodeSuggestions.observe(viewLifecycleOwner) { suggestions ->
      cityAdapter.suggestions = suggestions
      cityAdapter.filter.filter(
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode).text.toString()
      )
    }

    viewModel.streetNameSuggestions.observe(viewLifecycleOwner) { suggestions ->
      postalCodeAdapter.suggestions = suggestions
      postalCodeAdapter.filter.filter(
        requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etStreet).text.toString()
      )
    }

    // Changes to coName are forwarded to onCityChanged, changes to addressLine2 to
    // onZipCodeChanged, and changes to streetName to onStreetNameChanged. These calls presumably
    // refresh the suggestion lists observed above.
    viewModel.coName.observe(viewLifecycleOwner, Observer {
      viewModel.onCityChanged(it)
    })

    viewModel.addressLine2.observe(viewLifecycleOwner, Observer {
      viewModel.onZipCodeChanged(it)
    })

    viewModel.streetName.observe(viewLifecycleOwner, Observer {
      viewModel.onStreetNameChanged(it)
    })

    // Focus moves to the field after the one reported. For example, STREET focuses the house
    // number and DOOR focuses the zip code, while NONE starts at the street. The .exhaustive call
    // makes the when an expression, so every HomeAddressField value needs a branch.
    viewModel.missingField.observe(viewLifecycleOwner) {
      when (it) {
        HomeAddressField.NONE -> requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etStreet).requestFocus()
        HomeAddressField.STREET -> requireView().findViewById<ErrorableEditText>(ViewIds.etHouseNumber).requestFocus()
        HomeAddressField.HOUSE_NUMBER -> requireView().findViewById<ErrorableEditText>(ViewIds.etFloor).requestFocus()
        HomeAddressField.FLOOR -> requireView().findViewById<ErrorableEditText>(ViewIds.etDoor).requestFocus()
        HomeAddressField.DOOR -> requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode).requestFocus()
      }.exhaustive
    }
  }

  override fun clearViewCache() {
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Listeners are attached after super.onViewCreated, once the view exists for requireView.
    setupFocusScrolling()
    // The form is read only on submit. Each MainframeAddress value comes from the view model, not from the
    // field text.
    requireView().findViewById<Button>(ViewIds.btnSubmit).setOnClickListener { submitAddress() }
    // These three calls wire etCity, etStreet and etZipCode to their adapters and click handling.
    // The adapters are created here on first access.
    setupStreetField()
    setupPostalCodeField()
    setupCityField()
  }
}
