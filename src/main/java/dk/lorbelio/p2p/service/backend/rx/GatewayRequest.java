/*
 * Sends requests through the service gateway. sendRequest picks one of six send helpers from the
 * HTTP method and the useSecure flag. Secure sends prefix the path with the backend's secure
 * server URL and add the gateway client's header parameters. The other sends use the public server
 * URL and add the gateway tokens. Both kinds of gateway values are added to the query-parameter
 * map before sending, and absoluteUrl skips the URL prefix so the path is used as given. Only GET,
 * POST and DELETE are handled; any other method throws IllegalStateException. The nested builder
 * adds the two flags to the base builder.
 */
package dk.lorbelio.p2p.service.backend.rx;

import com.obnefen.android.servicegateway.client.ServiceGatewayParams;
import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.ServiceGatewayBackend;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class GatewayRequest<T> extends BaseRequest<T> {

    /**
     * The same HttpClient instance as the inherited client field; every gateway send goes through
     * it.
     */
    private final HttpClient client2;
    /**
     * When true, requests go to the secure server URL with gateway headers; otherwise they go to
     * the public server URL with gateway tokens.
     */
    private final boolean useSecure;
    /**
     * When true, path is treated as a complete URL and no server base is prepended.
     */
    private final boolean absoluteUrl;

    protected GatewayRequest(final HttpClient client, final String path, final HttpMethod method,
                             final Map<String, String> headers, final Map<String, String> queryParams,
                             final Object body, final Type responseClass, final boolean useSecure, final boolean absoluteUrl) {
        super(client, path, method, headers, queryParams, body, responseClass);

        this.client2 = client;
        this.useSecure = useSecure;
        this.absoluteUrl = absoluteUrl;
    }

    /**
     * Plain string concatenation with no separator added: a secure base B and the endpoint "/pay"
     * give B followed by "/pay", so the path must carry any leading slash itself.
     */
    private String resolveServiceUrl(final String endpoint) {
        String result;
        if (!absoluteUrl) {
            result = getServiceConfig().getSecureServerUrl() + endpoint;
        } else {
            result = endpoint;
        }
        return result;
    }

    /**
     * Counterpart of resolveServiceUrl for the public server URL, used by the non-secure sends.
     */
    private String resolveGatewayUrl(final String endpoint) {
        String result;
        if (!absoluteUrl) {
            result = getServiceConfig().getPublicServerUrl() + endpoint;
        } else {
            result = endpoint;
        }
        return result;
    }

    private ResponseWrapper<?> sendSecureGet(final String endpoint,
                                             final Map<String, String> queryParams,
                                             final Map<String, String> headers) throws BackendException {

        // A null map is replaced by a new one; otherwise the gateway entries are added into the
        // map that was passed in. putAll overwrites, so a caller parameter with the same key as a
        // gateway entry is replaced by the gateway value.
        final Map<String, String> params = queryParams == null ? new HashMap<String, String>() : queryParams;
        // The header parameters are fetched from the gateway client on every send rather than
        // cached.
        params.putAll(getGatewayHeaders().toMap());
        return client2.send(
                HttpMethod.GET,
                resolveServiceUrl(endpoint),
                params,
                headers,
                null,
                null,
                new JsonResponse());
    }

    private ResponseWrapper<?> sendSecurePost(final String endpoint,
                                              final Map<String, String> queryParams,
                                              final Map<String, String> headers,
                                              final byte[] body,
                                              final String contentType) throws BackendException {

        final Map<String, String> params = queryParams == null ? new HashMap<String, String>() : queryParams;
        params.putAll(getGatewayHeaders().toMap());
        return client2.send(
                HttpMethod.POST,
                resolveServiceUrl(endpoint),
                params,
                headers,
                body,
                contentType,
                new JsonResponse());
    }

    /**
     * Unlike the GET helpers, the DELETE helpers forward a body and content type.
     */
    private ResponseWrapper<?> sendSecureDelete(final String endpoint,
                                                final Map<String, String> queryParams,
                                                final Map<String, String> headers,
                                                final byte[] body,
                                                final String contentType) throws BackendException {

        final Map<String, String> params = queryParams == null ? new HashMap<String, String>() : queryParams;
        params.putAll(getGatewayHeaders().toMap());
        return client2.send(
                HttpMethod.DELETE,
                resolveServiceUrl(endpoint),
                params,
                headers,
                body,
                contentType,
                new JsonResponse());
    }

    private ResponseWrapper<?> sendGet(final String endpoint,
                                       final Map<String, String> queryParams,
                                       final Map<String, String> headers) throws BackendException {

        final Map<String, String> params = queryParams == null ? new HashMap<String, String>() : queryParams;
        // Same merge as the secure helpers, but with the gateway tokens for the current backend.
        params.putAll(getGatewayTokens().toMap());
        return client2.send(
                HttpMethod.GET,
                resolveGatewayUrl(endpoint),
                params,
                headers,
                null,
                null,
                new JsonResponse());
    }

    private ResponseWrapper<?> sendPost(final String endpoint,
                                        final Map<String, String> queryParams,
                                        final Map<String, String> headers,
                                        final byte[] body,
                                        final String contentType) throws BackendException {

        final Map<String, String> params = queryParams == null ? new HashMap<String, String>() : queryParams;
        params.putAll(getGatewayTokens().toMap());
        return client2.send(
                HttpMethod.POST,
                resolveGatewayUrl(endpoint),
                params,
                headers,
                body,
                contentType,
                new JsonResponse());
    }

    private ResponseWrapper<?> sendDelete(final String endpoint,
                                          final Map<String, String> queryParams,
                                          final Map<String, String> headers,
                                          final byte[] body,
                                          final String contentType) throws BackendException {

        final Map<String, String> params = queryParams == null ? new HashMap<String, String>() : queryParams;
        params.putAll(getGatewayTokens().toMap());
        return client2.send(
                HttpMethod.DELETE,
                resolveGatewayUrl(endpoint),
                params,
                headers,
                body,
                contentType,
                new JsonResponse());
    }

    /**
     * Looked up from the application singleton on each call, so a backend change is picked up by
     * the next send.
     */
    private ServiceGatewayBackend getServiceConfig() {
        return BaseApplication.getInstance().getBackend();
    }

    private ServiceGatewayParams getGatewayTokens() {
        return BaseApplication.getInstance().getServiceGatewayClient().getTokens(BaseApplication.getInstance().getBackend());
    }

    /**
     * Both lookups take the current backend from the application singleton, so tokens and headers
     * match the server the URL points to.
     */
    private ServiceGatewayParams getGatewayHeaders() {
        return BaseApplication.getInstance().getServiceGatewayClient().getHeaders(BaseApplication.getInstance().getBackend());
    }

    @Override
    protected ResponseWrapper<?> sendRequest() throws BackendException {
        // getRequestBody is also called for DELETE here, so a DELETE body reaches the server,
        // unlike in the base sendRequest.
        switch (method) {
            case GET:
                if (useSecure) {
                    return sendSecureGet(path, queryParams, headers);
                }
                return sendGet(path, queryParams, headers);
            case POST:
                if (useSecure) {
                    return sendSecurePost(path, queryParams, headers, getRequestBody(), getContentType());
                }
                return sendPost(path, queryParams, headers, getRequestBody(), getContentType());
            case DELETE:
                if (useSecure) {
                    return sendSecureDelete(path, queryParams, headers, getRequestBody(), getContentType());
                }
                return sendDelete(path, queryParams, headers, getRequestBody(), getContentType());
            default:
                throw new IllegalStateException("Unsupported http method: " + method);
        }
    }

    /**
     * Both flags start false, which means the public server URL, a prefixed path and gateway
     * tokens unless a caller changes them.
     */
    public static abstract class GatewayRequestBuilder<T> extends RequestBuilder<T> {

        protected boolean useSecure = false;
        protected boolean absoluteUrl = false;

        public GatewayRequestBuilder(final HttpClient client, final String path) {
            super(client, path);
        }

        public GatewayRequestBuilder<T> setUseSecure(final boolean useSecure) {
            this.useSecure = useSecure;
            return this;
        }

        public GatewayRequestBuilder<T> setAbsoluteUrl(final boolean absoluteUrl) {
            this.absoluteUrl = absoluteUrl;
            return this;
        }
    }
}
