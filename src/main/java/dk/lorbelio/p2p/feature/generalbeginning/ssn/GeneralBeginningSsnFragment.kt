/*
 * Screen where the user enters an identity number at the start of the general-beginning flow.
 * After the view is created it picks one of two input setups by the region's identity number type:
 * a CPR field driven by the app's custom keyboard, or an SSN field using the system keyboard.
 * Either path ends in the view model's continueWithSsn. The view model's success event picks a
 * finish method on the hosting activity by the returned flow, and its error event either shows an
 * inline error or finishes that activity with a message.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.GeneralBeginningSsnBinding
import dk.lorbelio.p2p.domain.user.IdentityNumberType
import dk.lorbelio.p2p.feature.generalbeginning.GeneralBeginningActivity
import dk.lorbelio.p2p.feature.generalbeginning.models.GeneralBeginningResponse
import dk.lorbelio.p2p.feature.generalbeginning.ssn.GeneralBeginningSsnViewModel.UiState
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.ui.cpr.danish.CprFieldHelper
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import dk.lorbelio.p2p.widget.textview.RegexTextWatcher
import javax.inject.Inject
import util.exhaustive

class GeneralBeginningSsnFragment : GeneralBeginningSsnBaseFragment<GeneralBeginningSsnBinding, GeneralBeginningSsnViewModel>() {

  private val layoutResId = R.layout.fragment_general_beginning_ssn
  /**
   * Lazy delegate scoped to this fragment; the view model is created on first read of viewModel.
   */
  private val viewModelLazy = viewModels<GeneralBeginningSsnViewModel>()

  @Inject
  lateinit var userNotifier: NotifyFactory

  @Inject
  lateinit var countryHelper: RegionConfig

  override val viewModel get() = viewModelLazy.value
  override val layoutId get() = layoutResId

  override fun initViewModel(viewModel: GeneralBeginningSsnViewModel) {
    bindViewModel(viewModel)
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    // The base class receives an inflater made from the hosting activity rather than the one
    // passed in, so the layout is inflated with the activity's context.
    val layoutInflaterFromActivity = LayoutInflater.from(requireActivity())
    return super.onCreateView(layoutInflaterFromActivity, container, savedInstanceState)
  }

  protected open fun bindViewModel(viewModel: GeneralBeginningSsnViewModel) {
    // Both events are observed with the view's lifecycle owner, so callbacks stop when the view is
    // destroyed and are registered again for a new view.
    viewModel.successEvent.observe(viewLifecycleOwner,
        Observer { openFlow(sessionToken = it.sessionToken, flow = it.flow) })
    viewModel.errorEvent.observe(viewLifecycleOwner, Observer { showState(it) })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    when (countryHelper.identityNumberType) {
      is IdentityNumberType.CPR -> setupCprInput()
      is IdentityNumberType.SSN -> setupSsnInput()
    }
  }

  private fun setupCprInput() {
    val cprHelper = CprFieldHelper.getInstance()
    // The CPR path has no next button; submission happens through the key listener below.
    view!!.findViewById<Button>(ViewIds.nextButton).visibility = View.GONE
    val cprInputFieldHelper = requireActivity()
    val cprInputField = view!!.findViewById<EditText>(ViewIds.ssnInput)
    val cprKeyboardView = view!!.findViewById<CustomKeyboardView>(ViewIds.customKeyboard)
    // Connects the CPR helper to this field and the custom keyboard view; the nulls are passed for
    // the helper's other optional arguments.
    cprHelper.setupKeyboard(cprInputFieldHelper, cprInputField, null, cprKeyboardView, null)
    cprKeyboardView.resetCardMargins()
    cprKeyboardView.show()

    val inputField = view!!.findViewById<EditText>(ViewIds.ssnInput)
    // The system soft keyboard is suppressed and hidden, leaving the custom keyboard as the only
    // on-screen input.
    inputField.setShowSoftInputOnFocus(false)
    KeyboardUtils.hideKeyboard(requireActivity(), inputField)
    // Two watchers run on each edit: one checks the text against the CPR format pattern, the other
    // comes from the CPR helper for this field.
    inputField.addTextChangedListener(RegexTextWatcher(getString(R.string.regex_cpr_format)))
    inputField.addTextChangedListener(cprHelper.bindTextWatcher(inputField))
    // Only a key-down of Enter or D-pad center hides the keyboard and submits; every branch
    // returns false, so the event is never consumed and keeps propagating.
    inputField.setOnKeyListener { _, keyCode, event ->
      if (isNotKeyDown(event.action)) {
        return@setOnKeyListener false
      } else when (keyCode) {
        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
          KeyboardUtils.hideKeyboardInActivity(requireActivity())
          viewModel.continueWithSsn()
          return@setOnKeyListener false
        }
      }
      false
    }

    // Posted so the cursor moves to the end and focus is taken after the field has been laid out.
    inputField.post {
      inputField.setSelection(inputField.length())
      inputField.requestFocus()
    }
    // Caps the field at one character more than the identity type's length; a length of 10 gives a
    // filter of 11.
    val maxLength = countryHelper.identityNumberType.length + 1
    inputField.setFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
    KeyboardUtils.attachCustomKeyboard(
        view?.findViewById<CustomKeyboardView>(ViewIds.customKeyboard),
        inputField)
  }

  /**
   * The SSN path hides the custom keyboard and relies on the system keyboard and its editor
   * action.
   */
  private fun setupSsnInput() {
    val keyboardView = view!!.findViewById<View>(ViewIds.customKeyboard)
    keyboardView.visibility = View.GONE
    val context = requireActivity()
    val inputField = view!!.findViewById<EditText>(ViewIds.ssnInput)
    KeyboardUtils.attachKeyboardListeners(context, inputField)
    inputField.requestFocus()

    inputField.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
      if (isNotDoneAction(actionId) && isNotGoAction(actionId) && isNotNullAction(actionId)) {
        return@OnEditorActionListener false
      }
      // An IME_NULL action with a key event that isn't key-down, such as the key-up of Enter, is
      // consumed without submitting, so one press submits once.
      if (!isNotNullAction(actionId) && event != null && isNotKeyDown(event.action)) {
        return@OnEditorActionListener true
      }
      // Reached for done, go, or an IME_NULL that comes with no event or with a key-down.
      KeyboardUtils.hideKeyboardInActivity(requireActivity())
      viewModel.continueWithSsn()
      true
    })
  }

  /**
   * Network and unknown errors end the flow by finishing the hosting activity with an error text;
   * an invalid number keeps the user on this screen.
   */
  private fun showState(state: UiState.Error) {
    when (state) {
      is UiState.Error.NetworkError -> {
        val at = activity as GeneralBeginningActivity
        at.finishWithError(getString(R.string.general_beginning_error_too_many_attempts))
      }
      is UiState.Error.InvalidSsn -> {
        // Shows a short error notification and returns focus to the input so the user can correct
        // the number.
        userNotifier.makeError(
            requireView(),
            null,
            NotifyException(),
            getString(R.string.general_beginning_invalid_ssn),
            NotifyLength.Short,
            NotifyType.Error)
            .confirm()
        view!!.findViewById<EditText>(ViewIds.ssnInput).requestFocus()
      }
      is UiState.Error.UnknownError -> {
        val at = activity as GeneralBeginningActivity
        at.finishWithError(getString(R.string.general_beginning_error_technical))
      }
    }.exhaustive
  }

  /**
   * Requires the fragment to be hosted by GeneralBeginningActivity, since any other host makes the
   * cast throw. Each of the four flows hands the same session token to a different finish method
   * on that activity.
   */
  private fun openFlow(sessionToken: String, flow: GeneralBeginningResponse.Flow) {
    val activity = activity as GeneralBeginningActivity
    when (flow) {
      GeneralBeginningResponse.Flow.Onboard -> activity.finishWithSessionToken(sessionToken)
      GeneralBeginningResponse.Flow.RegainAccess -> activity.finishWithSuccessToken(sessionToken)
      GeneralBeginningResponse.Flow.FreshInstall -> activity.finishWithPhoneToken(sessionToken)
      GeneralBeginningResponse.Flow.FreshInstallWithEid -> activity.finishWithTransferToken(
          sessionToken)
    }.exhaustive
  }

  /**
   * Each helper is true when the value differs from the named constant, so the listeners above
   * combine them with && to test that an action is none of several.
   */
  private fun isNotDoneAction(actionId: Int) = actionId != EditorInfo.IME_ACTION_DONE

  private fun isNotGoAction(actionId: Int) = actionId != EditorInfo.IME_ACTION_GO

  private fun isNotNullAction(actionId: Int) = actionId != EditorInfo.IME_NULL

  private fun isNotKeyDown(action: Int) = action != KeyEvent.ACTION_DOWN

}
