/*
 * Sends HTTP requests to a configured backend over OkHttp and turns every reply outside 200–299
 * into an AzureBackendException. The three entry points (send, post and executeGetRequest) follow
 * the same order. Each refuses to run when the network is down, builds an OkHttp request with JSON
 * Accept and Content-Type headers plus any caller headers, and runs it through the Firebase
 * performance wrapper. It then lets the result wrapper parse the response and passes it to
 * checkResponse. checkResponse hands failures to parseError, which tries four error-body shapes in
 * a fixed order with three differently configured Gson instances and falls back to a generic
 * localized message.
 */
package dk.lorbelio.p2p.service.backend.azure;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;
import app.logging.HttpLoggingKt;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.UrlHelper;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.BaseBackendConfig;
import dk.lorbelio.p2p.service.backend.http.AbstractHttpBackend;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;
import dk.lorbelio.p2p.service.backend.intrepid.UserAgentInterceptor;
import dk.lorbelio.p2p.service.model.AzureErrorResponse;
import dk.lorbelio.p2p.service.model.IntrepidErrorResponse;
import dk.lorbelio.p2p.service.model.IntrepidPascalCaseErrorResponse;
import dk.lorbelio.p2p.service.model.StandardIntrepidErrorResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class AzureBackend extends AbstractHttpBackend {

    /**
     * LOWER_CASE_WITH_UNDERSCORES maps a Java field such as errorDescription to the JSON key
     * error_description; parseError uses it for the Azure and Intrepid error shapes.
     */
    protected final Gson snakeCaseGson;
    /**
     * UPPER_CAMEL_CASE maps a field such as errorCode to the key ErrorCode, which is how the
     * capitalized error shape is read.
     */
    protected final Gson camelCaseGson;
    /**
     * Default Gson, which keeps field names unchanged; used for the standard error shape, whose
     * keys such as code are lowercase.
     */
    protected final Gson gson;
    protected BaseBackendConfig config;
    /**
     * Only isReleaseBuild() is read from it; it decides whether HTTP logging is installed and
     * whether parseError runs its extra diagnostics.
     */
    private BuildEnvironmentChecker authProvider;
    /**
     * Only passed on to the logging setup in buildClientBuilder.
     */
    private FeatureFlags sslConfig;

    public AzureBackend(BaseBackendConfig config, Cache cache, BuildEnvironmentChecker authProvider, FeatureFlags sslConfig) {
        super(cache);
        this.config = config;
        this.snakeCaseGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        this.camelCaseGson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
        this.gson = new GsonBuilder().create();
        this.authProvider = authProvider;
        this.sslConfig = sslConfig;
        // An exception while setting up the client is only logged, so the constructor still
        // returns normally; authProvider and sslConfig are assigned before this because the
        // overridden buildClientBuilder reads them.
        try {
            initClient(30000);
        } catch (Exception e) {
            Timber.e(e, "Failed to initialize AzureBackend");
        }
    }

    /**
     * Decodes the raw body as UTF-8 and returns null when there is no wrapper or no body, which
     * parseError treats the same as an empty body.
     */
    private String readBody(ResponseWrapper<?> httpResponse) throws UnsupportedEncodingException {
        return httpResponse == null || httpResponse.getBody() == null ? null : new String(httpResponse.getBody(), StandardCharsets.UTF_8);
    }

    /**
     * requestBody and contentType are used only for POST, PUT and PATCH. On a 2xx status the
     * method returns the same result object it was given, now filled in by parseResponse.
     */
    @Override public <T extends ResponseWrapper<?>> T send(HttpMethod method,
                                                              String path,
                                                              Map<String, String> headers,
                                                              Map<String, String> queryParams,
                                                              byte[] requestBody,
                                                              String contentType,
                                                              T result) throws BackendException {

        // Checked before anything is built, so an offline call fails at once without resolving the
        // URL.
        if (!isNetworkAvailable()) {
            throw createException(-42, "No network");
        }

        Request.Builder request = null;
        // The endpoint prefix is joined first and the query string is appended to the joined URL.
        String fullPath = UrlHelper.appendQueryParameters(fullUrl(path), queryParams);

        switch (method) {
        case GET:
            // noCache makes OkHttp revalidate with the server even when the cache holds a
            // response; only GET_CACHED below leaves this directive out.
            request = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build()).url(fullPath);
            break;
        case GET_CACHED:
            // No cache directive, so OkHttp may serve a stored response from the Cache given to
            // the constructor.
            request = new Request.Builder().url(fullPath);
            break;
        case POST:
            if (true) {
                // A null contentType gives the body no media type.
                RequestBody body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), requestBody);
                request = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build()).url(fullPath).post(body);
            }
            break;
        case PUT:
            if (true) {
                RequestBody body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), requestBody);
                request = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build()).url(fullPath).put(body);
            }
            break;
        case DELETE:
            request = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build()).url(fullPath).delete();
            break;
        case PATCH:
            if (true) {
                RequestBody body = RequestBody.create(contentType == null ? null : MediaType.parse(contentType), requestBody);
                request = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build()).url(fullPath).patch(body);
            }
            break;
        }

        // With json=true, Accept and Content-Type application/json are always added before the
        // caller headers. Caller headers are appended, not replaced, so a name that is already
        // present is sent twice.
        applyHeaders(request, headers, true);
        // header() replaces every earlier Content-Type, including the JSON default and any caller
        // value, so an explicit contentType wins; with null, application/json stays.
        if (contentType != null) {
            request.header("Content-Type", contentType);
        }
        Request req = request.build();

        Response okResponse;
        try {
            // Runs synchronously on the calling thread; a transport failure becomes a
            // BackendException with the IOException as its cause.
            okResponse = FirebasePerfOkHttpClient.execute(client.newCall(req));
        } catch (IOException e) {
            throw new BackendException(e);
        }
        try {
            result.parseResponse(okResponse);
        } catch (BackendException e) {
            // Parse errors are ignored here; the status code is checked below.
        }

        // The full URL with its query string goes to checkResponse, so any error exception reports
        // the exact address that was called.
        return checkResponse(result, fullPath);
    }

    @Override protected OkHttpClient.Builder buildClientBuilder(int timeout) throws IOException, KeyManagementException, KeyStoreException,
                                                                                    NoSuchAlgorithmException, CertificateException {
        // Adds logging only outside release builds and adds UserAgentInterceptor in every build.
        OkHttpClient.Builder clientBuilder = super.buildClientBuilder(timeout);
        if (!authProvider.isReleaseBuild()) {
            HttpLoggingKt.addLogging(clientBuilder, name(), sslConfig);
        }
        clientBuilder.addInterceptor(new UserAgentInterceptor());
        return clientBuilder;
    }

    @Override protected TrustMode getTrustMode() {
        // Used together with the null certificate and null keystore password below, so this
        // backend supplies no certificate material of its own.
        return TrustMode.CA;
    }

    @Override protected String getCertificate() {
        return null;
    }

    @Override protected char[] getKeystorePassword() {
        return null;
    }

    /**
     * Tries four shapes in order and the first match wins: standard (plain Gson, needs code),
     * Azure (snake_case, needs error), Intrepid (snake_case, needs error), then PascalCase (needs
     * ErrorCode). An empty body, a body that matches no shape, or an encoding failure all give
     * unknown(). The exception is returned, not thrown, except in the debug case below.
     */
    protected BackendException parseError(ResponseWrapper<?> httpResponse, String url) {
        try {
            String responseBodyString = readBody(httpResponse);

            if (responseBodyString != null && !responseBodyString.equals("")) {
                Uri uri = Uri.parse(url);
                // Host plus path only, so log messages leave out the scheme and any query values.
                String trimmedUrl = uri.getHost() + uri.getPath();

                try {
                    // Gson leaves missing keys as null, so any JSON object parses here; the code
                    // check decides whether the body really has this shape.
                    StandardIntrepidErrorResponse standard = gson.fromJson(responseBodyString, StandardIntrepidErrorResponse.class);
                    if (standard.getCode() == null) {
                        // Outside release builds, a body that has no code but does have a
                        // non-empty uppercase Code key makes parseError throw this
                        // RuntimeException instead of returning. The JSONException catch handles
                        // only a missing Code key, after which parsing moves on to the next
                        // shapes.
                        if (!authProvider.isReleaseBuild()) {
                            Timber.d(new Exception("Response from URL " + trimmedUrl + " is missing 'code' field"));
                            try {
                                if (!TextUtils.isEmpty(new JSONObject(responseBodyString).getString("Code"))) {
                                    RuntimeException exception = new RuntimeException("Response from URL " + trimmedUrl + " is PascalCase");
                                    Timber.d(exception);
                                    throw exception;
                                }
                            } catch (JSONException ex) {
                                // do nothing... we already logged
                            }
                        }
                    } else {
                        return AzureBackendException.fromStandardError(httpResponse, standard, url);
                    }
                } catch (JsonSyntaxException ex) {
                    // Reached for bodies that are not a JSON object; the remaining shapes are
                    // still tried.
                    Timber.w(new Exception("Response from URL " + trimmedUrl + " couldn't be parsed to StandardIntrepidErrorResponse"));
                }
                try {
                    // The Azure shape is checked before the Intrepid one, so any body that gives
                    // it a non-null error never reaches the Intrepid checks.
                    AzureErrorResponse azure = snakeCaseGson.fromJson(responseBodyString, AzureErrorResponse.class);
                    if (azure.getError() != null) {
                        return AzureBackendException.fromAzureError(httpResponse, azure, url);
                    }
                } catch (JsonSyntaxException ex) {
                    // Not this error format; try the next one.
                }
                try {
                    IntrepidErrorResponse intrepid = snakeCaseGson.fromJson(responseBodyString, IntrepidErrorResponse.class);
                    if (intrepid.getError() != null) {
                        return AzureBackendException.fromIntrepidError(httpResponse, intrepid, url);
                    }
                } catch (JsonSyntaxException ex) {
                    // Not this error format; try the next one.
                }
                try {
                    IntrepidPascalCaseErrorResponse intrepidPascalCase = camelCaseGson.fromJson(responseBodyString, IntrepidPascalCaseErrorResponse.class);
                    if (intrepidPascalCase.getErrorCode() != null) {
                        return AzureBackendException.fromIntrepidPascalCaseError(httpResponse, intrepidPascalCase, url);
                    }
                } catch (JsonSyntaxException ex) {
                    // Not this error format either.
                }
                // Reached only with a non-empty body that matched none of the four shapes; the
                // generic exception follows.
                Timber.w("Could not parse error response");
            }
        } catch (UnsupportedEncodingException e) {
            Timber.d(e);
        }
        // The text comes from the app's string resources through context(), so the application
        // instance must exist by the time an error is parsed.
        return AzureBackendException.unknown(httpResponse, context().getString(R.string.error_generic_error), url);
    }

    /**
     * path is used as the complete URL here. Unlike send and post, it gets no endpoint prefix,
     * no query parameters and no caller headers.
     */
    public <T extends ResponseWrapper<?>> T executeGetRequest(String path, T result) throws BackendException {

        if (!isNetworkAvailable()) {
            throw createException(-42, "No network");
        }

        Request.Builder requestBuilder = new Request.Builder().url(path);
        applyHeaders(requestBuilder, null, true);

        // Same noCache directive as the non-cached methods in send, so this GET always revalidates
        // with the server.
        requestBuilder.cacheControl(new CacheControl.Builder().noCache().build());

        Request request = requestBuilder.build();

        Response okResponse;
        try {
            okResponse = FirebasePerfOkHttpClient.execute(client.newCall(request));
        } catch (IOException e) {
            throw new BackendException(e);
        }
        try {
            result.parseResponse(okResponse);
        } catch (BackendException e) {
            // Parse errors are ignored here; the status code is checked below.
        }

        // The unmodified path is the URL that any error exception reports.
        return checkResponse(result, path);
    }

    /**
     * Behaves like send with POST but takes a ready-made OkHttp body. Content-Type starts as
     * application/json from applyHeaders, and OkHttp replaces it with the body's media type when
     * the body has one.
     */
    public <T extends ResponseWrapper<?>> T post(String path, Map<String, String> headers, Map<String, String> params, RequestBody body,
                                                 T result) throws BackendException {

        if (!isNetworkAvailable()) {
            throw createException(-42, "No network");
        }

        String fullPath = UrlHelper.appendQueryParameters(fullUrl(path), params);
        Request.Builder request = new Request.Builder().cacheControl(new CacheControl.Builder().noCache().build()).url(fullPath).post(body);

        applyHeaders(request, headers, true);
        Request req = request.build();

        Response okResponse;
        try {
            okResponse = FirebasePerfOkHttpClient.execute(client.newCall(req));
        } catch (IOException e) {
            throw new BackendException(e);
        }
        try {
            result.parseResponse(okResponse);
        } catch (BackendException e) {
            // Parse errors are ignored here; the status code is checked below.
        }

        return checkResponse(result, fullPath);
    }

    protected Context context() {
        // Application-wide context taken from the singleton; here it is used only to look up the
        // generic error string.
        return BaseApplication.getInstance().getBaseContext();
    }

    protected <T extends ResponseWrapper<?>> T checkResponse(T result, String url) throws BackendException {
        final int statusCode = result.getStatusCode();
        // 200 to 299 pass unchanged, for example 204 with an empty body, while 199 or 304 throw
        // the exception built by parseError.
        if (statusCode < 200 || statusCode >= 300) {
            throw parseError(result, url);
        }
        return result;
    }

    protected String fullUrl(String path) {
        // Plain concatenation with no separator added, so the prefix and path together must supply
        // exactly one slash; a prefix ending in /v1/ plus users gives /v1/users.
        return config.getEndpointPrefix() + path;
    }

    public void addJsonHeaders(Request.Builder request) {
        // addHeader appends, so calling this twice duplicates both headers; send later overrides
        // Content-Type with header().
        request.addHeader("Accept", "application/json");
        request.addHeader("Content-Type", "application/json");
    }

    protected void applyHeaders(Request.Builder request, Map<String, String> headers, boolean json) {
        if (json) {
            addJsonHeaders(request);
        }
        if (headers != null) {
            // Each value is looked up by its key, and insertion order follows the map's own
            // iteration order.
            for (String name : headers.keySet()) {
                request.addHeader(name, headers.get(name));
            }
        }
    }

    protected String name() {
        // Label passed to the logging setup; subclasses can override it so their traffic is tagged
        // differently.
        return "AzureBackend";
    }
}
