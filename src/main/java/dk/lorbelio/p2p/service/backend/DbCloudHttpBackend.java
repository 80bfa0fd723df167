/*
 * Sends authenticated requests to the cloud server over OkHttp and turns rejected answers into
 * DbBackendException. send prefixes the relative URL with the configured server name and hands off
 * to executeRequest, which checks connectivity, merges the headers from buildAuthHeaders, builds
 * and runs the call, and passes the wrapped response to checkResponse. checkResponse lets a
 * response through only when isStatusOk finds a success status in the body and the HTTP code is
 * 200 or 201, or when a 401 carries a WWW-Authenticate challenge. uploadFile raises the shared
 * skipContentType flag under the instance lock, and addHeaders reads it and then resets it.
 */
package dk.lorbelio.p2p.service.backend;

import android.text.TextUtils;

import app.buildinfo.BuildEnvironmentChecker;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.obnefen.tmf.core.utilities.Base64Util;
import com.obnefen.android.servicegateway.client.ServiceGatewayClient;
import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.BaseHttpBackend;
import com.obnefen.tmf.core.network.http.MemoryCookieJar;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.UrlHelper;
import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;
import com.obnefen.tmf.core.network.http.responsewrappers.StringResponse;
import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache;
import dk.lorbelio.p2p.helper.NetworkChecker;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;
import dk.lorbelio.p2p.service.backend.intrepid.UserAgentInterceptor;

import event.bus.EventBusHolder;
import event.bus.ExceptionResult;

import app.features.FeatureFlags;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;

import app.logging.HttpLoggingKt;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import timber.log.Timber;

public class DbCloudHttpBackend extends BaseHttpBackend implements HttpClient {
	private static final String TAG = HttpBackend.class.getName();
	/**
	 * Supplies the server name prefixed to every relative URL and the value for the user-agent
	 * header.
	 */
	private ServiceGatewayBackend serviceConfig;
	/**
	 * When true, the next addHeaders call leaves out the JSON Content-Type; uploadFile raises it
	 * only for the duration of its upload.
	 */
	private boolean skipContentType = false;
	protected String firstConstant = "Z3VG8elHc9";
	protected String secondConstant = "mUfrIc9OXt";
	protected double randomValue = Math.random();
	protected double pi = Math.PI;
	protected double eulerNumber = Math.E;
    /**
     * Optional; newClientBuilder attaches it only when it is non-null.
     */
    private final Cache responseCache;
	/**
	 * Fallback source for the auth token when the application holds none.
	 */
	private final ProfileTokenCache profileTokenRepository;
    private BuildEnvironmentChecker appSettings;
	private FeatureFlags loggingConfig;

	public DbCloudHttpBackend(ServiceGatewayBackend serviceConfig, Cache responseCache,
							  ProfileTokenCache profileTokenRepository, BuildEnvironmentChecker appSettings, FeatureFlags loggingConfig) {
		this.serviceConfig = serviceConfig;
        this.responseCache = responseCache;
		this.profileTokenRepository = profileTokenRepository;
		this.loggingConfig = loggingConfig;
        this.appSettings = appSettings;
		try {
			// If setting the timeout fails, the error is only logged and construction still
			// completes.
			setTimeout(60 * 1000);
		} catch (Exception exc) {
			Timber.d(exc);
		}
	}

	private DbBackendException toBackendException(ResponseWrapper<?> response, String requestUrl) {
        return BackendErrorMapper.createBackendException(response, requestUrl);
	}

	/**
	 * Always adds MP-Access-Token. Authorization is added only once a token is found, first from
	 * the application and otherwise from the repository. If the repository fails, the map returns
	 * with just the access-token header, so the request still goes out.
	 */
	private HashMap<String, String> buildAuthHeaders() {
		HashMap<String, String> headers = new HashMap<>();
		headers.put("MP-Access-Token", "Bearer " + BaseApplication.getInstance().getIntrepidBackend().getAccessToken());
		String token = BaseApplication.getInstance().getToken();
		if (token == null) {
			try {
				// blockingGet waits on the calling thread, so this runs on whichever thread sends
				// the request.
				token = profileTokenRepository.getAuthToken().blockingGet();
			} catch (Exception t) {
				Exception e = new Exception("Failed to load ProfileToken", t);
				Timber.d(e);

				return headers;
			}

		}
		try {
			// The token's UTF-8 bytes are Base64-encoded with flag 2, and the result is prefixed
			// with the custom token scheme.
			headers.put("Authorization",
					"MobilePayToken " + Base64Util.encodeToString(token.getBytes("utf-8"), 2));
		} catch (UnsupportedEncodingException e) {
			Timber.d(e);
		}
        return headers;
    }


	/**
	 * Has three outcomes. HTTP 200 with {"ServiceStatus":{"StatusCode":"00"}} is returned as is.
	 * HTTP 200 with StatusCode "K21" throws. HTTP 401 with a WWW-Authenticate header is returned,
	 * so the caller can answer the challenge.
	 */
	private <T extends ResponseWrapper<?>> T checkResponse(T response, String requestUrl) {
	    Timber.i("HTTPCode: " + response.getStatusCode());
	    if (isStatusOk(response) && (response.getStatusCode() == HttpURLConnection.HTTP_OK || response.getStatusCode() == HttpURLConnection.HTTP_CREATED)) {
	        return response;
	    	} else if (response.getStatusCode() == HttpURLConnection.HTTP_UNAUTHORIZED && isAuthChallenge(response)) {
	    	    return response;
	    	} else {
	    	    DbBackendException exception = toBackendException(response, requestUrl);
			// Session errors are also posted on the event bus before the throw, so listeners
			// elsewhere in the app can react.
			if (BackendErrorMapper.isSessionError(exception.getStatusCode(), exception.getReason())) {
                EventBusHolder.getInstance().post(ExceptionResult.of(exception));
			}
	    	    // sneakyThrow raises the checked exception without declaring it, which
	    	    // handleResponse needs because it declares none; the leading throw only marks the
	    	    // branch as ending.
	    	    throw sneakyThrow(exception);
	    	}
	    }

	/**
	 * Byte responses are judged by HTTP code alone. A JSON body is read from
	 * ServiceStatus.StatusCode, or from Output.StaticOutput.FixedOutput or Output.ModuleOutput
	 * using StatusCode or ReturnCode plus ReasonCode. For example,
	 * {"Output":{"ModuleOutput":{"ReturnCode":"04","ReasonCode":21}}} passes, but with ReasonCode
	 * 23 it fails.
	 */
	private boolean isStatusOk(ResponseWrapper<?> response) {
		JSONObject json;
		// Defaults to "0", so a body with neither ServiceStatus nor Output counts as OK and relies
		// on the HTTP-code check in checkResponse.
		String status = "0";
		int reason = 0;
		try {
			if (response instanceof StringResponse) {
				json = new JSONObject(((StringResponse) response).getContent());
			} else if (response instanceof ByteArrayResponse) {
				return response.getStatusCode() == HttpURLConnection.HTTP_OK || response.getStatusCode() == HttpURLConnection.HTTP_CREATED;
			} else {
				json = ((JsonResponse) response).getContent();
			}

			if (json != null && !json.isNull("ServiceStatus")) {
				json = JsonUtils.getJsonObject(json, "ServiceStatus");
				// A ServiceStatus without StatusCode yields "", which fails, unlike a body that
				// has no status block at all.
				status = JsonUtils.getStringOrDefault(json, "StatusCode", "");
			} else if (json != null && !json.isNull("Output")) {
				json = JsonUtils.getJsonObject(json, "Output");
				// This is null when StaticOutput is absent, and the ModuleOutput branch is then
				// tried.
				JSONObject json2 = JsonUtils.getJsonObject(json, "StaticOutput");
				// Starts empty, so when neither block exists both has() checks are false and
				// status stays "0".
				JSONObject json3 = new JSONObject();
				if (json2 != null && json2.has("FixedOutput")) {
					json2 = JsonUtils.getJsonObject(json2, "FixedOutput");
					json3 = json2;
				} else if (json.has("ModuleOutput")) {
					json2 = JsonUtils.getJsonObject(json, "ModuleOutput");
					json3 = json2;
				}
				// StatusCode wins over ReturnCode when both are present.
				if (json3.has("StatusCode")) {
					status = JsonUtils.getStringOrDefault(json3, "StatusCode", "");
					reason = JsonUtils.getIntegerOrDefault(json3, "ReasonCode", 0);
				} else if (json3.has("ReturnCode")) {
					status = JsonUtils.getStringOrDefault(json3, "ReturnCode", "");
					reason = JsonUtils.getIntegerOrDefault(json3, "ReasonCode", 0);
				}
			}
		} catch (Exception e) {
			// The error is only logged; status keeps its value at that moment ("0" if nothing was
			// read), so an unparsable body passes this check.
			Timber.d(e);
		}
		Timber.i("Status " + status);
		Timber.i("Reason " + reason);
		return status.equalsIgnoreCase("0") || status.equalsIgnoreCase("00") ||
				(status.equalsIgnoreCase("04") && reason == 20) || (status.equalsIgnoreCase("04") && reason == 21)
				|| (status.equalsIgnoreCase("04") && reason == 22);

	}


	/**
	 * For example, url "/x" becomes the cloud server name followed by "/x". Any method other than
	 * the four listed is rejected before anything is sent.
	 */
	@Override
	public <T extends ResponseWrapper<?>> T send(HttpMethod httpMethod, String url, Map<String, String> headers,
												 Map<String, String> requestParams, byte[] bodyData,
												 String contentType, T response) throws BackendException {
		switch (httpMethod) {
			case GET:
				return executeRequest(RequestMethod.GET, serviceConfig.getCloudServerName() + url, headers, requestParams,
						bodyData, contentType, response);
			case POST:
				return executeRequest(RequestMethod.POST, serviceConfig.getCloudServerName() + url, headers, requestParams,
						bodyData, contentType, response);
			case PUT:
				return executeRequest(RequestMethod.PUT, serviceConfig.getCloudServerName() + url, headers, requestParams,
						bodyData, contentType, response);
			case DELETE:
				return executeRequest(RequestMethod.DELETE, serviceConfig.getCloudServerName() + url, headers, requestParams,
						bodyData, contentType, response);
			default:
				throw new IllegalArgumentException("Http method not supported: " + httpMethod);
		}
	}

    @Override
    protected <T extends ResponseWrapper<?>> T executeRequest(RequestMethod method, final String urlspec,
															  Map<String, String> headers, Map<String, String> requestParams,
                                                              byte[] bodyData, String contentType, final T response)
            throws BackendException {
        Request.Builder builder = null;
        Call call = null;
        Request httpRequest;

        // Checked first, so no token lookup or header work happens while offline.
        if (!isNetworkAvailable()) {
            throw createException(-42,
                    "No network");
        }

		// This changes the caller's map, and auth values replace any caller header with the same
		// name; the map must therefore be non-null and modifiable.
		headers.putAll(buildAuthHeaders());
        String realUrl = UrlHelper.appendQueryParameters(urlspec, requestParams);

        // GET and DELETE ignore bodyData and contentType.
        switch (method) {
            case GET:
                builder = new Request.Builder().url(realUrl);
                break;

            case POST:
                RequestBody body = RequestBody.create(MediaType.parse(contentType), bodyData);
                builder = new Request.Builder().url(realUrl).post(body);
                break;

            case PUT:
                RequestBody body2 = RequestBody.create(MediaType.parse(contentType), bodyData);
                builder = new Request.Builder().url(realUrl).put(body2);
                break;

            case DELETE:
                builder = new Request.Builder().url(realUrl).delete();
                break;

            default:
                break;
        }

        // Add headers
        synchronized (this) {
            applyHeaders(builder, headers, true);
        }

        httpRequest = builder.build();

        call = client.newCall(httpRequest);

        Response hcr;

        try {
            // IOExceptions such as timeouts become BackendException here, so they never reach
            // checkResponse.
            hcr = FirebasePerfOkHttpClient.execute(call);
        } catch (IOException e) {
            throw new BackendException(e);
        }
        // The raw response is attached first, because checkResponse reads its status code and
        // body.
        response.setHttpResponse(hcr);

        // urlspec is passed rather than realUrl, so mapped errors carry the URL without its query
        // parameters.
        return checkResponse(response, urlspec);
    }

	/**
	 * Adds HTTP logging outside release builds and the response cache when one was given.
	 */
	@Override
	protected OkHttpClient.Builder newClientBuilder(int timeout) throws IOException,
			KeyManagementException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
		OkHttpClient.Builder builder = super.newClientBuilder(timeout);
		//
		// HTTP logging outside release builds
		//
		if (!appSettings.isReleaseBuild()) {
			HttpLoggingKt.addLogging(builder, "DbCloudHttpBackend", loggingConfig);
		}
        if (responseCache != null) {
            builder.cache(responseCache);
        }
		return builder;
	}

	@Override
	protected TrustMode getTrustMode() {
		return TrustMode.CA;
	}

	@Override
	protected String getPassword() {
		return null;
	}

	@Override
	protected char[] getPasswordChars() {
		return null;
	}

	/**
	 * Applies the same acceptance rules as executeRequest, but without a URL for the mapped error.
	 */
	@Override
	protected <T extends ResponseWrapper<?>> T handleResponse(T response) {
		return checkResponse(response, null);
	}

	@Override
	protected boolean isNetworkAvailable() {
		return NetworkChecker.isConnected(BaseApplication.getInstance());
	}

    /**
     * The user agent comes from ServiceGatewayClient, and Accept is always JSON. Resetting the
     * flag at the end means a skipped Content-Type affects only one header build.
     */
    @Override
    public void addHeaders(Request.Builder builder) {
		String[] tempHeader = ServiceGatewayClient.getUserAgentHeader(serviceConfig);
    	builder.addHeader(tempHeader[0], tempHeader[1]);
		builder.addHeader("Accept", "application/json");
		if (!skipContentType) {
        		builder.addHeader("Content-Type", "application/json");
        	}

    		skipContentType = false;
    }

	 /*
	   Clears the cookies of the shared cookie jar
	*/
    public void clearCache() {
        ((MemoryCookieJar) HttpClientFactory.getCookieJar()).clearCookies();
    }


	/**
	 * The finally block clears the flag even when the upload throws. Holding the lock keeps
	 * concurrent header building in executeRequest from seeing it.
	 */
	public <T extends ResponseWrapper<?>> T uploadFile(final String url, Map<String, String> requestParams,
													   File uploadFile, T response) throws BackendException
	{
		synchronized (this) {
			skipContentType = true;
			try {
				return super.uploadMultipart(serviceConfig.getCloudServerName() + url, buildAuthHeaders(), requestParams,
						uploadFile, "text/plain", response);
			} finally {
				skipContentType = false;
			}
		}
	}

	/**
	 * Execute public post response wrapper.
	 *
	 * @param url     the url
	 * @param map 	  the request parameters
	 * @param body    the body
	 * @return the response wrapper
	 * @throws BackendException the backend exception
	 */
	public JsonResponse executePublicPost(final String url, Map<String, String> map, JSONObject body)
			throws BackendException {
		if (body != null) {
			Timber.i("##### executePublicPOSTRequest BODY start #####");
			Timber.i("Body: "+ body.toString());
			Timber.i("##### executePublicPOSTRequest BODY end #####");
		}
		byte[] bodyData = null;
		try {
			bodyData = body.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		// Sends the UTF-8 JSON body with auth headers to the cloud server and reads the answer
		// into a fresh JsonResponse.
		return super.executePost(serviceConfig.getCloudServerName() + url, buildAuthHeaders(),
				map, bodyData, "Content-Type: application/json", new JsonResponse());
	}

	/**
	 * Builds a separate client from HttpClientFactory that adds UserAgentInterceptor; it does not
	 * use this backend's cache or logging settings.
	 */
	public OkHttpClient buildClient() {
		return HttpClientFactory.newBuilder()
				.addInterceptor(new UserAgentInterceptor())
				.build();
	}

    /**
    * Method to evaluate if response contains an auth challenge or not
    *
    * @param response that will be checked up against for an auth challenge
    * @return true in case that the response contains a valid auth challenge, false otherwise
    */
	protected boolean isAuthChallenge(ResponseWrapper<?> response) {
    	    // Returns false for a null response, a missing raw response, or an empty header.
    	    return response != null &&
    		        response.getHttpResponse() != null &&
    		        !TextUtils.isEmpty(response.getHttpResponse().header("WWW-Authenticate"));
    }

	/**
	 * Rethrows the given throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
		// The cast to E is unchecked and erased at runtime, so the original throwable propagates
		// unchanged.
		throw (E) throwable;
	}
}
