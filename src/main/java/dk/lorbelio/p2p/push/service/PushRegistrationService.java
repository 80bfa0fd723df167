/*
 * Makes two push-related backend calls as JSON POSTs: registering this device's notification token
 * at Push/RegisterUser, and fetching extra data for a received message at Push/GetAdditionalData.
 * Each public request method first cancels the previous request of the same kind. It then builds
 * an anonymous task whose request method assembles a body of the form {"Input": {...}}, and starts
 * that task. Results reach the caller through the supplied callback. fetchAdditionalData turns
 * requestAdditionalData into an Observable by routing the callback into the subscriber's emitter.
 */
package dk.lorbelio.p2p.push.service;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.BackendTaskManager;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.BackendCallback;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.backend.JsonBackendTask;
import dk.lorbelio.p2p.service.backend.JsonRequest;
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback;
import dk.lorbelio.p2p.service.model.AdditionalData;
import dk.lorbelio.p2p.service.model.NotificationDevice;
import dk.lorbelio.p2p.utils.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PushRegistrationService extends BackendTaskManager {
    /**
     * Created on the first getInstance call and reused afterwards; the constructor is private.
     */
    private static PushRegistrationService instance;
    /**
     * Holds the most recent additional-data request so that the next call can cancel it.
     */
    private JsonRequest<AdditionalData> additionalDataTask;
    /**
     * Holds the most recent registration task so that a new registerDevice call can cancel it
     * first.
     */
    private JsonBackendTask<NotificationDevice> registerTask;

    private PushRegistrationService() {
    }

    public static PushRegistrationService getInstance() {
        if (instance == null) {
            instance = new PushRegistrationService();
        }
        return instance;
    }

    /**
     * Wraps the Rx emitter in an EmitterCallback, so the request's outcome is emitted to that one
     * subscriber.
     */
    private void fetchAdditionalDataInto(String messageId, String regBrugId, ObservableEmitter observer) {
        EmitterCallback<AdditionalData> callback = new EmitterCallback<>(observer);
        requestAdditionalData(callback, messageId, regBrugId);
    }

    public Observable<ServiceResult2<AdditionalData>> fetchAdditionalData(final String messageId, final String regBrugId) {
        // Nothing is sent until someone subscribes. Each subscription starts its own request, and
        // that request cancels any one still held from an earlier call.
        return Observable.create(emitter -> {
            fetchAdditionalDataInto(messageId, regBrugId, emitter);
        });
    }

    public void requestAdditionalData(FragmentCallback<AdditionalData> callback, final String messageId, final String regBrugId) {
        // Cancelling first leaves only the newest request running. cancelTask ignores null, so the
        // very first call needs no special case.
        cancelTask(additionalDataTask);
        additionalDataTask = new JsonRequest<AdditionalData>(callback) {
            @Override
            protected JsonResponse buildRequest(String authToken) throws BackendException {
                JSONObject baseObject = new JSONObject();
                JSONObject input = new JSONObject();
                // A JSONException is only logged; the request is still posted with whatever fields
                // were added before the failure.
                try {
                    input.put("MessageID", messageId);
                    input.put("RegbrugID", regBrugId);
                    // AuthLevel is sent as an empty string on every request.
                    input.put("AuthLevel", "");
                    baseObject.put("Input", input);
                } catch (JSONException ex) {
                    Timber.d(ex);
                }
                return BaseApplication.getInstance().getBackendClient().postJson("Push/GetAdditionalData", null, baseObject);
            }

            @Override
            protected AdditionalData parseJson(JSONObject jsonObject) {
                return AdditionalData.fromJSON(jsonObject);
            }
        };
        additionalDataTask.executeTasks("");
    }

    public void registerDevice(BackendCallback<NotificationDevice> callback, String token) {
        // Same rule as requestAdditionalData: a registration still held from an earlier call is
        // cancelled before the new one starts.
        cancelTask(registerTask);
        registerTask = new JsonBackendTask<NotificationDevice>(callback) {
            @Override
            protected JsonResponse parseResponseBody(String authToken) throws BackendException {
                JSONObject baseObject = new JSONObject();
                JSONObject input = new JSONObject();
                try {
                    input.put("Token", token);
                    input.put("ApplicationID", BaseApplication.getAppContext().getString(R.string.push_application_id));
                    input.put("AppVersion", BaseApplication.getInstance().getBackend().getAppVersion());
                    input.put("OS", "Android");
                    input.put("OSVersion", BaseApplication.getInstance().getBackend().getGatewayVersion());
                    input.put("Language", Locale.getDefault().getLanguage());
                    // RegbrugID is filled only when the user is logged in. Otherwise it is sent as
                    // an empty string, so a token registered before login carries no user id.
                    input.put("RegbrugID", !BaseApplication.getInstance().isLoggedIn() ? "" : AppPreferences.getInstance().getNotificationRegUserId());
                    // DeviceID is read from AppPreferences and is sent whether or not the user is
                    // logged in.
                    input.put("DeviceID", AppPreferences.getInstance().getNotificationUniqueId());
                    baseObject.put("Input", input);
                } catch (JSONException ex) {
                    Timber.d(new IllegalStateException("Failed to construct request body for notification", ex));
                }
                return BaseApplication.getInstance().getBackendClient().postJson("Push/RegisterUser", null, baseObject);
            }

            @Override
            protected NotificationDevice convertJson(JSONObject jsonObject) {
                return NotificationDevice.fromJSON(jsonObject);
            }
        };
        // Started through executeInBackground with the literal argument "dummy", whereas
        // requestAdditionalData uses executeTasks("").
        registerTask.executeInBackground("dummy");
    }
}
