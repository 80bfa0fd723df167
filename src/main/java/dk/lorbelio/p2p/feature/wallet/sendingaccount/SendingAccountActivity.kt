/*
 * Shows one sending account, lets the user rename it, and lets the user delete it after confirming
 * a prompt. The activity passes view events to SendingAccountViewModel and reacts to its LiveData.
 * paymentSourceBound picks which delete prompt to show. A confirmed prompt comes back through
 * onActivityResult and calls viewModel.onDelete. deletedAccountName then triggers tracking and
 * closing. Every exit, including the back key and the toolbar arrow, goes through
 * finishWithResult, which hands the view model's collected actions back to the caller.
 */
package dk.lorbelio.p2p.feature.wallet.sendingaccount

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.action.PaymentInstrument
import app.action.PaymentSourceAction
import app.action.PickerEvent
import app.mvi.TrackingManager
import app.text.CardNameView
import app.text.MaxLengthWatcher
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SendingAccountFormBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.widget.keyboard.KeyboardUtils
import javax.inject.Inject

class SendingAccountActivity : InjectableBindingActivity<SendingAccountFormBinding, SendingAccountViewModel>(), CardNameView {

    companion object {
        fun createIntent(context: Context, sendingAccount: PaymentSource.SendingAccount): Intent {
            val i = Intent(context, SendingAccountActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            i.putExtra("SENDING_ACCOUNT_KEY", sendingAccount)
            return i
        }
    }

    /**
     * Both delete prompts share this request code, so onActivityResult handles a confirmation from
     * either prompt in the same way.
     */
    private val deletePromptCode: Int = 31335

    @Inject
    lateinit var countryHelper: RegionConfig

    @Inject
    lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    override val layoutId = R.layout.activity_sending_account
    /**
     * The observers use the activity as lifecycle owner. They receive values only while it is
     * started and are removed when it is destroyed.
     */
    override fun initViewModel(viewModel: SendingAccountViewModel) {
        super.initViewModel(viewModel)
        viewModel.errorEvents.observe(this, ::handleUiEvent)
        // The emitted value is ignored. Any emission is treated as a finished deletion, so the
        // deletion is tracked and the screen closes with its result.
        viewModel.deletedAccountName.observe(this, { sendingAccountState ->
            trackSaveEvent()
            finishWithResult()
        })

        // true shows the wallet-account wording and false shows the sending-account wording. Both
        // prompts lead to the same onDelete path.
        viewModel.paymentSourceBound.observe(this, { paymentSourceBindState ->
            if (paymentSourceBindState) {
                showDeleteWalletAccountPrompt()
            } else {
                showDeleteSendingAccountPrompt()
            }
        })
    }

    private fun handleUiEvent(state: SendingAccountViewModel.ErrorState) {
        // NoError shows the empty-account-name message. Every other state must carry a non-null
        // throwable, because the !! throws otherwise.
        when (state) {
            is SendingAccountViewModel.ErrorState.NoError -> userNotifier.makeErrorWithCode(
                    findViewById<CoordinatorLayout>(ViewIds.wSendingAccountDetails),
                    null,
                    NotifyException(),
                    messageResId = R.string.add_sender_account_account_name_empty,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
            ).confirm()
            else -> showError(state.throwable!!)
        }
    }

    private fun finishWithResult() {
        // With no recorded actions the caller gets RESULT_CANCELED and no data. Otherwise it gets
        // RESULT_OK and the whole list under EXTRA_EDIT_SENDING_ACCOUNT_CHANGES.
        if (viewModel.actions.isEmpty()) {
            setResult(RESULT_CANCELED)
        } else {
            val dataIntent = Intent().apply {
                putExtras(
                    Bundle().apply {
                        putParcelableArrayList(
                            "EXTRA_EDIT_SENDING_ACCOUNT_CHANGES",
                            viewModel.actions
                        )
                    }
                )
            }
            setResult(RESULT_OK, dataIntent)
        }
        // finish runs on both branches, after the result is set, so the caller always receives one
        // of the two outcomes.
        finish()
    }

    /**
     * The object has no state, so this single instance serves as the listener. Views that are not
     * an EditText are ignored through the safe casts.
     */
    object SelectTextOnClickListener : View.OnClickListener {
        // Moves the cursor to the end of the text on click
        override fun onClick(v: View?) {
            (v as? EditText)?.setSelection((v as? EditText)?.text?.length ?: 0);
        }
    }

    /**
     * Opens the help web page
     */
    private fun openHelp() {
        // startActivitySafely reports a missing browser by throwing ActivityNotResolvedException.
        // That exception is caught here and shown as a short error notice instead of crashing.
        try {
            val openBrowserIntent = Intent(Intent.ACTION_VIEW)
            openBrowserIntent.apply {
                data = Uri.parse(getString(R.string.sender_account_help_url))
            }
            ActivityLauncher.startActivitySafely(this@SendingAccountActivity, openBrowserIntent)
        } catch (e: ActivityNotResolvedException) {
            userNotifier.makeError(
                    findViewById<CoordinatorLayout>(ViewIds.wSendingAccountDetails),
                    e,
                    NotifyException(),
                    null,
                    length = NotifyLength.Short,
                    type = NotifyType.Error
            ).confirm()
        }
    }

    private fun setupToolbar() {
        // The toolbar is made the support action bar first, so the options menu inflated in
        // onCreateOptionsMenu appears on it.
        setSupportActionBar(findViewById(ViewIds.toolbar))
        findViewById<Toolbar>(ViewIds.toolbar).apply {
            setNavigationIcon(R.drawable.ic_navigation_back)
            setNavigationContentDescription(getString(R.string.back))
            // The arrow calls onBackPressed, which is overridden to finishWithResult. The arrow
            // and the back key therefore return the same result.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only IME_ACTION_DONE commits the name and hides the keyboard. The listener returns true
        // for every action, so the editor's default handling never runs for any of them.
        findViewById<EditText>(ViewIds.sendingAccountName).setOnEditorActionListener { v, actionID, event ->
            if (actionID == EditorInfo.IME_ACTION_DONE) {
                viewModel.changeName(findViewById<EditText>(ViewIds.sendingAccountName).text.toString())
                KeyboardUtils.hideKeyboardInActivity(this@SendingAccountActivity)
            }
            true
        }

        // The watcher receives this activity, which implements CardNameView, together with a
        // 32-character limit.
        findViewById<EditText>(ViewIds.sendingAccountName)
                .addTextChangedListener(
                        MaxLengthWatcher(
                                this,
                                maxLength = 32
                        )
                )

        findViewById<EditText>(ViewIds.sendingAccountName).setOnClickListener(SelectTextOnClickListener)
        setupToolbar()
        // binds the country helper to the layout's data-binding variable
        setVariable(27, countryHelper)

        // viewModel.sendingAccount is read here, so the view model must already be available once
        // super.onCreate returns. isPaymentSourceExpired is fixed at false for sending accounts.
        tracker.track(
                PaymentSourceAction.ViewPaymentSource(
                        isPaymentSourceExpired = false,
                        paymentSourceType = PaymentInstrument.SendingAccount,
                        paymentSourceId = viewModel.sendingAccount.id
                )
        )

        // The button does not delete anything itself. The view model answers through
        // paymentSourceBound, a prompt is shown, and deletion happens only after the user
        // confirms.
        findViewById<Button>(ViewIds.deleteButton).setOnClickListener {
            viewModel.onDeleteAccountClicked()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.wallet_edit_payment_source, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the help item is consumed. Any other item returns false without calling super, so
        // this method does not handle it.
        return when (item.itemId) {
            R.id.action_help -> {
                // A PickerEvent.Start event is recorded before the help page is opened.
                tracker.track(PickerEvent.Start)
                openHelp()
                true
            }
            else -> {
                false
            }
        }
    }

    override fun restoreText(text: String?) {
        findViewById<EditText>(ViewIds.sendingAccountName).apply {
            setText(text)
            // The length is read after setText, so the cursor lands after the new name, or at 0
            // when text is null.
            setSelection(length())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both a matching code and RESULT_OK are required. Dismissing the prompt or choosing back
        // leaves the account untouched. super still receives every result.
        if (deletePromptCode == requestCode && resultCode == RESULT_OK) {
            viewModel.onDelete()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showDeleteSendingAccountPrompt() {
        showPrompt(
                requestCode = deletePromptCode,
                title = getString(R.string.wallet_sender_account_delete_title),
                content = getString(R.string.wallet_sender_account_delete_text),
                primaryButtonText = getString(R.string.wallet_sender_account_delete_primary_action),
                secondaryButtonText = getString(R.string.back)
            )
    }

    /**
     * Only the title and message differ from the other prompt. The request code and buttons are
     * the same, so the confirmation is handled identically.
     */
    private fun showDeleteWalletAccountPrompt() {
        showPrompt(
                requestCode = deletePromptCode,
                title = getString(R.string.settings_wallet_delete_account_mpr_title),
                content = getString(R.string.settings_wallet_delete_account_mpr_message),
                primaryButtonText = getString(R.string.wallet_sender_account_delete_primary_action),
                secondaryButtonText = getString(R.string.back)
        )
    }

    private fun showError(error: Throwable) {
        // A fresh NotifyException is created for each error shown.
        val notifyException = NotifyException()

        userNotifier.makeError(
                findViewById<CoordinatorLayout>(ViewIds.wSendingAccountDetails),
                error,
                notifyException,
                null,
                length = NotifyLength.Short,
                type = NotifyType.Error
        ).confirm()
    }

    /**
     * Despite its name, this records a DeletePaymentSource event with the account's bank
     * identifier, bank name and id. It is called only from the deletedAccountName observer.
     */
    private fun trackSaveEvent() = tracker.track(
        PaymentSourceAction.DeletePaymentSource(
            paymentSourceType = PaymentInstrument.SendingAccount,
            bankIdentifier = viewModel.sendingAccount.bankIdentifier,
            bankName = viewModel.sendingAccount.bankName,
            paymentSourceId = viewModel.sendingAccount.id
        )
    )

    /**
     * super is not called, so leaving the screen always goes through finishWithResult and returns
     * any recorded actions.
     */
    override fun onBackPressed() {
        finishWithResult()
    }
}
