/*
 * Implements gateway requests that use a JSON envelope. The body is serialized with Gson and
 * nested as Input.ModuleInput. Responses are unwrapped from Output.StaticOutput: FixedOutput
 * supplies reason code, status code and return text, and ModuleOutput is parsed into the response
 * type. A response type that implements JsonDeserializer is instead instantiated reflectively and
 * given the whole JSON content. JsonRequestBuilder creates a new request for each call and either
 * runs it at once with execute or wraps it with toObservable.
 */
package dk.lorbelio.p2p.service.backend.rx;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;
import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.JsonDeserializer;
import dk.lorbelio.p2p.service.backend.exception.UnexpectedResponseException;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;

import app.json.YesNoBooleanAdapter;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import timber.log.Timber;

public class JsonRequest<T> extends GatewayRequest<T> {

    /**
     * One Gson instance per request serves both directions. UPPER_CAMEL_CASE maps a Java field
     * amount to the JSON key "Amount", Boolean values go through YesNoBooleanAdapter, and dates
     * use the pattern yyyy-MM-dd HH:mm:ss.
     */
    private final Gson gson = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
            .registerTypeAdapter(Boolean.class, new YesNoBooleanAdapter())
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create();

    protected JsonRequest(final HttpClient client, final String path, final HttpMethod method,
            final Map<String, String> headers, final Map<String, String> queryParams,
            final Object body, final Type responseClass, final boolean useSecure, final boolean absoluteUrl) {

        super(client, path, method, headers, queryParams, body, responseClass, useSecure, absoluteUrl);
    }

    public static <T> JsonRequestBuilder<T> newBuilder(final HttpClient client, final String path) {
        return new JsonRequestBuilder<>(client, path);
    }

    @Override
    protected byte[] getRequestBody() {
        final JSONObject jsonObject = new JSONObject();

        // A null body still sends an empty JSON object, "{}", instead of no body; getBytes uses
        // the platform default charset.
        if (body == null) {
            return jsonObject.toString().getBytes();
        }

        try {
            final JSONObject moduleInput = new JSONObject();
            // The body is turned into Gson JSON and re-parsed into a JSON value so it can be
            // nested, e.g. a body object becomes {"Input":{"ModuleInput":{...fields...}}}.
            moduleInput.put("ModuleInput", new JSONTokener(gson.toJson(body)).nextValue());

            jsonObject.put("Input", moduleInput);

        } catch (JSONException e) {
            // A failure here is only logged and the request still goes out; since Input is added
            // last, a body that cannot be re-parsed is sent as "{}".
            Timber.d(e);
        }
        return jsonObject.toString().getBytes();
    }

    @Override
    protected T parseBody(final byte[] body) throws UnexpectedResponseException {
        try {
            final InputStreamReader reader = new InputStreamReader(new ByteArrayInputStream(body));
            return gson.fromJson(reader, responseType);
        } catch (final JsonParseException e) {
            Timber.e(e, "Failed to parse response from endpoint: " + path);
            throw new UnexpectedResponseException(e, path);
        }
    }

    @Override
    protected ServiceResult2<T> toResult(final ResponseWrapper<?> response) throws UnexpectedResponseException {
        // responseType is cast to Class here, so this check needs a plain class rather than a
        // parameterized Type.
        if (JsonDeserializer.class.isAssignableFrom((Class<?>) responseType)) {
            try {
                final JSONObject data = ((JsonResponse) response).getContent();
                // newInstance needs an accessible no-argument constructor; either reflection
                // failure becomes a RuntimeException carrying the generic error string.
                final T item = (T) ((Class<?>) responseType).newInstance();

                final T result = ((JsonDeserializer<T>) item).fromJson(data);
                // This branch records data and exception but no status code or fixed-output
                // fields.
                return ServiceResult2.errorWithData(result, response.getException());
            } catch (final IllegalAccessException e) {
                throw new RuntimeException(BaseApplication.getAppContext()
                        .getString(R.string.error_generic_error), e);
            } catch (final InstantiationException e) {
                throw new RuntimeException(BaseApplication.getAppContext()
                        .getString(R.string.error_generic_error), e);
            }
        } else {
            // These defaults survive only when the envelope cannot be read. For example, if Output
            // or StaticOutput is missing, the result has reasonCode -1 and null texts, while a
            // FixedOutput that only lacks ReasonCode gives 0 and empty strings.
            T result = null;
            int reasonCode = -1;
            String statusCode = null;
            String returnText = null;

            final JSONObject data = ((JsonResponse) response).getContent();

            try {
                // getJSONObject throws JSONException when a key is absent; it is caught below and
                // only logged, so the result is still built from the defaults.
                final JSONObject staticOutput = data.getJSONObject("Output").getJSONObject("StaticOutput");
                final JSONObject fixedOutput = staticOutput.getJSONObject("FixedOutput");

                reasonCode = JsonUtils.getIntegerOrDefault(fixedOutput, "ReasonCode", 0);
                statusCode = JsonUtils.getStringOrDefault(fixedOutput, "StatusCode", "");
                returnText = JsonUtils.getStringOrDefault(fixedOutput, "ReturnText", "");

                // ModuleOutput is optional: without it the data stays null. With it, the object is
                // re-serialized and parsed by Gson into responseType.
                if (staticOutput.has("ModuleOutput")) {
                    result = parseBody(staticOutput.getJSONObject("ModuleOutput").toString().getBytes());
                }
            } catch (JSONException e) {
                Timber.e(e, "Failed to parse response from endpoint: " + path);
            }

            return ServiceResult2.errorWithDetails(result, reasonCode, statusCode, returnText, response.getException());
        }
    }

    @Override
    protected String getContentType() {
        return "application/json";
    }

    /**
     * Each call builds a new JsonRequest from the builder's current values; the header and query
     * maps are passed by reference, not copied.
     */
    public static class JsonRequestBuilder<T> extends GatewayRequestBuilder<T> {

        public JsonRequestBuilder(final HttpClient client, final String path) {
            super(client, path);
        }

        @Override
        public ServiceResult2<T> get() {
            // Runs synchronously on the calling thread; use observeGet to defer the work to
            // subscription on the IO scheduler.
            return new JsonRequest<T>(client,
                    path,
                    HttpMethod.GET,
                    headers,
                    queryParams, null, responseType, useSecure, absoluteUrl).execute();
        }

        @Override
        public Observable<ServiceResult2<T>> observeGet() {
            return toObservable(new JsonRequest<T>(client,
                    path,
                    HttpMethod.GET,
                    headers,
                    queryParams, null, responseType, useSecure, absoluteUrl));
        }

        @Override
        public ServiceResult2<T> put(final Object body) {
            return new JsonRequest<T>(client, path, HttpMethod.PUT, headers, queryParams, body, null, useSecure, absoluteUrl).execute();
        }

        @Override
        public Observable<ServiceResult2<T>> observePut(final Object body) {
            throw new UnsupportedOperationException("Unsupported http method: PUT");
        }

        @Override
        public ServiceResult2<T> post(final Object body) {
            return new JsonRequest<T>(client, path, HttpMethod.POST, headers, queryParams, body, responseType, useSecure, absoluteUrl).execute();
        }

        @Override
        public Observable<ServiceResult2<T>> observePost(final Object body) {
            // Nothing is sent until subscription, and each subscriber triggers a separate POST.
            return toObservable(new JsonRequest<T>(client,
                    path,
                    HttpMethod.POST,
                    headers,
                    queryParams, body, responseType, useSecure, absoluteUrl));
        }

        @Override
        public ServiceResult2<T> delete() {
            return new JsonRequest<T>(client, path, HttpMethod.DELETE, headers, queryParams, null, responseType, useSecure, absoluteUrl).execute();
        }

        @Override
        public Observable<ServiceResult2<T>> observeDelete() {
            return toObservable(new JsonRequest<T>(client,
                    path,
                    HttpMethod.DELETE,
                    headers,
                    queryParams, null, responseType, useSecure, absoluteUrl));
        }

        @Override
        public ServiceResult2<T> patch(final Object body) {
            return new JsonRequest<T>(client, path, HttpMethod.PATCH, headers, queryParams, body, null, useSecure, absoluteUrl).execute();
        }
    }
}
