/*
 * Turns a stored deep link URI into a single in-app navigation event and records its use. A caller
 * first stores a link with setPendingDeepLink and later calls processPendingDeepLink. That call
 * picks a route by scheme, converts http and https links with DeepLinkParser, and then dispatches
 * on the lowercased host to one handler per feature. Each handler reads query parameters or the
 * path and posts a HomeNavigation value to the shared onDestination event. Some handlers log and
 * post nothing when a required parameter is absent. The stored link is consumed on every
 * processing attempt, whether or not a handler posts anything.
 */
package dk.lorbelio.p2p.feature.deeplink

import android.net.Uri
import app.action.AppAction
import app.features.FeatureFlags
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.actionrequest.HomeActionRequestHandler
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.home.HomeNavigation
import dk.lorbelio.p2p.feature.util.extensions.getQueryParameterOrDefault
import dk.lorbelio.p2p.feature.util.extensions.hasQueryParameterIgnoreCase
import dk.lorbelio.p2p.feature.util.extensions.toLowerCaseLocale
import dk.lorbelio.p2p.feature.util.extensions.toSortedQueryString
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.helper.model.LoyaltyCardModel
import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.utils.DateAmountFormatter
import alias.getAliasType
import timber.log.Timber

/**
 * Holds at most one pending link. The HomeActionRequestHandler collaborator receives action
 * tokens, and the FeatureFlags collaborator gates merchant payments and decides alias types for
 * send links.
 */
internal class DeepLinkHandler(
    private val tracker: TrackingManager,
    private val actionRequestHandler: HomeActionRequestHandler,
    private val onDestination: SingleLiveEvent<HomeNavigation>,
    private val features: FeatureFlags,
) {

    /**
     * Holds a single slot, so a second setPendingDeepLink before processing replaces the first
     * link, and null clears it.
     */
    private var pendingDeepLink: Uri? = null

    private val countryCode: String = RegionConfig.getInstance().sgCountryCode.toLowerCaseLocale()

    /**
     * Receives the link as a string and parses it again to build a sorted query string as the
     * tracking identifier, so the same parameters in a different order give the same identifier.
     */
    private fun trackDeepLink(deepLink: String) {
        tracker.track(
            AppAction.InitiateUsingLink(
                linkPath = deepLink,
                source = AppAction.LinkSource.InApp,
                sourceApp = AppAction.AppSource.InApp,
                identifier = Uri.parse(deepLink).toSortedQueryString(),
            ))
    }

    /** Handles [dk.lorbelio.p2p.feature.actionrequest] related deep links */
    private fun handleActionRequest(uri: Uri) {
        // Only the exact lowercase value "true" enables the dual device flow; "TRUE", "1" or an
        // absent parameter all give false.
        val dualDeviceFlow = uri.getQueryParameter("dual_device_flow") == "true"
        // Without a token_id, nothing is passed to actionRequestHandler and no navigation is
        // posted.
        uri.getQueryParameter("token_id")?.let {
            actionRequestHandler.handle(it, dualDeviceFlow)
        }
    }

    /** Handles activity feed related deep links */
    private fun handleActivities(uri: Uri) {
        // Needs an exact "/search" path; a search link with no search_term posts nothing, while
        // any other path opens the activity list.
        if (uri.path == "/search") {
            uri.getQueryParameter("search_term")?.let { searchTerm ->
                onDestination.setValueOrClear(HomeNavigation.ActivityNavigation.Search(searchTerm))
            }
        } else {
            onDestination.setValueOrClear(HomeNavigation.ActivityNavigation.ActivityList)
        }
    }

    /** Base handler for navigation only. */
    private fun navigateToBox() {
        onDestination.setValueOrClear(HomeNavigation.PaymentNavigation.Receipts)
    }

    /** Handles gift cards related deep links */
    private fun handleGiftCards(uri: Uri) {
        // Paths other than "/open_gift_card" are ignored without logging.
        if (uri.path == "/open_gift_card") {
            val giftCardId = uri.getQueryParameter("id")
            if (giftCardId != null) {
                onDestination.setValueOrClear(HomeNavigation.GiftCardNavigation.OpenGiftCard(giftCardId))
            } else {
                Timber.w("Unable to open gift cards because giftCardId is null")
            }
        }
    }

    /** Handles gifts related deep links */
    private fun handleGifts(uri: Uri) {
        // Unlisted paths fall through the when without posting anything. "/open_receipt" forwards
        // the whole URI string so the activity screen can read its own parameters.
        when (uri.path) {
            "/overview" -> onDestination.setValueOrClear(HomeNavigation.GiftNavigation.GiftBrowse)
            "/redeem" -> onDestination.setValueOrClear(HomeNavigation.GiftNavigation.GiftClose)
            "/open_receipt" -> onDestination.setValueOrClear(HomeNavigation.ActivityNavigation.Activity(uri.toString()))
            "/open_gift" -> {
                // The elvis branch logs only when gift_id is missing, because setValueOrClear is
                // assumed to return a non-null result.
                uri.getQueryParameter("gift_id")?.let { giftId ->
                    onDestination.setValueOrClear(HomeNavigation.GiftNavigation.OpenGift(giftId))
                } ?: Timber.w("Unable to open gifts because giftId is null")
            }
        }
    }

    /** Base handler for navigation only. */
    private fun navigateToHelp() {
        onDestination.setValueOrClear(HomeNavigation.Refresh)
    }

    /** Base handler for navigation only. */
    private fun navigateToLimits() {
        onDestination.setValueOrClear(HomeNavigation.Help)
    }

    /** Base handler for navigation only. */
    private fun navigateToLoyalty() {
        onDestination.setValueOrClear(HomeNavigation.Loyalty())
    }

    /** Handles marketplace related deep links */
    private fun handleMarketplace(uri: Uri) {
        // "/page" passes the id even when it is null, unlike "/open_product", which requires an id
        // and logs when it is missing.
        when (uri.path) {
            "/overview" -> onDestination.setValueOrClear(HomeNavigation.ProductNavigation.ProductBrowse)
            "/page" -> onDestination.setValueOrClear(HomeNavigation.ProductNavigation.SubPage(pageId = uri.getQueryParameter("id")))
            "/open_product" -> {
                uri.getQueryParameter("id")?.let { marketplaceProductId ->
                    onDestination.setValueOrClear(HomeNavigation.ProductNavigation.OpenProduct(marketplaceProductId))
                } ?: Timber.w("Unable to open marketplace because marketplaceProductId is null")
            }
        }
    }

    /** Handles merchant payment related deep links */
    private fun handleMerchantPayment(uri: Uri) {
        // The feature flag is checked before any parameter is read, so a disabled flag drops the
        // link even when it has a valid payment_id.
        if (!features.isMerchantPaymentFlowEnabled()) {
            Timber.w("Trying to start Merchant Payment flow while the local toggle is disabled!")
            return
        }

        val threeDSecureId = uri.getQueryParameter("payment_id")

        if (threeDSecureId != null) {
            onDestination.setValueOrClear(HomeNavigation.PaymentFlow.Payment(threeDSecureId))
        } else {
            Timber.w("Unable to start Merchant Payment because paymentId is null")
        }
    }

    /**
     * Lowercases the host first, so "SEND" and "send" reach the same handler. Two hosts share the
     * agreements handler, and an unknown or null host is only logged at debug level.
     */
    private fun dispatchHost(uri: Uri) {
        when (uri.host?.toLowerCaseLocale()) {
            "send" -> handleSend(uri)
            "pos" -> handlePos(uri)
            "limits" -> navigateToLimits()
            "p2p" -> handleP2p(uri)
            "myshop" -> handleMyShop(uri)
            "storebox" -> handleStorebox(uri)
            "loyalty" -> navigateToLoyalty()
            "settings" -> handleSettings(uri, uri.path)
            "subscriptions", "rp_agreements" -> handleAgreements(uri)
            "giftcards" -> handleGiftCards(uri)
            "marketplace" -> handleMarketplace(uri)
            "gifts" -> handleGifts(uri)
            "action" -> handleActionRequest(uri)
            "merchant_payments" -> handleMerchantPayment(uri)
            "activities" -> handleActivities(uri)
            "online" -> handleOnlinePayment(uri)
            "box" -> navigateToBox()
            "help" -> navigateToHelp()
            else -> Timber.d("Host is not handled ${uri.host}")
        }
    }

    /** Handles myShop related deep links */
    private fun handleMyShop(uri: Uri) {
        if (uri.path == "/open_receipt") {
            onDestination.setValueOrClear(HomeNavigation.ActivityNavigation.Activity(uri.toString()))
        }
    }

    /** Handles online payment related deep links */
    private fun handleOnlinePayment(uri: Uri) {
        // Prefers "paymentid" over "id": "?paymentid=A&id=B" yields A, and "?id=B" alone yields B.
        val paymentId = uri.getQueryParameter("paymentid") ?: uri.getQueryParameter("id")

        if (paymentId != null) {
            onDestination.setValueOrClear(HomeNavigation.Online(paymentId, null, false))
        } else {
            Timber.d(IllegalArgumentException("Payment id is required to handle online payment"))
        }
    }

    /** Handles p2p related deep links */
    private fun handleP2p(uri: Uri) {
        onDestination.setValueOrClear(HomeNavigation.ActivityNavigation.Activity(uri.toString()))
    }

    /** Handles POS related deep links */
    private fun handlePos(uri: Uri) {
        // A receipt path forwards the full URI. Any other path opens the POS screen.
        if (uri.path == "/open_receipt") {
            onDestination.setValueOrClear(HomeNavigation.ActivityNavigation.Activity(uri.toString()))
        } else {
            // The nested defaults make "id" win over "posUnitId", which wins over "posid". For
            // example, "?posid=7&posUnitId=9" gives 9, and a link with none of them gives an empty
            // string.
            val posUnitId = uri.getQueryParameterOrDefault(
                "id",
                uri.getQueryParameterOrDefault(
                    "posUnitId",
                    uri.getQueryParameterOrDefault("posid", "")
                )
            )
            onDestination.setValueOrClear(HomeNavigation.Pos(posUnitId))
        }
    }

    /** Handles send payment flow related deep links */
    private fun handleSend(uri: Uri) {
        // Links whose module parameter is qrcharge, or whose origin is exactly "myshop", use the
        // model whose comment comes from orderid. All other send links take the comment from the
        // comment parameter.
        if (uri.hasQueryParameterIgnoreCase("module", "qrcharge") ||
            uri.getQueryParameter("origin") == "myshop") {
            onDestination.setValueOrClear(HomeNavigation.SendScreen(buildSendModel(uri)))
        } else {
            onDestination.setValueOrClear(HomeNavigation.SendScreen(buildSendModelWithComment(uri)))
        }
    }

    /** Handles settings related deep links */
    private fun handleSettings(uri: Uri, path: String?) {
        // Any path not listed here, including a null path, reaches the else branch and posts
        // Logout.
        when (path) {
            "/wallet" -> onDestination.setValueOrClear(HomeNavigation.Dismiss)
            "/wallet/loyalty/add" -> onDestination.setValueOrClear(HomeNavigation.Loyalty(buildLoyaltyCard(uri)))
            "/terms" -> onDestination.setValueOrClear(HomeNavigation.Terms)
            else -> onDestination.setValueOrClear(HomeNavigation.Logout)
        }
    }

    /** Handles storebox related deep links */
    private fun handleStorebox(uri: Uri) {
        // Storebox links ignore the path and rely only on the id parameter.
        val storeboxReceiptId = uri.getQueryParameter("id")

        if (storeboxReceiptId != null) {
            onDestination.setValueOrClear(HomeNavigation.ReceiptNavigation.Receipt(storeboxReceiptId))
        } else {
            Timber.w("Unable to show Storebox receipt as id is null")
        }
    }

    /** Handles agreement related deep links, e.g. agreement or list */
    private fun handleAgreements(uri: Uri) {
        when (uri.path) {
            "/open_agreement_overview" -> onDestination.setValueOrClear(
                resolveAgreement(uri) { agreementId ->
                    HomeNavigation.AgreementNavigation.AgreementOverview(
                        agreementId = agreementId,
                    )
                }
            )
            "/open_receipt",
            "/open_refund_receipt",
            "/open_confirmation",
            "/open_future_payment",
            "/open_one_off_receipt" -> onDestination.setValueOrClear(
                HomeNavigation.ActivityNavigation.Activity(uri = uri.toString())
            )
            else -> {
                // Reached for paths outside the listed ones. An empty or null path falls back to
                // the agreement_id query parameter, while a path such as "/abc" is used as the id
                // "abc" after dropping its leading slash.
                val path = uri.path
                if (path.isNullOrEmpty()) {
                    onDestination.setValueOrClear(
                        resolveAgreement(uri) { agreementId ->
                            HomeNavigation.AgreementNavigation.Subscription(
                                agreementId = agreementId,
                            )
                        }
                    )
                } else {
                    onDestination.setValueOrClear(
                        HomeNavigation.AgreementNavigation.Subscription(agreementId = path.substring(1))
                    )
                }
            }
        }
    }

    /** Resolves an agreement identifier into navigation destination, defaults to agreement list */
    private fun resolveAgreement(uri: Uri, navigation: (String) -> HomeNavigation.AgreementNavigation): HomeNavigation.AgreementNavigation {
        // A missing or blank agreement_id, such as "?agreement_id=%20", resolves to the agreement
        // list instead of calling the supplied builder.
        val agreementId = uri.getQueryParameter("agreement_id")

        // Navigate to agreement list if no agreement id could be found
        return if (agreementId.isNullOrBlank()) {
            HomeNavigation.AgreementNavigation.AgreementList
        } else {
            navigation(agreementId)
        }
    }

    /**
     * Missing parameters become empty strings rather than nulls.
     */
    private fun buildLoyaltyCard(uri: Uri): LoyaltyCardModel {
        return LoyaltyCardModel(
            id = uri.getQueryParameterOrDefault("id", ""),
            cardNumber = uri.getQueryParameterOrDefault("number", "")
        )
    }

    /**
     * Fills both comment and orderId from the orderid parameter. An absent amount is passed to the
     * formatter as "0.0".
     */
    private fun buildSendModel(uri: Uri): SendUriModel {
        val phone = uri.getQueryParameterOrDefault("phone", "")

        // isLockComment and isFromMyShop are true only when their parameters equal "1".
        return SendUriModel(
            amount = DateAmountFormatter.parseAmountOrNegative(uri.getQueryParameterOrDefault("amount", "0.0")),
            alias = Alias(phone, phone.getAliasType(features)),
            comment = uri.getQueryParameterOrDefault("orderid", ""),
            orderId = uri.getQueryParameterOrDefault("orderid", ""),
            isLockComment = uri.getQueryParameter("lock") == "1",
            isFromMyShop = uri.getQueryParameter("blebeam") == "1",
        )
    }

    /**
     * Differs from buildSendModel only in reading the comment from the "comment" parameter.
     */
    private fun buildSendModelWithComment(uri: Uri): SendUriModel {
        val phone = uri.getQueryParameterOrDefault("phone", "")

        return SendUriModel(
            amount = DateAmountFormatter.parseAmountOrNegative(uri.getQueryParameterOrDefault("amount", "0.0")),
            alias = Alias(phone, phone.getAliasType(features)),
            comment = uri.getQueryParameterOrDefault("comment", ""),
            orderId = uri.getQueryParameterOrDefault("orderid", ""),
            isLockComment = uri.getQueryParameter("lock") == "1",
            isFromMyShop = uri.getQueryParameter("blebeam") == "1",
        )
    }

    /**
     * Lets a caller decide whether processing is needed without consuming the link.
     */
    fun hasPendingDeepLink(): Boolean = pendingDeepLink != null

    fun processPendingDeepLink() {
        // The slot is cleared before dispatching, so a handler that throws or navigates cannot
        // cause the same link to be processed again.
        pendingDeepLink?.let { uri ->
            pendingDeepLink = null
            Timber.d("handleDeepLink: $uri")
            try {
                // Scheme matching is case-sensitive and limited to the listed app schemes and web
                // schemes; anything else is only logged.
                when (uri.scheme) {
                    "mobilepay", "mobilepayonline", "mobilepaydk", "mobilepayfi", "mobilepaypos" -> dispatchHost(uri)
                    "http", "https" -> {
                        // A web link is dispatched only when DeepLinkParser maps it to an
                        // app-style URI. Otherwise the original URL is opened in the browser.
                        val deepLinkUri = DeepLinkParser.toDeepLink(uri)

                        if (deepLinkUri != null) {
                            dispatchHost(deepLinkUri)
                        } else {
                            // open browser
                            Timber.w("Unsupported deep link, opening it in browser: $uri")
                            onDestination.setValueOrClear(HomeNavigation.Browser(uri.toString()))
                        }
                    }
                    else -> Timber.w("Unsupported deep link scheme: $uri")
                }
            }
            catch (throwable: Exception) {
                // Exceptions from any handler are logged and swallowed, so tracking below still
                // runs.
                Timber.d(throwable)
            }
            // Tracks the original URI, not the converted one, and runs for every consumed link,
            // including unsupported schemes and failed handling.
            trackDeepLink(uri.toString())
        }
    }

    /**
     * Only stores the link. Nothing is handled until processPendingDeepLink is called.
     */
    fun setPendingDeepLink(uri: Uri?) {
        this.pendingDeepLink = uri
    }

    companion object
}
