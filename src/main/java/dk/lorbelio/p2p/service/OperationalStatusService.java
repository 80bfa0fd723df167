/*
 * Fetches an OperationalStatus for login or registration from the Document/OperationalStatus
 * endpoint. requestOperationalStatus picks a module id from the status type and builds a nested
 * Input JSON body in an anonymous JsonRequest. It then starts that request and passes the parsed
 * OperationalStatus to the callback. getOperationalStatus wraps the same steps in an Observable
 * that feeds the subscriber's emitter.
 */
package dk.lorbelio.p2p.service;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.FragmentCallback;
import dk.lorbelio.p2p.service.backend.JsonRequest;
import dk.lorbelio.p2p.service.backend.rx.EmitterCallback;
import dk.lorbelio.p2p.service.model.OperationalStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OperationalStatusService extends BackendTaskManager {
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static OperationalStatusService instance;
    /**
     * Holds the most recent request. Unlike PushRegistrationService, this class never cancels it,
     * so a new call only replaces the reference.
     */
    private JsonRequest<OperationalStatus> statusTask;

    private OperationalStatusService() {
    }

    public static OperationalStatusService getInstance() {
        if (instance == null) {
            instance = new OperationalStatusService();
        }
        return instance;
    }

    /**
     * Wraps the emitter in an EmitterCallback, so the parsed status, or the failure, reaches that
     * subscriber.
     */
    private void fetchStatusInto(OperationalStatus.OperationalStatusType type, ObservableEmitter observer) {
        EmitterCallback<OperationalStatus> callback = new EmitterCallback<>(observer);
        requestOperationalStatus(type, callback);
    }

    public Observable<ServiceResult2<OperationalStatus>> getOperationalStatus(final OperationalStatus.OperationalStatusType type) {
        // Nothing is sent until someone subscribes, and every subscriber triggers a separate
        // backend request.
        return Observable.create(emitter -> {
            fetchStatusInto(type, emitter);
        });
    }

    public void requestOperationalStatus(final OperationalStatus.OperationalStatusType type, FragmentCallback<OperationalStatus> callback) {
        // Only LOGIN selects "MobilePayOperationalStatusLogon". Any other type, including null,
        // selects "MobilePayOperationalStatusRegister".
        String moduleId = type == OperationalStatus.OperationalStatusType.LOGIN ? "MobilePayOperationalStatusLogon" : "MobilePayOperationalStatusRegister";
        statusTask = new JsonRequest<OperationalStatus>(callback) {
            @Override
            protected JsonResponse buildRequest(String authToken) throws BackendException {
                JSONObject wrapper = new JSONObject();
                JSONObject data = new JSONObject();
                JSONObject applicationInputData = new JSONObject();

                JSONObject moduleInputData = new JSONObject();
                try {
                    // Channel "M" and Application "REI" are the same for every request; only the
                    // ID field varies.
                    applicationInputData.put("Channel", "M");
                    moduleInputData.put("Application", "REI");
                    moduleInputData.put("ID", moduleId);
                    data.put("ApplicationInput", applicationInputData);
                    data.put("ModuleInput", moduleInputData);
                    wrapper.put("Input", data);
                } catch (JSONException ex) {
                    Timber.d(ex);
                }
                return BaseApplication.getInstance().getBackendClient().postJson("Document/OperationalStatus", null, wrapper);
            }

            @Override
            protected OperationalStatus parseJson(JSONObject jsonObject) {
                return OperationalStatus.fromJSON(jsonObject);
            }
        };
        statusTask.executeTasks("");
    }
}
