/*
 * Builds and sends payment, request and card calls to the backend, and exposes them either as
 * callback-driven requests or as RxJava Observables. Each `request...` method builds a
 * `JsonRequest` whose `buildRequest` nests its fields as `{"Input":{"ModuleInput":{...}}}`, posts
 * that to a named endpoint through the shared backend client, and turns the reply into a model in
 * `parseJson`. The Observable methods wrap the same requests, passing the subscriber's emitter in
 * through an `EmitterCallback`, or through `SendMoneyCallback` for the POS payment. The single
 * instance keeps the latest request for each endpoint in a field, so that the next call to the
 * same method can hand it to `cancelTask` first. The `is...` predicates classify backend errors,
 * and `SendMoneyCallback` uses them to map a failed payment to a POS error.
 */
package dk.lorbelio.p2p.service;

import android.text.TextUtils;

import com.galbeto.pos.service.model.SendMoneyPosRequest;
import com.galbeto.pos.service.model.SendMoneyPosResponse;
import com.obnefen.tmf.core.network.backend.BackendException;

import customer.CustomerIdProvider;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.service.backend.DbBackendException;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.backend.JsonRequest;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback;
import dk.lorbelio.p2p.service.model.CardInformationWrapper;
import dk.lorbelio.p2p.service.model.CashFlow;
import dk.lorbelio.p2p.service.model.GetOnlineDetails;
import dk.lorbelio.p2p.service.model.GroupRequest;
import dk.lorbelio.p2p.service.model.HandleRequest;
import dk.lorbelio.p2p.service.model.Image;
import dk.lorbelio.p2p.service.model.NumberOfRequests;
import dk.lorbelio.p2p.service.model.PaySource;
import dk.lorbelio.p2p.service.model.PaymentDetailsWrapper;
import dk.lorbelio.p2p.service.model.ReceiptImageResult;
import dk.lorbelio.p2p.service.model.SendMoney;
import dk.lorbelio.p2p.service.model.SendMoneyAppSwitch;
import dk.lorbelio.p2p.service.model.SingleRequest;
import dk.lorbelio.p2p.service.model.requestMainframe.SendMoneyMainframe;
import dk.lorbelio.p2p.utils.DateAmountFormatter;
import dk.lorbelio.p2p.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileWriter;
import java.math.BigDecimal;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.PaymentService;

import timber.log.Timber;

/**
 * Callers reach one lazily created instance through `getInstance`, so every caller shares the
 * per-endpoint request fields below.
 */
public class PosPaymentService extends BackendTaskManager implements PaymentService, MoneyService {
    /**
     * Codes sent as the `Action` field of a group request.
     */
    public enum ReceiptAction {
        VALIDATE("V"),
        CREATE("C");

        private final String code;
        ReceiptAction(String validate) {
            this.code = validate;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * Each of these fields holds the last request started for one endpoint, and the next call of
     * the matching method passes it to `cancelTask` before replacing it.
     */
    private JsonRequest<SendMoney> sendMoneyCall;
    /**
     * Created on the first `getInstance` call and reused by every later call.
     */
    private static PosPaymentService instance;
    private JsonRequest<SendMoneyAppSwitch> sendMoneyAppSwitchCall;
    private JsonRequest<GroupRequest> groupRequestCall;
    private JsonRequest<NumberOfRequests> numberOfRequestsCall;
    private JsonRequest<PaymentDetailsWrapper> paymentDetailsCall;
    private JsonRequest<GetOnlineDetails> onlineDetailsCall;
    private JsonRequest<HandleRequest> handleRequestCall;
    private JsonRequest<CashFlow> cashFlowCall;
    private JsonRequest<ReceiptImageResult> receiptImageCall;
    private JsonRequest<CardInformationWrapper> cardInformationCall;
    private JsonRequest<PaySource> paySourceCall;

    private PosPaymentService() {
        // No-op constructor: Prevent accidental allocation
    }

    // Amount limit exceeded errorcode
    final boolean isAmountLimitExceeded(DbBackendException throwable) {
        // True only when the status code is "04" and the error code is 6 or 69. For example, code
        // 69 with status "04" matches, while code 69 with status "05" does not.
        int errorCodeInt = throwable.getCode();
        return ((errorCodeInt == 6 || errorCodeInt == 69) && "04".equals(throwable.getStatusCode()));
    }

    // Daily limit exceeded errorcode
    final boolean isDailyLimitExceeded(DbBackendException throwable) {
        // Needs status "04" together with error code 4 or 68. These codes do not overlap those of
        // the other predicates, so at most one of the daily, yearly, amount and funds checks can
        // match a given error.
        int errorCodeInt = throwable.getCode();
        return ((errorCodeInt == 4 || errorCodeInt == 68) && "04".equals(throwable.getStatusCode()));
    }

    // Insufficient funds
    final boolean isInsufficientFunds(DbBackendException throwable) {
        // Matches error code 2 with status "04". `SendMoneyCallback` passes this error's localized
        // message on to the caller.
        return (throwable.getCode() == 2 && "04".equals(throwable.getStatusCode()));
    }

    final boolean isNoStoreAccountRegistered(SendMoney response) {
        // Unlike the other predicates, this one reads a parsed `SendMoney` reply rather than an
        // exception, so it is checked on the success path. It needs reason code 20 with status
        // "04".
        return (response.getReasonCode() == 20 && "04".equals(response.getStatusCode()));
    }

    // Yearly limit exceeded errorcode
    final boolean isYearlyLimitExceeded(DbBackendException throwable) {
        // Matches error code 5 with status "04" only.
        return (throwable.getCode() == 5 && "04".equals(throwable.getStatusCode()));
    }

    /**
     * These fetch helpers bridge an Observable subscription to the callback API: the
     * `EmitterCallback` forwards the request outcome to the subscriber's emitter.
     */
    private void fetchCashFlow(ObservableEmitter<ServiceResult2<CashFlow>> emitter) {
        requestCashFlow(new EmitterCallback<CashFlow>(emitter));
    }

    private void fetchPaymentDetails(String currency, String payKey, String payType, ObservableEmitter<ServiceResult2<PaymentDetailsWrapper>> emitter) {
        requestPaymentDetails(new EmitterCallback<PaymentDetailsWrapper>(emitter), currency, payKey, payType);
    }

    private void fetchNumberOfRequests(String currency, ObservableEmitter<ServiceResult2<NumberOfRequests>> emitter) {
        requestNumberOfRequests(new EmitterCallback<NumberOfRequests>(emitter), currency);
    }

    private void fetchOnlineDetails(String timestamp, String payKey, String payType, ObservableEmitter<ServiceResult2<GetOnlineDetails>> emitter) {
        requestOnlineDetails(new EmitterCallback<GetOnlineDetails>(emitter), timestamp, payKey, payType);
    }

    private void fetchHandleRequest(HandleRequestType requestAction, String payKey, String subType, String alias, String aliasType, BigDecimal amount, String checkSum, ObservableEmitter<ServiceResult2<HandleRequest>> emitter) {
        requestHandleRequest(new EmitterCallback<HandleRequest>(emitter), requestAction, payKey, subType, alias, aliasType, amount, checkSum);
    }

    /**
     * POS path. It is always sent as SendMoneyType.PAYMENT, and SendMoneyCallback turns the
     * outcome into a SendMoneyPosResponse or an error on the emitter.
     */
    private void sendMoney(SendMoneyPosRequest sendMoneyPosRequest, ObservableEmitter<SendMoneyPosResponse> emitter) {
        // The callback maps the `SendMoney` reply, or the backend error, to a single `onNext` or
        // `onError` on the POS emitter.
        SendMoneyCallback sendMoneyCallback = new SendMoneyCallback(this, emitter);

        requestSendMoney(sendMoneyCallback, sendMoneyPosRequest.getAlias(), sendMoneyPosRequest.getAmount(), sendMoneyPosRequest.getReceiptText(),
                sendMoneyPosRequest.getOrderId(), sendMoneyPosRequest.getPosId(), sendMoneyPosRequest.getHmac(), SendMoneyType.PAYMENT,
                sendMoneyPosRequest.getBulkReference(), sendMoneyPosRequest.getSelectedCardChecksum(), sendMoneyPosRequest.getAppSwitchOrderId(), sendMoneyPosRequest.getAppSwitchMerchantId());
    }

    private void fetchSendMoneyAppSwitch(String alias, String aliasType, BigDecimal amount, String receiptText,
                                         String orderId, int signatureVersion, String sdkVersion, String capture, String bulkReference, SendMoneyType action, String checkSum,
                                         String callbackUrl, ObservableEmitter<ServiceResult2<SendMoneyAppSwitch>> emitter) {
        requestSendMoneyAppSwitch(new EmitterCallback<SendMoneyAppSwitch>(emitter), alias, aliasType, amount, receiptText, orderId, signatureVersion, sdkVersion, capture, bulkReference, action, checkSum, callbackUrl);
    }

    private void requestSendMoney(FragmentCallback<SendMoney> fragmentCallback, final String otherAlias, final BigDecimal amount, final String receiptText,
                                  final String orderId, final String posId, final String hmac, final SendMoneyType transactionType, final String bulkReference, final String selectedCardChecksum,
                                  final String appSwitchOrderId, final String appSwitchMerchantId) {
        // Starting a new POS payment hands the previous one to `cancelTask` before the field is
        // overwritten.
        cancelTask(sendMoneyCall);
        sendMoneyCall = new JsonRequest<SendMoney>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    // The action code comes from the `SendMoneyType` passed in. On the POS path
                    // this is `PAYMENT`.
                    moduleInputData.put("Action", transactionType.getActionCode());
                    moduleInputData.put("OtherAlias", otherAlias);
                    // The amount goes through `DateAmountFormatter.formatPlainAmount`. The same
                    // formatting is used for every amount in this class that is sent as a JSON
                    // field.
                    moduleInputData.put("Amount", DateAmountFormatter.formatPlainAmount(amount));
                    moduleInputData.put("Message", receiptText);
                    moduleInputData.put("OrderId", orderId);
                    moduleInputData.put("HMAC", hmac);
                    moduleInputData.put("POSId", posId);
                    moduleInputData.put("BulkRef", bulkReference);
                    moduleInputData.put("BackendVersion", 1);
                    moduleInputData.put("CustomerId", CustomerIdProvider.get());

                    // A chosen card sends its checksum with `UseDefaultCard` "N". A null or empty
                    // checksum instead sends an empty `CheckSum` with "Y", so the `CheckSum` key
                    // is present in both cases.
                    if (!TextUtils.isEmpty(selectedCardChecksum)) { // When use selects a specific card
                        moduleInputData.put("CheckSum", selectedCardChecksum);
                        moduleInputData.put("UseDefaultCard", "N");
                    } else {
                        moduleInputData.put("CheckSum", "");
                        moduleInputData.put("UseDefaultCard", "Y");
                    }
                    // The two app-switch fields are added only when they are non-empty. Otherwise
                    // the keys are left out of `ModuleInput`.
                    if (!TextUtils.isEmpty(appSwitchOrderId)) {
                        moduleInputData.put("OrderIdAppSw", appSwitchOrderId);
                    }
                    if (!TextUtils.isEmpty(appSwitchMerchantId)) {
                        moduleInputData.put("MerchantIdAppSw", appSwitchMerchantId);
                    }
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    // A `JSONException` is only logged. The post below still goes out with
                    // whatever was built up to that point, which may be a partial or empty body.
                    Timber.d(e);
                }
                // `postJsonSecured` is called with the endpoint URL, a null second argument and
                // the nested body. The other callback-based requests here post the same way.
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected SendMoney parseJson(JSONObject json) {
                return SendMoney.fromJSON(json);
            }
        };

        // The endpoint path passed here is the one `buildRequest` receives in its `url` argument.
        sendMoneyCall.executeTasks("Payment/SendMoneyPos");
    }

    /**
     * The instance is created on the first call and returned unchanged on every later call.
     */
    public static PosPaymentService getInstance() {
        if (instance == null) {
            instance = new PosPaymentService();
        }
        return instance;
    }

    /**
     * Used only by the two builder-based mainframe calls. The other requests fetch the backend
     * client inline.
     */
    private HttpClient getBackend() {
        return BaseApplication.getInstance().getBackendClient();
    }

    public Observable<ServiceResult2<GetOnlineDetails>> getOnlineDetails(final String timestamp, final String payKey, final String payType) {
        // The request is started when the Observable is subscribed, not when this method is
        // called.
        return Observable.create(emitter -> fetchOnlineDetails(timestamp, payKey, payType, emitter));
    }

    public void requestOnlineDetails(FragmentCallback<GetOnlineDetails> fragmentCallback, final String timestamp, final String payKey, final String payType) {
        // Only the latest online-details request is kept, and a new call hands the previous one to
        // `cancelTask`.
        cancelTask(onlineDetailsCall);
        onlineDetailsCall = new JsonRequest<GetOnlineDetails>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    moduleInputData.put("Timestamp", timestamp);
                    moduleInputData.put("PayKey", payKey);
                    moduleInputData.put("PayType", payType);
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected GetOnlineDetails parseJson(JSONObject json) {
                return GetOnlineDetails.fromJSON(json);
            }
        };

        onlineDetailsCall.executeTasks("Online/ShowDetails");
    }

    public Observable<ServiceResult2<CardInformationWrapper>> getCardInformation() {
        return Observable.create(new ObservableOnSubscribe<ServiceResult2<CardInformationWrapper>>() {
            @Override
            public void subscribe(ObservableEmitter<ServiceResult2<CardInformationWrapper>> emitter) {
                // Each subscription starts a new card-information request. That request hands any
                // earlier one to `cancelTask`.
                requestCardInformation(new EmitterCallback<CardInformationWrapper>(emitter));
            }
        });
    }

    public void requestCardInformation(FragmentCallback<CardInformationWrapper> fragmentCallback) {
        cancelTask(cardInformationCall);
        cardInformationCall = new JsonRequest<CardInformationWrapper>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                // This endpoint takes an empty JSON object as its body.
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected CardInformationWrapper parseJson(JSONObject json) {
                CardInformationWrapper wrapper = CardInformationWrapper.fromJSON(json);
                // On a non-empty card list, the first card's name is saved through
                // `AppPreferences` as the default card name before the wrapper is returned. A null
                // wrapper, a null list or an empty list saves nothing.
                if (wrapper != null && wrapper.getCards() != null && wrapper.getCards().size() > 0) {  // Save the card here
                    PaySource card = wrapper.getCards().get(0);
                    AppPreferences.getInstance().setDefaultCardName(card.getCardName());
                }
                return wrapper;
            }
        };

        cardInformationCall.executeTasks("Payment/GetPaysourceList");
    }

    public void requestLogo(FragmentCallback<Image> fragmentCallback, final String alias, final String aliasType, final String timestamp) {
        // This request is not stored in a field, so no later call passes it to `cancelTask`, and
        // several logo requests can run at the same time.
        new JsonRequest<Image>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    moduleInputData.put("Alias", alias);
                    moduleInputData.put("AliasType", aliasType);
                    // A null timestamp is sent as an empty string instead.
                    moduleInputData.put("Timestamp", timestamp == null ? "" : timestamp);
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected Image parseJson(JSONObject json) {
                return Image.fromJSON(json);
            }
        }.executeTasks("Payment/GetLogo");
    }

    public void requestGroupRequest(FragmentCallback<GroupRequest> fragmentCallBack, final List<SingleRequest> singleRequests, final String message, final String imageId, final ReceiptAction receiptAction) {
        // A new group request hands the previous one to `cancelTask` first.
        cancelTask(groupRequestCall);

        groupRequestCall = new JsonRequest<GroupRequest>(fragmentCallBack) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();

                JSONArray requestArr = new JSONArray();
                // A fresh UUID is generated each time `buildRequest` runs, so every build of this
                // request carries its own `OrderId`.
                String orderId = UUID.randomUUID().toString();

                try {
                    // An empty list produces an empty `Requests` array. A null list would throw
                    // `NullPointerException`, which the `JSONException` catch does not handle.
                    for (SingleRequest singleRequest : singleRequests) {
                        JSONObject singleRequestObj = new JSONObject();
                        // Every single request is sent with alias type "MOBILE".
                        singleRequestObj.put("ToAliasType", "MOBILE");
                        singleRequestObj.put("ToAlias", singleRequest.getToAlias());
                        singleRequestObj.put("Amount", DateAmountFormatter.formatPlainAmount(singleRequest.getAmount()));
                        requestArr.put(singleRequestObj);
                    }

                    moduleInputData.put("Requests", requestArr);
                    moduleInputData.put("OrderId", orderId);
                    // Sends "V" for `VALIDATE` or "C" for `CREATE`.
                    moduleInputData.put("Action", receiptAction.getCode());
                    // The message passes through `FormatHelper` before it is sent.
                    moduleInputData.put("Message", FormatHelper.getInstance().format(message));
                    // `ImageId` is added only when one is given.
                    if (!TextUtils.isEmpty(imageId)) {
                        moduleInputData.put("ImageId", imageId);
                    }
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected GroupRequest parseJson(JSONObject json) {
                return GroupRequest.fromJSON(json);
            }
        };
        groupRequestCall.executeTasks("Payment/GroupRequest");
    }

    @Override
    public Observable<ServiceResult2<HandleRequest>> handleRequest(final HandleRequestType requestAction, final String payKey, final String paySubType,
                                                               final String alias, final String aliasType, final BigDecimal amount, final String checkSum) {
        // The request starts on subscription. Its outcome reaches the subscriber through an
        // `EmitterCallback`.
        return Observable.create(emitter -> fetchHandleRequest(requestAction, payKey, paySubType, alias, aliasType, amount, checkSum, emitter));
    }

    /**
     * Posts to Payment/HandleRequest, with the action letter taken from HandleRequestType.
     */
    public void requestHandleRequest(FragmentCallback<HandleRequest> fragmentCallback, final HandleRequestType requestAction, final String payKey, final String paySubType,
                                     final String alias, final String aliasType, final BigDecimal amount, final String checkSum) {
        // A new call hands the previous handle-request call to `cancelTask` before it is replaced.
        cancelTask(handleRequestCall);
        handleRequestCall = new JsonRequest<HandleRequest>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();

                try {
                    moduleInputData.put("PayKey", payKey);
                    moduleInputData.put("PaySubType", paySubType);
                    moduleInputData.put("Action", requestAction.getCode());
                    moduleInputData.put("Amount", DateAmountFormatter.formatPlainAmount(amount));
                    moduleInputData.put("ToAlias", alias);
                    moduleInputData.put("ToAliasType", aliasType);
                    // `CheckSum` is left out entirely when it is null or empty. The POS send path
                    // differs here, because it sends an empty string instead.
                    if (!TextUtils.isEmpty(checkSum)) {
                        moduleInputData.put("CheckSum", checkSum);
                    }
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected HandleRequest parseJson(JSONObject json) {
                return HandleRequest.fromJSON(json);
            }
        };

        handleRequestCall.executeTasks("Payment/HandleRequest");
    }

    public Observable<ServiceResult2<SendMoneyAppSwitch>> getSendMoneyAppSwitch(final String alias, final String aliasType, final BigDecimal amount, final String receiptText,
                                                                         final String orderId, final int signatureVersion, final String sdkVersion, final String capture, final String bulkReference, final SendMoneyType transactionType,
                                                                         final String selectedCardChecksum, final String callBackUrl) {
        // Subscribing starts the app-switch payment, with every argument passed through unchanged.
        return Observable.create(emitter -> fetchSendMoneyAppSwitch(alias, aliasType, amount, receiptText, orderId,
                signatureVersion, sdkVersion, capture, bulkReference, transactionType, selectedCardChecksum, callBackUrl, emitter));
    }

    public void requestSendMoneyAppSwitch(FragmentCallback<SendMoneyAppSwitch> fragmentCallback, final String alias, final String aliasType, final BigDecimal amount, final String receiptText,
                                          final String orderId, final int signatureVersion, final String sdkVersion, final String capture, final String bulkReference, final SendMoneyType transactionType,
                                          final String selectedCardChecksum, final String callbackUrl) {
        // A new app-switch payment hands the previous one to `cancelTask`.
        cancelTask(sendMoneyAppSwitchCall);
        sendMoneyAppSwitchCall = new JsonRequest<SendMoneyAppSwitch>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    moduleInputData.put("Action", transactionType.getActionCode());
                    moduleInputData.put("OtherAliasType", aliasType);
                    moduleInputData.put("OtherAlias", alias);
                    moduleInputData.put("Amount", DateAmountFormatter.formatPlainAmount(amount));
                    moduleInputData.put("Message", receiptText);
                    moduleInputData.put("OrderId", orderId);
                    // `SignatureVersion` is an `int`, so it is stored as a JSON number. The other
                    // inputs are sent as they are given.
                    moduleInputData.put("SignatureVersion", signatureVersion);
                    moduleInputData.put("SDKVersion", sdkVersion);
                    moduleInputData.put("Capture", capture);
                    moduleInputData.put("BulkRef", bulkReference);
                    // `CheckSum` and `CallbackURL` are optional here, and each is sent only when
                    // non-empty.
                    if (!TextUtils.isEmpty(selectedCardChecksum)) {
                        moduleInputData.put("CheckSum", selectedCardChecksum);
                    }
                    if (!TextUtils.isEmpty(callbackUrl)) {
                        moduleInputData.put("CallbackURL", callbackUrl);
                    }
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected SendMoneyAppSwitch parseJson(JSONObject json) {
                return SendMoneyAppSwitch.fromJSON(json);
            }
        };
        sendMoneyAppSwitchCall.executeTasks("Payment/SendMoneyAppSwitch");
    }

    @Override
    public Observable<ServiceResult2<SendMoney>> sendMoneyMainframe(final String alias, final BigDecimal amount, final String ownerNote, final String receiptText,
                                                    final String profileImage, final SendMoneyType transactionType, final String selectedCardChecksum) {
        // The donation is fixed at zero for this call.
        BigDecimal donation = new BigDecimal(0);
        // This call uses the builder-style Rx `JsonRequest` instead of a stored task. It is
        // therefore not tracked in a field and never passed to `cancelTask`.
        return dk.lorbelio.p2p.service.backend.rx.JsonRequest.<SendMoney>newBuilder(
                getBackend(), "Payment/SendMoney")
                .setUseSecure(true)
                .setResponseClass(SendMoney.class)
                .observePost(new SendMoneyMainframe(transactionType.getActionCode(), "MOBILE", alias, amount, ownerNote, receiptText, profileImage, selectedCardChecksum, donation, false));
    }

    @Override
    public Observable<ServiceResult2<SendMoney>> sendMoneyNumberMainframe(final String alias, final BigDecimal amount, final String ownerNote, final String receiptText,
                                                            final String profileImage, final SendMoneyType transactionType, final String cardChecksum) {
        BigDecimal donation = new BigDecimal(0);
        // This is the same as `sendMoneyMainframe`, except that it posts to
        // `Payment/SendMoneyNumber` with alias type "NUMBER".
        return dk.lorbelio.p2p.service.backend.rx.JsonRequest.<SendMoney>newBuilder(
                getBackend(), "Payment/SendMoneyNumber")
                .setUseSecure(true)
                .setResponseClass(SendMoney.class)
                .observePost(new SendMoneyMainframe(transactionType.getActionCode(), "NUMBER", alias, amount, ownerNote, receiptText, profileImage, cardChecksum, donation, false));
    }

    /**
     * Receives upload progress as whole numbers, already rounded from the upload's float value.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * `progressListener` is called without a null check on each progress update, so callers must
     * pass one.
     */
    public void requestReceiptImage(FragmentCallback<ReceiptImageResult> fragmentCallBack, final String encodedImage, final List<String> profileIds, final ProgressListener progressListener) {
        cancelTask(receiptImageCall);
        File dir = BaseApplication.getInstance().getCacheDir();
        // Every receipt upload uses this same file name in the app cache directory, so a new
        // request overwrites the file that the previous one wrote.
        final File receiptImageFile = new File(dir + File.separator + "receiptImage.tmp");

        receiptImageCall = new JsonRequest<ReceiptImageResult>(fragmentCallBack) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(final String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    moduleInputData.put("EncodedImage", encodedImage);
                    moduleInputData.put("ProfileIds", new JSONArray(profileIds));
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);

                    // The JSON body is written to the temporary file because the gateway uploads a
                    // file instead of posting JSON. Any failure here, in writing or in building
                    // the JSON, is caught and logged, and the upload is still attempted.
                    FileWriter fileWriter = new FileWriter(receiptImageFile);
                    fileWriter.write(data.toString());
                    fileWriter.close();

                } catch (Exception e) {
                    Timber.d(e);
                }
                // The upload goes through the backend gateway, not the backend client, and the
                // response wrapper relays progress as it arrives.
                return BaseApplication.getInstance().getBackendGateway().uploadFile(url, null, receiptImageFile, new com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse() {
                    public void onProgress(float progress) {
                        // The progress value is rounded to the nearest int. For example, 42.6
                        // becomes 43, which `publishProgress` hands on to `onProgressUpdate`.
                        publishProgress(Math.round(progress));
                    }
                });
            }

            @Override
            protected ReceiptImageResult parseJson(JSONObject json) {
                // The temporary file is deleted once a reply reaches parsing, before the model is
                // built.
                receiptImageFile.delete();
                return ReceiptImageResult.fromJSON(json);
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                Timber.i("Progress: " + values[0]);
                // Only the first value of each update is forwarded to the listener.
                progressListener.onProgress(values[0]);
            }
        };
        receiptImageCall.executeTasks("Image");
    }

    @Override
    public Observable<SendMoneyPosResponse> sendMoney(SendMoneyPosRequest sendMoneyPosRequest) {
        // Subscribing starts the POS payment. The subscriber then receives one
        // `SendMoneyPosResponse` or one error from `SendMoneyCallback`.
        return Observable.create(emitter -> sendMoney(sendMoneyPosRequest, emitter));
    }

    @Override
    public Observable<Boolean> checkAvailability() {
        // Available when the token service gives a valid access token (refreshed only when expired).
        return BaseApplication.getInstance().getIntrepidBackend().refreshAccessToken(false);
    }

    public void fetchPaySource(FragmentCallback<PaySource> cardDetailsCallback, final String checkSum) {
        // A new card-detail request hands the previous one to `cancelTask` first.
        cancelTask(paySourceCall);

        paySourceCall = new JsonRequest<PaySource>(cardDetailsCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    moduleInputData.put("CheckSum", checkSum);
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected PaySource parseJson(JSONObject json) {
                try {
                    // The card is read from the nested path `Output.StaticOutput.ModuleOutput`
                    // when that path exists.
                    return PaySource.fromJSON(json.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput"));
                } catch (JSONException e) {
                    // If any level of that path is missing, `getJSONObject` throws and the whole
                    // reply is parsed instead.
                    return PaySource.fromJSON(json);
                }
            }
        };
        paySourceCall.executeTasks("Payment/GetCardDetail");
    }

    @Override
    public Observable<ServiceResult2<CashFlow>> getCashFlow() {
        // The cash-flow request starts on subscription and reports to the subscriber through an
        // `EmitterCallback`.
        return Observable.create(emitter -> fetchCashFlow(emitter));
    }

    public void requestCashFlow(FragmentCallback<CashFlow> fragmentCallBack) {
        cancelTask(cashFlowCall);
        cashFlowCall = new JsonRequest<CashFlow>(fragmentCallBack) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                // This endpoint takes an empty body.
                JSONObject data = new JSONObject();

                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected CashFlow parseJson(JSONObject json) {
                return CashFlow.fromJSON(json);
            }
        };
        cashFlowCall.executeTasks("Payment/GetCashFlow");
    }

    public Observable<ServiceResult2<PaymentDetailsWrapper>> getDetails(final String currency, final String payKey, final String payType) {
        // Subscribing starts a details request with the given currency, pay key and pay type.
        return Observable.create(emitter -> fetchPaymentDetails(currency, payKey, payType, emitter));
    }

    public void requestPaymentDetails(FragmentCallback<PaymentDetailsWrapper> fragmentCallback, final String currency, final String payKey, final String payType) {
        cancelTask(paymentDetailsCall);
        paymentDetailsCall = new JsonRequest<PaymentDetailsWrapper>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    moduleInputData.put("Currency", currency);
                    moduleInputData.put("PayKey", payKey);
                    moduleInputData.put("PayType", payType);

                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected PaymentDetailsWrapper parseJson(JSONObject json) {
                // The pay type is passed to the parser as well as being sent in the request.
                return PaymentDetailsWrapper.fromJSON(json, payType);
            }
        };
        paymentDetailsCall.executeTasks("Payment/ShowDetails");
    }

    public Observable<ServiceResult2<NumberOfRequests>> getNumberOfRequests(final String currency) {
        // Subscribing starts a count request for the given currency.
        return Observable.create(emitter -> fetchNumberOfRequests(currency, emitter));
    }

    public void requestNumberOfRequests(FragmentCallback<NumberOfRequests> fragmentCallback, final String currency) {
        cancelTask(numberOfRequestsCall);
        // Only the latest count request is kept, and the earlier one is handed to `cancelTask`.
        numberOfRequestsCall = new JsonRequest<NumberOfRequests>(fragmentCallback) {
            @Override
            protected com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse buildRequest(String url) throws BackendException {
                JSONObject data = new JSONObject();
                JSONObject inputData = new JSONObject();
                JSONObject moduleInputData = new JSONObject();
                try {
                    moduleInputData.put("Currency", currency);
                    inputData.put("ModuleInput", moduleInputData);
                    data.put("Input", inputData);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient().postJsonSecured(url, null, data);
            }

            @Override
            protected NumberOfRequests parseJson(JSONObject json) {
                return NumberOfRequests.fromJSON(json);
            }
        };
        numberOfRequestsCall.executeTasks("Payment/GetNumberOfRequests");
    }
}
