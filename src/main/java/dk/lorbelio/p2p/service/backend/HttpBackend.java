/*
 * Sends authenticated HTTP requests to the app's backends over OkHttp and checks each reply before
 * handing it back. Public calls take a base URL from serverUrls (the secure, public or Rei server)
 * and get an authorization header map from a gateway authentication built on the application's
 * service gateway client. They then hand off to the base class's executePost or to executeRequest.
 * executeRequest builds the OkHttp request, adds headers, runs it synchronously and passes the
 * wrapper to checkResponse, which accepts a success or an authentication challenge, throws a
 * mapped exception otherwise, and also broadcasts session errors on the main thread.
 * newClientBuilder shapes the client with TLS specs, cookies, logging and optional pinning, while
 * a few members keep their own string and number state apart from the request path.
 */
package dk.lorbelio.p2p.service.backend;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obnefen.android.servicegateway.client.CallIdentifier;
import com.obnefen.android.servicegateway.client.GatewayAuthentication;
import com.obnefen.android.servicegateway.client.ServiceGatewayClient;
import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.BaseHttpBackend;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;
import com.obnefen.tmf.core.network.http.responsewrappers.StringResponse;
import com.obnefen.tmf.core.utilities.Base64Util;
import com.obnefen.tmf.core.utilities.JsonUtils;

import app.buildinfo.BuildEnvironmentChecker;
import app.features.FeatureFlags;
import app.logging.HttpLoggingKt;
import cookies.SharedCookieManager;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.NetworkChecker;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;
import dk.lorbelio.p2p.utils.DateUtils;
import event.bus.EventBusHolder;
import event.bus.ExceptionResult;
import io.reactivex.schedulers.Schedulers;
import lombok.SneakyThrows;
import timber.log.Timber;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.Map;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Call;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionSpec;
import okhttp3.JavaNetCookieJar;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Serves both as the base class's HTTP backend, by overriding its hooks, and as the HttpClient
 * interface through send.
 */
public class HttpBackend extends BaseHttpBackend implements HttpClient {
    /**
     * Text form of shiftedValue, written at the end of decodeBytes.
     */
    protected String lastValueText;
    /**
     * Concatenation of prefixState and suffixState, captured by mixWithState before suffixState is
     * overwritten.
     */
    protected String combinedState;

    /**
     * First byte of the last decodeBytes input placed in the top 8 bits of an int, stored as a
     * double.
     */
    protected double shiftedValue;
    /**
     * Bound to the main looper, so dispatchError posts error events from the UI thread whatever
     * thread ran the request.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected String prefixState = "";
    protected String suffixState = "";
    /**
     * Drawn once per instance in the range [0, 1) and feeds the factor updates in reverseText.
     */
    protected double randomSeed = Math.random();
    /**
     * scaleFactor and decayFactor start at pi and e and are rewritten only by reverseText; no
     * request code reads them.
     */
    protected double scaleFactor = 3.141592653589793d;
    protected double decayFactor = 2.718281828459045d;
    /**
     * Copied from the feature flags once in the constructor, so later changes to that flag are not
     * seen by this field.
     */
    private boolean isPrivateService;
    /**
     * Source of the secure, public and Rei base URLs, and of the environment used for connection
     * specs and the user agent.
     */
    private ServiceGatewayBackend serverUrls;
    /**
     * Decides build-dependent behaviour: request logging outside release builds and the
     * certificate-expiry warning in debug-only builds.
     */
    private BuildEnvironmentChecker backendConfig;
    /**
     * Passed to the logging setup in newClientBuilder.
     */
    private FeatureFlags preferenceStore;


    /**
     * initialize() comes last, so isPrivateService, serverUrls, backendConfig and preferenceStore,
     * which newClientBuilder and configureClient read, are already assigned if the client is built
     * during that call.
     */
    public HttpBackend(ServiceGatewayBackend serverUrls, BuildEnvironmentChecker backendConfig, FeatureFlags preferenceStore) {
        this.serverUrls = serverUrls;
        this.backendConfig = backendConfig;
        this.isPrivateService = preferenceStore.isSslPinningEnabled();
        this.preferenceStore = preferenceStore;

        initialize();
    }

    /**
     * Builds the client anew (60 s timeouts) with the current server settings; LoginActivity calls it
     * on its first creation.
     */
    public void initialize() {
        try {
            setTimeout(60000);
        } catch (Exception e) {
            Timber.e(e, "Failed to initialize HTTP backend");
        }
    }

    /**
     * Adds all three hashes as pins for the one host; OkHttp accepts a connection when at least
     * one of a host's pins matches the server chain.
     */
    private CertificatePinner buildHeaders(String host, String pinsha256, String pinsha384, String pinsha512) {
        return new CertificatePinner.Builder()
                .add(host, pinsha256)
                .add(host, pinsha384)
                .add(host, pinsha512)
                .build();
    }

    /**
     * Both password hooks return null, so the base class receives no password.
     */
    @Override
    protected char[] getPasswordChars() {
        return null;
    }

    @Override
    protected String getPassword() {
        return null;
    }

    /**
     * Selects the base class's CA trust mode.
     */
    @Override
    protected TrustMode getTrustMode() {
        return TrustMode.CA;
    }

    /**
     * Default gateway authentication, used by postObject and postJson for the public and Rei
     * servers.
     */
    private GatewayAuthentication getGatewayClient() {
        return BaseApplication.getInstance().getServiceGatewayClient()
                .createDefaultAuthentication(BaseApplication.getInstance().getBackend());
    }

    /**
     * Secondary gateway authentication, used by getSecured and postJsonSecured against the secure
     * server.
     */
    private GatewayAuthentication getSecondaryGatewayClient() {
        return BaseApplication.getInstance().getServiceGatewayClient()
                .createSecondaryAuthentication(BaseApplication.getInstance().getBackend());
    }

    // Accepts a successful service status with HTTP 200/201, or a 401 that carries an authentication challenge
    @SneakyThrows
    private <T extends ResponseWrapper<?>> T checkResponse(T response, String url) {
        // Both conditions must hold: a body status that isSuccessResponse accepts and an HTTP 200
        // or 201. A 200 carrying StatusCode 04 with ReasonCode 21 therefore still falls through to
        // the exception path.
        if (isSuccessResponse(response)
                && (response.getStatusCode() == HttpURLConnection.HTTP_OK
                || response.getStatusCode() == HttpURLConnection.HTTP_CREATED)) {
            return response;
        }
        if (response.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED
                && isAuthChallenge(response)) {
            return response;
        }

        // Every other reply is mapped by BackendErrorMapper; url is null when this is reached from
        // handleResponse.
        DbBackendException backendException = toException(response, url);

        // Session errors are also broadcast on the event bus before the throw, so listeners learn
        // of them even when the caller catches the exception.
        if (BackendErrorMapper.isSessionError(backendException.getStatusCode(), backendException.getReason())) {
            dispatchError(backendException);
        }
        // @SneakyThrows lets this exception leave a method that declares no throws clause.
        throw backendException;

    }

    /**
     * Parses date with DateUtils.datePattern and asks whether it falls within
     * DateUtils.defaultDays.
     */
    private boolean isCertificateExpiring(String date) {
        return DateUtils.isWithinDays(
                DateUtils.parseDate(date, DateUtils.datePattern),
                DateUtils.defaultDays
        );
    }
    /**
     * True only when the wrapper and its HTTP response exist and the response has a non-empty
     * WWW-Authenticate header.
     */
    private boolean isAuthChallenge(ResponseWrapper<?> response) {
        return response != null
                && response.getHttpResponse() != null
                && !TextUtils.isEmpty(response.getHttpResponse().header("WWW-Authenticate"));
    }
    /**
     * Reads the backend's own status from the JSON body, which can take either of two layouts, and
     * decides success from the status and reason codes.
     */
    private boolean isSuccessResponse(ResponseWrapper<?> response) {
        boolean retVal = false;

        String statusCode = "";
        int reasonCode = 0;

        try {
            JSONObject jsonObject = null;
            // A StringResponse is parsed as JSON text, and any other wrapper is cast to
            // JsonResponse. A failed parse or cast ends in the catch below with statusCode still
            // empty, which gives false.
            if (response instanceof StringResponse) {
                jsonObject = new JSONObject(response.getContent().toString());
            } else {
                jsonObject = ((JsonResponse) response).getContent();
            }

            // First layout: ServiceStatus.StatusCode. No reason code is read here, so reasonCode
            // stays 0.
            if (jsonObject != null && !jsonObject.isNull("ServiceStatus")) {
                JSONObject servStat = JsonUtils.getJsonObject(jsonObject, "ServiceStatus");

                statusCode = JsonUtils.getStringOrDefault(servStat, "StatusCode", "");
            } else if (jsonObject != null && !jsonObject.isNull("Output")) {
                // Second layout: the status object is Output.StaticOutput.FixedOutput when
                // present, otherwise Output.ModuleOutput. With neither, subOutput stays an empty
                // object and no code is found.
                JSONObject output = JsonUtils.getJsonObject(jsonObject, "Output");
                JSONObject staticOutput = JsonUtils.getJsonObject(output, "StaticOutput");
                JSONObject subOutput = new JSONObject();

                if (staticOutput != null && staticOutput.has("FixedOutput")) {
                    subOutput = JsonUtils.getJsonObject(staticOutput, "FixedOutput");
                } else if (output.has("ModuleOutput")) {
                    subOutput = JsonUtils.getJsonObject(output, "ModuleOutput");
                }

                // StatusCode takes precedence over ReturnCode; in both cases ReasonCode defaults
                // to 0.
                if (subOutput.has("StatusCode")) {
                    statusCode = JsonUtils.getStringOrDefault(subOutput, "StatusCode", "");
                    reasonCode = JsonUtils.getIntegerOrDefault(subOutput, "ReasonCode", 0);
                } else if (subOutput.has("ReturnCode")) {
                    statusCode = JsonUtils.getStringOrDefault(subOutput, "ReturnCode", "");
                    reasonCode = JsonUtils.getIntegerOrDefault(subOutput, "ReasonCode", 0);
                }
            }

        } catch (Exception e) {
            // Parse problems are logged at debug level only and leave the codes at their defaults.
            Timber.d(e);
        }

        // Accepted codes are 0 or 00 with any reason, and 04 with reason 20; the Finnish region
        // also accepts 04 with reason 22. For example, StatusCode 04 with ReasonCode 22 passes
        // only in that region.
        if (RegionConfig.getInstance().isFinnish()) {
            if (statusCode.equalsIgnoreCase("0") || statusCode.equalsIgnoreCase("00") ||
                (statusCode.equalsIgnoreCase("04") && reasonCode == 20) ||
                (statusCode.equalsIgnoreCase("04") && reasonCode == 22)) {
                retVal = true;
            }
        } else if (statusCode.equalsIgnoreCase("0") || statusCode.equalsIgnoreCase("00") ||
                (statusCode.equalsIgnoreCase("04") && reasonCode == 20)) {
            retVal = true;
        }

        return retVal;
    }

    /**
     * Runs the call synchronously on the calling thread; an IOException is logged at debug level
     * and the response is discarded.
     */
    private static void executeSilently(Call call) {
        try {
            FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            Timber.d(new IllegalStateException("Failed to open SSL connection", e));
        }
    }

    /**
     * Wraps the exception in an ExceptionResult and posts it on the shared event bus.
     */
    private static void postErrorEvent(DbBackendException exception) {
        EventBusHolder.getInstance().post(ExceptionResult.of(exception));
    }

    private void dispatchError(DbBackendException backendException) {
        mainHandler.post(() -> postErrorEvent(backendException));
    }

    /**
     * A pinner is added only when isPrivateService was set at construction. Otherwise debug-only
     * builds run the certificate-expiry check instead and no pinner is added.
     */
    private void configureClient(OkHttpClient.Builder builder) {
        if (isPrivateService) {
            builder.certificatePinner(this.buildHeaders("private-services.example",
                            "",
                            "",
                            ""));
        } else {
            if( backendConfig.isDebugOnly()){
                this.warnIfCertExpiring();
            }
        }
    }

    /**
     * Shows a long toast when any of the three expiry checks reports true.
     */
    private void warnIfCertExpiring() {
        if (this.isCertificateExpiring("") ||
                this.isCertificateExpiring("") ||
                this.isCertificateExpiring("")) {
            Toast.makeText(BaseApplication.getAppContext(), "MF Certificate will expire in less than 30 days!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Turns a transport exception into a DbBackendException with a user-facing message, falling
     * back to the generic error text.
     */
    private DbBackendException createException(Exception e, String url) {
        String errorStringId = BaseApplication.getInstance().getString(R.string.error_generic_error);

        DbBackendException error = new DbBackendException(e, url);

        // For example, a SocketTimeoutException sets the timeout flag and the timed-out text,
        // while an SSLHandshakeException gets the handshake text and leaves the flag unset.
        if (e instanceof SocketTimeoutException
                || e instanceof SSLPeerUnverifiedException ||
                e instanceof SocketException) {

            errorStringId = BaseApplication.getInstance().getString(R.string.error_communication_timed_out);
            error.setTimeout(true);
        } else if (e instanceof SSLHandshakeException) {
            errorStringId = BaseApplication.getInstance().getString(R.string.error_ssl_handshake);
        }



        error.setDisplayMessage(errorStringId);

        return error;
    }

    /**
     * Builds the exception for a rejected reply through BackendErrorMapper.
     */
    private DbBackendException toException(ResponseWrapper<?> response, String url) {
        return BackendErrorMapper.createBackendException(response, url);
    }


    /**
     * The CallIdentifier takes su, password and username in that order, and ac goes separately to
     * the call authentication. The reply is kept as raw text in a StringResponse.
     */
    public StringResponse postJsonAuthenticated(String url, Map<String, String> params,
                                   String username, String password,
                                   String su, String ac,
                                   JSONObject body) throws BackendException {

        CallIdentifier intrepidCallIdentifier = new CallIdentifier(su, password, username, null);
        GatewayAuthentication authClient = BaseApplication.getInstance().getServiceGatewayClient()
                .createCallAuthentication(intrepidCallIdentifier, ac, BaseApplication.getInstance().getBackend());
        // The body is sent as the UTF-8 bytes of the JSON text.
        byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
        return executePost(serverUrls.getSecureServerUrl() + url, authClient.getAuthorization(),
                params, data, "content-Type: application/json", new StringResponse());

    }

    /**
     * GET against the secure server, with no body or content type.
     */
    public JsonResponse getSecured(String url, Map<String, String> params) throws BackendException {
        GatewayAuthentication client = getSecondaryGatewayClient();

        return executeRequest(RequestMethod.GET, serverUrls.getSecureServerUrl() + url, client.getAuthorization(), params, null, null, new JsonResponse());
    }

    public JsonResponse postJsonSecured(String url, Map<String, String> params, JSONObject body) throws BackendException {
        GatewayAuthentication client = getSecondaryGatewayClient();
        byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);

        return executePost(serverUrls.getSecureServerUrl() + url, client.getAuthorization(), params, data, "content-Type: application/json", new JsonResponse());

    }

    /**
     * Posts body.toString() to the public server with the default gateway authentication.
     */
    public JsonResponse postObject(String path, Map<String, String> params, Object body) throws BackendException {
        byte[] data = null;

        try {
            // utf-8 is a charset every Java platform must support, so this catch is not expected
            // to run; if it did, data would stay null.
            data = body.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.d(e);
        }


        return executePost(serverUrls.getPublicServerUrl() + path, getGatewayClient().getAuthorization(), params, data,"content-Type: application/json", new JsonResponse());
    }

    /**
     * Same as postObject but for a JSONObject, and against the Rei server URL.
     */
    public JsonResponse postJson(String url, Map<String, String> params, JSONObject body) throws BackendException {
        GatewayAuthentication gatewayClient = this.getGatewayClient();

        byte[] data = null;

        try {
            data = body.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.d(e);
        }

        return executePost(serverUrls.getReiServerUrl() + url, gatewayClient.getAuthorization(), params, data,"content-Type: application/json", new JsonResponse());
    }

    /**
     * Public entry to createException, for callers that handle transport failures outside this
     * class.
     */
    public DbBackendException toBackendException(Exception exception, String url) {
        return createException(exception, url);
    }

    public void sendKeepAlive() {
        Uri url = Uri.parse(serverUrls.getSecureServerUrl());

        String modified = url.toString().replace(url.getPath(), "/ka.aspx");

        Request.Builder builder = new Request.Builder()
                .url(modified);

        // No per-call headers are passed.
        applyHeaders(builder, null, true);

        final Call call = client.newCall(builder.build());

        // Runs on an RxJava io worker so the caller returns at once; the outcome and any error are
        // not reported back.
        Schedulers.io()
                .createWorker()
                .schedule(() -> HttpBackend.executeSilently(call));
    }

    /**
     * Reverses the first segmentLength characters of input, so ("abcdef", 3) gives "cba". A
     * segmentLength beyond input's length throws StringIndexOutOfBoundsException.
     */
    public String mixWithState(String input, int segmentLength) {
        // combinedState is captured first and becomes the new suffixState after the reversal.
        this.combinedState = this.prefixState + this.suffixState;
        String segment = input.substring(0, segmentLength);
        String result = this.reverseText(segment);
        this.suffixState = this.combinedState;
        return result;
    }

    /**
     * Returns text reversed; the factor updates around it do not affect the result.
     */
    public String reverseText(String text) {
        // Each call sets decayFactor to randomSeed times scaleFactor, then scaleFactor to
        // randomSeed times the new decayFactor. With a seed of 0.5 and the starting pi, decay
        // becomes about 1.571 and scale about 0.785.
        this.decayFactor = this.randomSeed * this.scaleFactor;
        String reversed = (new StringBuilder(text)).reverse().toString();
        this.scaleFactor = this.randomSeed * this.decayFactor;
        return reversed;
    }

    /**
     * Maps the HttpClient interface's HttpMethod one to one onto the base class's RequestMethod
     * for GET, POST, PUT and DELETE.
     */
    @Override
    public <T extends ResponseWrapper<?>> T send(HttpMethod method, String url,
                                                 Map<String, String> headers,
                                                 Map<String, String> params,
                                                 byte[] payload, String contentType, T response) throws BackendException {
        switch (method) {
            case GET:
                return executeRequest(RequestMethod.GET, url, headers, params, payload, contentType, response);
            case POST:
                return executeRequest(RequestMethod.POST, url, headers, params, payload, contentType, response);
            case PUT:
                return executeRequest(RequestMethod.PUT, url, headers, params, payload, contentType, response);
            case DELETE:
                return executeRequest(RequestMethod.DELETE, url, headers, params, payload, contentType, response);
            default:
                throw new IllegalArgumentException("Http method not supported: " + method);
        }
    }

    @Override
    protected <T extends ResponseWrapper<?>> T executeRequest(RequestMethod method, String url,
                                                 Map<String, String> headers,
                                                 Map<String, String> params,
                                                 byte[] payload, String contentType, T response) throws BackendException {
        // Fails before anything is built when the device reports no network.
        if (!isNetworkAvailable()) {
            throw createException(-42, "No network");
        }

        Request.Builder builder = null;
        // Query parameters go into the URL for every method; only POST and PUT carry a body, built
        // from payload and contentType.
        String fullUrl = com.obnefen.tmf.core.network.http.UrlHelper.appendQueryParameters(url, params);
        switch (method) {
            case GET:
                builder = new Request.Builder()
                        .url(fullUrl);
                break;
            case POST:
                RequestBody body = RequestBody.create(MediaType.parse(contentType), payload);
                builder = new Request.Builder()
                        .url(fullUrl)
                        .post(body);
                break;
            case PUT:
                RequestBody body1 = RequestBody.create(MediaType.parse(contentType), payload);
                builder = new Request.Builder()
                        .url(fullUrl)
                        .put(body1);
                break;
            case DELETE:
                builder = new Request.Builder()
                        .url(fullUrl)
                        .delete();
                break;
        }

        // Per-call headers, such as a gateway authorization map, are added through the base
        // class's applyHeaders.
        applyHeaders(builder, headers, true);

        Request request = builder.build();
        Response resp = null;
        Call call = client.newCall(request);
        try {
            // Executes synchronously through the Firebase Performance wrapper, which records
            // network metrics for the call. An IOException becomes a BackendException without
            // reaching checkResponse.
            resp = FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            throw new BackendException(e);
        }
        // The raw OkHttp response is attached before validation, because checkResponse reads the
        // status code, content and headers through the wrapper.
        response.setHttpResponse(resp);

        // url rather than fullUrl is passed on, so error reports leave out the query string.
        return checkResponse(response, url);
    }

    @Override
    protected <T extends ResponseWrapper<?>> T handleResponse(T response) {
        // Applies the same checks to replies the base class handles itself, with no URL to report.
        return checkResponse(response, null);
    }

    @Override
    protected boolean isNetworkAvailable() {
        return NetworkChecker.isNetworkAvailable(BaseApplication.getAppContext());
    }

    @Override
    protected OkHttpClient.Builder newClientBuilder(int timeout) throws IOException, KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Starts from the base builder with the given timeout, then adds logging, TLS specs,
        // cookies and finally any pinning.
        OkHttpClient.Builder builder = super.newClientBuilder(timeout);

        // Request logging is added in every non-release build.
        if( !backendConfig.isReleaseBuild() ){
            HttpLoggingKt.addLogging(builder, "", preferenceStore);
        }

        // Modern TLS only. ME Mock is the local replacement server, reached over plain http, so that
        // environment also allows cleartext (OkHttp refuses an http URL without it).
        ConnectionSpec tls = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS).build();
        builder.connectionSpecs(serverUrls.getEnvironment() == ServerType.ME_MOCK
                ? Arrays.asList(tls, ConnectionSpec.CLEARTEXT)
                : Arrays.asList(tls));
        // Cookies live in the shared cookie manager, so they are shared with any other user of
        // that manager and outlast a rebuilt client.
        builder.cookieJar(new JavaNetCookieJar(SharedCookieManager.getInstance().getCookieManager()));

        configureClient(builder);

        return builder;
    }

    @Override
    public void addHeaders(Request.Builder builder) {
        // The user agent arrives as a name and value pair. OkHttp throws IllegalArgumentException
        // for header values with disallowed characters; that is logged together with the value and
        // rethrown.
        String[] userAgentData = ServiceGatewayClient.getUserAgentHeader(serverUrls);
        try {
            builder.addHeader(userAgentData[0], userAgentData[1]);
        } catch (IllegalArgumentException e) {
            Timber.e(e, "Unable to set userAgent header value: %s", userAgentData[1]);
            throw e;
        }

        builder.addHeader("Accept", "application/json");
        // Content-Type is set on every request, including GETs and DELETEs that carry no body.
        builder.addHeader("Content-Type", "application/json");
        // The access token is read on each request, so a renewed token is used without rebuilding
        // the client.
        builder.addHeader("MP-Access-Token", "Bearer " + BaseApplication.getInstance().getIntrepidBackend().getAccessToken());

        // Only the two sandbox-prod environments add the client id and client secret headers, both
        // read from string resources.
        ServerType serverType = BaseApplication.getInstance().getBackend().getEnvironment();
        if( serverType == ServerType.SANDPROD_NO_LOGIN || serverType == ServerType.SANDPROD_WITH_LOGIN ) {
            Context appContext = BaseApplication.getAppContext();
            builder.addHeader("X-IBM-Client-Id", appContext.getString(R.string.intrepid_ibm_client_id_sandprod));
            builder.addHeader("X-IBM-Client-Secret", appContext.getString(R.string.intrepid_ibm_client_secret_sandprod));
        }

    }

    /**
     * Puts the first byte into the top 8 bits of an int: 0x01 gives 16777216, and 0x80 gives
     * -2147483648 because the shift lands in the sign bit. An empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String decodeBytes(byte[] encodedBytes, int offset) {
        shiftedValue = (encodedBytes[0] & 0xFF) << 24;
        String decodedString = "";

        try {
            byte[] stringBytes = Base64Util.decode(encodedBytes, 2);
            // The decoded bytes are read as UTF-8; if that charset were missing, decodedString
            // would stay empty.
            decodedString = new String(stringBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Returns only the first offset characters of the decoded text, reversed, so offset must
        // not exceed that text's length.
        String transformed = mixWithState(decodedString, offset);
        // For example, a shiftedValue of 16777216 is stored as "1.6777216E7".
        lastValueText = Double.toString(shiftedValue);
        return transformed;
    }


    /**
     * mode picks the authentication: 0 is user, 1 is alternate, and 2 is token with an UNKNOWN
     * function type and accessToken. Any other value leaves authClient null, and the call fails
     * with a NullPointerException at getAuthorization.
     */
    public JsonResponse postJsonByMode(String url, Map<String, String> params,
                                       String username, String password, int mode,
                                       JSONObject body, String accessToken) throws BackendException {

        GatewayAuthentication authClient = null;
        ServiceGatewayClient serviceInstance = BaseApplication.getInstance().getServiceGatewayClient();

        switch (mode) {
            case 0:
                authClient = serviceInstance.createUserAuthentication(username, password, BaseApplication.getInstance().getBackend());
                break;
            case 1:
                authClient = serviceInstance.createAlternateAuthentication(username, password, BaseApplication.getInstance().getBackend());
                break;
            case 2:
                authClient = serviceInstance.createTokenAuthentication(username, password, BaseApplication.getInstance().getBackend(),
                        ServiceGatewayClient.A04FunctionType.UNKNOWN, accessToken);
                break;
        }

        byte[] data = null;
        try {
            data = body.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.d(e);
        }

        // Posts to the secure server and returns the reply as parsed JSON.
        return executePost(serverUrls.getSecureServerUrl() + url,
                authClient.getAuthorization(), params, data, "content-Type: application/json", new JsonResponse());
    }

    /**
     * Same as postJsonByMode, except that the caller supplies the function type for mode 2 and the
     * reply is kept as text in a StringResponse.
     */
    public StringResponse postJsonByModeWithKind(String url, Map<String, String> params,
                                    String username, String password, int mode, ServiceGatewayClient.A04FunctionType kind,
                                    String accessToken, JSONObject body) throws BackendException {

        GatewayAuthentication authClient = null;
        ServiceGatewayClient serviceInstance = BaseApplication.getInstance().getServiceGatewayClient();

        switch (mode) {
            case 0:
                authClient = serviceInstance.createUserAuthentication(username, password, BaseApplication.getInstance().getBackend());
                break;
            case 1:
                authClient = serviceInstance.createAlternateAuthentication(username, password, BaseApplication.getInstance().getBackend());
                break;
            case 2:
                authClient = serviceInstance.createTokenAuthentication(username, password, BaseApplication.getInstance().getBackend(),
                        kind, accessToken);
                break;
        }

        byte[] data = null;
        try {
            data = body.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            Timber.d(e);
        }

        return executePost(serverUrls.getSecureServerUrl() + url,
                authClient.getAuthorization(), params, data, "content-Type: application/json", new StringResponse());
    }


}
