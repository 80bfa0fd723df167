/*
 * Exposes the recurring payments REST API as RxJava Observables that emit ServiceResult2 values.
 * Each method builds a Gson-backed JsonRequest with three parts: the HTTP client from
 * BaseApplication.getIntrepidBackend, a path built by apiPath, and FieldNamingPolicy.IDENTITY, so
 * JSON keys equal the models' Java field names. It then finishes with a GET, PATCH or DELETE call.
 * Apart from the singleton, no state is kept between calls.
 */
package dk.lorbelio.p2p.service;

import com.google.gson.FieldNamingPolicy;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsReceiptResponse;
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsRecurringPaymentResponse;
import dk.lorbelio.p2p.service.backend.azure.JsonRequest;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.model.recurring.OneOffPayment;
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement;
import dk.lorbelio.p2p.service.model.recurring.Settings;
import dk.lorbelio.p2p.service.model.recurring.request.AgreementReject;
import dk.lorbelio.p2p.service.model.recurring.request.RpStatus;

import io.reactivex.Observable;

/**
 * RecurringPaymentService contains methods that call the recurring payments REST API.
 */
public class RecurringPaymentService {

    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static RecurringPaymentService instance;

    /**
     * Looked up on every call rather than stored, so each request uses whatever client the
     * application holds at that moment.
     */
    private HttpClient getHttpClient() {
        return BaseApplication.getInstance().getIntrepidBackend();
    }

    private RecurringPaymentService() {
    }

    public static RecurringPaymentService getInstance() {
        if (instance == null) {
            instance = new RecurringPaymentService();
        }
        return instance;
    }

    /**
     * Prefixes the service name and API version; apiPath("users/me/settings") returns
     * "recurringpayments-restapi/api/v3/users/me/settings".
     */
    private String apiPath(String path) {
        String rp = "recurringpayments-restapi";
        String version = "v3";
        return rp + "/api/" + version + "/" + path;
    }

    /**
     * The one-off payment is read under its agreement: ids "A1" and "P9" give the path
     * users/me/agreements/A1/oneoffpayments/P9.
     */
    public Observable<ServiceResult2<OneOffPayment>> getOneOffPayment(
            String agreementId, String oneOffPaymentId) {
        return JsonRequest.<OneOffPayment>builderWithGson(
                getHttpClient(),
                apiPath("users/me/agreements/" + agreementId + "/oneoffpayments/" + oneOffPaymentId),
                FieldNamingPolicy.IDENTITY)
                .setResponseClass(OneOffPayment.class)
                .observeGet();
    }

    /**
     * Reads agreements/{agreementId}, the same path that rejectAgreement patches.
     */
    public Observable<ServiceResult2<PendingAgreement>> getPendingAgreement(String agreementId) {
        return JsonRequest.<PendingAgreement>builderWithGson(
                getHttpClient(),
                apiPath("agreements/" + agreementId),
                FieldNamingPolicy.IDENTITY)
                .setResponseClass(PendingAgreement.class)
                .observeGet();
    }

    /**
     * GETs users/me/payments/{paymentId}, the same path that deleteRecurringPayment deletes.
     */
    public Observable<ServiceResult2<SubscriptionsRecurringPaymentResponse>> getRecurringPayment(
            String paymentId) {
        return JsonRequest.<SubscriptionsRecurringPaymentResponse>builderWithGson(
                getHttpClient(),
                apiPath("users/me/payments/" + paymentId),
                FieldNamingPolicy.IDENTITY)
                .setResponseClass(SubscriptionsRecurringPaymentResponse.class)
                .observeGet();
    }

    /**
     * GETs the receipt sub-resource of a refund, users/me/refunds/{refundId}/receipt.
     */
    public Observable<ServiceResult2<SubscriptionsReceiptResponse>> getRefundReceipt(String refundId) {
        return JsonRequest.<SubscriptionsReceiptResponse>builderWithGson(
                getHttpClient(),
                apiPath("users/me/refunds/" + refundId + "/receipt"),
                FieldNamingPolicy.IDENTITY)
                .setResponseClass(SubscriptionsReceiptResponse.class)
                .observeGet();
    }

    /**
     * Reads the user's settings from the same path that updateSettings patches.
     */
    public Observable<ServiceResult2<Settings>> getSettings() {
        return JsonRequest.<Settings>builderWithGson(
                getHttpClient(), apiPath("users/me/settings"), FieldNamingPolicy.IDENTITY)
                .setResponseClass(Settings.class)
                .observeGet();
    }

    /**
     * Sends a PATCH with an AgreementReject body to the agreement's path; the result carries Void,
     * so only success or failure matters.
     */
    public Observable<ServiceResult2<Void>> rejectAgreement(String agreementId) {
        return JsonRequest.<Void>builderWithGson(
                getHttpClient(), apiPath("agreements/" + agreementId), FieldNamingPolicy.IDENTITY)
                .patchRx(new AgreementReject());
    }

    /**
     * Deletes through users/me/oneoffpayments/{id} directly, not through the agreement-nested path
     * that getOneOffPayment reads.
     */
    public Observable<ServiceResult2<Void>> deleteOneOffPayment(String paymentId) {
        return JsonRequest.<Void>builderWithGson(
                getHttpClient(),
                apiPath("users/me/oneoffpayments/" + paymentId),
                FieldNamingPolicy.IDENTITY)
                .observeDelete();
    }

    /**
     * DELETE on the same path that getRecurringPayment reads; no response class is set because the
     * result is Void.
     */
    public Observable<ServiceResult2<Void>> deleteRecurringPayment(String paymentId) {
        return JsonRequest.<Void>builderWithGson(
                getHttpClient(),
                apiPath("users/me/payments/" + paymentId),
                FieldNamingPolicy.IDENTITY)
                .observeDelete();
    }

    /**
     * PATCHes the settings with an RpStatus built from the flag, on the same path that getSettings
     * reads.
     */
    public Observable<ServiceResult2<Void>> updateSettings(boolean enabled) {
        return JsonRequest.<Void>builderWithGson(
                getHttpClient(),
                apiPath("users/me/settings"),
                FieldNamingPolicy.IDENTITY)
                .patchRx(new RpStatus(enabled));
    }
}
