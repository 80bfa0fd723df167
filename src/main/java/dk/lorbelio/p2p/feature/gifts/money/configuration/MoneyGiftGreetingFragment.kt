/*
 * Runs the amount and greeting input screen of the money gift flow, bound to the view model of its
 * parent fragment rather than one of its own. The amount field uses an on-screen custom keyboard
 * and a length-capped decimal watcher. The greeting field uses the system keyboard and a line
 * limit, and each focus change swaps the keyboards. The theme image and clear button follow the
 * parent view model's theme id and amount input, and back presses reset its configured state.
 */
package dk.lorbelio.p2p.feature.gifts.money.configuration

import android.os.Bundle
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.EditorInfo
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.databinding.GiftGreetingBinding
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.gifts.themeImages
import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationViewModel
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.ui.send.DecimalAmountWatcher
import dk.lorbelio.p2p.utils.animateShow
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_money_gift_greeting.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import textfilter.LinesFilter

class MoneyGiftGreetingFragment : InjectableBindingFragment<GiftGreetingBinding, MoneyGiftConfigurationViewModel>() {

    @Inject
    lateinit var userNotifier: NotifyFactory

    override val layoutId: Int = R.layout.fragment_money_gift_greeting

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The enabled callback consumes the back press, so it only resets the parent view model
        // and does not pop or finish anything by itself.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            parentViewModel.resetConfigured()
        }
    }

    override fun initViewModel(viewModel: MoneyGiftConfigurationViewModel) {
        super.initViewModel(viewModel)
        with(parentViewModel) {
            themeId.observe(viewLifecycleOwner) {
                // Theme ids without an entry in themeImages leave the current image in place.
                themeImages[it]?.let { image -> ivTheme.setImageResource(image) }
            }
            amountInput.observe(viewLifecycleOwner) {
                it?.let { amount ->
                    updateClearButtonVisibility(amount)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding variable id of the view model
        setVariable(127, parentViewModel)

        setupInputs()
    }

    /**
     * An empty amount hides the clear button at once; a non-empty one shows it with an animation.
     */
    private fun updateClearButtonVisibility(amount: CharSequence) {
        val isTextInputVisible: Boolean = amount.isNotEmpty()
        if (isTextInputVisible) {
            ibClearAmount.animateShow()
        } else {
            ibClearAmount.isVisible = false
        }
    }

    private fun setupInputs() {
        customKeyboard.showButton9Text()
        customKeyboard.resetCardMargins()
        customKeyboard.show()
        val inputConnection = BaseInputConnection(etAmount, true)
        // Each tap sends one delete key to the amount field, removing a single character before
        // the cursor rather than clearing the text; focus is requested first so the key reaches
        // the field.
        ibClearAmount.setOnClickListener {
            etAmount.run {
                if (!hasFocus()) {
                    requestFocus()
                }
                inputConnection.sendKeyEvent(KeyEvent(0, KeyEvent.KEYCODE_DEL))
            }
        }
        etAmount.run {
            // Posted so that focus and cursor placement happen after the view is laid out; the
            // cursor goes to the end of any prefilled amount.
            post {
                requestFocus()
                setSelection(text!!.length)
            }
        }
        etAmount.addTextChangedListener(
            DecimalAmountWatcher(
                2,
                etAmount.resources.getInteger(R.integer.send_amount_max_length)
            )
        )
        // Appended to the existing filters, this caps input at three characters more than the
        // watcher's max length; for example, a resource value of 7 allows 10 characters.
        etAmount.filters = etAmount.filters + arrayOf(
            InputFilter.LengthFilter(
                etAmount.resources.getInteger(R.integer.send_amount_max_length) + 3
            )
        )
        etAmount.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                // Only key-down events are consumed; a null event or a key-up returns false and
                // leaves the action to default handling.
                if (event?.action == KeyEvent.ACTION_DOWN) {
                    if (etAmount.text!!.isNotBlank()) {
                        etGreeting.requestFocus()
                    } else {
                        userNotifier
                            .makeErrorWithCode(
                                wGreeting,
                                null,
                                NotifyException(),
                                R.string.money_gift_amount_invalid,
                                NotifyLength.Long,
                                NotifyType.Error,
                            )
                            .confirm()
                    }
                    return@setOnEditorActionListener true
                }
            }
            false
        }
        // The custom keyboard is hidden on blur and shown 250 ms after focus, and the confirm
        // button stays hidden while the amount field has focus.
        etAmount.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            lifecycleScope.launch {
                if (!hasFocus) {
                    customKeyboard.let(KeyboardUtils::hideCustomKeyboard)
                } else {
                    delay(250)
                    customKeyboard.let(KeyboardUtils::showCustomKeyboard)
                }
                btnConfirm?.isGone = hasFocus
            }
        }
        // The greeting is limited to the line count in the gifts_greeting_visible_lines resource,
        // and the system keyboard follows its focus, with a 100 ms delay before showing.
        etGreeting.filters += arrayOf(LinesFilter(etGreeting.resources.getInteger(R.integer.gifts_greeting_visible_lines)))
        etGreeting.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            lifecycleScope.launch {
                if (!hasFocus) {
                    KeyboardUtils.hideKeyboard(activity, etGreeting)
                } else {
                    delay(100)
                    KeyboardUtils.showKeyboard(activity, etGreeting)
                }
            }
        }
    }

    /**
     * Each access asks the provider again but gets the instance scoped to the parent fragment, so
     * this fragment shares state with the parent and its other children.
     */
    private val parentViewModel: GiftGreetingConfigurationViewModel
        get() = ViewModelProvider(requireParentFragment()).get(GiftGreetingConfigurationViewModel::class.java)

    companion object {
        private val TAG = MoneyGiftGreetingFragment::class.java.name

        fun getTag() = TAG

        fun newInstance(): MoneyGiftGreetingFragment {
            return MoneyGiftGreetingFragment()
        }
    }
}
