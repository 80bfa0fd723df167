/*
 * Reads action requests from the usersettings REST API on the Intrepid backend as GET requests
 * built with FormEncodedRequest. Each call builds its path through buildActionPath, names the
 * response class to parse into, and returns the resulting Observable of ServiceResult2.
 */
package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.azure.FormEncodedRequest;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.model.user.ActionRequest;
import dk.lorbelio.p2p.service.model.user.ActionRequests;

import io.reactivex.Observable;

public class ActionRequestService {
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static ActionRequestService instance;

    private ActionRequestService() {
    }

    private HttpClient getHttpClient() {
        return BaseApplication.getInstance().getIntrepidBackend();
    }

    public static ActionRequestService getInstance() {
        if (instance == null) {
            instance = new ActionRequestService();
        }

        return instance;
    }

    private static String buildActionPath(String method) {
        // For example, the method "user/me/actionrequests" becomes
        // "usersettings-restapi/api/v2/user/me/actionrequests".
        return "usersettings-restapi/api/v2/" + method;
    }

    public Observable<ServiceResult2<ActionRequest>> getActionRequest(String id) {
        // id is appended unencoded, so it must form a single path segment; for example, id "42"
        // gives "actionrequests/42".
        String method = "actionrequests/" + id;
        return FormEncodedRequest.<ActionRequest>builder(getHttpClient(), buildActionPath(method))
                .setResponseClass(ActionRequest.class)
                .observeGet();
    }

    public Observable<ServiceResult2<ActionRequests>> getActionRequests() {
        String method = "user/me/actionrequests";
        return FormEncodedRequest.<ActionRequests>builder(getHttpClient(), buildActionPath(method))
                .setResponseClass(ActionRequests.class)
                .observeGet();
    }
}
