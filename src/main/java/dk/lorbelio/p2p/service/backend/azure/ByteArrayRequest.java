/*
 * Request that yields the raw response bytes instead of a parsed object, built on
 * FormEncodedRequest. parseBody hands the body back unchanged. toResult has a separate path when
 * the response type implements JsonDeserializer: it creates that type by reflection and lets it
 * turn the JSON content into bytes. ByteArrayRequestBuilder creates a new request for each call
 * and either executes it at once or wraps it in an Observable through BaseRequest.toObservable.
 */
package dk.lorbelio.p2p.service.backend.azure;

import com.google.gson.FieldNamingPolicy;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.HttpResponseResult;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.JsonDeserializer;
import dk.lorbelio.p2p.service.backend.exception.UnexpectedResponseException;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;
import dk.lorbelio.p2p.service.backend.rx.BaseRequest;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONObject;

public class ByteArrayRequest extends FormEncodedRequest<byte[]> {

    protected ByteArrayRequest(HttpClient httpClient, String path,
                               HttpMethod method, Map<String, String> headers, Map<String, String> queryParams,
                               Object jsonBody, Type responseType,
                               FieldNamingPolicy namingPolicy, int[] successCodes)
    {
        // Passes namingPolicy to the base class; the builder's observe methods use this
        // constructor.
        super(httpClient, path, method, headers, queryParams, jsonBody, responseType, namingPolicy, successCodes);
    }

    protected ByteArrayRequest(HttpClient httpClient, String path,
                               HttpMethod method, Map<String, String> headers, Map<String, String> queryParams,
                               Object jsonBody, Type responseType, int[] successCodes)
    {
        // Leaves the naming policy to the base class; the builder's blocking calls use this
        // constructor.
        super(httpClient, path, method, headers, queryParams, jsonBody, responseType, successCodes);
    }

    public static ByteArrayRequestBuilder builder2(HttpClient httpClient, String path) {
        // Each call returns a new builder bound to the given client and path.
        return new ByteArrayRequestBuilder(httpClient, path);
    }

    @Override protected HttpResponseResult<byte[]> toResult(ResponseWrapper<?> httpResponse) throws UnexpectedResponseException {
        // responseType is cast to Class before the check, so it must be a plain class rather than
        // a parameterized type. This branch also needs a JsonResponse wrapper, a no-argument
        // constructor on the type, and a byte[] result.
        if (JsonDeserializer.class.isAssignableFrom((Class) responseType)) {
            JSONObject jsonObject = ((JsonResponse) httpResponse).getContent();
            try {
                byte[] o = (byte[]) ((JsonDeserializer) ((Class) responseType).newInstance()).fromJson(jsonObject);
                // Built with errorWithData, which carries the decoded bytes together with whatever
                // exception the wrapper holds, plus the response headers.
                return new HttpResponseResult<>(ServiceResult2.errorWithData(o, httpResponse.getException()), httpResponse.getHeaders());
            } catch (IllegalAccessException e) {
                // Reflection failures become an unchecked exception with the generic localized
                // message rather than an UnexpectedResponseException.
                throw new RuntimeException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
            } catch (java.lang.InstantiationException e) {
                throw new RuntimeException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
            }
        }
        // Other types go through FormEncodedRequest, and its result is wrapped again together with
        // the response headers.
        return new HttpResponseResult<>(super.toResult(httpResponse), httpResponse.getHeaders());
    }

    @Override protected byte[] parseBody(byte[] body) {
        // Identity: the bytes are returned as received, with no charset decoding or JSON handling.
        return body;
    }

    public static class ByteArrayRequestBuilder extends FormEncodedRequest.FormEncodedBuilder<byte[]> {
        /**
         * Defaults to snake_case; only requests made by the observe methods receive it.
         */
        private FieldNamingPolicy namingPolicy = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;

        private ByteArrayRequestBuilder(HttpClient httpClient, String path) {
            super(httpClient, path);
        }

        @Override public Observable<ServiceResult2<byte[]>> observeDelete() {
            // Unlike the blocking delete(), this passes namingPolicy to the request.
            return BaseRequest.toObservable(
                new ByteArrayRequest(client, path, HttpMethod.DELETE, headers, queryParams, null, responseType, namingPolicy, successCodes)
            );
        }

        /**
         * This and the other blocking calls use the constructor without a naming policy, so
         * namingPolicy has no effect on them.
         */
        @Override public ServiceResult2<byte[]> get() {
            return new ByteArrayRequest(client, path, HttpMethod.GET, headers, queryParams, null, responseType, successCodes).execute();
        }

        @Override public ServiceResult2<byte[]> post(Object body) {
            return new ByteArrayRequest(client, path, HttpMethod.POST, headers, queryParams, body, responseType, successCodes).execute();
        }

        @Override public ServiceResult2<byte[]> put(Object body) {
            return new ByteArrayRequest(client, path, HttpMethod.PUT, headers, queryParams, body, responseType, successCodes).execute();
        }

        @Override public ServiceResult2<byte[]> patch(Object body) {
            return new ByteArrayRequest(client, path, HttpMethod.PATCH, headers, queryParams, body, responseType, successCodes).execute();
        }

        @Override public ServiceResult2<byte[]> delete() {
            return new ByteArrayRequest(client, path, HttpMethod.DELETE, headers, queryParams, null, responseType, successCodes).execute();
        }

        @Override public Observable<ServiceResult2<byte[]>> observeGet() {
            // The request object is created now; when it runs is up to the Observable that
            // BaseRequest.toObservable returns.
            return BaseRequest.toObservable(new ByteArrayRequest(client, path, HttpMethod.GET, headers, queryParams, null, responseType,
                                                                 namingPolicy, successCodes));
        }

        @Override public Observable<ServiceResult2<byte[]>> observePost(Object body) {
            return BaseRequest.toObservable(new ByteArrayRequest(client, path, HttpMethod.POST, headers, queryParams, body, responseType,
                                                                 namingPolicy, successCodes));
        }

        @Override public Observable<ServiceResult2<byte[]>> observePut(Object body) {
            return BaseRequest.toObservable(new ByteArrayRequest(client, path, HttpMethod.PUT, headers, queryParams, body, responseType, namingPolicy,
                                                                 successCodes));
        }
    }
}
