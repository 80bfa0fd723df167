package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.azure.AzureJsonRequest;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.model.connect.ConnectConfirm;
import dk.lorbelio.p2p.service.model.connect.ConnectSetup;
import dk.lorbelio.p2p.ui.settings.connect.ConnectionsResponse;

import io.reactivex.Observable;

/**
 * Singleton whose requests all go through the getIntrepidBackend() client. Every path it builds
 * gets the client-authentication-connect prefix.
 */
public class ConnectService {
    private static ConnectService instance;

    private ConnectService() {
    }

    private HttpClient getHttpClient() {
        return BaseApplication.getInstance().getIntrepidBackend();
    }

    public static ConnectService getInstance() {
        if (instance == null) {
            instance = new ConnectService();
        }

        return instance;
    }

    /**
     * Example: "users/me/connections" becomes
     * "client-authentication-connect/users/me/connections".
     */
    public static String buildConnectPath(String method) {
        return "client-authentication-connect/" + method;
    }

    public Observable<ServiceResponse<String>> getConnection(String connectionId) {
        // connectionId is concatenated as-is, so it must be a single path segment; a '/' inside it
        // would change the path.
        String method = "users/me/connections/" + connectionId;
        return AzureJsonRequest.builder(getHttpClient(), buildConnectPath(method))
                .responseType(String.class)
                .execute();
    }

    public Observable<ServiceResponse<ConnectionsResponse>> listConnections() {
        String method = "users/me/connections";
        return AzureJsonRequest.builder(getHttpClient(), buildConnectPath(method))
                .responseType(ConnectionsResponse.class)
                .executeAsync();
    }

    public Observable<ServiceResponse<String>> confirmConnection(String connectionId, ConnectConfirm body) {
        // The same rule applies here: connectionId is placed between fixed segments without
        // encoding.
        String method = "authentication/" + connectionId + "/confirm";
        return AzureJsonRequest.builder(getHttpClient(), buildConnectPath(method))
                .responseType(String.class)
                .postBody(body);
    }

    public Observable<ServiceResponse<ConnectSetup>> getConnectSetup(String connectionId) {
        String method = "authentication/" + connectionId + "/setup";
        // The setup call goes through postBody with a null body; the response is parsed as
        // ConnectSetup.
        return AzureJsonRequest.builder(getHttpClient(), buildConnectPath(method))
                .responseType(ConnectSetup.class)
                .postBody(null);
    }
}
