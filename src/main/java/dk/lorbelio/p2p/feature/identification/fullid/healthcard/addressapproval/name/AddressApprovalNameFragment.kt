/*
 * Collects a full name in the address approval flow and validates it. The field is prefilled from
 * the shared FullIdViewModel's address approval data. The submit button is enabled only while the
 * name is not blank. A keyboard action submits through the view model. If the name passes,
 * nextEvent copies it to the shared model and navigates to the address step. If it fails,
 * errorEvent shows a short error notice on the root layout.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.HealthCardAddressApprovalBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.identification.fullid.FullIdViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.EditTextStandard
import javax.inject.Inject

class AddressApprovalNameFragment : InjectableBindingFragment<HealthCardAddressApprovalBinding, AddressApprovalNameViewModel>() {

    override val layoutId = R.layout.fragment_address_approval_name

    /**
     * Used only to build the validation error notice shown by the errorEvent observer.
     */
    @Inject lateinit var userNotifier: NotifyFactory

    private val sharedViewModel: FullIdViewModel by activityViewModels()

    override fun clearViewCache() {
    }

    override fun initViewModel(viewModel: AddressApprovalNameViewModel) {
        super.initViewModel(viewModel)

        viewModel.apply {
            nextEvent.observe(viewLifecycleOwner, Observer {
                // The name is stored on the activity-scoped model before navigating, so it
                // outlives this fragment.
                sharedViewModel.updateName(name.value)

                findNavController().navigate(R.id.action_addressApprovalNameFragment_to_addressApprovalAddressFragment)
            })

            name.observe(viewLifecycleOwner, {
                val submitButton = requireView().findViewById<Button>(ViewIds.submitButton)
                // This check only tests for blankness, so whitespace-only input disables the
                // button; the stricter two-word rule is applied in submit().
                submitButton.isEnabled = it.isNotBlank()
            })

            errorEvent.observe(viewLifecycleOwner, Observer {
                val rootView = requireView().findViewById<ConstraintLayout>(ViewIds.root)

                userNotifier
                    .makeErrorWithCode(
                        rootView,
                        null,
                        userNotifierInvocationPoint = NotifyException(),
                        messageResId = R.string.full_id_health_card_name_validation_error_generic,
                        length = NotifyLength.Short,
                        type = NotifyType.Error)
                    .confirm()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val addressApprovalData = sharedViewModel.addressApprovalLiveData.value
        // With no shared data, the field keeps the view model's initial empty string.
        addressApprovalData?.let {
            viewModel.setName(it.fullName)
        }

        requireView().findViewById<EditTextStandard>(ViewIds.nameEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_NULL) {
                viewModel.submit()
                KeyboardUtils.hideKeyboardInActivity(activity)
                true
            } else {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        focusNameField()
    }

    /**
     * This runs on every resume, so coming back to the screen refocuses the field, puts the cursor
     * after any existing text and raises the keyboard.
     */
    private fun focusNameField() {
        requireView().findViewById<EditTextStandard>(ViewIds.nameEditText).apply {
            requestFocus()
            setSelection(text.length)
            KeyboardUtils.showKeyboard(activity, this)
        }
    }
}
