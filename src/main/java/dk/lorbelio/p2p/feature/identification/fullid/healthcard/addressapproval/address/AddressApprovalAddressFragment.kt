/*
 * Screen where the user enters or edits an address. It prefills the fields from the activity-wide
 * full ID model and shows the view model's submit state on the button. On a successful submit it
 * copies the fields back to the shared model and moves on to confirmation. A failure shows an
 * error message and marks the postal code field. The keyboard is raised on the first input at each
 * resume and hidden after submitting from the last one.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.address

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.AddressFormBinding
import dk.lorbelio.p2p.feature.base.customview.ErrorableEditText
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject

class AddressApprovalAddressFragment : InjectableBindingFragment<AddressFormBinding, AddressApprovalAddressViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int get() = R.layout.fragment_address_approval_address

    /**
     * Scoped to the activity, so the address entered here stays available to the other screens of
     * the flow.
     */
    private val sharedViewModel: FullIdViewModel by activityViewModels()

    override fun initViewModel(viewModel: AddressApprovalAddressViewModel) {
        super.initViewModel(viewModel)

        viewModel.submitSuccessEvent.observe(viewLifecycleOwner) {

            // The shared model is updated before navigating so the confirmation screen sees the
            // new address.
            sharedViewModel.updateAddress(
                addressLine1 = viewModel.addressLine1.value,
                addressLine2 = viewModel.addressLine2.value,
                postalCode = viewModel.postalCode.value,
                city = viewModel.city.value
            )

            findNavController().navigate(R.id.action_addressApprovalAddressFragment_to_addressApprovalConfirmationFragment)
        }

        viewModel.submitEnabled.observe(viewLifecycleOwner) { enabled ->
            requireView().findViewById<Button>(ViewIds.submitButton).isEnabled = enabled
        }

        viewModel.submitFailureEvent.observe(viewLifecycleOwner) {
            // Shown as a long error notice anchored on the root view, using the postal code
            // validation message.
            userNotifier.makeErrorWithCode(
                requireView().findViewById<ConstraintLayout>(ViewIds.root),
                null,
                NotifyException(),
                R.string.full_id_health_card_address_postal_code_validation_error,
                NotifyLength.Long,
                NotifyType.Error
            ).confirm()
            requireView().findViewById<ErrorableEditText>(ViewIds.postalCodeInput).showError()
        }
    }

    override fun onResume() {
        super.onResume()
        showKeyboardOnInput()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When no address has been stored yet, the fields keep their empty defaults.
        val address = sharedViewModel.addressApprovalLiveData.value?.addressData

        if (address != null) {
            viewModel.setAddress(address)
        }

        // Done, Go and unspecified actions submit and hide the keyboard, then return true to
        // consume the event. Any other action returns false so the system handles it.
        requireView().findViewById<EditText>(ViewIds.lastInput).setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE,
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_UNSPECIFIED -> {
                    viewModel.onSubmitClicked()
                    KeyboardUtils.hideKeyboardInActivity(activity)
                    true
                }

                else -> {
                    false
                }
            }
        }
    }

    private fun showKeyboardOnInput() {
        val editText: EditText = requireView().findViewById(ViewIds.firstInput)
        editText.requestFocus()
        // Moves the cursor to the end so typing does not overwrite prefilled text.
        editText.setSelection(editText.text.length)
        KeyboardUtils.showKeyboard(activity, editText)
    }
}
