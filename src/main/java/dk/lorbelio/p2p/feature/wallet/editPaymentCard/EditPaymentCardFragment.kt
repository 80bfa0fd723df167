/*
 * Runs the screen for editing one stored payment card: renaming it, flipping its favourite and
 * last-card switches, deleting it and opening a help page. initViewModel subscribes to the view
 * model's LiveData streams and turns their values into prompts, error snackbars, a success
 * confirmation, an account-number toast and upward navigation. onViewCreated sends user input back
 * to the view model. Confirmed prompts come back through onActivityResult, which matches them by
 * the companion's request codes. The paymentCard field is read by tracking, the delete prompt and
 * the receipt navigation, so it must be assigned before the view is created.
 */
package dk.lorbelio.p2p.feature.wallet.editPaymentCard

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.features.FeatureFlags
import com.galbeto.design.component.toast.actionable.ActionableToast
import com.galbeto.design.component.toast.actionable.ActionableToastsContainer
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManagerConfiguration
import util.exhaustive
import de.greenrobot.event.EventBus
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.EditPaymentCardBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingFragment
import dk.lorbelio.p2p.feature.card.addnew.handleActivityResult
import dk.lorbelio.p2p.feature.card.addnew.launch
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.component.receipt.CardNumberMasker
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.settings.account.startAccountActivityFromFragment
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardError
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.CardState
import dk.lorbelio.p2p.feature.wallet.editPaymentCard.EditPaymentCardViewModel.FavouriteState
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.FormatHelper
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ReceiptCard
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject
import app.mvi.TrackingManager
import app.text.CardNameView
import app.text.MaxLengthWatcher
import app.action.PaymentInstrument
import app.action.PaymentSourceAction
import app.action.PickerEvent
import events.AccountNumberChangedEvent
import events.CardAddedEvent

/**
 * Implements CardNameView through restoreText, and passes itself to MaxLengthWatcher as that view.
 */
class EditPaymentCardFragment : InjectableBindingFragment<EditPaymentCardBinding, EditPaymentCardViewModel>(), CardNameView {

    override val layoutId = R.layout.fragment_edit_payment_card

    @Inject
    lateinit var formatHelper: RegionConfig

    @Inject
    lateinit var actionableToastManager: ActionableToastManager

    @Inject
    lateinit var tracker: TrackingManager

    @Inject
    lateinit var resourceProvider: FeatureFlags

    @Inject
    lateinit var userNotifier: NotifyFactory

    /**
     * Declared lateinit, so any read before it is assigned throws
     * UninitializedPropertyAccessException; onViewCreated already reads it for tracking.
     */
    lateinit var paymentCard: PaymentSource.Card

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, Android never calls onCreateOptionsMenu or onOptionsItemSelected, so the
        // help item would never appear.
        setHasOptionsMenu(true)
    }

    override fun initViewModel(viewModel: EditPaymentCardViewModel) {
        super.initViewModel(viewModel)
        // Every CardError is routed through handleCardState, which gives an empty name its own
        // message and shows all other errors generically.
        viewModel.errorLiveData.observe(viewLifecycleOwner, Observer {
            handleCardState(it)
        })
        // The Boolean chooses the prompt: true shows the MPR delete prompt, false shows the
        // regular one with the card's name and number.
        viewModel.loadingLiveData.observe(viewLifecycleOwner, Observer {
            showDeleteDialog(it)
        })
        // The non-null assertion throws if this stream ever emits null.
        viewModel.accountLiveData.observe(viewLifecycleOwner, Observer {
            showAccountNoticeToast(it!!.accountNumber)
        })
        // Each value is a string resource id, resolved here and shown as a short error snackbar.
        viewModel.errorMessageLiveData.observe(viewLifecycleOwner, Observer {
            userNotifier.makeError(
                    requireView().findViewById<CoordinatorLayout>(R.id.wEditPaymentCard),
                    null,
                    NotifyException(),
                    resources.getString(it),
                    NotifyLength.Short,
                    NotifyType.Error
            ).confirm()
        })
        // A false or null value is ignored, so the keyboard is only hidden after a successful
        // delete signal.
        viewModel.deletedLiveData.observe(viewLifecycleOwner, Observer {
            if (it == true) {
                KeyboardUtils.hideKeyboardInActivity(activity)
            }
        })
        viewModel.favouriteLoadingLiveData.observe(viewLifecycleOwner, Observer {
            // This is tracked only when the value is true; a false or null value is not tracked.
            if (it == true) {
                tracker.track(PaymentSourceAction.DeletePaymentSource(PaymentInstrument.Card, "", "", paymentCard.id))
                // The success message is anchored to the parent fragment's view rather than to
                // this fragment's view.
                val container = requireParentFragment().requireView()
                userNotifier.makeConfirm(
                        container = container,
                        text = container.resources.getString(R.string.settings_wallet_delete_card_success_message),
                        length = NotifyLength.Short,
                        enabledSnackbarSwipe = true
                ).confirm()
                // Leaves this screen after tracking and confirming, so no further work on this
                // fragment's view should follow this call.
                findNavController().navigateUp()
            }
        })
        // Only Error states produce output here; the switch helpers below read
        // cardStateLiveData.value directly.
        viewModel.favouriteStateLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is FavouriteState.Error -> {
                    showError(it.throwable)
                }
                else -> Unit
            }
        })
        viewModel.cardStateLiveData.observe(viewLifecycleOwner, Observer {
            when (it) {
                is CardState.Error -> {
                    showError(it.throwable)
                }
                else -> Unit
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.reloadCardState()
        // The listener returns true for every action id, so it consumes all editor actions, but
        // only Done saves the name.
        requireView().findViewById<EditText>(R.id.cardNameEditText).setOnEditorActionListener { _, actionId, _ ->
            if (actionId.isDoneAction()) {
                viewModel.changeCardName(requireView().findViewById<EditText>(R.id.cardNameEditText).text.toString())
            }
            true
        }
        // Hides the keyboard whenever the name field loses focus, even when Done was never
        // pressed.
        requireView().findViewById<EditText>(R.id.cardNameEditText).setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                KeyboardUtils.hideKeyboard(activity, requireView().findViewById<EditText>(R.id.cardNameEditText))
            }
        }
        // Caps the card name at 32 characters, with this fragment as the CardNameView the watcher
        // works with.
        requireView().findViewById<EditText>(R.id.cardNameEditText).addTextChangedListener(MaxLengthWatcher(this, 32))
        // The three checks run in order and the first match returns. For example, a checked switch
        // with StoreboxInactive while isAppReady() is false goes back, with isAppReady() true it
        // opens the receipt, and an unchecked switch acts only for StoreboxActive with
        // isAppReady() true.
        requireView().findViewById<CompoundButton>(R.id.setAsLastCardSwitch).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked.navigateToAddCard()) {
                findNavController().navigate(EditPaymentCardFragmentDirections.actionBack())
                return@setOnCheckedChangeListener
            }
            // This is reached only after navigateToAddCard failed, so a checked switch in the
            // inactive state lands here when isAppReady() is true.
            if (isChecked.showLastCardDialog()) {
                navigateToReceipt()
                return@setOnCheckedChangeListener
            }
            // This applies only to the unchecked direction. Unchecking in any other state, or with
            // isAppReady() false, does nothing.
            if (isChecked.navigateToHome()) {
                viewModel.checkAgreements()
            }
        }
        // Forwards the switch's new checked state as given, with no local checks.
        requireView().findViewById<CompoundButton>(R.id.editSetAsFavouriteSwitch).setOnCheckedChangeListener { _, isChecked ->
            viewModel.onFavouriteToggleChanged(isFavouriteChecked = isChecked)
        }
        requireView().findViewById<Button>(R.id.bDeleteCard).setOnClickListener {
            onDeleteClicked()
        }
        // Tracked on every view creation, so returning to this screen records another view event.
        tracker.track(PaymentSourceAction.ViewPaymentSource(paymentCard.isExpired, PaymentInstrument.Card, paymentCard.id))
    }

    /**
     * This Boolean extension and the two below take the switch's isChecked as receiver and combine
     * it with isAppReady() and the current card state.
     */
    private fun Boolean.navigateToAddCard() = this && isAppReady().not() && viewModel.cardStateLiveData.value is CardState.StoreboxInactive

    private fun Boolean.navigateToHome() = this.not() && isAppReady() && viewModel.cardStateLiveData.value == CardState.StoreboxActive

    /**
     * This shares its name with the no-argument prompt method below but is a separate extension on
     * Boolean.
     */
    private fun Boolean.showLastCardDialog() = this && viewModel.cardStateLiveData.value == CardState.StoreboxInactive

    /**
     * Returns false when the fragment has no activity. If the application is not a
     * BaseApplication, the cast throws instead of giving false.
     */
    private fun isAppReady() = (activity?.application as BaseApplication?)?.isLocked() == true

    private fun navigateToReceipt() {
        // Copies the card type, masked number and checksum from paymentCard, with the fourth
        // argument fixed to true.
        val receiptCard = ReceiptCard(paymentCard.cardType, paymentCard.maskedCardNumber, paymentCard.checksum, true)
        findNavController().navigate(EditPaymentCardFragmentDirections.actionToReceiptCard(receiptCard))
    }

    private fun onDeleteClicked() {
        // When viewModel.isFavourite is true the card is deleted at once with no prompt. Otherwise
        // the non-cancelable last-card prompt is shown.
        if (viewModel.isFavourite) {
            viewModel.deleteCard()
        } else {
            showLastCardDialog()
        }
    }

    /**
     * Each branch shows its prompt under its own request code, and onActivityResult handles both
     * codes the same way.
     */
    private fun showDeleteDialog(isMprCard: Boolean) {
        if (isMprCard) {
            showPrompt(
                    DIALOG_CODE_DELETE_CARD_ERROR,
                    title = getString(R.string.settings_wallet_delete_card_mpr_title),
                    content = getString(R.string.settings_wallet_delete_card_mpr_message),
                    primaryButtonText = getString(R.string.settings_wallet_delete_card_mpr_button),
                    secondaryButtonText = getString(R.string.back)
            )
        } else {
            // The card name and the fully masked number fill the message template, and the result
            // is passed through convertTextToEmoji before display.
            val username = paymentCard.cardName
            val maskedCardNumber = paymentCard.maskedCardNumber
            showPrompt(
                    DIALOG_CODE_DELETE_CARD,
                    title = getString(R.string.card_delete_title),
                    content = FormatHelper.getInstance().convertTextToEmoji(resources.getString(R.string.card_delete_message, username, CardNumberMasker.maskAll(maskedCardNumber))),
                    primaryButtonText = getString(R.string.card_delete_ok),
                    secondaryButtonText = getString(R.string.card_delete_cancel)
            )
        }
    }

    private fun showLastCardDialog() {
        // isCancelable is false, so the prompt can only be left through its buttons. Its primary
        // button leads to launch in onActivityResult.
        showPrompt(
                DIALOG_CODE_REMOVE_LAST_CARD,
                title = getString(R.string.last_card_delete_title),
                content = getString(R.string.last_card_delete_content),
                primaryButtonText = getString(R.string.last_card_delete_add_new),
                secondaryButtonText = getString(R.string.last_card_delete_cancel),
                isCancelable = false
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.wallet_edit_payment_source, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Returns true to consume the help item. Every other item returns false and stays with
            // other handlers.
            R.id.action_help -> {
                tracker.track(PickerEvent.Start)
                openHelpUrl()
                true
            }
            else -> false
        }
    }

    private fun openHelpUrl() {
        try {
            val uri = Uri.parse(getString(R.string.add_card_help_url))
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // When no activity can open the URL, startActivitySafely throws
            // ActivityNotResolvedException, which is caught below.
            ActivityLauncher.startActivitySafely(context, intent)
        } catch (e: ActivityNotResolvedException) {
            // Passes the caught exception with a null text, unlike the string-resource errors
            // elsewhere.
            userNotifier.makeError(
                    requireView().findViewById<CoordinatorLayout>(R.id.wEditPaymentCard),
                    e,
                    NotifyException(),
                    null,
                    NotifyLength.Short,
                    NotifyType.Error
            ).confirm()
        }
    }

    private fun handleCardState(cardError: CardError) {
        // EmptyName gets a fixed string-resource message. Every other CardError falls through to
        // showError with its throwable.
        when (cardError) {
            is CardError.EmptyName -> {
                userNotifier.makeErrorWithCode(
                        requireView().findViewById<CoordinatorLayout>(R.id.wEditPaymentCard),
                        null,
                        NotifyException(),
                        R.string.add_card_card_details_card_name_empty,
                        NotifyLength.Short,
                        NotifyType.Error).confirm()
            }
            else -> showError(cardError.throwable)
        }.exhaustive
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // handleActivityResult decides from the request and result codes whether to run the block,
        // which announces the new card on the EventBus and leaves this screen.
        requestCode.handleActivityResult(resultCode, data) {
            EventBus.getDefault().post(CardAddedEvent)
            findNavController().navigateUp()
        }

        // Both delete-dialog codes lead to setAsFavourite when confirmed; despite its name, it deletes the card.
        if (DIALOG_CODE_DELETE_CARD == requestCode && Activity.RESULT_OK == resultCode) {
            viewModel.setAsFavourite()
        }

        if (DIALOG_CODE_DELETE_CARD_ERROR == requestCode && Activity.RESULT_OK == resultCode) {
            viewModel.setAsFavourite()
        }

        if (DIALOG_CODE_REMOVE_LAST_CARD == requestCode && Activity.RESULT_OK == resultCode) {
            // Reads shouldSetNewCardAsFavorite from this fragment's navigation arguments.
            // requireArguments throws if the fragment has none.
            launch(EditPaymentCardFragmentArgs.fromBundle(requireArguments()).shouldSetNewCardAsFavorite)
        }

        // All four conditions must hold: the account request code, RESULT_OK, non-null data and
        // the account-number extra. Otherwise the result is ignored.
        if (REQUEST_CODE_ACCOUNT_NUMBER == requestCode && Activity.RESULT_OK == resultCode && null != data && data.hasExtra(ACCOUNT_NUMBER_KEY)) {
            val accountNumber = data.getStringExtra(ACCOUNT_NUMBER_KEY) as String
            // The confirmation goes on the parent fragment's view, and then
            // AccountNumberChangedEvent is posted before this screen is left.
            userNotifier.makeConfirm(
                    container = requireParentFragment().requireView(),
                    text = getString(R.string.settings_wallet_update_card_success_account_notice_confirmation, accountNumber),
                    length = NotifyLength.Short,
                    enabledSnackbarSwipe = true
            ).confirm()
            EventBus.getDefault().post(AccountNumberChangedEvent)
            findNavController().navigateUp()
        }
    }

    private fun Int.isDoneAction() = this == EditorInfo.IME_ACTION_DONE

    override fun restoreText(text: String?) {
        // setText(null) leaves the field empty, so length() is then 0 and the cursor goes to the
        // start.
        requireView().findViewById<EditText>(R.id.cardNameEditText).setText(text)
        // Puts the cursor after the last character, so typing continues at the end of the restored
        // text.
        requireView().findViewById<EditText>(R.id.cardNameEditText).setSelection(requireView().findViewById<EditText>(R.id.cardNameEditText).length())
    }

    /**
     * The throwable may be null, for example from a state's error. The message text is always null
     * here.
     */
    private fun showError(error: Throwable?) {
        userNotifier.makeError(
                requireView().findViewById<CoordinatorLayout>(R.id.wEditPaymentCard),
                error,
                NotifyException(),
                null,
                NotifyLength.Short,
                NotifyType.Error
        ).confirm()
    }

    private fun showAccountNoticeToast(accountNumber: String) {
        // An empty account number picks the no-account message. Otherwise the number is formatted
        // with formatBankAccount and put into the notice template.
        val message =
                if (accountNumber.isNotEmpty()) getString(R.string.settings_wallet_update_card_success_account_notice, FormatHelper.getInstance().formatBankAccount(accountNumber)) else getString(R.string.settings_wallet_update_card_success_account_notice_no_account_number)

        val actionbleToast = ActionableToast.InformationalActionableToast(
                ID_EDIT_PAYMENT_CARD_TOAST,
                null,
                message,
                null,
                ACTION_NAVIGATE_TO_ACCOUNT_ACTIVITY,
                R.drawable.ic_info
        )

        // Inside with, this means the toast manager, so the action callback uses the qualified
        // this@EditPaymentCardFragment to start the account activity from the fragment.
        with(actionableToastManager) {
            requireView().findViewById<ActionableToastsContainer>(R.id.wEditPaymentCardActionableToast).showToasts(
                ActionableToastManagerConfiguration(
                        tag = EditPaymentCardFragment::class.java.name,
                        toasts = listOf(actionbleToast),
                        clearCache = true,
                        onToastActionInvoked = { _, _ ->
                            this@EditPaymentCardFragment.startAccountActivityFromFragment()
                        }
                )
            )
        }
    }

    companion object {
        private val CLASS_NAME = EditPaymentCardFragment::class.java.name
        /**
         * All four request codes have different values, so at most one of the checks in
         * onActivityResult can match a given result.
         */
        private const val DIALOG_CODE_REMOVE_LAST_CARD = 47440
        private const val DIALOG_CODE_DELETE_CARD_ERROR = 43371
        private const val DIALOG_CODE_DELETE_CARD = 43373
        private const val REQUEST_CODE_ACCOUNT_NUMBER = 40733
        private const val ACCOUNT_NUMBER_KEY = "ACCOUNT_NUMBER_KEY"
        private const val ID_EDIT_PAYMENT_CARD_TOAST = "EDIT_PAYMENT_CARD_TOAST_ID"
        private const val ACTION_NAVIGATE_TO_ACCOUNT_ACTIVITY = "KEY_NAVIGATE_TO_ACCOUNT_ACTIVITY"
    }
}
