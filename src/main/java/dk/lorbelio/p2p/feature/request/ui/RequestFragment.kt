/*
 * Runs the request screen: an amount field with its own key handling and a delete button, above a
 * row of chips for the chosen contacts, all driven by RequestViewModel. initViewModel subscribes
 * to the view model's recipient list and one-shot events, and each change redraws the chips and
 * the parent's second tab title, reopens the contact picker, navigates onward or shows a limit
 * error. onViewCreated wires up the chips and the amount input. The picker answers through
 * onActivityResult under request code 1225, and its result is handed to the view model as the new
 * recipient list.
 */
package dk.lorbelio.p2p.feature.request.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.widget.EditText
import android.widget.ImageButton
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import app.features.FeatureFlags
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.ContactChipBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerActivity
import dk.lorbelio.p2p.feature.contactpicker.model.ContactPickerConfiguration
import dk.lorbelio.p2p.feature.limits.RaiseLimitPrompts
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.request.ui.contactchip.ContactChipView
import dk.lorbelio.p2p.feature.util.extensions.navigate
import dk.lorbelio.p2p.helper.AmountLimitChecker.LimitResult
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.ui.send.DecimalAmountWatcher
import dk.lorbelio.p2p.ui.setTabTypeface
import dk.lorbelio.p2p.utils.animateShow
import util.exhaustive
import javax.inject.Inject

class RequestFragment :
  InjectableBindingFragment<ContactChipBinding, RequestViewModel>() {

  override val layoutId = R.layout.fragment_request

  /**
   * Read from resources on every access and passed as the length limit to DecimalAmountWatcher.
   */
  private val maxAmountLength: Int
    get() = resources.getInteger(R.integer.request_amount_max_length)

  @Inject
  internal lateinit var userNotifier: NotifyFactory

  @Inject
  internal lateinit var features: FeatureFlags

  override fun clearViewCache() { }

  companion object {
    fun newInstance() = RequestFragment()
  }

  override fun initViewModel(viewModel: RequestViewModel) {
    super.initViewModel(viewModel)

    with(viewModel) {
      // Recipients without a contact are dropped from the chips by mapNotNull, but the full list
      // still goes to updateTabTitle, so a self recipient can rename the tab even without a chip.
      selectedRecipients.observe(
        viewLifecycleOwner,
        Observer { recipients ->
          view?.findViewById<ContactChipView>(ViewIds.contactChips)!!.setContacts(recipients.mapNotNull { recipient ->  recipient.contact })
          updateTabTitle(recipients)
        })
      // A self-only selection and an empty selection both reopen the picker, so the user can
      // change the choice instead of continuing.
      selfOnlyEvent.observe(viewLifecycleOwner, Observer { openContactPicker() })
      navigateEvent.observe(viewLifecycleOwner, Observer { navigateToTarget() })
      limitErrorEvent.observe(viewLifecycleOwner, Observer {
        showLimitError(it)
      })

      noRecipientsEvent.observe(viewLifecycleOwner, Observer {
        openContactPicker()
      })

      // The delete button shows only while the amount string is non-empty; GONE hides it so it
      // takes no layout space.
      initialRequestAmount.observe(viewLifecycleOwner,
      { amount ->
        if (amount.isNotEmpty()) {
          view?.findViewById<ImageButton>(ViewIds.ibDeleteRequestAmount)!!.animateShow()
        } else {
          view?.findViewById<ImageButton>(ViewIds.ibDeleteRequestAmount)!!.visibility = View.GONE
        }
      })
    }
  }

  /**
   * The exhaustive call makes the when cover each Restricted case, so a new case fails to compile
   * until it is handled here. RequiresSupervisor shows the amount-too-high text and Disallowed
   * shows the amount-too-low text.
   */
  private fun showLimitError(result: LimitResult.Restricted) {
    when (result) {
      LimitResult.Restricted.RequiresSupervisor -> {
        showUserError(getString(R.string.split_request_amount_to_high))
      }
      LimitResult.Restricted.Disallowed -> {
        showUserError(getString(R.string.p2p_amount_too_low))
      }
    }.exhaustive
  }

  private fun navigateToTarget() {
    navigate(NavigationActions.factory.actionContinueRequest())
  }

  /**
   * Only the tab at index 1 of the parent fragment's tlMain is changed. If any recipient isSelf,
   * it gets the split title, otherwise the request title. The ?. chain does nothing when the
   * parent has no view or fewer than two tabs. The typeface is reapplied after the text is set,
   * using the tab's current selected state.
   */
  private fun updateTabTitle(recipients: List<Recipient>) {
    val tabLayout : TabLayout? = requireParentFragment().view?.findViewById<TabLayout>(R.id.tlMain)
    val requestTab: TabLayout.Tab? = tabLayout?.getTabAt(1)

    when {
      recipients.any { it.isSelf() } -> {
        requestTab?.setText(getString(R.string.split_title))
      }
      else -> requestTab?.setText(getString(R.string.request_title))
    }

    requestTab?.setTabTypeface(requestTab.isSelected)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupContactChips()
    setupAmountInput()
  }

  private fun setupAmountInput() {
    val amount = view?.findViewById<EditText>(ViewIds.etRequestAmount)!!
    amount.addTextChangedListener(DecimalAmountWatcher(
      2,
      maxAmountLength))

    // The soft keyboard is kept from opening on focus. The key listener turns enter into continue.
    // Gravity follows the region's currency-symbol position, start when the symbol comes first and
    // end otherwise.
    amount.setOnKeyListener(keyListener)
    amount.showSoftInputOnFocus = false
    amount.gravity =
      if (RegionConfig.getInstance().isCurrencySymbolBeforeAmount) Gravity.START
      else Gravity.END

    // With fullEditor set to true, a DEL key-down sent through this connection deletes a character
    // from the amount field as if it were typed.
    val ic = BaseInputConnection(view?.findViewById(ViewIds.etRequestAmount), true)

    with(view?.findViewById<ImageButton>(ViewIds.ibDeleteRequestAmount)) {
      this!!.setOnClickListener {
        if (!view!!.findViewById<ImageButton>(ViewIds.ibDeleteRequestAmount)?.hasFocus()!!) {
          view?.findViewById<ImageButton>(ViewIds.ibDeleteRequestAmount)?.requestFocus()
        }
        ic.sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
      }
    }
  }

  /**
   * Recipients are replaced only for request code 1225 with RESULT_OK and the extra present; the
   * cast to ArrayList<Recipient> is unchecked. RaiseLimitPrompts receives every result whatever
   * its code.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    when {
      requestCode == 1225
        && resultCode == Activity.RESULT_OK && data?.hasExtra("RESULT_MODEL_KEY") == true -> {
        viewModel.setRecipients(data.getSerializableExtra("RESULT_MODEL_KEY") as ArrayList<Recipient>)
      }
    }
    RaiseLimitPrompts.run { handleActivityResult(requestCode, resultCode) }
  }

  override fun onResume() {
    super.onResume()
    view?.findViewById<EditText>(ViewIds.etRequestAmount)?.apply {
      // post defers focus until the view is attached and laid out. The cursor is then moved to the
      // end so new digits append.
      post {
        requestFocus()
        text?.let { setSelection(it.length) }
      }
    }
  }

  /**
   * The chips start from the recipients already selected. Dismissing clears every recipient at
   * once, and the feature flag decides whether dismissing is offered.
   */
  private fun setupContactChips() {
    val contacts = viewModel.selectedRecipients.value.mapNotNull { contact ->  contact.contact }
    view?.findViewById<ContactChipView>(ViewIds.contactChips)!!.bind(
      onChipClicked = { openContactPicker() },
      onDismissClicked = { viewModel.clearRecipients() },
      initialContacts = contacts,
      dismissible = features.isRequestSplitOnIntrepidEnabled()
    )
  }

  /**
   * The current selection is passed in so the picker opens pre-filled. Code 1225 must match the
   * check in onActivityResult.
   */
  private fun openContactPicker() {
    startActivityForResult(
      ContactPickerActivity.createIntent(
        context = requireContext(),
        contactPickerConfiguration = ContactPickerConfiguration.Request,
        selectedRecipients = viewModel.selectedRecipients.value
      ),
      1225
    )
  }

  /**
   * Only key-down of ENTER or DPAD_CENTER triggers continue. Returning false leaves the event
   * unconsumed, so default key handling still runs.
   */
  private val keyListener = View.OnKeyListener { _, keyCode: Int, event: KeyEvent ->
    if (event.action == KeyEvent.ACTION_DOWN) {
      when (keyCode) {
        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
          viewModel.onContinue()
        }
      }
    }
    false
  }

  /**
   * The error is anchored on the parent fragment's view with short length; throwable defaults to
   * null.
   */
  private fun showUserError(message: String, throwable: Throwable? = null) {
    userNotifier.makeError(
      container = requireParentFragment().requireView(),
      exception = throwable,
      userNotifierInvocationPoint = NotifyException(),
      message = message,
      length = NotifyLength.Short,
      type = NotifyType.Error).confirm()
  }
}
