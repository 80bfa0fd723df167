/*
 * Wraps the connect endpoints on the Intrepid backend. They cover listing the user's connections,
 * deleting one through getConnection, and the setup and confirm steps for a connection. Each
 * method builds a path under "client-authentication-connect/", creates a JSON request through
 * builder3 and names the response class. It then returns the Observable from the call for the
 * matching HTTP verb.
 */
package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.azure.JsonRequest;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.model.connect.ConnectConfirm;
import dk.lorbelio.p2p.service.model.connect.ConnectSetup;
import dk.lorbelio.p2p.ui.settings.connect.ConnectionsResponse;

import io.reactivex.Observable;

public class ConnectService {
    /**
     * Created lazily by getInstance and reused afterwards.
     */
    private static ConnectService instance;

    private ConnectService() {
    }

    private HttpClient getHttpClient() {
        // The same Intrepid backend client that ActionRequestService uses.
        return BaseApplication.getInstance().getIntrepidBackend();
    }

    public static ConnectService getInstance() {
        if (instance == null) {
            instance = new ConnectService();
        }

        return instance;
    }

    public static String buildConnectPath(String method) {
        // For example, "users/me/connections" becomes
        // "client-authentication-connect/users/me/connections".
        return "client-authentication-connect/" + method;
    }

    public Observable<ServiceResult2<String>> getConnection(String connectionId) {
        // connectionId is concatenated as-is, so it must be a single path segment; a '/' inside it
        // would change the path. The settings' delete of a connection is its one caller.
        String method = "users/me/connections/" + connectionId;
        // Issues a DELETE through observeDelete and reads the response body as a String.
        return JsonRequest.<String>builder3(getHttpClient(), buildConnectPath(method))
                .setResponseClass(String.class)
                .observeDelete();
    }

    public Observable<ServiceResult2<ConnectionsResponse>> listConnections() {
        String method = "users/me/connections";
        return JsonRequest.<ConnectionsResponse>builder3(getHttpClient(), buildConnectPath(method))
                .setResponseClass(ConnectionsResponse.class)
                .observeGet();
    }

    public Observable<ServiceResult2<String>> confirmConnection(String connectionId, ConnectConfirm body) {
        // connectionId sits in the middle of the path: "abc" gives "authentication/abc/confirm",
        // which is posted with body as the payload.
        String method = "authentication/" + connectionId + "/confirm";
        return JsonRequest.<String>builder3(getHttpClient(), buildConnectPath(method))
                .setResponseClass(String.class)
                .observePost(body);
    }

    public Observable<ServiceResult2<ConnectSetup>> getConnectSetup(String connectionId) {
        // A POST with a null body, so the connection id travels only in the path, for example
        // "authentication/abc/setup".
        String method = "authentication/" + connectionId + "/setup";
        return JsonRequest.<ConnectSetup>builder3(getHttpClient(), buildConnectPath(method))
                .setResponseClass(ConnectSetup.class)
                .observePost(null);
    }
}
