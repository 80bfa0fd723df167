package dk.lorbelio.p2p.feature.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.action.ConnectionMethod
import app.buildinfo.BuildEnvironmentChecker
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.qachee.CacheManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.LogoutReason
import dk.lorbelio.p2p.logOut
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.NotifyingHost
import dk.lorbelio.p2p.base.SessionState
import dk.lorbelio.p2p.databinding.ToolbarLoadingBinding
import dk.lorbelio.p2p.feature.MainActivityViewModel
import dk.lorbelio.p2p.feature.activity.activityList.generalactivities.ActivityListFragmentArgs
import dk.lorbelio.p2p.feature.base.mvvm.InjectableBindingActivity
import dk.lorbelio.p2p.feature.component.prompt.handlePrimaryResult
import dk.lorbelio.p2p.feature.component.prompt.showPrompt
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.error.ErrorDetails
import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftActivity
import dk.lorbelio.p2p.feature.gifts.ui.GiftsActivity
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActivity
import dk.lorbelio.p2p.feature.invoice.ui.register.RegisterInvoiceActivity
import dk.lorbelio.p2p.feature.limits.LimitsActivity
import dk.lorbelio.p2p.feature.loyalty.LoyaltyActivity
import dk.lorbelio.p2p.feature.merchant.payment.ui.MerchantPaymentActivity
import dk.lorbelio.p2p.feature.money.send.pos.PosConfirmActivity
import dk.lorbelio.p2p.feature.notify.NotifyException
import dk.lorbelio.p2p.feature.notify.NotifyFactory
import dk.lorbelio.p2p.feature.notify.NotifyLength
import dk.lorbelio.p2p.feature.notify.NotifyType
import dk.lorbelio.p2p.feature.notify.showError
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity
import dk.lorbelio.p2p.feature.online.payment.closereason.CloseReason.UnhandledError.ErrorCause
import dk.lorbelio.p2p.feature.settings.account.startAccountActivityFromActivity
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementTab
import dk.lorbelio.p2p.feature.util.extensions.getCurrentNavFragment
import dk.lorbelio.p2p.helper.DeepLinkHandler
import dk.lorbelio.p2p.helper.DeepLinkHandler.DeepLinkType
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.model.RequestUriModel
import dk.lorbelio.p2p.service.alias.AliasResolver
import dk.lorbelio.p2p.service.model.PaymentWrapper
import dk.lorbelio.p2p.ui.AppNavigatorImpl
import dk.lorbelio.p2p.ui.MainFragmentArgs
import dk.lorbelio.p2p.ui.bottomnavigation.createAppBarConfiguration
import dk.lorbelio.p2p.ui.bottomnavigation.setupBottomNavigation
import dk.lorbelio.p2p.ui.connect.ConnectActivity
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.ui.settings.navigateToSettings
import dk.lorbelio.p2p.ui.settings.navigateToWallet
import dk.lorbelio.p2p.ui.settings.startChangeAliasActivity
import dk.lorbelio.p2p.utils.DateAmountFormatter
import java.math.BigDecimal

/**
 * The home screen after log-in when the remote flag IsHomeActivityEnabled is on (MainActivity
 * otherwise); it also owns the link filter then. It shows activity_home: MainActivity's navigation
 * graph from HomeFragment on, with MainActivity's bottom tabs. Links (its intent's, a link kept
 * for after the login, toast actions, scanned codes) and the user's pending action requests go
 * through MainActivityViewModel, whose HomeNavigation destinations open the screens MainActivity
 * opens for the same links; the links it has no destination for open as MainActivity opens them.
 */
class HomeActivity : InjectableBindingActivity<ToolbarLoadingBinding, MainActivityViewModel>(), NotifyingHost {

    lateinit var tracker: TrackingManager

    lateinit var userNotifier: NotifyFactory

    lateinit var versionHelper: BuildEnvironmentChecker

    lateinit var contactResolver: AliasResolver

    lateinit var countryHelper: RegionConfig

    lateinit var features: FeatureFlags

    override val layoutId = R.layout.activity_home

    private lateinit var navController: NavController

    private lateinit var navigator: AppNavigatorImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!(application as SessionState).isSessionValid()) {
            // A link that starts the app goes to the login, which keeps it (the log-out handler drops
            // what DeepLinkHandler holds) until the login opens this screen again.
            intent.data?.let {
                startActivity(Intent(this, BaseApplication.getInstance().loginActivityClass).setData(it).putExtra("IS_CUSTOM_URL", true))
                finish()
            }
            return
        }
        navController = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        navController.graph = navController.navInflater.inflate(R.navigation.main_navigation).apply { setStartDestination(R.id.homeFragment) }
        navigator = AppNavigatorImpl(navController, features)
        // The screens' toolbar menus (a request's Decline, a receipt's share and delete) go into it, as on MainActivity.
        setSupportActionBar(findViewById(R.id.toolbar))
        val items = viewModel.bottomNavigationItems
        setupBottomNavigation(findViewById(R.id.bottomNavigationView), items, createAppBarConfiguration(items), navController, findViewById(R.id.toolbar), tracker, features)

        viewModel.homeNavigation.observe(this, ::navigateTo)
        viewModel.uriMessage.observe(this) { it?.let { uri -> openLink(Uri.parse(uri)) } }
        viewModel.homeStateEvent.observe(this, ::showActionRequestState)
        // The profile menu's log-out row asks as back on the home screen does (MainActivity.onLogOutRequested).
        viewModel.dialogEvent.observe(this) { showLogOutPrompt() }
        viewModel.retrieveActionRequests()
        takeLink(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        takeLink(intent)
    }

    /** The pending link, else the next pending action request, as MainActivity takes them on each resume. */
    override fun onResume() {
        super.onResume()
        if (::navigator.isInitialized) viewModel.handleDeepLinkOrPendingActionRequest()
    }

    /** Back on the home screen asks whether to log out, as on MainActivity. */
    override fun onBackPressed() {
        if (supportFragmentManager.getCurrentNavFragment() is HomeFragment) {
            showLogOutPrompt()
        } else {
            super.onBackPressed()
        }
    }

    private fun showLogOutPrompt() =
        showPrompt(10507, getString(R.string.log_out), getString(R.string.log_out_dialog_message), getString(R.string.log_out), getString(R.string.cancel))

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        10507.handlePrimaryResult(requestCode, resultCode) {
            viewModel.clearAppSession()
            finish()
        }
        36157.handlePrimaryResult(requestCode, resultCode) { startAccountActivityFromActivity() }
        // A changed phone number (the settings' ChangeAliasActivity) logs out, as on MainActivity: the next login is with it.
        43145.handlePrimaryResult(requestCode, resultCode) { logOut(this, LogoutReason.ForceLogout) }
        // The online payment that a link or an action request started (5320): its error shows, as on MainActivity.
        OnlinePaymentActivity.Launcher.handleActivityResult(requestCode, resultCode, data, onUnhandledError = ::closeOnlinePayment)
        // The scanner HomeFragment starts for this activity (1231)
        setBottomItemBadge(resultCode, data)
        // A terminal payment that ended with a message (an unknown till) shows it, as MainActivity's PosHelper does.
        if (requestCode == 38547 && resultCode != RESULT_OK) data?.getStringExtra("EXTRA_MESSAGE")?.takeUnless { it.isEmpty() }?.let { showErrorDetails(it, null, NotifyException()) }
    }

    /** The toolbar of the legacy screens (LegacyFragment) in the graph, as on MainActivity. */
    override fun getToolbar(): Toolbar = findViewById(R.id.toolbar)

    /** A legacy screen's error (LegacyFragment), its ErrorDetails tracked and shown, as NotifyingActivity shows them. */
    override fun showErrorDetails(message: String?, throwable: Throwable?, notifyException: NotifyException) {
        userNotifier.makeError(findViewById(android.R.id.content), throwable, notifyException, message, NotifyLength.Long, NotifyType.Error).confirm()
    }

    /** The settings' PIN change blocked by too many wrong PINs (SettingsPasscodeFragment) logs out to the login screen. */
    override fun logOutAndFinish(shouldFinish: Boolean) = logOut(this, LogoutReason.PinBlocked)

    /**
     * MainActivity.handleOnlinePaymentClose: details that failed to load clear the payment and open the activity
     * list; any other error shows its message, short when its cause is unspecified.
     */
    private fun closeOnlinePayment(details: ErrorDetails, cause: ErrorCause) {
        if (cause == ErrorCause.FAILED_TO_LOAD_DETAILS) {
            CacheManager.getInstance().remove(PaymentWrapper::class.java)
            navigator.navigateToDetails(null)
        } else {
            userNotifier.showError(findViewById(android.R.id.content), details,
                if (cause == ErrorCause.UNSPECIFIED) NotifyLength.Short else NotifyLength.Long, NotifyType.Error)
        }
    }

    /**
     * The intent's link, else one the login kept in DeepLinkHandler: one that MainActivityViewModel has no
     * destination for opens at once, any other waits for the next resume.
     */
    private fun takeLink(intent: Intent) {
        (intent.data ?: DeepLinkHandler.getInstance().uriString?.let(Uri::parse))?.let { if (!openAsMainActivity(it)) viewModel.handleDeepLink(it) }
        DeepLinkHandler.getInstance().reset()
    }

    private fun openLink(uri: Uri) {
        if (openAsMainActivity(uri)) return
        viewModel.handleDeepLink(uri)
        viewModel.handleDeepLinkOrPendingActionRequest()
    }

    /**
     * The links that MainActivityViewModel's handler has no destination for, read by DeepLinkHandler and opened
     * as MainActivity.resumePendingUrlAction opens them: a request, the receipts (the list once signed up to
     * them, else the sign-up), a receipt, an online payment's receipt and the phone number's change. False for
     * any other link.
     */
    private fun openAsMainActivity(uri: Uri): Boolean {
        if (!::navigator.isInitialized) return false
        val link = DeepLinkHandler.getInstance().apply { setUri(uri) }
        try {
            when (link.type) {
                DeepLinkType.REQUEST -> openRequest(link.requestModel)
                DeepLinkType.RECEIPTS -> if (BaseApplication.getInstance().isLocked) navigator.setLoading(false) else navigator.navigateToHome()
                DeepLinkType.RECEIPTS_DETAILS -> navigator.openExternalLink(link.receiptsDetailsModel.id, "", "", "")
                DeepLinkType.ONLINE_PAYMENT_RECEIPT -> navigator.navigateToDetails(ActivityListFragmentArgs(false, null, null, uri.toString()).toBundle())
                DeepLinkType.SETTINGS_PHONE_NO -> startChangeAliasActivity()
                else -> return false
            }
            return true
        } finally {
            link.reset()
        }
    }

    /**
     * A request link's recipient and amount, put where the home screen's request button puts them (its
     * HomeViewModel, as HomeFragmentViewModel does with a send link's), and the request's confirmation opened.
     */
    private fun openRequest(model: RequestUriModel) {
        viewModels<HomeViewModel>().value.apply {
            recipients.value = listOf(Recipient(Contact.GenericContact("", model.alias.formatted, model.alias), model.amount, null))
            searchText.value = if (model.amount > BigDecimal.ZERO) DateAmountFormatter.formatAmount(model.amount) else ""
        }
        navController.navigate(R.id.requestConfirmFragment)
    }

    /**
     * A QR result of the send picker or the scanner, handled as MainActivity handles its own: 1233
     * (a shop's QR code, POS_ID_KEY required) opens the payment confirmation for that POS, with
     * rssi values 0 and hardware type "" when missing; 1232 (a link, such as a person's or an
     * action request's) is handled as any link; 14100 (a blank or unreadable code) shows the
     * scanner's message, else the invalid-code one.
     */
    fun setBottomItemBadge(resultCode: Int, data: Intent?) {
        if (resultCode == 1233) {
            if (data != null && data.hasExtra("POS_ID_KEY")) {
                openPos(data.getStringExtra("POS_ID_KEY"), data.getIntExtra("RSSI_KEY", 0),
                    data.getIntExtra("RSSI_THRESHOLD_KEY", 0), data.getStringExtra("HARDWARE_TYPE_KEY") ?: "")
            }
        } else if (resultCode == 1232) {
            data?.data?.let(::openLink)
        } else if (resultCode == 14100) {
            userNotifier.makeError(findViewById(android.R.id.content), null, NotifyException(),
                data?.getStringExtra("ARG_ERROR_MESSAGE") ?: getString(R.string.qr_invalid_error_message), NotifyLength.Long, NotifyType.Error).confirm()
        }
    }

    private fun openPos(posId: String?, rssi: Int = 0, rssiThreshold: Int = 0, hardwareType: String = "") {
        val intent = Intent(this, PosConfirmActivity::class.java).apply {
            putExtra("EXTRA_POS_ID", posId)
            putExtra("EXTRA_RSSI", rssi)
            putExtra("EXTRA_RSSI_THRESHOLD", rssiThreshold)
            putExtra("EXTRA_HARDWARE_TYPE", hardwareType)
            putExtra("EXTRA_PAYMENT_METHOD", ConnectionMethod.Qr)
        }
        startActivityForResult(intent, 38547)
    }

    /** An action request that is gone shows the expired prompt, as on MainActivity; a failure its error. */
    private fun showActionRequestState(state: HomeState) {
        when (state) {
            is HomeState.IdleState -> showPrompt(
                1143,
                getString(R.string.action_request_link_expired_dialog_title),
                getString(R.string.action_request_link_expired_dialog_body),
                getString(R.string.action_request_link_expired_dialog_primary_button)
            )
            is HomeState.ErrorState -> userNotifier.makeServiceError(findViewById(android.R.id.content), state.serviceError, NotifyLength.Short, NotifyType.Error).confirm()
            is HomeState.LoadingState -> Unit
        }
    }

    /**
     * Each destination opens the screen MainActivity opens for the same link (resumePendingUrlAction)
     * or action request (ActionRequestHandler). DeepLinkHandler names some after other screens: Help
     * is the limits link, Refresh the help link, Receipts the Box link, Dismiss the wallet, Logout
     * the settings, GiftClose the gift redeeming; Done comes for Finnish users as MainActivity's
     * no-account prompt.
     */
    private fun navigateTo(destination: HomeNavigation) {
        when (destination) {
            is HomeNavigation.SendScreen -> navigator.navigateWithArguments(MainFragmentArgs(false, false, null, destination.sendUriModel).toBundle())
            is HomeNavigation.Pos -> openPos(destination.id)
            is HomeNavigation.Help -> startActivityForResult(LimitsActivity.buildIntent(this, false), 11754)
            is HomeNavigation.Refresh -> navigator.navigateBack()
            is HomeNavigation.ActivityNavigation.Activity -> navigator.navigateToDetails(ActivityListFragmentArgs(false, null, null, destination.uri).toBundle())
            is HomeNavigation.ActivityNavigation.ActivityList -> navigator.navigateToDetails(null)
            is HomeNavigation.ActivityNavigation.Search -> navController.navigate(R.id.activityListSearchFragment, bundleOf("searchTerm" to destination.searchTerm))
            is HomeNavigation.PaymentNavigation.Receipts -> navigator.navigateToSettings()
            is HomeNavigation.ReceiptNavigation.Receipt -> navigator.openExternalLink(destination.id, "", "", "")
            is HomeNavigation.Loyalty -> startActivity(LoyaltyActivity.createIntentWithCard(this, destination.model))
            is HomeNavigation.Dismiss -> navController.navigateToWallet()
            is HomeNavigation.Terms -> navigator.navigateToActivityList()
            is HomeNavigation.Logout -> navController.navigateToSettings()
            is HomeNavigation.AgreementNavigation.AgreementOverview -> navigator.openAgreementTab(destination.agreementId, SubscriptionsAgreementTab.Overview)
            is HomeNavigation.AgreementNavigation.AgreementList -> navigator.navigateToRequest()
            is HomeNavigation.AgreementNavigation.Subscription -> navigator.openAgreementTab(destination.agreementId, SubscriptionsAgreementTab.Payments)
            is HomeNavigation.GiftCardNavigation.OpenGiftCard -> startActivity(GiftsActivity.createIntent(this, R.id.giftCardDetailsFragment, null, destination.giftCardId))
            is HomeNavigation.ProductNavigation.ProductBrowse, is HomeNavigation.GiftNavigation.GiftBrowse -> navigator.showMessage(null)
            is HomeNavigation.ProductNavigation.SubPage -> destination.pageId?.let {
                startActivity(GiftsActivity.createIntentWithArgs(this, R.id.marketplacePageFragment, pageId = it))
            }
            is HomeNavigation.ProductNavigation.OpenProduct ->
                startActivityForResult(GiftsActivity.createIntent(this, R.id.marketplaceProductConfigurationFragment, destination.productId, null), 6175)
            is HomeNavigation.GiftNavigation.GiftClose -> navigator.navigateToSupport()
            is HomeNavigation.GiftNavigation.OpenGift -> startActivity(ReceiveGiftActivity.createIntent(this, destination.giftId))
            is HomeNavigation.PaymentFlow.Payment -> startActivity(MerchantPaymentActivity.createIntent(this, destination.paymentId))
            is HomeNavigation.Online -> startActivityForResult(OnlinePaymentActivity.buildIntent(this,
                if (destination.isDualDeviceFlow) OnlinePaymentActivity.FlowType.DualDevice else OnlinePaymentActivity.FlowType.SingleDevice,
                destination.paymentId, destination.requestId), 5320)
            is HomeNavigation.Invoice -> startActivity(InvoiceActivity.createIntent(this, destination.invoiceId))
            is HomeNavigation.RegisterInvoice -> startActivity(RegisterInvoiceActivity.newIntent(this, destination.invoiceId))
            is HomeNavigation.Agreement -> startActivity(SubscriptionsActivity.createLoginIntent(this, destination.pendingAgreement.id,
                destination.successUrl, destination.failureUrl, false, destination.isDualDeviceFlow))
            is HomeNavigation.OneOffPayment -> startActivity(SubscriptionsActivity.createOneOffIntent(this, destination.agreementId,
                destination.paymentId, destination.successUrl, destination.failureUrl, false, destination.isDualDeviceFlow))
            is HomeNavigation.Connect -> startActivity(ConnectActivity.createIntent(this, destination.publicId, destination.setup, destination.isDualDeviceFlow))
            is HomeNavigation.ConnectFailure -> startActivity(ConnectActivity.createErrorIntent(this, destination.error.javaClass.simpleName, destination.isDualDeviceFlow))
            is HomeNavigation.Browser -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(destination.uri)))
            is HomeNavigation.Done -> showPrompt(36157, getString(R.string.send_request_no_account_title), getString(R.string.send_request_no_account_message),
                getString(R.string.send_request_no_account_change), getString(R.string.cancel), R.drawable.ic_dialog_top_warning, true)
            is HomeNavigation.Back -> onBackPressed()
        }
    }
}
