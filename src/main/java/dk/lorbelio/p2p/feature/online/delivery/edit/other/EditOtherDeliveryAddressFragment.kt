package dk.lorbelio.p2p.feature.online.delivery.edit.other

import dk.lorbelio.p2p.databinding.EditOtherDeliveryAddressBinding
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import androidx.fragment.app.viewModels
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.online.delivery.bindAutoCompleteAdapter
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address
import dk.lorbelio.p2p.feature.util.extensions.scrollToView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils

class EditOtherDeliveryAddressFragment : EditOtherDeliveryAddressFragmentBase<EditOtherDeliveryAddressBinding, EditOtherDeliveryAddressViewModel>() {
    override val layoutId: Int = R.layout.fragment_edit_other_delivery_address

    /**
     * Gives each of the seven text fields a focus listener that scrolls svRoot to that field when
     * it gains focus; losing focus does nothing. Setting the listener replaces any focus listener
     * those fields had before.
     */
    private fun setupFocusScrolling() {
        listOf(
            requireView().findViewById<EditText>(ViewIds.etAddressName),
            requireView().findViewById<EditText>(ViewIds.etFirstName),
            requireView().findViewById<EditText>(ViewIds.etLastName),
            requireView().findViewById<EditText>(ViewIds.etAddressLine1),
            requireView().findViewById<EditText>(ViewIds.etAddressLine2),
            requireView().findViewById<EditText>(ViewIds.etZipCode),
            requireView().findViewById<EditText>(ViewIds.etCity),
        ).forEach {
            it.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    // The scroll view is looked up when focus changes, not when the listener is
                    // attached.
                    val svRoot = requireView().findViewById<ScrollView>(ViewIds.svRoot)
                    svRoot.scrollToView(view)
                }
            }
        }
    }

    override val viewModel: EditOtherDeliveryAddressViewModel by viewModels()

    override fun initViewModel(viewModel: EditOtherDeliveryAddressViewModel) {
        super.initViewModel(viewModel)

        val cityText = requireView().findViewById<EditText>(ViewIds.etCity)
        val zipText = requireView().findViewById<EditText>(ViewIds.etZipCode)
        val addressLine1 = requireView().findViewById<EditText>(ViewIds.etAddressLine1)

        bindAddressFields(cityText, zipText, addressLine1)
    }

    fun saveAddress() {
        // Only the missing-field callbacks set this. If none of them ran it stays null, and
        // onInvalidForm then shows nothing.
        var errorMessage: Int? = null

        // Null LiveData values become empty strings (or false), so a field that was never filled
        // counts as blank. With no addressModel the id is empty and the country falls back to
        // countryHelper.sgCountryCode.
        AddressValidator.validate(
            Address.Other(
                id = viewModel.addressModel?.id ?: "",
                addressNickname = viewModel.nickname.value ?: "",
                city = viewModel.city.value ?: "",
                postalCode = viewModel.postalCode.value ?: "",
                countryCode = viewModel.addressModel?.countryCode ?: countryHelper.sgCountryCode,
                addressLine1 = viewModel.addressLine1.value ?: "",
                addressLine2 = viewModel.addressLine2.value ?: "",
                isPreferredDeliveryAddress = viewModel.preferredDelivery.value ?: false,
                firstName = viewModel.firstName.value ?: "",
                lastName = viewModel.lastName.value ?: ""
            ),
            onMissingFirstName = {
                requireView().findViewById<ErrorableEditText>(ViewIds.etFirstName).showError()
                errorMessage = R.string.settings_addresses_error_missing_input
            },
            onMissingLastName = {
                requireView().findViewById<ErrorableEditText>(ViewIds.etLastName).showError()
                errorMessage = R.string.settings_addresses_error_missing_input
            },
            onMissingCity = {
                requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).showError()
                errorMessage = R.string.settings_addresses_error_missing_input
            },
            onMissingZipCode = {
                requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode).showError()
                errorMessage = R.string.settings_addresses_error_missing_input
            },
            onMissingAddressLine1 = {
                requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etAddressLine1).showError()
                errorMessage = R.string.settings_addresses_error_missing_input
            },
            onInvalidForm = {
                errorMessage?.let { errorMsg ->
                    view?.let {
                        // Every missing-field callback sets the same message, so one notification
                        // covers any number of blank fields. It is skipped if the fragment has
                        // lost its view.
                        userNotifier.makeErrorWithCode(
                            it,
                            null,
                            NotifyException(),
                            errorMsg,
                            NotifyLength.Short,
                            NotifyType.Error
                        ).confirm()
                    }
                }
            },
            onValidForm = { address -> viewModel.onSaveValidatedUserAddressData(address) }
        )
    }

    /**
     * setupFocusScrolling and the lookups below run after super.onViewCreated, once the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFocusScrolling()

        requireView().findViewById<Button>(ViewIds.btnSave).setOnClickListener {
            saveAddress()
        }

        val etAddressLine1 = requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etAddressLine1)
        // Its callback moves the cursor to the end of the field's text.
        etAddressLine1.bindAutoCompleteAdapter(
            addressLine1Adapter,
            { setSelection(length()) }
        )

        val etZipCode = requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode)
        // Its callback moves focus to the city field, and the focus listener then scrolls the city
        // field into view.
        etZipCode.bindAutoCompleteAdapter(zipCodeAdapter, {
            requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).requestFocus()
        })

        val etCity = requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity)
        etCity.bindAutoCompleteAdapter(cityAdapter, {
            // Its callback hides the keyboard and clears focus, ending the chain that begins at
            // zip code.
            KeyboardUtils.hideKeyboardInActivity(activity)
            clearFocus()
        })
    }
}
