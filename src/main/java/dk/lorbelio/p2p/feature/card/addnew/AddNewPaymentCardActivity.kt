/*
 * Runs the add-payment-card flow: a navigation graph of card screens under a toolbar, with an
 * activity view model that holds the card state, the saved card and the errors. Results from the
 * card-number view model either show a PSP error or store the card and track the callback. Values
 * from the card-name view model are copied into the activity view model. Error outcomes open a
 * replace-card prompt, a cannot-register prompt or a short error notice, and prompt answers come
 * back through onActivityResult by request code. The flow ends in finishWithCard, which tracks
 * completion and returns the saved card with RESULT_OK, or in handleBackPress, which cancels.
 */
package dk.lorbelio.p2p.feature.card.addnew

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.databinding.CardAddNewBinding
import dk.lorbelio.p2p.exceptions.ActivityNotResolvedException
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.card.addnew.cardname.CardNameViewModel
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberNavigation
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.CardNumberViewModel
import dk.lorbelio.p2p.feature.card.addnew.cardnumber.PspWebBridge.PaymentResult
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.service.paymentsources.PaymentSourceOutcome
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.service.model.ServiceError
import app.action.PaymentSourceAction
import app.action.PaymentInstrument
import app.action.PickerEvent
import app.mvi.TrackingManager
import app.payment.CardPspErrors
import util.exhaustive
import timber.log.Timber
import javax.inject.Inject
import events.PaymentSourcesChangedEvent
import events.ReceiptsChangedEvent
import kotlinx.android.synthetic.main.activity_add_new_payment_card.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddNewPaymentCardActivity
    : InjectableBindingActivity<CardAddNewBinding, AddNewPaymentCardViewModel>() {

    // Request codes passed to showPrompt; onActivityResult tells the two prompts apart only by
    // these values, so they must differ from each other and from any other request code this
    // activity receives.
    companion object {
        private const val DUPLICATE_PROMPT_CODE = 34304
        private const val CANNOT_REGISTER_PROMPT_CODE = 44343
    }

    @Inject
    internal lateinit var userNotifier: NotifyFactory

    @Inject
    lateinit var tracker: TrackingManager

    private var fullScreen = false

    override val layoutId = R.layout.activity_add_new_payment_card

    override fun canNavigateBack(): Boolean {
        return fullScreen
    }

    // Scoped to this activity by viewModels(), so they live as long as it does and survive
    // configuration changes.
    private val cardNumberViewModel by viewModels<CardNumberViewModel>()
    private val cardNameViewModel by viewModels<CardNameViewModel>()

    // Either EventBus event ends the flow on the main thread, with whatever card the view model
    // has saved at that moment.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReceiptsChangedEvent) {
        finishWithCard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PaymentSourcesChangedEvent) {
        finishWithCard()
    }

    override fun initViewModel(viewModel: AddNewPaymentCardViewModel) {
        super.initViewModel(viewModel)

        // Each stream maps to one UI reaction: errors to prompts or notices, name-screen state to
        // name errors, a card state to the name screen, and a saved card to finishing.
        viewModel.errorState.observe(this) { result -> handlePaymentSourceState(result) }
        viewModel.uiState.observe(this) { result -> handleCardNameState(result) }
        viewModel.cardState.observe(this) { navigateToCardName() }
        viewModel.savedCard.observe(this) { finishWithCard() }

        cardNumberViewModel.cardNumberState.resultLiveData.observe(this) { result ->
            handleCardNumberState(result)
        }
        // Forwards each card-details field into the activity view model, so it holds the full card
        // state when the card is added.
        // The favorite switch of the name screen is the digital-receipts (Storebox) one; preselect
        // makes the new card the favourite.
        cardNameViewModel.cardName.observe(this) { viewModel.setBackendName(it) }
        cardNameViewModel.favorite.observe(this) { viewModel.threeDForced = it }
        cardNameViewModel.preselect.observe(this) { viewModel.isFavorite = it }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a positive answer to the replace prompt triggers replacement; any other result code
        // does nothing here.
        if (requestCode == DUPLICATE_PROMPT_CODE && resultCode == RESULT_OK) {
            // Relies on the outcome still holding DuplicateCardError, the only state that shows the
            // duplicate prompt; any other value there makes this cast throw.
            viewModel.onReplaceCard((viewModel.errorState.value as PaymentSourceOutcome.PaymentSourceError.DuplicateCardError).existingCardId)
        }
        // The cannot-register prompt ends the flow whatever the answer; handleBackPress cancels
        // unless the success screen is showing.
        if (requestCode == CANNOT_REGISTER_PROMPT_CODE) {
            handleBackPress()
        }
    }

    // super is not called, so system back never pops fragments; it always goes through the same
    // exit logic as the toolbar button.
    override fun onBackPressed() {
        handleBackPress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupNavigation()
        setSupportActionBar(toolbar)
        // Set after setupNavigation, this listener replaces the up handling NavigationUI
        // installed, so the toolbar icon always exits through handleBackPress instead of
        // navigating up.
        toolbar.setNavigationOnClickListener { handleBackPress() }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_payment_sources_help, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Tracks a picker start event before opening the help page; returning true marks the
            // item as handled.
            R.id.action_info -> {
                tracker.track(PickerEvent.Start)
                openHelp()
                true
            }
            else -> false
        }
    }

    // Built and tinted again on every destination change, since NavigationUI resets the navigation
    // icon whenever the destination changes.
    private fun setCloseIcon() {
        val closeIcon = resources.getDrawable(R.drawable.ic_close, theme)
        closeIcon.setTint(ContextCompat.getColor(this, R.color.primary_dark))
        // The toolbar is looked up by ViewIds.toolbar and may be absent, in which case nothing
        // changes.
        val toolbarView = findViewById<Toolbar>(ViewIds.toolbar)
        toolbarView?.apply {
            navigationIcon = closeIcon
            navigationContentDescription = getString(R.string.close)
        }
    }

    private fun handleBackPress() {
        // Only the online-activation success screen counts as completion; any other destination,
        // or a null id when there is no destination, cancels with RESULT_CANCELED.
        val destination = Navigation.findNavController(this, R.id.navHostFragment).currentDestination?.id
        when (destination) {
            R.id.onlineCardActivationSuccessFragment -> finishWithCard()
            else -> {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
    }

    private fun finishWithCard() {
        // May still be null when an EventBus event triggers finishing before savedCard has a
        // value.
        val addedCard = viewModel.savedCard.value
        Timber.i("Finishing flow with card: $addedCard")
        // Bank fields do not apply to cards and are sent empty. A missing card is tracked with an
        // empty id and isFavorite false.
        tracker.track(
                PaymentSourceAction.CompleteAddNewPaymentSource(
                        paymentSourceType = PaymentInstrument.Card,
                        bankIdentifier = "",
                        bankName = "",
                        paymentSourceId = addedCard?.id ?: "",
                        isFavorite = addedCard?.isFavourite ?: false
                )
        )
        // setResult has to run before finish() so the result reaches the caller; the card goes
        // under EXTRA_ADDED_CARD.
        Intent().apply {
            putExtra("EXTRA_ADDED_CARD", addedCard)
            setResult(Activity.RESULT_OK, this)
        }

        finish()
    }

    // Idle is shown as a short error saying the card name is empty; GenericError shows its
    // throwable instead.
    private fun handleCardNameState(state: CardUiState) {
        when (state) {
            is CardUiState.Idle -> userNotifier.makeErrorWithCode(
                wAddCard, null, NotifyException(),
                R.string.add_card_card_details_card_name_empty,
                NotifyLength.Short, NotifyType.Error
            ).confirm()
            is CardUiState.GenericError -> showCardNameError(state.throwable)
        }.exhaustive
    }

    private fun handleCardNumberState(state: PaymentResult) {
        when (state) {
            PaymentResult.Skip -> {
                // no need to do anything in this branch
            }
            is PaymentResult.Success -> {
                // Stores the validated card in the activity view model, then tracks the PSP
                // callback together with whether 3-D Secure data came back.
                viewModel.setCardState(state)
                trackCardValidation(state)
            }
            is PaymentResult.Error -> {
                // The PSP message and code are reported to the view model, and the user sees the
                // text CardPspErrors maps from that same code.
                viewModel.sendCardDetailsError(state.message, state.code)
                userNotifier.makeError(
                    wAddCard, null, NotifyException(),
                    CardPspErrors(resources).getErrorMessage(state.code),
                    NotifyLength.Short, NotifyType.Error
                ).confirm()
            }
        }.exhaustive
    }

    // True only when all three 3-D Secure fields are non-empty; a result with threeDMerchant and
    // threeDToken set but an empty transactionId gives false.
    private fun isCardComplete(success: PaymentResult.Success): Boolean {
        success.apply {
            return threeDMerchant.isNotEmpty() &&
                    threeDToken.isNotEmpty() &&
                    transactionId.isNotEmpty()
        }
    }

    private fun setupNavigation() {
        // No drawer is attached, and when navigateUp finds no parent destination the fallback
        // returns false instead of doing anything else.
        val navController = Navigation
                .findNavController(this@AddNewPaymentCardActivity, R.id.navHostFragment)
        // deploy toolbar
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        NavigationUI.setupWithNavController(toolbar, navController, appBarConfiguration)
        // Also runs at once for the current destination when added, so the close icon replaces
        // NavigationUI's icon from the first screen on.
        navController.addOnDestinationChangedListener { _, _, _ -> setCloseIcon() }
        // Set after setupWithNavController so this fixed title overrides the label-based title
        // NavigationUI applied for the current destination.
        toolbar.setTitle(R.string.settings_card_title_add)
    }

    private fun showCannotRegisterPrompt() {
        // Single-button prompt; its answer arrives in onActivityResult under
        // CANNOT_REGISTER_PROMPT_CODE.
        showPrompt(
                CANNOT_REGISTER_PROMPT_CODE,
                getString(R.string.card_cannot_be_registered_title),
                getString(R.string.card_cannot_be_registered_text),
                getString(R.string.card_cannot_be_registered_primary_btn),
                icon = R.drawable.ic_card_info_white_64dp
        )
    }

    private fun navigateToCardName() {
        // cardType is null if cardState has no value yet; the preselect flag comes from the
        // launching intent and is false when the extra is absent.
        val cardType = viewModel.cardState.value?.cardType
        val preselectAsFavourite = intent.getBooleanExtra("ARG_SHOULD_PRESELECT_AS_FAVORITE", false)
        Navigation.findNavController(this@AddNewPaymentCardActivity, R.id.navHostFragment)
                .navigate(CardNumberNavigation.toCardName(cardType, preselectAsFavourite))
    }

    private fun showCardNameError(e: Throwable?) {
        // Passes no message resource, only the throwable, to the short error notice.
        userNotifier.makeError(
                wAddCard, e, NotifyException(), null, NotifyLength.Short, NotifyType.Error
        ).confirm()
    }

    private fun openHelp() {
        // Opens the help URL with ACTION_VIEW; when startActivitySafely throws
        // ActivityNotResolvedException, that exception is shown as a short error so the flow stays
        // open.
        with(Intent(Intent.ACTION_VIEW)) {
            data = getString(R.string.add_card_help_url).toUri()
            try {
                ActivityLauncher.startActivitySafely(this@AddNewPaymentCardActivity, this)
            } catch (exception: ActivityNotResolvedException) {
                userNotifier
                        .makeError(
                                wAddCard, exception, NotifyException(),
                                null, NotifyLength.Short, NotifyType.Error
                        )
                        .confirm()
            }
        }
    }

    private fun handlePaymentSourceState(state: PaymentSourceOutcome.PaymentSourceError) {
        // Duplicate and blocked cards get prompts; every other error becomes a short notice built
        // from its service error, with an invocation point taken from the top stack frame of a new
        // NotifyException and formatted as at Class.method(File:line).
        when (state) {
            is PaymentSourceOutcome.PaymentSourceError.DuplicateCardError -> showReplaceCardPrompt()
            is PaymentSourceOutcome.PaymentSourceError.CardBlockedError -> showCannotRegisterPrompt()
            else -> userNotifier.makeErrorDetails(
                    wAddCard,
                    errorDetails = ErrorDetails(
                            userMessage = state.serviceError.let {
                                // Maps each error type to a user string; five of the types share
                                // the generic error text.
                                val errorMessage = when (it.errorType) {
                                    ServiceError.ErrorType.TooManyRequests -> wAddCard.context.getString(R.string.error_too_many_requests)
                                    ServiceError.ErrorType.Timeout -> wAddCard.context.getString(R.string.error_network_timeout_connection)
                                    ServiceError.ErrorType.Io -> wAddCard.context.getString(R.string.error_communication_timed_out)
                                    ServiceError.ErrorType.Connection -> wAddCard.context.getString(R.string.error_no_internet_connection_message)
                                    ServiceError.ErrorType.AccessTokenExpired,
                                    ServiceError.ErrorType.Backend,
                                    ServiceError.ErrorType.NotFound,
                                    ServiceError.ErrorType.HighRiskActionAuthorization -> wAddCard.context.getString(
                                            R.string.error_generic_error
                                    )
                                    ServiceError.ErrorType.Unknown -> wAddCard.context.getString(R.string.error_generic_error)
                                }.exhaustive
                                // A backend error id, when present, is appended: message X with id
                                // 42 becomes X (42), while a null or empty id leaves the message
                                // unchanged.
                                if (it.errorId.isNullOrEmpty()) {
                                    errorMessage
                                } else {
                                    "$errorMessage (${it.errorId})"
                                }
                            },
                            invocationPoint = NotifyException().stackTrace[0]
                                    .let { "at ${it.className}.${it.methodName}(${it.fileName}:${it.lineNumber})" },
                            serviceError = state.serviceError
                    ),
                    length = NotifyLength.Short, type = NotifyType.Error
            ).confirm()
        }
    }

    private fun showReplaceCardPrompt() {
        // Two buttons; only the primary answer, seen as RESULT_OK in onActivityResult, replaces
        // the existing card.
        showPrompt(
                DUPLICATE_PROMPT_CODE,
                getString(R.string.replace_card_title),
                getString(R.string.replace_card_text),
                getString(R.string.replace_card_primary_btn),
                getString(R.string.replace_card_secondary_btn),
                R.drawable.ic_card_info_dark_blue_64dp,
                false
        )
    }

    private fun trackCardValidation(success: PaymentResult.Success) {
        // Sends the PSP ticket and flags 3-D Secure parameters as present only when isCardComplete
        // finds all three fields filled.
        tracker.track(
                PaymentSourceAction
                        .ReceiveCardPspSuccessCallback(
                                ticket = success.ticket,
                                paymentSourceType = PaymentInstrument.Card,
                                hasThreeDSecureParameters = isCardComplete(success)
                        )
        )
    }
}
