/*
 * Sends the app's receipt-related backend calls: cards, receipt search, details, PDF, deletion and
 * sharing, the green profile and its OTP, user info and push settings. Each public method builds
 * an anonymous JsonRequest around the caller's FragmentCallback. Its buildRequest assembles the
 * JSON body and posts it through BaseApplication's backend client. Its parseJson turns the reply
 * into a model object through that model's fromJSON. observeUserInfo is the only RxJava entry
 * point: it bridges getUserInfo to an Observable through EmitterCallback.
 */
package dk.lorbelio.p2p.service;

import com.obnefen.tmf.core.network.backend.BackendException;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.backend.JsonRequest;
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback;
import dk.lorbelio.p2p.service.model.GreenProfile;
import dk.lorbelio.p2p.service.model.PushSetting;
import dk.lorbelio.p2p.service.model.ReceiptDetails;
import dk.lorbelio.p2p.service.model.ReceiptOtp;
import dk.lorbelio.p2p.service.model.ReceiptPdf;
import dk.lorbelio.p2p.service.model.Receipts;
import dk.lorbelio.p2p.service.model.ReceiptsShare;
import dk.lorbelio.p2p.service.model.ReceiptsUserInfo;
import dk.lorbelio.p2p.service.model.ResultStatus;

import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Singleton front for the Receipt backend calls. Each operation keeps its last JsonRequest in a
 * field and hands that field to cancelTask before starting a new one. Methods that share a field
 * therefore replace each other's pending call. Request bodies are wrapped as {"Input":
 * {"ModuleInput": {...}}} and posted to the endpoint handed to executeTasks.
 */
public class ReceiptService extends BackendTaskManager {

    /**
     * Created on the first getInstance call and returned on every later call.
     */
    private static ReceiptService instance;
    /**
     * Each field holds the last request started for its operation, so the next call of that
     * operation can pass it to cancelTask; the field stays null until that operation runs once.
     */
    private JsonRequest<Receipts> receiptsRequest;
    private JsonRequest<ReceiptDetails> receiptDetailsRequest;
    private JsonRequest<ReceiptPdf> receiptPdfRequest;
    private JsonRequest<ResultStatus> disableUserRequest;
    /**
     * Shared by deleteReceipt and deleteMultipleReceipts, so starting either one cancels a pending
     * call of the other.
     */
    private JsonRequest<ResultStatus> deleteReceiptRequest;
    private JsonRequest<ReceiptsShare> shareReceiptsRequest;
    private JsonRequest<ResultStatus> validateGreenOtpRequest;
    private JsonRequest<ReceiptOtp> receiptOtpRequest;
    /**
     * Separate from deleteCardRequest, so adding and deleting a card do not cancel each other.
     */
    private JsonRequest<ResultStatus> addCardRequest;
    private JsonRequest<ResultStatus> deleteCardRequest;
    private JsonRequest<ResultStatus> createGreenUserRequest;
    private JsonRequest<ResultStatus> greenProfileToggleRequest;
    private JsonRequest<GreenProfile> greenProfileStatusRequest;
    private JsonRequest<ReceiptsUserInfo> userInfoRequest;
    /**
     * Shared by readPushSettings and updatePushSettings, so a read and an update replace each
     * other's pending call.
     */
    private JsonRequest<PushSetting> pushSettingsRequest;

    /**
     * Private so that getInstance is the only way to obtain the service.
     */
    private ReceiptService() {}

    public static ReceiptService getInstance() {
        if (instance == null) {
            instance = new ReceiptService();
        }
        return instance;
    }

    /**
     * Wraps the Rx emitter in an EmitterCallback, so the result that getUserInfo delivers to its
     * FragmentCallback reaches the subscriber instead.
     */
    private void wrapEmitter(final ObservableEmitter<ServiceResult2<ReceiptsUserInfo>> emitter) {
        getUserInfo(new EmitterCallback<>(emitter));
    }

    /**
     * Posts the card checksum; for "abc" the body is
     * {"Input":{"ModuleInput":{"CardChecksum":"abc"}}}, and the reply is read as a ResultStatus.
     */
    public void addCard(FragmentCallback<ResultStatus> callback, final String cardChecksum) {
        cancelTask(addCardRequest);
        (addCardRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("CardChecksum", cardChecksum);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                // The JsonResponse is handed back to JsonRequest, which passes the parsed JSON to
                // parseJson below.
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks("Receipt/AddCard");
    }

    /**
     * Sends both phone and email in one ModuleInput and reads the reply as a ReceiptOtp.
     */
    public void checkEmailCreateOtp(FragmentCallback<ReceiptOtp> callback,
            final String phone, final String email) {
        cancelTask(receiptOtpRequest);
        (receiptOtpRequest = new JsonRequest<ReceiptOtp>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    moduleInput.put("Phone", phone);
                    moduleInput.put("Email", email);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ReceiptOtp parseJson(JSONObject json) {
                return ReceiptOtp.fromJSON(json);
            }
        }).executeTasks("Receipt/CheckEmailCreateOtp");
    }

    /**
     * The boolean is sent as a string, not a JSON boolean: true becomes "GreenProfile":"Y" and
     * false becomes "N".
     */
    public void createGreenUser(FragmentCallback<ResultStatus> callback, final boolean greenProfile) {
        cancelTask(createGreenUserRequest);
        (createGreenUserRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                try {
                    moduleInput.put("GreenProfile", greenProfile ? "Y" : "N");
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks("Receipt/CreateGreenUser");
    }

    /**
     * Same body shape as addCard, but it goes to Receipt/DeleteCard and is tracked in its own
     * field.
     */
    public void deleteCard(FragmentCallback<ResultStatus> callback, final String cardChecksum) {
        cancelTask(deleteCardRequest);
        (deleteCardRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("CardChecksum", cardChecksum);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks("Receipt/DeleteCard");
    }

    /**
     * Deletes one receipt by its id; it shares its request field with deleteMultipleReceipts.
     */
    public void deleteReceipt(FragmentCallback<ResultStatus> callback, final String receiptId) {
        cancelTask(deleteReceiptRequest);
        (deleteReceiptRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("ReceiptId", receiptId);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks("Receipt/DeleteReceipt");
    }

    /**
     * Turns the id list into objects, so ["a","b"] becomes
     * "Receipts":[{"ReceiptId":"a"},{"ReceiptId":"b"}]. An empty list still posts an empty array.
     * A null list throws NullPointerException in the loop, which the JSONException catch does not
     * handle.
     */
    public void deleteMultipleReceipts(FragmentCallback<ResultStatus> callback,
            final List<String> receiptIds) {
        cancelTask(deleteReceiptRequest);
        (deleteReceiptRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                JSONArray receipts = new JSONArray();

                try {
                    for (String id : receiptIds) {
                        JSONObject receipt = new JSONObject();
                        receipt.put("ReceiptId", id);
                        receipts.put(receipt);
                    }
                    moduleInput.put("Receipts", receipts);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks("Receipt/DeleteMultipleReceipts");
    }

    /**
     * Posts an empty JSON object with no Input wrapper, because the call needs no parameters.
     */
    public void disableUser(FragmentCallback<ResultStatus> callback) {
        cancelTask(disableUserRequest);
        (disableUserRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks("Receipt/DisableUser");
    }

    /**
     * The flag picks the endpoint instead of going into the body: true posts to
     * Receipt/EnableGreenProfile and false to Receipt/DisableGreenProfile, each with an empty
     * object. createGreenUser, by contrast, sends the flag as "Y" or "N" in its body.
     */
    public void setGreenProfileEnabled(FragmentCallback<ResultStatus> callback, boolean greenProfile) {
        cancelTask(greenProfileToggleRequest);
        (greenProfileToggleRequest = new JsonRequest<ResultStatus>(callback) {
            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks(greenProfile ? "Receipt/EnableGreenProfile" : "Receipt/DisableGreenProfile");
    }

    /**
     * Posts an empty object and reads the reply as a GreenProfile.
     */
    public void getGreenProfileStatus(FragmentCallback<GreenProfile> callback) {
        cancelTask(greenProfileStatusRequest);
        (greenProfileStatusRequest = new JsonRequest<GreenProfile>(callback) {
            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected GreenProfile parseJson(JSONObject json) {
                return GreenProfile.fromJSON(json);
            }
        }).executeTasks("Receipt/GetGreenProfileStatus");

    }

    /**
     * Sends the receipt id and reads the reply as a ReceiptPdf.
     */
    public void getPdfUrl(FragmentCallback<ReceiptPdf> callback, final String id) {
        cancelTask(receiptPdfRequest);
        (receiptPdfRequest = new JsonRequest<ReceiptPdf>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("ReceiptId", id);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ReceiptPdf parseJson(JSONObject json) {
                return ReceiptPdf.fromJSON(json);
            }
        }).executeTasks("Receipt/GetPdfUrl");
    }

    /**
     * Posts to a Customer endpoint rather than a Receipt one. It differs from updatePushSettings
     * only in its Action value "R" and in leaving out PushSetValue.
     */
    public void readPushSettings(FragmentCallback<PushSetting> callback) {
        cancelTask(pushSettingsRequest);
        (pushSettingsRequest = new JsonRequest<PushSetting>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("Action", "R");
                    moduleInput.put("PushFunc", "SB");
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected PushSetting parseJson(JSONObject json) {
                return PushSetting.fromJSON(json);
            }
        }).executeTasks("Customer/CreateUpdatePushSettings");
    }

    /**
     * Each subscription runs the lambda once and so starts its own getUserInfo call. Because that
     * call cancels userInfoRequest first, a second subscriber, or a direct getUserInfo call,
     * replaces the first one's pending request.
     */
    public Observable<ServiceResult2<ReceiptsUserInfo>> observeUserInfo() {
        return Observable.create(
                emitter -> ReceiptService.this.wrapEmitter(emitter));
    }

    /**
     * Posts an empty object and reads the reply as ReceiptsUserInfo. Direct callers and
     * observeUserInfo subscribers share the userInfoRequest field.
     */
    public void getUserInfo(FragmentCallback<ReceiptsUserInfo> callback) {
        cancelTask(userInfoRequest);
        (userInfoRequest = new JsonRequest<ReceiptsUserInfo>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ReceiptsUserInfo parseJson(JSONObject json) {
                return ReceiptsUserInfo.fromJSON(json);
            }
        }).executeTasks("Receipt/GetUserInfo");
    }

    /**
     * Receipt details come from the Receipt/GetReceipt endpoint, using the same ReceiptId body as
     * getPdfUrl.
     */
    public void getReceiptDetails(FragmentCallback<ReceiptDetails> callback, final String id) {
        cancelTask(receiptDetailsRequest);
        (receiptDetailsRequest = new JsonRequest<ReceiptDetails>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("ReceiptId", id);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ReceiptDetails parseJson(JSONObject json) {
                return ReceiptDetails.fromJSON(json);
            }
        }).executeTasks("Receipt/GetReceipt");
    }

    /**
     * Searches the fixed "inbox" folder. The sort order and ascending flag become OrderBy and
     * Direction, page is sent unchanged as Offset, and Limit is always 35.
     */
    public void searchReceipts(FragmentCallback<Receipts> callback, final String receipt,
            final ReceiptSortOrder sortOrder, final int page, final boolean ascending) {
        cancelTask(receiptsRequest);
        (receiptsRequest = new JsonRequest<Receipts>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                // These defaults survive only for a constant not listed below. A null sortOrder
                // throws NullPointerException at the switch, inside buildRequest.
                String sort = "date";
                String direction = "desc";
                switch (sortOrder) {
                    // For example, TOTAL with ascending true sends "OrderBy":"total" and
                    // "Direction":"asc".
                    case TOTAL:
                        sort = "total";
                        direction = ascending ? "asc" : "desc";
                        break;
                    case STORE:
                        sort = "store";
                        direction = ascending ? "desc" : "asc";
                        break;
                    // DATE gives the same values as the defaults when ascending is false, "date"
                    // and "desc".
                    case DATE:
                        sort = "date";
                        direction = ascending ? "asc" : "desc";
                        break;
                }

                try {
                    moduleInput.put("FolderId", "inbox");
                    moduleInput.put("OrderBy", sort);
                    moduleInput.put("Direction", direction);
                    moduleInput.put("SearchTerm", receipt);
                    // The page value is not multiplied by Limit here; page 2 is sent as
                    // "Offset":2.
                    moduleInput.put("Offset", page);
                    moduleInput.put("Limit", 35);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected Receipts parseJson(JSONObject json) {
                return Receipts.fromJSON(json);
            }
        }).executeTasks("Receipt/SearchReceipts");
    }

    /**
     * Sends Action "U" to the same endpoint as readPushSettings, with active true as
     * "PushSetValue":"Y" and false as "N".
     */
    public void updatePushSettings(FragmentCallback<PushSetting> callback, final boolean active) {
        cancelTask(pushSettingsRequest);
        (pushSettingsRequest = new JsonRequest<PushSetting>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("Action", "U");
                    moduleInput.put("PushFunc", "SB");
                    moduleInput.put("PushSetValue", active ? "Y" : "N");
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected PushSetting parseJson(JSONObject json) {
                return PushSetting.fromJSON(json);
            }
        }).executeTasks("Customer/CreateUpdatePushSettings");
    }

    /**
     * Builds two arrays from the lists, one share target per alias and one entry per receipt id.
     * Either list may be empty, but a null list throws NullPointerException in its loop.
     */
    public void shareReceipts(FragmentCallback<ReceiptsShare> callback,
            final List<String> receiptIds, final List<String> aliases) {
        cancelTask(shareReceiptsRequest);
        (shareReceiptsRequest = new JsonRequest<ReceiptsShare>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();
                JSONArray shareTo = new JSONArray();
                JSONArray receipts = new JSONArray();

                try {
                    // Share To array
                    for (String alias : aliases) {
                        JSONObject shareToJson = new JSONObject();
                        // Every alias is sent with this same AliasType value.
                        shareToJson.put("AliasType", "ALTLF");
                        shareToJson.put("Alias", alias);
                        shareTo.put(shareToJson);
                    }
                    // Receipts array
                    for (String receiptId : receiptIds) {
                        JSONObject receipt = new JSONObject();
                        // Receipt entries here use the key "Id", not the "ReceiptId" key that
                        // deleteMultipleReceipts uses.
                        receipt.put("Id", receiptId);
                        receipts.put(receipt);
                    }

                    moduleInput.put("ShareTo", shareTo);
                    moduleInput.put("Receipts", receipts);
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);

                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ReceiptsShare parseJson(JSONObject json) {
                return ReceiptsShare.fromJSON(json);
            }

        }).executeTasks("Receipt/ShareMultipleReceipts");
    }

    /**
     * Sends the OTP id and code together with the green profile choice, encoded as "Y" or "N".
     */
    public void validateGreenOtp(FragmentCallback<ResultStatus> callback,
            final String otpId, final String otpCode, final boolean greenProfile) {
        cancelTask(validateGreenOtpRequest);
        (validateGreenOtpRequest = new JsonRequest<ResultStatus>(callback) {

            @Override
            protected JsonResponse buildRequest(String endpoint) throws BackendException {
                JSONObject json = new JSONObject();
                JSONObject input = new JSONObject();
                JSONObject moduleInput = new JSONObject();

                try {
                    moduleInput.put("OneTimePasswordId", otpId);
                    moduleInput.put("Code", otpCode);
                    moduleInput.put("GreenProfile", greenProfile ? "Y" : "N");
                    input.put("ModuleInput", moduleInput);
                    json.put("Input", input);
                } catch (JSONException e) {
                    Timber.d(e);
                }
                return BaseApplication.getInstance().getBackendClient()
                        .postJson(endpoint, null, json);
            }

            @Override
            protected ResultStatus parseJson(JSONObject json) {
                return ResultStatus.fromJSON(json);
            }
        }).executeTasks("Receipt/ValidateGreenOtp");
    }

    /**
     * searchReceipts maps these values to OrderBy strings: DATE to "date", TOTAL to "total" and
     * STORE to "store".
     */
    public enum ReceiptSortOrder {
        DATE,
        TOTAL,
        STORE;
    }

}
