/*
 * Hosts the step where the user types the digits: it shows an in-app keyboard for the
 * security-code field and relays confirm presses to EnterDigitsViewModel. It also turns the view
 * model's events into messages or a launch of ValidateSsnActivity. The result of that activity
 * decides the next step: navigate to the PIN screen or end the host activity. Views are found by
 * ViewIds on each use, so requireView must only be called while the view exists.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.EnterDigitsBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showMessage
import dk.lorbelio.p2p.feature.regainaccess.RegainAccessActivity
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.CustomTouchEditText
import javax.inject.Inject

class RegainAccessWithCardEnterDigitsFragment :
  InjectableBindingFragment<EnterDigitsBinding, EnterDigitsViewModel>() {
    override val layoutId: Int = R.layout.fragment_regain_access_with_card_enter_digits

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Both observers are tied to viewLifecycleOwner, so they stop receiving events when the view
     * is destroyed even if the fragment stays.
     */
    override fun initViewModel(viewModel: EnterDigitsViewModel) {
        super.initViewModel(viewModel)

        // Null events are skipped; every non-null error goes to dispatchState.
        viewModel.errorEvents.observe(
          viewLifecycleOwner,
          Observer<EnterDigitsViewModel.ErrorEvent> { it?.let { dispatchState(it) } })

        viewModel.continueEvent.observe(
          viewLifecycleOwner,
          Observer {
              // The request code here must match the one checked in onActivityResult, or the
              // result is ignored.
              startActivityForResult(
                ValidateSsnActivity.createIntent(
                  requireContext(),
                  true,
                  getString(R.string.regain_access_screen_title)
                ), 41473
              )
          })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both IME_ACTION_DONE and IME_NULL (the Enter key on a hardware or custom keyboard) count
        // as confirm.
        requireView().findViewById<CustomTouchEditText>(ViewIds.securityCodeInput)
          .setOnEditorActionListener { v, actionId, event ->
              if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_NULL
              ) {
                  // A null event falls through to false. Otherwise only the key-down half of a key
                  // press confirms, so a down/up pair triggers onConfirmClicked once.
                  if (event?.action == KeyEvent.ACTION_DOWN) {
                      viewModel.onConfirmClicked()
                      return@setOnEditorActionListener true
                  }
              }
              return@setOnEditorActionListener false
          }
    }

    override fun onResume() {
        super.onResume()
        setupKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // Clears any loading state on every start, including the return from ValidateSsnActivity.
        viewModel.loading.value = false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request started by continueEvent is handled here.
        if (requestCode == 41473) {
            if (resultCode == Activity.RESULT_OK) {
                navigateToWithCardPin()
            } else {
                (activity as RegainAccessActivity).finishWithSuccess()
            }
        }
    }

    private fun navigateToWithCardPin() {
        findNavController().navigate(RegainAccessWithCardEnterDigitsFragmentDirections.actionToWithCardPin())
    }

    /**
     * GenericError shows a short error notification built from the throwable. SecurityCodeError
     * shows the event's message text.
     */
    private fun dispatchState(event: EnterDigitsViewModel.ErrorEvent) {
        when (event) {
            is EnterDigitsViewModel.ErrorEvent.GenericError -> {
                userNotifier.makeError(
                  requireView().findViewById<ConstraintLayout>(ViewIds.root),
                  event.throwable,
                  NotifyException(),
                  null,
                  length = NotifyLength.Short,
                  type = NotifyType.Error
                ).confirm()
            }
            is EnterDigitsViewModel.ErrorEvent.SecurityCodeError -> {
                userNotifier.showMessage(requireView().findViewById<View>(ViewIds.root), event.message)
            }
        }
    }

    /**
     * Runs on every onResume, so the custom keyboard is re-attached and the field refocused
     * whenever the screen returns.
     */
    private fun setupKeyboard() {
        val mainActivity = activity

        // Keeps the system soft keyboard hidden and pans the window instead of resizing it.
        mainActivity?.window?.setSoftInputMode(
          WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        val customKeyboardView: CustomKeyboardView = requireView().findViewById<CustomKeyboardView>(ViewIds.keyboard)
        customKeyboardView.resetCardMargins()
        customKeyboardView.show()
        KeyboardUtils.hideKeyboard(activity, requireView().findViewById<View>(ViewIds.securityCodeInput))
        val securityCodeField = requireView().findViewById<CustomTouchEditText>(ViewIds.securityCodeInput)
        // TYPE_NULL stops the system keyboard opening on focus, while the raw TEXT input type and
        // selectability keep a cursor the custom keyboard can edit.
        securityCodeField.setInputType(InputType.TYPE_NULL)
        securityCodeField.setRawInputType(InputType.TYPE_CLASS_TEXT)
        securityCodeField.setTextIsSelectable(true)
        KeyboardUtils.attachCustomKeyboard(
          customKeyboardView,
          requireView().findViewById<EditText>(ViewIds.securityCodeInput)
        )
        securityCodeField.requestFocus()
        // Places the cursor after any text already entered, so new digits append at the end.
        securityCodeField.setSelection(securityCodeField.length())
    }
}
