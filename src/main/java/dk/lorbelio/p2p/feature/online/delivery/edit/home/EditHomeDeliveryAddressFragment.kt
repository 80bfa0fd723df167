package dk.lorbelio.p2p.feature.online.delivery.edit.home

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.HomeDeliveryAddressEditBinding
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.delivery.edit.EditDeliveryAddressViewModel
import dk.lorbelio.p2p.feature.online.delivery.edit.LoadResult
import dk.lorbelio.p2p.feature.online.delivery.repository.DeliveryResult
import dk.lorbelio.p2p.feature.online.delivery.repository.ServiceOutcome
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import javax.inject.Inject
import util.exhaustive

/**
 * Edit form for the user's home delivery address (edit_delivery_address_navigation's
 * editHomeDeliveryAddressFragment); the layout binds its fields to the view model.
 */
class EditHomeDeliveryAddressFragment : EditHomeDeliveryAddressFragmentBase<HomeDeliveryAddressEditBinding, EditHomeDeliveryAddressViewModel>() {
    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_edit_home_delivery_address

    override val viewModel: EditHomeDeliveryAddressViewModel by viewModels()

    private val editViewModel by activityViewModels<EditDeliveryAddressViewModel>()

    // The form's fields carry no ids; the binding holds them (apartmentEdit is the e-mail, noteEdit the phone,
    // doorEdit and countryEdit the first and last name).
    private val form get() = DataBindingUtil.getBinding<HomeDeliveryAddressEditBinding>(requireView())!!

    override fun initViewModel(viewModel: EditHomeDeliveryAddressViewModel) {
        super.initViewModel(viewModel)
        // "Use my registered address" switched on: the fields take the registered address, which Save then stores.
        viewModel.isIdentityAddress.observe(viewLifecycleOwner) { if (it == true) viewModel.resetToIdentityAddress() }
        // A saved address closes the editor with RESULT_OK, as the other address forms do.
        viewModel.saveUserAddressDataSuccessEvent.observe(viewLifecycleOwner) {
            editViewModel.addressesResultLiveData.value = LoadResult.Failure
        }
        viewModel.userDataErrorEvent.observe(viewLifecycleOwner) {
            when (it) {
                is ServiceOutcome.Failure.GenericFailure -> view?.let { v ->
                    userNotifier.makeServiceError(v, it.serviceError, NotifyLength.Short, NotifyType.Error).confirm()
                }
            }.exhaustive
        }
        viewModel.addressErrorEvent.observe(viewLifecycleOwner) {
            when (it) {
                is DeliveryResult.Failure.GenericFailure -> view?.let { v ->
                    userNotifier.makeServiceError(v, it.serviceError, NotifyLength.Short, NotifyType.Error).confirm()
                }
                is DeliveryResult.Failure.UnknownFailure -> view?.let { v ->
                    userNotifier.makeError(v, it.throwable, NotifyException()).confirm()
                }
            }.exhaustive
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        form.saveButton.setOnClickListener { saveAddress() }
    }

    private fun saveAddress() {
        // Set by the field checks and shown by onInvalidForm while the view is still there.
        var errorMessage: Int? = null
        val home = viewModel.home
        // Null LiveData values become empty strings, which the validator treats as missing.
        EditHomeAddressValidator.validate(
            email = viewModel.email.value ?: "",
            phoneNumber = viewModel.phone.value ?: "",
            address = Address.Home(
                id = home.id,
                addressNickname = home.addressNickname,
                postalCode = viewModel.postalCode.value ?: "",
                city = viewModel.city.value ?: "",
                isPreferredDeliveryAddress = viewModel.isPreferredDeliveryAddress.value ?: false,
                countryCode = home.countryCode,
                addressLine1 = viewModel.addressLine1.value ?: "",
                addressLine2 = viewModel.addressLine2.value ?: "",
                firstName = viewModel.firstName.value ?: "",
                lastName = viewModel.lastName.value ?: "",
                isIdentityAddress = viewModel.isIdentityAddress.value ?: false
            ),
            onMissingEmail = { form.apartmentEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onInvalidEmail = { form.apartmentEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onMissingPhoneNumber = { form.noteEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onInvalidPhoneNumber = { form.noteEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onMissingCity = { form.cityEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onMissingZipCode = { form.postalCodeEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onMissingAddressLine1 = { form.streetEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onMissingLastName = { form.countryEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onMissingFirstName = { form.doorEdit.showError(); errorMessage = R.string.settings_addresses_error_missing_input },
            onInvalidForm = {
                errorMessage?.let { messageId ->
                    view?.let {
                        userNotifier.makeErrorWithCode(it, null, NotifyException(), messageId, NotifyLength.Short, NotifyType.Error).confirm()
                    }
                }
            },
            onValidForm = { address, email, alias -> viewModel.onSaveValidatedUserAddressData(address, email, alias) }
        )
    }
}
