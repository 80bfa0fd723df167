/*
 * Routes server-side action requests to app screens. observeRequests waits until the connection
 * reports OPENED, loads every pending request, sorts and stores them, then dispatches the first
 * one that dispatchRequest accepts. handleRequest and handleRequestWithError fetch a single
 * request by id and dispatch it with the caller's launch flag and callback. Both flows share one
 * disposable field, so starting either cancels what the other had in flight, and each disposes
 * itself after its first result or error. dispatchRequest switches on the requesting system and
 * either hands the request to the invoice router, starts an activity, or fetches extra data first
 * and starts an activity when it arrives.
 */
package dk.lorbelio.p2p.feature.actionrequest;

import android.content.Intent;
import android.text.TextUtils;

import app.action.AppAction;
import app.features.FeatureFlags;
import app.mvi.TrackingManager;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.invoice.service.InvoiceService;
import dk.lorbelio.p2p.feature.invoice.ui.InvoiceActionRequestRouter;
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentActivity;
import dk.lorbelio.p2p.helper.ActionRequestFiltersKt;
import dk.lorbelio.p2p.helper.DeepLinkHandler;
import dk.lorbelio.p2p.service.ActionRequestService;
import dk.lorbelio.p2p.service.ConnectService;
import dk.lorbelio.p2p.service.RecurringPaymentService;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.ConnectionState;
import dk.lorbelio.p2p.service.backend.ConnectionStateProvider;
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException;
import dk.lorbelio.p2p.service.model.connect.ConnectSetup;
import dk.lorbelio.p2p.service.model.recurring.OneOffPayment;
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;
import dk.lorbelio.p2p.service.model.user.ActionRequest;
import dk.lorbelio.p2p.service.model.user.ActionRequests;
import dk.lorbelio.p2p.ui.connect.ConnectActivity;
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class ActionRequestHandler {

    /**
     * Called only from the ClientAuthentication branch of dispatchRequest when launch is false, so
     * a caller can finish without the Connect screen opening.
     */
    public interface ActionRequestCallback {
        void onCompleted();
    }

    /**
     * Called only when a single-request fetch fails with a backend 404, and only if
     * handleRequestWithError was given a non-null instance.
     */
    public interface ActionRequestErrorCallback {
        void onNotFound();
    }

    /**
     * Single subscription slot shared by handleRequestWithError and observeRequests; each call
     * replaces the other's subscription, and disposePending ends it after the first result or
     * error.
     */
    private Disposable disposable;

    /**
     * States other than OPENED are filtered out, not treated as errors, so the fetch simply waits
     * until the connection opens.
     */
    private static boolean isStatusOpened(ConnectionState connectionState) {
        return connectionState == ConnectionState.OPENED;
    }

    /**
     * Pending requests in sorted order, filled by sortAndStoreRequests and drained one at a time
     * by handleNextRequest; clearAll empties it, while removeActionRequest and the default
     * dispatch branch remove entries from it.
     */
    private final ArrayList<ActionRequest> actionRequests = new ArrayList<>();
    private final ActionRequestService service;
    private final FeatureFlags featureToggles;
    private final InvoiceActionRequestRouter invoiceActionHandler;
    private final TrackingManager analyticsTracker;


    public ActionRequestHandler(ActionRequestService service,
                                FeatureFlags featureToggles,
                                InvoiceService invoiceService,
                                TrackingManager analyticsTracker) {
        this.service = service;
        this.featureToggles = featureToggles;
        // The router receives this handler instance along with the invoice service; clearAll later
        // resets its sign-up status.
        this.invoiceActionHandler = new InvoiceActionRequestRouter(this, invoiceService);
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * Dispatches at most one request per call, because handleNextRequest stops after the first one
     * dispatchRequest accepts; callers call this again to move through the list, and an empty list
     * does nothing.
     */
    public void processPendingRequests() {
        if (!actionRequests.isEmpty()) {
            handleNextRequest(actionRequests);
        }
    }

    /**
     * Removal uses ActionRequest equality; an empty list or a request not in the list is only
     * logged at debug level and never throws.
     */
    public void removeActionRequest(ActionRequest actionRequest) {
        if (!actionRequests.isEmpty()) {
            if (!actionRequests.remove(actionRequest))
                Timber.d("Error: did not remove action request");
        } else {
            Timber.d("Error: actionRequests is empty");
        }
    }

    /**
     * Disposing first stops an in-flight load from refilling the list after it is cleared; the
     * connect, agreement and one-off fetches are not held in disposable and keep running.
     */
    public void clearAll() {
        disposePending();
        actionRequests.clear();
        invoiceActionHandler.resetSignUpStatus();
    }

    /**
     * Same as handleRequestWithError with no error callback, so a 404 for this id is only logged.
     */
    public void handleRequest(ConnectionStateProvider handler, String requestId, boolean launch, ActionRequestCallback callback) {
        handleRequestWithError(handler, requestId, launch, callback, null);
    }

    /**
     * Waits for OPENED, fetches the request by id and dispatches it once; switchMap drops an
     * unfinished fetch if OPENED is emitted again. Any earlier subscription, including an
     * observeRequests load, is disposed first.
     */
    public void handleRequestWithError(ConnectionStateProvider handler, String requestId, boolean launch, ActionRequestCallback callback, ActionRequestErrorCallback errorCallback) {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = handler.observeState()
                .filter(ActionRequestHandler::isStatusOpened)
                .switchMap(connectionState -> fetchActionRequest(requestId, connectionState))
                .map(ServiceResult2::getData)
                .subscribe(actionRequest -> onActionRequestResult(launch, callback, actionRequest),
                        error -> onActionRequestError(errorCallback, error));
    }

    /**
     * The caller's launch flag and callback go straight to dispatchRequest, whose result is
     * ignored, and the request is not added to the pending list; disposing afterwards stops later
     * OPENED emissions from fetching and dispatching the same id again.
     */
    private void onActionRequestResult(boolean launch, ActionRequestCallback callback, ActionRequest actionRequest) {
        if (actionRequest != null) {
            dispatchRequest(actionRequest, launch, callback);
        }
        disposePending();
    }

    private void onActionRequestError(ActionRequestErrorCallback errorCallback, Throwable error) {
        Timber.e(error, "Error retrieving action request");
        // Only a backend 404 reaches the error callback; other status codes and other exception
        // types are logged and dropped, and the subscription ends either way.
        if (errorCallback != null && error instanceof AzureBackendException
                && ((AzureBackendException) error).getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND) {
            errorCallback.onNotFound();
        }
        disposePending();
    }

    private ObservableSource<ServiceResult2<ActionRequest>> fetchActionRequest(String requestId, ConnectionState connectionState) {
        return service.getActionRequest(requestId);
    }

    /**
     * Does nothing when no subscription is stored or it is already disposed; the field keeps the
     * disposed reference rather than being nulled.
     */
    private void disposePending() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Reloads the full pending list once the connection is OPENED, then dispatches the first
     * request that can be handled; any single-request fetch started by handleRequestWithError is
     * disposed.
     */
    public void observeRequests(ConnectionStateProvider handler) {
        if (disposable != null) {
            disposable.dispose();
        }

        disposable = handler.observeState()
                .filter(ActionRequestHandler::isStatusOpenedCheck)
                .switchMap(this::clearAndLoad)
                .map(this::sortAndStoreRequests)
                .subscribe(this::onRequestsLoaded,
                        this::onRequestsError);
    }

    private static boolean isStatusOpenedCheck(ConnectionState connectionState) {
        return connectionState == ConnectionState.OPENED;
    }

    /**
     * Clears the list as soon as OPENED arrives, before the fetch returns, so a
     * processPendingRequests call in that gap finds nothing; a repeated OPENED clears it again and
     * switchMap restarts the fetch.
     */
    private ObservableSource<ServiceResult2<ActionRequests>> clearAndLoad(ConnectionState connectionState) {
        actionRequests.clear();
        return service.getActionRequests();
    }

    /**
     * Sorts the fetched list in place by ActionRequest's natural ordering, then replaces the
     * stored contents and returns the stored list itself, not a copy; null data fails on the
     * getActionRequests call and ends in onRequestsError.
     */
    private ArrayList sortAndStoreRequests(ServiceResult2 response) {
        List<ActionRequest> fetchedRequests = ((ActionRequests) response.getData()).getActionRequests();
        Collections.sort(fetchedRequests);
        actionRequests.clear();
        actionRequests.addAll(fetchedRequests);
        return actionRequests;
    }

    /**
     * Ignores its argument and dispatches from the stored list through processPendingRequests,
     * then ends the subscription, so each observeRequests call loads the list once.
     */
    private void onRequestsLoaded(ArrayList<ActionRequest> requests) {
        processPendingRequests();
        disposePending();
    }

    private void onRequestsError(Throwable error) {
        Timber.e(error, "Error retrieving action requests");
        disposePending();
    }

    /**
     * Scans from the front; a request that dispatchRequest rejects stays where it is and is tried
     * again on the next call. For example, [A: Invoice with no invoice_id, B: Online Request]
     * becomes [A] after one call, which launches B and tracks one Refresh. The break right after
     * remove stops the index loop from running past the shortened list.
     */
    private void handleNextRequest(List<ActionRequest> requests) {
        for (int i = 0; i < requests.size(); i++) {
            ActionRequest actionRequest = requests.get(i);
            if (this.dispatchRequest(actionRequest, true, null)) {
                analyticsTracker.track(AppAction.Refresh.INSTANCE);
                requests.remove(actionRequest);
                break;
            }
        }
    }

    /**
     * Returns true when the request was acted on or came from an unknown system, and false when
     * the system, type or data matched no branch; handleNextRequest treats false as still pending.
     * For the fetch-first branches, true only means the fetch was started.
     */
    public boolean dispatchRequest(ActionRequest actionRequest,
                                   boolean launch,
                                   ActionRequestCallback callback) {
        // Needed because a string switch throws NullPointerException on a null requesting system.
        if (actionRequest == null || actionRequest.getRequestingSystem() == null) {
            return false;
        }

        String requestType = actionRequest.getRequestType();
        Map<String, String> data = actionRequest.getAdditionalData();

        // Each branch that cannot act sets this to false; the default branch leaves it true.
        boolean launchAction = true;

        switch (actionRequest.getRequestingSystem()) {
            case "Invoice":
                // Needs type Received, a data map and a non-empty invoice_id; the router receives
                // the whole request, and the launch flag plays no part in this branch.
                if ("Received".equals(requestType) && data != null) {
                    String id = data.get("invoice_id");
                    if (!TextUtils.isEmpty(id)) {
                        invoiceActionHandler.handleActionRequest(actionRequest);
                    } else {
                        launchAction = false;
                    }
                } else {
                    launchAction = false;
                }
                break;
            case "ClientAuthentication":
                // data may be null only when launch is false, because only the launch path reads
                // public_id. For example, launch false with null data calls the callback and
                // returns true, while launch true with null data returns false.
                if (featureToggles.isConnectEnabledLocal() && "Connect".equals(requestType) && (data != null || !launch)) {
                    if (launch) {
                        fetchConnectSetup(data.get("public_id"));
                    } else if (callback != null) {
                        callback.onCompleted();
                    }
                } else {
                    launchAction = false;
                }
                break;
            case "RecurringPayments":
                // agreement_id is read for both types; a missing key gives null, which is passed
                // to the fetch unchanged.
                if (actionRequest.getAdditionalData() != null) {
                    String agreementId = data.get("agreement_id");
                    if ("Agreement".equals(requestType)) {
                        fetchPendingAgreement(agreementId);
                    } else if ("OneOff".equals(requestType)) {
                        String paymentId = data.get("payment_id");
                        fetchOneOffPayment(agreementId, paymentId);
                    } else {
                        launchAction = false;
                    }
                } else {
                    launchAction = false;
                }
                break;
            case "Online":
                // Online requests use the keys PaymentId and RequestId, capitalised unlike the
                // snake_case keys of the other systems.
                if (actionRequest.getAdditionalData() != null && "Request".equals(requestType)) {
                    String paymentId = data.get("PaymentId");
                    String paymentRequestId = data.get("RequestId");
                    startOnlinePaymentActivity(paymentId, paymentRequestId);
                } else {
                    launchAction = false;
                }
                break;
            default:
                // Unknown requesting system: drop its requests and show the fallback screen
                ActionRequestFiltersKt.removeByRequestingSystem(actionRequests, actionRequest.getRequestingSystem());

                // launchAction stays true here, so handleNextRequest counts this as a dispatch,
                // tracks a Refresh and stops at this request.
                UnknownActionRequestActivity.Companion.launchActivity();
                break;
        }
        return launchAction;
    }

    private void startOnlinePaymentActivity(String paymentId, String requestId) {
        Intent intent = OnlinePaymentActivity.Launcher.buildIntent(BaseApplication.getInstance(),
                OnlinePaymentActivity.FlowType.DualDevice, paymentId, requestId);

        // The activity is started from the application context, for which Android requires
        // FLAG_ACTIVITY_NEW_TASK; SINGLE_TOP reuses the screen if it is already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BaseApplication.getInstance().startActivity(intent);
    }

    /**
     * This subscription is not stored in disposable, so clearAll and disposePending do not cancel
     * it; results arrive on the main thread, where the activity is started.
     */
    private void fetchConnectSetup(String publicId) {
        ConnectService.getInstance().getConnectSetup(publicId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectSetupServiceResult -> onConnectSetupLoaded(publicId, connectSetupServiceResult),
                        this::onConnectSetupError);
    }

    private void onConnectSetupLoaded(String publicId, ServiceResult2 connectSetupServiceResult) {
        // The result data is cast to ConnectSetup, and null data is passed on to the intent
        // unchanged.
        startConnectActivity(publicId, (ConnectSetup) connectSetupServiceResult.getData());
    }

    /**
     * Only backend errors open the Connect error screen, carrying their error type; any other
     * failure is just logged and no screen opens.
     */
    private void onConnectSetupError(Throwable throwable) {
        Timber.e(throwable, "Failed to post connect setup.");

        if (throwable instanceof AzureBackendException) {
            startConnectActivityForError((AzureBackendException) throwable);
        }
    }

    private void startConnectActivityForError(AzureBackendException azureBackendException) {
        // The last argument is true when DeepLinkHandler holds no action token, whether null or
        // empty.
        Intent connectActivityIntent = ConnectActivity.createErrorIntent(BaseApplication.getInstance(), azureBackendException.getErrorType(), TextUtils.isEmpty(DeepLinkHandler.getInstance().getActionToken()));
        // NEW_TASK combined with CLEAR_TASK replaces the whole current task with the Connect
        // screen, unlike the online payment launch, which keeps the task.
        connectActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getInstance().startActivity(connectActivityIntent);
    }

    private void startConnectActivity(String publicId, ConnectSetup data) {
        Intent connectActivityIntent = ConnectActivity.createIntent(BaseApplication.getInstance(), publicId, data, TextUtils.isEmpty(DeepLinkHandler.getInstance().getActionToken()));
        connectActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getInstance().startActivity(connectActivityIntent);
    }

    /**
     * Same unstored, main-thread pattern as fetchConnectSetup; a failure is only logged and no
     * screen opens.
     */
    private void fetchPendingAgreement(String agreementId) {
        RecurringPaymentService.getInstance().getPendingAgreement(agreementId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pendingAgreementServiceResult -> onPendingAgreementLoaded(agreementId, pendingAgreementServiceResult),
                        ActionRequestHandler::logPendingAgreementError);
    }

    private static void logPendingAgreementError(Throwable e) {
        Timber.e(e, "Failed to retrieve pending RP agreement for action request");
    }

    private void onPendingAgreementLoaded(String agreementId, ServiceResult2 pendingAgreementServiceResult) {
        // A result without data gives a null redirect URL, which makes startSubscriptionsActivity
        // keep the app's own deep links.
        startSubscriptionsActivity(agreementId, pendingAgreementServiceResult.getData() != null ? ((PendingAgreement) pendingAgreementServiceResult.getData()).getRedirectUrl() : null);
    }

    private void startSubscriptionsActivity(String agreementId, String redirectUrl) {
        // Default targets are app deep links built from the scheme plus the DeepLinkHandler type.
        String successUrl = "exampleapp://" + DeepLinkHandler.DeepLinkType.RP_AGREEMENTS;
        String failUrl = "exampleapp://" + DeepLinkHandler.DeepLinkType.NONE;

        // Both outcomes go to the backend URL only in the single-device flow with a non-null
        // redirect. For example, single-device with redirect R gives success R and fail R; a null
        // redirect, or the dual-device flow, keeps the app links.
        if (DeepLinkHandler.getInstance().getSingleDeviceFlow() && redirectUrl != null) {
            successUrl = redirectUrl;
            failUrl = redirectUrl;
        }

        // The final flag is the inverse of the single-device flow.
        Intent subscriptionsIntent = SubscriptionsActivity.createLoginIntent(BaseApplication.getInstance(), agreementId, successUrl, failUrl, false, !DeepLinkHandler.getInstance().getSingleDeviceFlow());
        subscriptionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getInstance().startActivity(subscriptionsIntent);
    }


    /**
     * Mirrors fetchPendingAgreement but passes both ids; a failure is only logged and no screen
     * opens.
     */
    private void fetchOneOffPayment(String agreementId, String paymentId) {
        RecurringPaymentService.getInstance().getOneOffPayment(agreementId, paymentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(oneOffPaymentServiceResult -> onOneOffPaymentLoaded(agreementId, paymentId, oneOffPaymentServiceResult),
                        ActionRequestHandler::logOneOffPaymentError);
    }

    private static void logOneOffPaymentError(Throwable e) {
        Timber.e(e, "Failed to retrieve one off payment for action request");
    }

    private void onOneOffPaymentLoaded(String agreementId, String paymentId, ServiceResult2 oneOffPaymentServiceResult) {
        startSubscriptionsActivityForPayment(agreementId, paymentId, oneOffPaymentServiceResult.getData() != null ? ((OneOffPayment) oneOffPaymentServiceResult.getData()).getRedirectUrl() : null);
    }

    /**
     * Chooses the URLs the same way as startSubscriptionsActivity, but builds a one-off intent
     * that also carries the payment id.
     */
    private void startSubscriptionsActivityForPayment(String agreementId, String paymentId, String redirectUrl) {
        String successUrl = "exampleapp://" + DeepLinkHandler.DeepLinkType.RP_AGREEMENTS;
        String failUrl = "exampleapp://" + DeepLinkHandler.DeepLinkType.NONE;

        if (DeepLinkHandler.getInstance().getSingleDeviceFlow() && redirectUrl != null) {
            successUrl = redirectUrl;
            failUrl = redirectUrl;
        }

        Intent subscriptionsIntent = SubscriptionsActivity.createOneOffIntent(BaseApplication.getInstance(), agreementId, paymentId, successUrl, failUrl, false, !DeepLinkHandler.getInstance().getSingleDeviceFlow());
        subscriptionsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        BaseApplication.getInstance().startActivity(subscriptionsIntent);
    }

}
