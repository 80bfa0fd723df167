/*
 * Edits a company delivery address. Once the view exists, three autocomplete fields (street, zip
 * code, city) are bound to their adapters, each with its own follow-up action, and every input
 * field scrolls into view when it gains focus. The save button calls submitForm, which builds an
 * Address.Company from the view model's LiveData values and runs CompanyAddressValidator. Its
 * callbacks either flag blank fields and show one error notification, or pass the address to the
 * view model for saving.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company

import dk.lorbelio.p2p.databinding.CompanyDeliveryAddressBinding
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

class EditCompanyDeliveryAddressFragment : HiltEditCompanyDeliveryAddressFragment<CompanyDeliveryAddressBinding, EditCompanyDeliveryAddressViewModel>() {

    override val layoutId: Int = R.layout.fragment_edit_company_delivery_address

    /**
     * viewModels() creates the view model lazily on first access, scoped to this fragment.
     */
    override val viewModel: EditCompanyDeliveryAddressViewModel by viewModels()

    /**
     * Uses requireView(), which throws if the fragment has no view yet, so this must only run
     * after the view is created.
     */
    override fun initViewModel(viewModel: EditCompanyDeliveryAddressViewModel) {
        super.initViewModel(viewModel)
        bindAddressFields(
            zipTextView = requireView().findViewById(ViewIds.etZipCode),
            cityTextView = requireView().findViewById(ViewIds.etCity),
            streetTextView = requireView().findViewById(ViewIds.etAddressLine1)
        )
    }

    // Scrolls the focused input field into view
    private fun setupFocusScrolling() {
        // Inside apply, findViewById resolves against the fragment's root view, and so does the
        // later ScrollView lookup in the listener.
        requireView().apply {
            val views = listOf(
                ViewIds.etNickname,
                ViewIds.etCompanyName,
                ViewIds.etAttention,
                ViewIds.etAddressLine1,
                ViewIds.etAddressLine2,
                ViewIds.etZipCode,
                ViewIds.etCity,
            ).map { findViewById<EditText>(it) }

            views.forEach {
                // setOnFocusChangeListener replaces any focus listener the field already had.
                // Losing focus does nothing, and the ScrollView is looked up again on each focus
                // gain.
                it.setOnFocusChangeListener { view, hasFocus ->
                    val scrollViewId = ViewIds.svRoot
                    if (hasFocus) {
                        findViewById<ScrollView>(scrollViewId).scrollToView(view)
                    }
                }
            }
        }
    }

    override fun clearViewCache() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFocusScrolling()
        requireView().findViewById<Button>(ViewIds.saveAddressButton).setOnClickListener {
            submitForm()
        }

        val addressLine1 = requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etAddressLine1)
        // For the street field the follow-up is CursorToEndAction, which places the cursor after
        // the chosen text.
        addressLine1.bindAutoCompleteAdapter(
            addressLine1Adapter,
            CursorToEndAction
        )

        val postalCodeEdit = requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode)
        // The zip follow-up moves focus to the city field, which in turn fires the focus-scroll
        // listener set up in setupFocusScrolling.
        postalCodeEdit.bindAutoCompleteAdapter(
            zipCodeAdapter,
            { requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity).requestFocus() }
        )

        val cityEdit = requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity)
        // The city follow-up hides the soft keyboard and clears focus rather than moving on to
        // another field.
        cityEdit.bindAutoCompleteAdapter(
            cityAdapter,
            { KeyboardUtils.hideKeyboardInActivity(requireActivity()); clearFocus() }
        )
    }

    protected fun submitForm() {
        // Set by whichever missing-field handler runs; if it stays null, onInvalidForm shows no
        // notification at all.
        var missingInputMessage: Int? = null

        viewModel.let {
            // Null LiveData values become empty strings, which the validator treats as blank, and
            // preferredDelivery defaults to false. When there is no existing addressModel, id
            // falls back to an empty string and countryCode to countryHelper.sgCountryCode. Each
            // missing-field handler calls showError on its own field and records the same message
            // id. onInvalidForm then shows a single short error notification, and only while the
            // fragment still has a view.
            CompanyAddressValidator.validate(
                Address.Company(
                    id = it.addressModel?.id ?: "",
                    addressNickname = it.nickname.value ?: "",
                    company = it.companyName.value ?: "",
                    attention = it.attention.value ?: "",
                    city = it.city.value ?: "",
                    postalCode = it.postalCode.value ?: "",
                    countryCode = it.addressModel?.countryCode ?: countryHelper.sgCountryCode,
                    addressLine1 = it.addressLine1.value ?: "",
                    addressLine2 = it.addressLine2.value ?: "",
                    isPreferredDeliveryAddress = it.preferredDelivery.value ?: false
                ),
                onMissingCompanyName = {
                    requireView().findViewById<ErrorableEditText>(ViewIds.etCompanyName).showError()
                    missingInputMessage = R.string.settings_addresses_error_missing_input
                },
                onMissingCity = {
                    requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etCity)
                        .showError()
                    missingInputMessage = R.string.settings_addresses_error_missing_input
                },
                onMissingZipCode = {
                    requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etZipCode)
                        .showError()
                    missingInputMessage = R.string.settings_addresses_error_missing_input
                },
                onMissingAddressLine1 = {
                    requireView().findViewById<ErrorableAutoCompleteEditText>(ViewIds.etAddressLine1)
                        .showError()
                    missingInputMessage = R.string.settings_addresses_error_missing_input
                },
                onInvalidForm = {
                    missingInputMessage?.let { messageId ->
                        view?.let { view ->
                            userNotifier.makeErrorWithCode(
                                view,
                                null,
                                NotifyException(),
                                messageId,
                                NotifyLength.Short,
                                NotifyType.Error
                            ).confirm()
                        }
                    }
                },
                onValidForm = { address ->
                    viewModel.onSaveValidatedUserAddressData(address)
                }
            )
        }
    }
}
