/*
 * Screen where the user enters a bank account number to receive payments, submits it through the
 * view model and returns it to the caller. Submission goes from the field callback to the view
 * model, and outcomes come back through its LiveData: a success finishes the screen, and errors
 * are handled in one place. A forced take-over is confirmed in a prompt whose result arrives in
 * onActivityResult. A required reauthorization goes through a result launcher and then retries as
 * an add or a take-over. The account number is never stored and is read from the field each time
 * it is needed.
 */
package dk.lorbelio.p2p.feature.settings.account

import app.mvi.TrackingManager
import app.action.PaymentSourceAction
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import com.galbeto.design.component.paymentsource.Bank
import com.galbeto.design.component.paymentsource.BankAccountCallback
import com.galbeto.design.component.paymentsource.BankAccountEditText
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.SettingsAccountBinding
import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model.toBanks
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationContract
import dk.lorbelio.p2p.feature.login.reauthorization.ReauthorizationResult
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView
import javax.inject.Inject
import timber.log.Timber
import util.exhaustive

class AccountActivity : InjectableBindingActivity<SettingsAccountBinding, AccountViewModel>() {

    override val layoutId: Int = R.layout.activity_account

    @Inject lateinit var userNotifier: NotifyFactory
    @Inject lateinit var tracker: TrackingManager

    override fun initViewModel(viewModel: AccountViewModel) {
        super.initViewModel(viewModel)
        // errors is handled by showError, which picks the reaction by the runtime type of each
        // value.
        viewModel.errors.observe(this, Observer { showError(it) })
        // Any emission finishes with success, whatever value it carries.
        viewModel.accountAdded.observe(this) { finishWithResult(true) }
        // The view model's current number is written into the field, and onAccountNumberEntered
        // compares against it to detect an unchanged submission.
        viewModel.bankAccount.observe(this, ::setAccountNumber)
        viewModel.partnerBanks.observe(this) { partnerBanks ->
            findViewById<BankAccountEditText>(ViewIds.bankAccountEditText).partnerBankList = partnerBanks.toBanks()
        }
    }

    /**
     * 13743 must match the request code passed to showPrompt in showTakeOverDialog. On
     * confirmation, the number is read again from the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 13743 is the request code of the take-over prompt
        if ((13743 == requestCode) && (Activity.RESULT_OK == resultCode)) {
            viewModel.takeOverAccount(findViewById<BankAccountEditText>(ViewIds.bankAccountEditText).bankAccountNumberWithPrefix)
        }
        // super is called for every result, including the handled prompt, so the base class still
        // sees it.
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * Registered as a property initializer so the launcher exists before the activity starts, as
     * the result API requires.
     */
    private val reauthorizationLauncher = registerForActivityResult(ReauthorizationContract()) {
        when (it) {
            is ReauthorizationResult.Success -> {
                // The returned bundle decides between take-over and add in completeAccountAction.
                completeAccountAction(it.data!!)
            }
            is ReauthorizationResult.Cancelled -> {
                // On cancel the loading state is cleared and nothing is retried; the screen stays
                // open.
                viewModel.hideLoading()
            }
        }.exhaustive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bankAccountEdit = findViewById<BankAccountEditText>(ViewIds.bankAccountEditText)
        // The field is configured before its callback is attached.
        bankAccountEdit.setup(viewModel.configuration)
        bankAccountEdit.callback = object : BankAccountCallback {

            override fun onInvalidInput() {
                // Non-numeric input is shown inline on the field, not through userNotifier.
                val reasonText = getString(R.string.add_account_non_numeric_entry_error)
                findViewById<BankAccountEditText>(ViewIds.bankAccountEditText)
                    .showError(reasonText)
            }

            override fun onSubmit(bank: Bank?, account: String) {
                // The selected bank is ignored; only the account string is checked and submitted.
                onAccountNumberEntered(account)
            }

            override fun onFieldClicked() {
                tracker.track(PaymentSourceAction.InitPaymentSources)
            }
        }
        setupKeyboard()
        setupToolbar()
        tracker.track(PaymentSourceAction.RefreshPaymentSources)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_payment_sources_help, menu)
        // The help menu is added on top of whatever the base class contributes.
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the info item is handled. Any other item returns false without calling super.
        return when (item.itemId) {
            R.id.action_info -> {
                openHelpUrl()
                true
            }
            else -> false
        }
    }

    private fun completeAccountAction(bundle: Bundle) {
        // The flag comes from requestReauthorization. For example, after a ForceTakeoverError led
        // to reauthorization with true, the take-over endpoint is called; otherwise a plain add is
        // made.
        if (bundle.getBoolean("IS_FORCE_TAKEOVER_ACTION")) {
            viewModel.takeOverAccount(findViewById<BankAccountEditText>(ViewIds.bankAccountEditText).bankAccountNumberWithPrefix)
        } else {
            viewModel.addAccount(findViewById<BankAccountEditText>(ViewIds.bankAccountEditText).bankAccountNumberWithPrefix)
        }
    }

    private fun showError(reason: Any?) {
        // An Int is treated as a string resource id and shown as the message. AccountError types
        // get specific handling, and anything else shows a generic error with no text.
        when (reason) {
            is Int -> {
                userNotifier.makeError(
                    findViewById<CoordinatorLayout>(ViewIds.wAccountDetails),
                    null,
                    NotifyException(),
                    resources.getString(reason),
                    NotifyLength.Long,
                    NotifyType.Error
                ).confirm()
            }
            is AccountError.ForceTakeoverError -> showTakeOverDialog()
            is AccountError.AccountNotFoundError -> {
                // A missing account is only logged and shows nothing to the user.
                Timber.w("User receiver account not found")
            }
            is AccountError.ReauthorizationRequired -> {
                requestReauthorization(reason.isForceTakeover)
            }
            else -> {
                userNotifier.makeError(
                    findViewById<CoordinatorLayout>(ViewIds.wAccountDetails),
                    null,
                    NotifyException(),
                    null,
                    NotifyLength.Long,
                    NotifyType.Error
                ).confirm()
            }
        }
    }

    private fun onAccountNumberEntered(bankAccountNumber: String) {
        // If the submitted number equals the view model's current one, the screen closes with
        // RESULT_CANCELED and no request is made.
        if (viewModel.bankAccount.value == bankAccountNumber) {
            finishWithResult(false)
        } else if (findViewById<BankAccountEditText>(ViewIds.bankAccountEditText).isCompleteNumber()) {
            viewModel.submitAccountNumber(bankAccountNumber)
        } else {
            // An incomplete number goes through the Int branch of showError as a resource message.
            showError(R.string.settings_bankaccount_invalid)
        }
    }

    private fun finishWithResult(success: Boolean) {
        // On success the caller gets the prefixed number from the field under ACCOUNT_NUMBER_KEY;
        // the canceled result carries no data. Both paths finish the activity.
        if (success) {
            val accountNumberIntent = Intent()
            accountNumberIntent.putExtra(
                "ACCOUNT_NUMBER_KEY",
                findViewById<BankAccountEditText>(ViewIds.bankAccountEditText).bankAccountNumberWithPrefix
            )
            setResult(Activity.RESULT_OK, accountNumberIntent)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_navigation_back)
        toolbar.navigationContentDescription = getString(R.string.back)
        // The toolbar's back arrow goes through onBackPressed, so it acts like the system back
        // action.
        toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    private fun setAccountNumber(accountNumber: String) {
        findViewById<BankAccountEditText>(ViewIds.bankAccountEditText).setBankAccountNumber(accountNumber)
    }

    private fun showTakeOverDialog() {
        val title = resources.getString(R.string.account_number_take_over_alert_title)
        val message = resources.getString(R.string.account_number_take_over_alert_message)
        val takeOverText = resources.getString(R.string.account_number_take_over_alert_action)
        val cancelText = resources.getString(R.string.cancel)
        // 13743 must match the check in onActivityResult, or the take-over is never started.
        showPrompt(
            13743,
            title,
            message,
            takeOverText,
            cancelText,
            R.drawable.ic_dialog_top_warning
        )
    }

    private fun openHelpUrl() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(getString(R.string.receiver_account_help_url))
        try {
            // If no app can handle the link, the ActivityNotResolvedException is shown as an error
            // on the root layout.
            ActivityLauncher.startActivitySafely(this, intent)
        } catch (exception: ActivityNotResolvedException) {
            userNotifier.makeError(
                findViewById<ConstraintLayout>(ViewIds.root),
                exception,
                NotifyException(),
                null,
                NotifyLength.Long,
                NotifyType.Error
            ).confirm()
        }
    }

    private fun setupKeyboard() {
        val keyboard = findViewById<CustomKeyboardView>(ViewIds.addaccount_bankaccountDefinition_keyboard)
        keyboard.resetCardMargins()
        keyboard.show()
    }

    private fun requestReauthorization(forceTakeover: Boolean) {
        val data = Bundle()
        // The flag travels through reauthorization so completeAccountAction can repeat the right
        // action afterwards.
        data.putBoolean("IS_FORCE_TAKEOVER_ACTION", forceTakeover)
        reauthorizationLauncher.launch(data)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            val intent = Intent(context, AccountActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance of this screen to the front instead of
            // stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            addCountryExtra(intent)
            return intent
        }

        /**
         * Adds the country of the current region as an extra to the intent.
         */
        private fun addCountryExtra(intent: Intent) {
            // With no region set, an exception is thrown and createIntent returns no Intent.
            // DANISH maps to Country.Denmark and FINNISH to Country.Finland under EXTRA_COUNTRY.
            val country = RegionConfig.getInstance().region
            when {
                country != null -> {
                    when (country) {
                        RegionConfig.Country.DANISH -> intent.putExtra(
                            "EXTRA_COUNTRY",
                            Country.Denmark
                        )
                        RegionConfig.Country.FINNISH -> intent.putExtra(
                            "EXTRA_COUNTRY",
                            Country.Finland
                        )
                    }.exhaustive
                }
                else -> throw Exception("Country is null")
            }
        }

    }

}
