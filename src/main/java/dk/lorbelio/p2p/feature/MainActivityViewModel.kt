/*
 * Holds the main screen's state: LiveData fields for badges, highlights, toasts and the send,
 * request and default amount models, plus single-shot events the screen observes for navigation
 * and messages. The init block builds an action-request handler from per-product services, a
 * deep-link handler that forwards to it, and a notification handler that routes intents into the
 * event fields. With a valid session, init also starts the push, badge, POS, toast and
 * home-navigation work. A pending deep link takes priority over pending action requests, and
 * pending requests wait for the latest retrieveActionRequests job. The instance registers with
 * EventBus on creation, unregisters in onCleared, and serves as the PosView for the scanner.
 */
package dk.lorbelio.p2p.feature

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.features.FeatureFlags
import app.navigation.BottomNavigationItem
import app.navigation.ItemSource
import app.mvi.TrackingManager
import online.OnlineActionRequestHomeService
import app.singleton.ExhaustiveHelper
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI
import de.greenrobot.event.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.base.SessionState
import dk.lorbelio.p2p.domain.profile.HasProfileFlagUseCase
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItem
import dk.lorbelio.p2p.domain.profile.model.HighlightedMenuItemListParams
import dk.lorbelio.p2p.domain.profile.model.ProfileMenuItem
import dk.lorbelio.p2p.feature.actionabletoast.repository.ToastRepository
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.GetToastsResult
import dk.lorbelio.p2p.feature.actionabletoast.repository.model.ToastData
import dk.lorbelio.p2p.feature.actionrequest.HomeActionRequestHandler
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestHomeService
import dk.lorbelio.p2p.feature.actionrequest.service.ActionRequestService
import dk.lorbelio.p2p.feature.activity.activityList.repository.ActivityCountSource
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.connect.service.ConnectActionRequestHandlerService
import dk.lorbelio.p2p.feature.connect.service.ConnectSetupService
import dk.lorbelio.p2p.feature.deeplink.DeepLinkHandler
import dk.lorbelio.p2p.feature.gifts.receive.UnopenedGiftsResult
import dk.lorbelio.p2p.feature.gifts.repository.GiftRepository
import dk.lorbelio.p2p.feature.home.HomeNavigation
import dk.lorbelio.p2p.feature.home.HomeState
import dk.lorbelio.p2p.feature.invoice.service.InvoiceActionRequestHandler
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService
import dk.lorbelio.p2p.feature.repository.profile.ProfileRepository
import dk.lorbelio.p2p.feature.service.pos.PosServiceCacheDecorator
import dk.lorbelio.p2p.feature.subscriptions.service.SubscriptionsActionRequestHandlerService
import dk.lorbelio.p2p.feature.subscriptions.service.SubscriptionsServiceApi
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.push.PushMessagingRegistration
import dk.lorbelio.p2p.push.service.PushStatusSource
import dk.lorbelio.p2p.push.service.RemoteAdditionalDataSource
import dk.lorbelio.p2p.service.alias.ContactLookupResult
import dk.lorbelio.p2p.ui.model.AmountContactModel
import dk.lorbelio.p2p.ui.pos.PosScanner
import dk.lorbelio.p2p.ui.pos.PosView
import dk.lorbelio.p2p.ui.request.Recipient
import dk.lorbelio.p2p.utils.AppPreferences
import dk.lorbelio.p2p.utils.SanitizedDeviceInfo
import timber.log.Timber
import events.PaymentListChangedEvent
import events.RefreshGiftsEvent
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Constructor parameters without val are used only in init to build the handlers; platform and
 * version are sent with the highlight request in loadBadges.
 */
open class MainActivityViewModel(
    private val app: BaseApplication,
    private val appSession: SessionState,
    private val persistentState: AppPreferences,
    private val setUserProfileMenuSeenUseCase: HasProfileFlagUseCase,
    private val countryHelper: RegionConfig,
    private val profileRepository: ProfileRepository,
    private val giftsRepository: GiftRepository,
    private val toastsRepository: ToastRepository,
    private val badgeCountRepository: ActivityCountSource,
    private val posService: PosServiceCacheDecorator,
    private val deviceInfo: SanitizedDeviceInfo,
    private val features: FeatureFlags,
    private val mixpanel: MixpanelAPI,
    private val bottomNavigationConfigurationRepository: ItemSource,
    notificationRepository: RemoteAdditionalDataSource,
    tracker: TrackingManager,
    pushRegistrationService: PushStatusSource,
    actionRequestService: ActionRequestService,
    subscriptionsService: SubscriptionsServiceApi,
    connectService: ConnectSetupService,
    invoiceService: InvoiceService,
    manager: NotificationManager?,
    private val platform: String,
    private val version: String,
    private val posScanner: PosScanner
) : BaseViewModel(), PosView {
    /**
     * Holds the latest job launched by retrieveActionRequests, which
     * handleDeepLinkOrPendingActionRequest joins before processing; while it is null the join is
     * skipped.
     */
    private var loadJob: Job? = null
    private val _countryCodes = MutableLiveData<List<String>>(emptyList())
    /**
     * Returns the same instance as _countryCodes; updateGiftsBadge writes the unopened gift ids
     * into it on a successful gift result.
     */
    open val countryCodes: MutableLiveData<List<String>> get() = _countryCodes
    open val refreshEvent = SingleLiveEvent<Unit?>()
    private val isLoading = NonNullLiveData(false)
    /**
     * Backed by isLoading; resetAmounts writes false to it.
     */
    open val profileMenuSeenLiveData: NonNullLiveData<Boolean> get() = isLoading
    private val _defaultAmountContact: MutableLiveData<AmountContactModel> =
        MutableLiveData(AmountContactModel())
    open val defaultAmountContact: MutableLiveData<AmountContactModel> get() = _defaultAmountContact
    private val _sendAmountContact = NonNullLiveData(AmountContactModel())
    open val sendAmountContact: NonNullLiveData<AmountContactModel> get() = _sendAmountContact
    private val _requestAmountContact = NonNullLiveData(AmountContactModel())
    open val requestAmountContact: NonNullLiveData<AmountContactModel> get() = _requestAmountContact
    /**
     * Set by loadToasts: a stored toast, if any, comes first, followed by the fetched toasts; on a
     * service error, only the stored toast is posted.
     */
    open val toastsLiveData = MutableLiveData<List<ToastData?>?>()
    /**
     * Null until loadBadges succeeds, which is why removeHighlight and markHighlightSeen reach it
     * through safe calls.
     */
    val highlightedMenuItems = MutableLiveData<List<HighlightedMenuItem>>()
    val activityBadgeCount = MutableLiveData<Int>()
    val giftsCount = MutableLiveData<Int>()
    val errorEvent = SingleLiveEvent<Throwable?>()
    val highlightErrorEvent = SingleLiveEvent<ContactLookupResult.Failure?>()
    val profileMenuSeen = MutableLiveData<Boolean?>()
    private val showProfileMenuTrigger = NonNullLiveData(false)
    val showProfileMenuBadge: NonNullLiveData<Boolean> get() = showProfileMenuTrigger
    private val _selectedAmountContact: MutableLiveData<AmountContactModel> =
        MutableLiveData(AmountContactModel())
    val selectedAmountContact: MutableLiveData<AmountContactModel> get() = _selectedAmountContact
    val openPosEvent = SingleLiveEvent<Unit?>()
    val activityBadgeRefreshEvent = SingleLiveEvent<Unit?>()
    val navigateEvent = SingleLiveEvent<Unit?>()

    val deepLinkMessage = SingleLiveEvent<String?>()
    val refreshBadgesEvent = SingleLiveEvent<Unit?>()
    val highlightIdMessage = SingleLiveEvent<String?>()
    val giftsOpenedEvent = SingleLiveEvent<Boolean?>()
    val actionRequestMessage = SingleLiveEvent<String?>()
    val homeNavigation = SingleLiveEvent<HomeNavigation>()
    val homeStateEvent = SingleLiveEvent<HomeState>()
    val promptEvent = SingleLiveEvent<Unit?>()
    val dialogEvent = SingleLiveEvent<Unit?>()
    val uriMessage = SingleLiveEvent<String?>()
    /**
     * Refilled in place by loadBottomNavigationItems, so holders of this reference see the new
     * items; containsMenuItem searches it.
     */
    val bottomNavigationItems: MutableList<BottomNavigationItem> = ArrayList()

    private val actionRequestHandler: HomeActionRequestHandler
    private val deepLinkHandler: DeepLinkHandler
    private val notificationsHandler: NotificationHandler

    init {
        // The subscriptions, invoice and online handlers are always present; the connect handler
        // is appended last, and only when the local connect flag is on.
        val services = mutableListOf<ActionRequestHomeService>(
            SubscriptionsActionRequestHandlerService(subscriptionsService),
            InvoiceActionRequestHandler(invoiceService),
            OnlineActionRequestHomeService()
        )
        if (features.isConnectEnabledLocal()) {
            services.add(ConnectActionRequestHandlerService(connectService))
        }
        // Navigation results and navigation errors are delivered through homeNavigation and
        // homeStateEvent, which the screen observes.
        actionRequestHandler = HomeActionRequestHandler(
            scope = viewModelScope,
            tracker = tracker,
            actionRequestService = actionRequestService,
            onDestination = homeNavigation,
            onDestinationError = homeStateEvent,
            productHandlerServices = services,
            notificationManager = manager
        )

        // Must be built after actionRequestHandler, which it takes as a dependency; it shares
        // homeNavigation as its destination sink.
        deepLinkHandler = DeepLinkHandler(
            tracker = tracker,
            actionRequestHandler = actionRequestHandler,
            onDestination = homeNavigation,
            features = features
        )

        // Each named callback is bound to one of the event fields above, so whatever handleIntent
        // triggers reaches the screen through those events.
        notificationsHandler = NotificationHandler(
            scope = viewModelScope,
            notificationRepository = notificationRepository,
            features = features,
            tracker = tracker,
            showRpAgreements = refreshBadgesEvent,
            showRpAgreement = highlightIdMessage,
            handleActionRequestNotification = giftsOpenedEvent,
            handleDeepLinkNotification = actionRequestMessage,
            showActivityView = activityBadgeRefreshEvent,
            showCardPage = navigateEvent,
            showSingleActivityFromNotification = deepLinkMessage,
            handleMobilePayCustomUri = openPosEvent
        )

        Timber.d("Instantiating MainActivityViewModel")

        // Runs before the session check, so navigation items are loaded even without a valid
        // session.
        loadBottomNavigationItems()

        // Without a valid session, no push registration, badges, POS settings, toasts or
        // home-navigation check are started.
        if (appSession.isSessionValid()) {
            PushMessagingRegistration.registerPushToken(pushRegistrationService)
            loadBadges()
            loadPosSettings()
            loadToasts()
            checkHomeNavigation()
        }

        // Registration lets the onEvent methods receive RefreshGiftsEvent and
        // PaymentListChangedEvent until onCleared unregisters them.
        EventBus.getDefault().register(this)
        mixpanel.getPeople().joinExperimentIfAvailable()
        // Reset only after checkHomeNavigation has run above, so that check still sees the flag as
        // it was at startup.
        persistentState.isLanguageJustChanged = false
        Timber.i("App id: %s", persistentState.appId)
    }

    /**
     * Refreshes only the gift count and gift ids; highlights are left as they are, unlike in
     * loadBadges.
     */
    private fun fetchUnopenedGifts() {
        viewModelScope.launch {
            val result = giftsRepository.getReceivedGifts()!!
            updateGiftsBadge(result)
        }
    }


    /**
     * For example, with items [GIFTS, X] and Success(count = 2) the list becomes [X], and with
     * count 0 both stay; on an Error or ServiceError result GIFTS is also dropped, because the
     * safe cast yields null.
     */
    private fun handleGiftsResult(result: UnopenedGiftsResult, items: List<HighlightedMenuItem>) {
        updateGiftsBadge(result)
        // The gifts highlight is only kept while there are no unopened gifts
        highlightedMenuItems.value = items.filter { item ->
            item.profileMenuItem != ProfileMenuItem.GIFTS ||
                    (result as? UnopenedGiftsResult.Success)?.count == 0
        }
    }

    /**
     * On Success, giftsCount and countryCodes are both updated; the error cases only log and keep
     * the previous values. Calling also on the when makes it an expression, so the compiler
     * requires every result subtype to be handled.
     */
    private fun updateGiftsBadge(result: UnopenedGiftsResult) {

        when (result) {
            is UnopenedGiftsResult.Success -> {
                giftsCount.value = result.count
                countryCodes.value = result.unopenedGiftIds
            }

            is UnopenedGiftsResult.Error -> Timber.d(result.throwable)
            is UnopenedGiftsResult.ServiceError -> Timber.w(
                result.serviceError.toString()
            )
        }.also { ExhaustiveHelper.exhaustive(it) }
    }

    /**
     * The activity count is started in its own coroutine, while gifts and highlights are fetched
     * concurrently inside coroutineScope. Both results are awaited before handleGiftsResult runs.
     * If either fetch throws or returns null, the whole block ends in the catch, which logs the
     * error and leaves the gift badge and highlights unchanged.
     */
    private fun loadBadges() {
        updateActivitiesBadge()
        viewModelScope.launch {
            try {
                coroutineScope {
                    val giftsDeferred = async { giftsRepository.getReceivedGifts() }
                    val highlightsDeferred = async {
                        profileRepository.getHighlightedMenuItems(
                            HighlightedMenuItemListParams(
                                platform = platform,
                                countryCode = countryHelper.sgCountryCode.lowercase(Locale.getDefault()),
                                version = version
                            )
                        )
                    }
                    handleGiftsResult(giftsDeferred.await()!!, highlightsDeferred.await()!!)
                }
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /**
     * Scanning starts only when downloadPosSettings returns true; when it returns false, nothing
     * further happens.
     */
    private fun loadPosSettings() {
        viewModelScope.launch {
            if (posService.downloadPosSettings(deviceInfo.model)) {
                getPicker().startScanning()
            }
        }
    }

    private fun loadToasts() {
        // Read before the request starts, and always placed ahead of the fetched toasts. It is
        // cleared only after the LiveData has been set. If getToasts() throws, the catch skips
        // both steps, so the stored toast survives for the next load.
        val persistentToast = listOfNotNull(toastsRepository.currentToast())
        viewModelScope.launch {
            try {
                when (val result = toastsRepository.getToasts()) {
                    is GetToastsResult.Success -> toastsLiveData.value = persistentToast + result.toasts
                    is GetToastsResult.Error -> {
                        Timber.w("Error fetching Intrepid toasts " + result.serviceError)
                        toastsLiveData.value = persistentToast
                    }
                }
                if (persistentToast.isNotEmpty()) {
                    toastsRepository.clearToasts()
                }

            } catch (e: Exception) {
                Timber.e(e, "Error when getting toasts")
            }
        }
    }

    /**
     * Removes every entry for the given item; if the list is still null, it stays null.
     */
    private fun removeHighlight(profileMenuItem: ProfileMenuItem) {
        highlightedMenuItems.value =
            highlightedMenuItems.value?.filterNot { it.profileMenuItem == profileMenuItem }
    }

    /**
     * Emits Done only when all four conditions hold: a Finnish region, the app not loading, not a
     * first login, and no just-changed language. Any other combination emits nothing.
     */
    private fun checkHomeNavigation() {
        if (countryHelper.isFinnish && !app.isLoading && !persistentState.isFirstLogin && !persistentState.isLanguageJustChanged) {
            homeNavigation.setValueOrClear(HomeNavigation.Done)
        }
    }

    /**
     * Returns at once without a valid session. A pending deep link is processed directly;
     * otherwise the coroutine waits for the retrieval job so requests fetched by
     * retrieveActionRequests are in place before processNextPending runs.
     */
    fun handleDeepLinkOrPendingActionRequest() {
        if (!appSession.isSessionValid()) return
        if (deepLinkHandler.hasPendingDeepLink()) {
            deepLinkHandler.processPendingDeepLink()
        } else {
            viewModelScope.launch {
                loadJob?.join()
                actionRequestHandler.processNextPending()
            }
        }
    }

    /**
     * Delegates to notificationsHandler, which posts to the event fields bound in init.
     */
    fun handleIntent(intent: Intent) {
        notificationsHandler.handleNotification(intent)
    }

    /**
     * Mutates the model inside sendAmountContact without setting the LiveData again, so observers
     * get no new value. An existing recipient list is left as is, and an empty one gets a single
     * placeholder with a zero amount and no contact.
     */
    fun ensureSendRecipient() {
        val current = sendAmountContact.value
        if (current.selectedRecipients.isEmpty()) {
            val recipient = Recipient(
                contact = null, amount = BigDecimal.ZERO, request = null
            )
            current.selectedRecipients = ArrayList(listOf(recipient))
        }
    }

    /**
     * Does the same as ensureSendRecipient for requestAmountContact, and also returns the model
     * through apply(...).value.
     */
    fun ensureRequestRecipient() = requestAmountContact.apply {
        val current = value
        if (value.selectedRecipients.isEmpty()) {
            val recipient = Recipient(
                contact = null, amount = BigDecimal.ZERO, request = null
            )
            current.selectedRecipients = ArrayList(listOf(recipient))
        }
    }.value

    open fun containsMenuItem(profileMenuItem: ProfileMenuItem): Boolean {
        return bottomNavigationItems.any { it.profileMenuItem == profileMenuItem }
    }

    /**
     * Unregistering stops EventBus from delivering to this instance after it is cleared; flush
     * sends any Mixpanel events still queued.
     */
    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
        mixpanel.flush()
    }

    /**
     * With the flag on, the string is parsed, stored as a pending deep link and processed
     * immediately; with the flag off, the raw string is posted to uriMessage for the screen.
     */
    fun handleActionUri(actionUri: String) {
        if (features.isActionUriDeepLinkEnabled) {
            handleDeepLink(Uri.parse(actionUri))
            handleDeepLinkOrPendingActionRequest()
        } else {
            uriMessage.setValueOrClear(actionUri)
        }
    }

    fun handleDeepLink(uri: Uri) {
        Timber.d("onDeepLink: $uri")
        deepLinkHandler.setPendingDeepLink(uri)
    }

    fun clearAppSession() {
        appSession.logout()
    }

    /**
     * The three amount models are reset in place; defaultAmountContact may hold null, hence the
     * safe call. selectedAmountContact is not touched here.
     */
    fun resetAmounts() {
        profileMenuSeenLiveData.value = false
        sendAmountContact.value.reset()
        requestAmountContact.value.reset()
        defaultAmountContact.value?.reset()
    }

    /**
     * Each call replaces loadJob; an earlier job keeps running but is no longer the one joined in
     * handleDeepLinkOrPendingActionRequest.
     */
    fun retrieveActionRequests() {
        loadJob = viewModelScope.launch {
            actionRequestHandler.retrieve()
        }
    }

    /**
     * Does nothing when the item has no highlight or only an empty id. Only the first emission of
     * the use case is taken and handled on the main thread; the local highlight is removed only
     * when that emission is true. A failure is only logged, so the highlight stays.
     */
    fun markHighlightSeen(profileMenuItem: ProfileMenuItem) {
        val highlightId = highlightedMenuItems.value?.findHighlightId(profileMenuItem)
        if (highlightId.isNullOrEmpty()) return
        disposables.add(
            setUserProfileMenuSeenUseCase.execute(highlightId)
                .observeOn(AndroidSchedulers.mainThread()).firstOrError()
                .subscribeBy(onError = { throwable ->
                    Timber.w("Failed to set highlight seen")
                    Timber.d(throwable)
                }, onSuccess = {
                    if (it) {
                        removeHighlight(profileMenuItem)
                    }
                })
        )
    }

    /**
     * Clearing first means repeated calls replace the items rather than appending duplicates.
     */
    fun loadBottomNavigationItems() {
        bottomNavigationItems.clear()
        bottomNavigationItems.addAll(bottomNavigationConfigurationRepository.getItems())
    }

    /**
     * Runs in its own coroutine, so a failure only logs and keeps the previous badge count.
     */
    fun updateActivitiesBadge() {
        viewModelScope.launch {
            try {
                activityBadgeCount.value = badgeCountRepository.getActivityCount()
            } catch (e: Exception) {
                Timber.e(e, "Failed to get badge count")
            }
        }
    }

    /**
     * Replaces the recipient list on the current model in place; while the value is null, nothing
     * happens.
     */
    fun clearSelectedRecipients() {
        selectedAmountContact.value?.run { selectedRecipients = ArrayList() }
    }

    /**
     * Returns the id of the first matching item, or null when no item matches.
     */
    private fun List<HighlightedMenuItem>.findHighlightId(item: ProfileMenuItem): String? {
        return find { it.profileMenuItem == item }?.highlightId
    }

    override fun getPicker(): PosScanner = posScanner

    /**
     * A scanned URI takes the same path as an action URI with deep links enabled: it is stored as
     * pending, then processed.
     */
    override fun onScanResult(uri: Uri) {
        handleDeepLink(uri)
        handleDeepLinkOrPendingActionRequest()
    }

    override fun onCancel() {
        getPicker().stopScanning()
    }

    /**
     * A new scan starts only while no deep link is pending, so a scanned link still waiting to be
     * processed is not followed by another scan.
     */
    override fun onRetry() {
        if (!deepLinkHandler.hasPendingDeepLink()) {
            getPicker().startScanning()
        }
    }

    /**
     * Called by EventBus for each posted RefreshGiftsEvent after registration in init; it updates
     * only the gift badge.
     */
    fun onEvent(event: RefreshGiftsEvent) {
        Timber.d("onEvent UpdateGiftsCountEvent")
        fetchUnopenedGifts()
    }

    /**
     * Called by EventBus for each posted PaymentListChangedEvent; it reloads only the activity
     * badge count.
     */
    fun onEvent(event: PaymentListChangedEvent) {
        Timber.d("onEvent UpdateActivityCounterEvent")
        updateActivitiesBadge()
    }

    companion object
}
