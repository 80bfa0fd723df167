/*
 * Classifies one deep-link URI at a time into a DeepLinkType and keeps the ids and models taken
 * from its query parameters, so screens can read them later through the getters. A single shared
 * instance from getInstance holds this state. setUri stores the URI and runs parseUri, which picks
 * one branch by host, path or full-string prefix and writes only the fields that branch needs.
 * setUri(null) or reset sets the type to NONE and clears most id fields. The checks such as
 * isPosUri, isAppSchemeUri and isQrChargeUri test raw strings without reading the stored state,
 * and applyToIntent copies the stored URI onto an Intent.
 */
package dk.lorbelio.p2p.helper;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import alias.AliasTypeResolver;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.subscriptions.agreementdetails.SubscriptionsAgreementTab;
import dk.lorbelio.p2p.feature.util.extensions.UriKt;
import dk.lorbelio.p2p.helper.model.LoyaltyCardModel;
import dk.lorbelio.p2p.helper.model.OnlineCheckoutUriModel;
import dk.lorbelio.p2p.helper.model.PosUriModel;
import dk.lorbelio.p2p.helper.model.ReceiptsDetailsUriModel;
import dk.lorbelio.p2p.helper.model.RequestUriModel;
import dk.lorbelio.p2p.helper.model.SendUriModel;
import dk.lorbelio.p2p.helper.model.WalletCardUriModel;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import app.features.FeatureFlags;

import java.math.BigDecimal;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import timber.log.Timber;

import static dk.lorbelio.p2p.helper.DeepLinkHandler.DeepLinkType.*;

public class DeepLinkHandler {

    /**
     * Created lazily by getInstance and shared by every caller, so a URI set in one place is
     * visible to all later readers until reset.
     */
    private static DeepLinkHandler instance;

    /**
     * The URI last passed to setUri; null means no pending deep link, which is what hasUri and
     * applyToIntent check.
     */
    private Uri uri;
    private String actionToken;
    private PosUriModel posModel;
    private SendUriModel sendModel;
    private RequestUriModel requestModel;
    private ReceiptsDetailsUriModel receiptsDetailsModel;
    private OnlineCheckoutUriModel onlineCheckoutModel;
    private String paymentId;
    private String requestId;
    private String giftId;
    private String giftCardId;
    /**
     * Set false by parseUri for action and invoice links; openActionRequest overwrites it after
     * parsing with its own singleDeviceFlow argument.
     */
    private boolean actionRequestFlag;
    private String productId;
    private String subPageId;
    /**
     * Cleared by setUri before every parse, so it is true only after an invoice link or an
     * explicit setInvoiceRequestFlag call.
     */
    private boolean invoiceRequestFlag;
    /**
     * Keeps its previous value when parseUri matches no branch or throws, since neither of those
     * paths assigns it.
     */
    private DeepLinkType type;
    private WalletCardUriModel walletCardModel;
    private LoyaltyCardModel loyaltyCardModel;
    private boolean singleDeviceFlow;
    private String agreementId;
    private SubscriptionsAgreementTab agreementTab;

    /**
     * Package-private so DeepLinkHandlerBinder can set it; parseUri passes it to AliasTypeResolver
     * when building the recipient alias for send and request links.
     */
    FeatureFlags repository;

    private String merchantPaymentId;

    private DeepLinkHandler() {
        // Fills the injected members, such as repository, when the singleton is first built.
        BaseApplication.getInstance().getInjectionComponent().inject(this);
    }

    /**
     * Returns true only for the POS scheme with host pos and at least one of the id, posUnitId or
     * posid parameters. For example ?posid=7 on that scheme and host passes, while the same link
     * with no parameters fails. Empty input and parse errors give false.
     */
    public static boolean isPosUri(String uriString) {
        if (!TextUtils.isEmpty(uriString)) {
            try {
                Uri uri = Uri.parse(uriString);
                String scheme = uri.getScheme();
                String host = uri.getHost();

                if ("mobilepaypos".equals(scheme) && "pos".equals(host)) {
                    return  uri.getQueryParameter("id") != null ||
                            uri.getQueryParameter("posUnitId") != null ||
                            uri.getQueryParameter("posid") != null;
                }
            } catch (Exception e) {
                Timber.e(e, "Invalid PayApp POS uri: " + uriString);
            }
        }

        return false;
    }

    /**
     * The accepted schemes depend on the region: the Danish region takes two schemes and the
     * Finnish region one. Any other region, or empty input, gives false.
     */
    public static boolean isAppSchemeUri(String uriString) {
        if (!TextUtils.isEmpty(uriString)) {
            try {
                Uri uri = Uri.parse(uriString);
                String scheme = uri.getScheme();

                if (RegionConfig.getInstance().isDanish())
                    if ("mobilepay".equals(scheme) || "mobilepaydk".equals(scheme)) return true;

                if (RegionConfig.getInstance().isFinnish())
                    if ("mobilepayfi".equals(scheme)) return true;
            } catch (Exception e) {
                Timber.e(e, "Invalid PayApp uri: " + uriString);
            }
        }

        return false;
    }

    /**
     * Matches hosted online-payment links: a host ending in the links domain, a path under
     * /remote-website/ and a non-empty id parameter.
     */
    private boolean isOnlineAppLinkUri(Uri uri) {
        try {
            String host = uri.getHost();
            String path = uri.getPath();

            if (host != null && host.endsWith("links.payapp.example") && (path != null && path.startsWith("/remote-website/"))) {
                String id = uri.getQueryParameter("id");

                return !TextUtils.isEmpty(id);
            }

        } catch (Exception e) {
            Timber.e(e, "Error parsing Online App Link uri: %s", uri.toString());
        }

        return false;
    }

    /**
     * Tries the branches in order and stops at the first match, so an earlier test shadows any
     * later one that overlaps it.
     */
    private void parseUri(Uri uri) {
        try {
            String host = uri.getHost();
            String path = uri.getPath();

            // Checked first because these web links would otherwise fall through to the host-based
            // branches below; the id parameter becomes paymentId.
            if (isOnlineAppLinkUri(uri)) {
                this.type = ONLINE_PAYMENT;
                this.paymentId = uri.getQueryParameter("id");

                return;
            }

            // A URI with no host makes this call throw; the exception lands in the catch at the
            // end and type is left unchanged.
            if (host.equals("action")) {
                this.type = ACTION_REQUEST;
                this.actionRequestFlag = false;
                this.actionToken = uri.getQueryParameter("token_id");
            } else if (isActivitiesDeepLink(uri.toString())) {
                this.type = ACTIVITIES_DEEP_LINK;
            } else if (host.equals("INVOICE_QR_ACTION_REQUEST_HOST") || host.equals("invoice")) {
                this.type = ACTION_REQUEST;
                // Invoice links reuse ACTION_REQUEST and are told apart only by this flag. They
                // read the token parameter, while plain action links read token_id.
                this.invoiceRequestFlag = true;
                this.actionRequestFlag = false;
                this.actionToken = uri.getQueryParameter("token");
            } else if (host.equals("nfc") || host.equals("pos")) {

                // Receipt links on these hosts return early, so posModel keeps whatever an earlier
                // POS link set.
                if("/open_receipt".equals(path)) {
                    type = POS_OPEN_RECEIPT;
                    return;
                }

                // id wins over posUnitId; if both are missing, the model is built with a null id.
                String posId = uri.getQueryParameter("id");

                if (posId == null) {
                    posId = uri.getQueryParameter("posUnitId");
                }

                this.posModel = new PosUriModel(posId);
                // The nfc host alone gives NFC whatever the source. On the pos host, an unknown or
                // missing source leaves type unassigned by this branch.
                if ("nfc".equals(host) || "nfc".equals(uri.getQueryParameter("source"))) {
                    this.type = NFC;
                } else if ("qr".equals(uri.getQueryParameter("source"))) {
                    this.type = QR;
                } else if ("ble".equals(uri.getQueryParameter("source"))) {
                    this.type = BLE;
                }
            } else if ("settings".equals(host) && "/wallet".equals(path)) {
                String cardId = uri.getQueryParameter("checksum");

                if (!TextUtils.isEmpty(cardId)) {
                    this.type = SETTINGS_WALLET_CARD;
                    this.walletCardModel = new WalletCardUriModel(cardId);
                } else {
                    this.type = SETTINGS_WALLET;
                }
            } else if (host.equals("settings") && (path != null && path.equals("/profileimage"))) {
                this.type = SETTINGS_PROFILE_IMAGE;
            } else if (host.equals("settings") && (path != null && path.equals("/phonenumber"))) {
                this.type = SETTINGS_PHONE_NO;
            } else if (host.equals("settings") && (path != null && path.equals("/terms"))) {
                this.type = SETTINGS_TERMS;
            } else if (host.equals("settings") && (path != null && path.equals("/wallet/loyalty/add"))) {
                this.type = LOYALTY_CARD;
                this.loyaltyCardModel = LoyaltyCardModel.newInstance(uri.getQueryParameter("id"), uri.getQueryParameter("number"));
            } else if (host.equals("settings") && (path != null && path.equals("/account"))) {
                this.type = SETTINGS_ACCOUNT;
            } else if (host.equals("settings")) {
                this.type = SETTINGS;
            } else if (host.equals("activities")) {
                this.type = ACTIVITIES;
            } else if (host.equals("limits")) {
                this.type = LIMITS;
            } else if (host.equals("help")) {
                this.type = HELP;
            } else if (host.equals("p2p")) {
                this.type = P2P;
            } else if (host.equalsIgnoreCase("rp_agreements")) {
                this.type = RP_AGREEMENTS;
            } else if (host.equalsIgnoreCase("subscriptions")) {
                this.type = SUBSCRIPTIONS;
                agreementId = uri.getQueryParameter("agreement_id");

                // Only the exact overview path opens the Overview tab; any other path, including
                // none, opens Payments.
                if("/open_agreement_overview".equals(path))
                    agreementTab = SubscriptionsAgreementTab.Overview;
                else
                    agreementTab = SubscriptionsAgreementTab.Payments;
            } else if (host.equalsIgnoreCase("box")) {
                this.type = BOX;
            } else if (host.equalsIgnoreCase("gifts")) {
                // An unrecognised gifts path assigns no type, so the previous type stays in place.
                if ("/open_gift".equals(path)) {
                    this.type = GIFTS_OPEN_GIFT;
                    this.giftId = uri.getQueryParameter("gift_id");
                } else if ("/overview".equals(path)) {
                    this.type = GIFTS_OPEN_OVERVIEW;
                } else if ("/redeem".equals(path)) {
                    this.type = GIFTS_OPEN_REDEEM;
                }
            } else if (host.equalsIgnoreCase("marketplace") || isMarketplaceAppLink(uri)) {
                if ("/open_product".equals(path) || path.startsWith("/marketplace/product")) {
                    this.type = MARKETPLACE_OPEN_PRODUCT;
                    this.productId = uri.getQueryParameter("id");
                } else if ("/page".equals(path) || path.startsWith("/marketplace/page")) {
                    this.type = MARKETPLACE_SUB_PAGE;
                    this.subPageId = uri.getQueryParameter("id");
                } else if ("/overview".equals(path) || path.startsWith("/marketplace/overview")) {
                    this.type = MARKETPLACE_OVERVIEW;
                }
            } else if (isMerchantPaymentUri(uri)) {
                this.type = DeepLinkType.MERCHANT_PAYMENT;
                this.merchantPaymentId = uri.getQueryParameter("payment_id");
            } else if (host.equalsIgnoreCase("giftcards")) {
                if ("/open_gift_card".equals(path)) {
                    this.type = DeepLinkType.GIFTCARDS_OPEN_GIFT_CARD;
                    this.giftCardId = uri.getQueryParameter("id");
                }
            } else if (host.equals("online")) {
                // A receipt link needs both payment_id and request_id; if either is missing, type
                // is left unassigned.
                if ("/open_receipt".equals(path)) {
                    if (!TextUtils.isEmpty(uri.getQueryParameter("payment_id")) && !TextUtils.isEmpty(uri.getQueryParameter("request_id"))) {
                        this.type = DeepLinkType.ONLINE_PAYMENT_RECEIPT;
                        this.paymentId = uri.getQueryParameter("payment_id");
                        this.requestId = uri.getQueryParameter("request_id");
                    }
                } else {
                    String paymentId = uri.getQueryParameter("paymentid");
                    String id = uri.getQueryParameter("id");

                    // paymentid is preferred over id when both are present; if neither is set, no
                    // type is assigned.
                    if (!TextUtils.isEmpty(paymentId)) {
                        this.type = ONLINE_PAYMENT;
                        this.paymentId = uri.getQueryParameter("paymentid");
                    } else if (!TextUtils.isEmpty(id)) {
                        this.type = ONLINE_PAYMENT;
                        this.paymentId = uri.getQueryParameter("id");
                    }
                }
            } else if (host.equals("receipts") || host.equals("storebox")) {
                // Both hosts share this branch: an id parameter opens that receipt's details,
                // otherwise the receipts list opens.
                String receiptsId = uri.getQueryParameter("id");

                if (!TextUtils.isEmpty(receiptsId)) {
                    this.type = RECEIPTS_DETAILS;
                    this.receiptsDetailsModel = new ReceiptsDetailsUriModel(receiptsId);
                } else {
                    this.type = RECEIPTS;
                }
            } else {
                // Fallback for send and request links. Missing parameters default to empty
                // strings, so the parsing below never receives null.
                String amount = UriKt.getQueryParameterOrDefault(uri, "amount", "");
                String phone = UriKt.getQueryParameterOrDefault(uri, "phone", "");
                String comment = UriKt.getQueryParameterOrDefault(uri, "comment", "");

                if (!TextUtils.isEmpty(comment) && comment.length() > 66) { // comments are capped at 66 chars
                    comment = comment.substring(0, 66);
                }

                // Built for any remaining host but used only when the host is send or request;
                // other hosts end here with no type assigned.
                Alias recipientAlias = new Alias(phone, AliasTypeResolver.resolve(phone, repository));
                BigDecimal amountAsBigDecimal = DateAmountFormatter.parseAmountOrNegative(amount);

                if (host.equals("send")) {
                    // For QR charge links the reference is the orderid parameter instead of the
                    // comment. The separate orderId parameter below differs only in case, and
                    // query lookup is case-sensitive.
                    String ref = isQrChargeUri(uri.toString()) ? uri.getQueryParameter("orderid") : comment;
                    String lock = UriKt.getQueryParameterOrDefault(uri, "lock", "");
                    String orderId = UriKt.getQueryParameterOrDefault(uri, "orderId", "");
                    // Only the exact value 1 turns these on: lock=1&blebeam=1 makes
                    // lockToSpecificPhone and startBleBeam true, while lock=true gives false.
                    boolean lockToSpecificPhone = lock.equals("1");
                    boolean startBleBeam = "1".equals(UriKt.getQueryParameterOrDefault(uri, "blebeam", "0"));

                    this.sendModel = new SendUriModel(amountAsBigDecimal, recipientAlias, ref, orderId, lockToSpecificPhone, startBleBeam);
                    this.type = SEND;
                } else if (host.equals("request")) {
                    this.requestModel = new RequestUriModel(amountAsBigDecimal, recipientAlias, comment);
                    this.type = REQUEST;
                }
            }
        } catch (Exception e) {
            // Any exception from the branches, such as the null host or path cases, is logged at
            // debug level and swallowed. Callers then see whatever fields were set before the
            // failure.
            Timber.d(new Exception("Failure parsing url", e));
        }
    }

    /**
     * Creates the instance on the first call; because the constructor runs injection, the
     * application's injection component must exist by then.
     */
    public static DeepLinkHandler getInstance() {
        if (instance == null) {
            instance = new DeepLinkHandler();
        }

        return instance;
    }

    /**
     * A plain string prefix match on the whole URI, so it is case-sensitive and matches only the
     * one scheme used in the list; anything after the prefix, such as a query, does not matter.
     */
    private boolean isActivitiesDeepLink(String uriString) {
        if (uriString != null && !uriString.isEmpty()) {
            Iterator<?> prefixes = CollectionsKt.listOf(new String[]{
                "mobilepay://myshop/open_receipt",
                "mobilepay://subscriptions/open_receipt",
                "mobilepay://subscriptions/open_refund_receipt",
                "mobilepay://subscriptions/open_one_off_receipt",
                "mobilepay://subscriptions/open_future_payment",
                "mobilepay://subscriptions/open_confirmation"}).iterator();

            while (prefixes.hasNext()) {
                if (uriString.startsWith((String) prefixes.next())) return true;
            }
        }

        return false;
    }

    /**
     * Accepts either of two link domains, but only for paths under /marketplace/; parseUri uses it
     * to route these web links into the marketplace branch.
     */
    private boolean isMarketplaceAppLink(Uri uri) {
        try {
            String host = uri.getHost();
            String path = uri.getPath();

            if (host != null && (host.endsWith("links.payapp.example") || host.endsWith("links.payapp2.example")) && (path != null && path.startsWith("/marketplace/"))) {
                return true;
            }

        } catch (Exception e) {
            Timber.e(e, "Error parsing Marketplace App Link uri: %s", uri.toString());
        }

        return false;
    }

    private boolean isMerchantPaymentUri(Uri uri) {
        return "merchant_payments".equalsIgnoreCase(uri.getHost());
    }

    /**
     * Requires host send, origin=myshop and the scheme for the current region; in the Danish
     * region only one of the two schemes that isAppSchemeUri accepts counts here.
     */
    public boolean isMyShopChargeUri(String uriString) {
        if (!TextUtils.isEmpty(uriString)) {
            try {
                Uri uri = Uri.parse(uriString);
                String scheme = uri.getScheme();

                // Has to satisfy host=send&origin=myshop
                if ("send".equals(uri.getHost()) && "myshop".equals(uri.getQueryParameter("origin"))) {
                    if (RegionConfig.getInstance().isDanish() && "mobilepay".equals(scheme)) return true;
                    if (RegionConfig.getInstance().isFinnish() && "mobilepayfi".equals(scheme)) return true;
                }
            } catch (Exception e) {
                Timber.e(e, "Invalid MyShop Charge uri: " + uriString);
            }
        }

        return false;
    }

    public boolean getSingleDeviceFlow() {
        return singleDeviceFlow;
    }

    /**
     * Builds on isMyShopChargeUri, then needs country to equal the app_country string resource
     * ignoring case, and module=qrcharge. A missing country compares as null and fails.
     */
    public boolean isQrChargeUri(String uriString) {
        if (!TextUtils.isEmpty(uriString) && isMyShopChargeUri(uriString)) {
            try {
                Uri uri = Uri.parse(uriString);
                String region = BaseApplication.getInstance().getResources().getString(R.string.app_country).toLowerCase();
                String country = uri.getQueryParameter("country");

                if (country != null) country = country.toLowerCase();
                // Has to satisfy country=<app country>&module=qrcharge
                if (region.equals(country) && "qrcharge".equals(uri.getQueryParameter("module"))) {
                    return true;
                }
            } catch (Exception e) {
                Timber.e(e, "Invalid MyShop Charge uri: " + uriString);
            }
        }

        return false;
    }

    /**
     * Clears the single-device flag, which setUri leaves alone, and all the URI state that
     * setUri(null) clears.
     */
    public void reset() {
        this.singleDeviceFlow = false;

        setUri(null);
    }

    public void openActionRequest(String payUrl, boolean singleDeviceFlow) {
        // Wraps the pay URL in a synthetic action link, so parseUri yields ACTION_REQUEST with the
        // URL as actionToken. The flag is set after setUri because parsing resets it to false.
        setUri(Uri.parse("mobilepay://action/").buildUpon().appendQueryParameter("token_id", payUrl).build());
        this.actionRequestFlag = singleDeviceFlow;
    }

    public void setUri(Uri deepLinkData) {
        this.uri = deepLinkData;
        // Cleared before parsing so an invoice flag from an earlier link does not carry over; only
        // the invoice branch sets it again.
        this.invoiceRequestFlag = false;

        if (deepLinkData != null) {
            parseUri(deepLinkData);
        } else {
            // Clearing covers the id fields and some models. posModel, sendModel, requestModel,
            // loyaltyCardModel, actionToken and actionRequestFlag keep their values; sendModel has
            // its own clearSendModel.
            type = NONE;
            walletCardModel = null;
            receiptsDetailsModel = null;
            onlineCheckoutModel = null;
            paymentId = null;
            requestId = null;
            giftId = null;
            giftCardId = null;
            productId = null;
            subPageId = null;
            merchantPaymentId = null;
            agreementId = null;
            agreementTab = null;
        }
    }

    public void setInvoiceRequestFlag(boolean invoiceRequestFlag) {
        this.invoiceRequestFlag = invoiceRequestFlag;
    }

    public void setSingleDeviceFlow(boolean singleDeviceFlow) {
        this.singleDeviceFlow = singleDeviceFlow;
    }

    public void setSendModel(SendUriModel model) {
        this.sendModel = model;
    }

    public Boolean hasUri() {
        return uri != null;
    }

    /**
     * Does nothing for a null intent or when no URI is stored; otherwise the intent carries the
     * URI as data and the single-device flag as an extra.
     */
    public void applyToIntent(Intent intent) {
        if (intent != null && hasUri()) {
            intent.setData(uri);
            intent.putExtra("IS_SINGLE_DEVICE_FLOW", singleDeviceFlow);
        }
    }

    public void clearSendModel() {
        this.sendModel = null;
    }

    public String getActionToken() {
        return actionToken;
    }

    public String getAgreementId() {
        return agreementId;
    }

    public SubscriptionsAgreementTab getAgreementTab() {
        return agreementTab;
    }

    public String getGiftCardId() {
        return giftCardId;
    }

    public String getGiftId() {
        return giftId;
    }

    public LoyaltyCardModel getLoyaltyCardModel() {
        return loyaltyCardModel;
    }

    public String getSubPageId() {
        return subPageId;
    }

    public String getProductId() {
        return productId;
    }

    public String getMerchantPaymentId() {
        return merchantPaymentId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getRequestId() {
        return requestId;
    }

    public PosUriModel getPosModel() {
        return posModel;
    }

    public ReceiptsDetailsUriModel getReceiptsDetailsModel() {
        return receiptsDetailsModel;
    }

    public RequestUriModel getRequestModel() {
        return requestModel;
    }

    public SendUriModel getSendModel() {
        return sendModel;
    }

    public String getUriString() {
        return uri == null ? null : uri.toString();
    }

    /**
     * Lowercased so callers can compare paths without regard to case; null when there is no URI or
     * it has no path.
     */
    public String getUriPath() {
        return uri == null || uri.getPath() == null ? null : uri.getPath().toLowerCase();
    }

    /**
     * NONE is the state after reset or setUri(null); every other value is assigned only by a
     * parseUri branch.
     */
    public enum DeepLinkType {
        NONE, NFC, QR, BLE, SEND, REQUEST, SETTINGS, SETTINGS_WALLET, SETTINGS_WALLET_CARD, SETTINGS_PROFILE_IMAGE, SETTINGS_PHONE_NO,
        SETTINGS_TERMS, SETTINGS_ACCOUNT, ACTIVITIES, ACTIVITIES_DEEP_LINK, LIMITS, HELP, RECEIPTS, RECEIPTS_DETAILS, ONLINE_PAYMENT, ONLINE_PAYMENT_RECEIPT, RP_AGREEMENTS, SUBSCRIPTIONS, LOYALTY_CARD, BOX, ACTION_REQUEST,
        GIFTS_OPEN_GIFT, GIFTS_OPEN_OVERVIEW, GIFTS_OPEN_REDEEM, GIFTCARDS_OPEN_GIFT_CARD, MARKETPLACE_OPEN_PRODUCT,
        MARKETPLACE_OVERVIEW, MARKETPLACE_SUB_PAGE, MERCHANT_PAYMENT, POS_OPEN_RECEIPT, P2P
    }

    public DeepLinkType getType() {
        return type;
    }

    /**
     * Also true for invoice links, which share this type; getActionRequestFlag and the invoice
     * flag tell the cases apart.
     */
    public boolean isActionRequest() {
        return DeepLinkType.ACTION_REQUEST.equals(this.type);
    }

    public boolean getActionRequestFlag() {
        return actionRequestFlag;
    }
}
