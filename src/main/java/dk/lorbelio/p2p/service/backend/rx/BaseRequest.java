/*
 * Sends one HTTP request and wraps its outcome in a ServiceResult2. execute sends through the
 * HttpClient via sendRequest, converts the response with toResult, and turns a BackendException
 * from sending into a failure result. Subclasses supply the body bytes, the content type and
 * response parsing. The request object is also an RxJava ObservableOnSubscribe, so toObservable
 * runs execute on subscription and turns a successful result into one onNext plus onComplete and
 * any other result into onError. The nested RequestBuilder collects headers, query parameters and
 * the response type before a subclass builds and runs a request.
 */
package dk.lorbelio.p2p.service.backend.rx;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.exception.UnexpectedResponseException;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseRequest<T> implements ObservableOnSubscribe<ServiceResult2<T>> {

    /**
     * The constructor sets each field once; sendRequest, toResult and the subclass hooks only read
     * them. The two maps are null when the builder never had an entry added.
     */
    protected final HttpClient client;
    protected final String path;
    protected final HttpMethod method;
    protected final Map<String, String> headers;
    protected final Map<String, String> queryParams;
    protected final Object body;
    /**
     * Target type for parsing the response; a builder that never sets it passes Void.class.
     */
    protected final Type responseType;

    protected BaseRequest(final HttpClient client, final String path, final HttpMethod method,
                          final Map<String, String> headers, final Map<String, String> queryParams,
                          final Object body, final Type responseType) {

        this.client = client;
        this.path = path;
        this.method = method;
        this.headers = headers;
        this.queryParams = queryParams;
        this.body = body;
        this.responseType = responseType;
    }

    /**
     * Observable.create calls subscribe once per subscriber, so each subscription sends its own
     * request, and subscribeOn runs that work on the IO scheduler.
     */
    protected static <T> Observable<ServiceResult2<T>> toObservable(final BaseRequest<T> request) {
        return Observable.create(request).subscribeOn(Schedulers.io());
    }

    protected abstract byte[] getRequestBody();

    protected abstract String getContentType();

    protected abstract T parseBody(byte[] body) throws UnexpectedResponseException;

    /**
     * Runs synchronously on the calling thread; a BackendException raised while sending is
     * returned as a failure result instead of propagating.
     */
    protected ServiceResult2<T> execute() {
        try {
            return toResult(sendRequest());
        } catch (BackendException e) {
            return ServiceResult2.failure(e);
        }
    }

    /**
     * Only POST, PUT and PATCH call getRequestBody and getContentType; GET, GET_CACHED and DELETE
     * pass null for both. Each call gets a fresh JsonResponse wrapper.
     */
    protected ResponseWrapper<?> sendRequest() throws BackendException {
        switch (method) {
            case GET:
                return client.send(HttpMethod.GET, path, headers, queryParams, null, null, new JsonResponse());
            case GET_CACHED:
                return client.send(HttpMethod.GET_CACHED, path, headers, queryParams, null, null, new JsonResponse());
            case POST:
                return client.send(HttpMethod.POST, path, headers, queryParams, getRequestBody(), getContentType(), new JsonResponse());
            case PUT:
                return client.send(HttpMethod.PUT, path, headers, queryParams, getRequestBody(), getContentType(), new JsonResponse());
            case DELETE:
                return client.send(HttpMethod.DELETE, path, headers, queryParams, null, null, new JsonResponse());
            case PATCH:
                return client.send(HttpMethod.PATCH, path, headers, queryParams, getRequestBody(), getContentType(), new JsonResponse());
            default:
                throw new IllegalStateException("Unknown http method: " + this.method);
        }
    }

    /**
     * parseBody runs only when the response has a body, so a bodyless response still gives a
     * result carrying the status code and exception with null data. A parse failure is thrown out
     * of this method before any result exists.
     */
    protected ServiceResult2<T> toResult(final ResponseWrapper<?> response) throws UnexpectedResponseException {
        final ServiceResult2<T> result = ServiceResult2.errorWithStatus(
                response.getBody() != null ? parseBody(response.getBody()) : null,
                response.getStatusCode(),
                response.getException());
        // The ETag is copied only when non-empty, and any exception while reading headers is
        // swallowed, so reading the tag can never turn a built result into a failure.
        try {
            // Parse ETag Header
            final String eTag = response.getHeaders().get("ETag");

            if (eTag != null && !eTag.isEmpty()) {
                result.setTag(eTag);
            }

        } catch (Exception e) {
            // Ignore
        }
        return result;
    }

    @Override
    public void subscribe(final ObservableEmitter<ServiceResult2<T>> emitter) {
        final ServiceResult2<T> result = execute();
        // If the subscriber disposed while execute was running, the result is dropped and nothing
        // is emitted.
        if (!emitter.isDisposed()) {
            if (result.isSuccess()) {
                emitter.onNext(result);
                emitter.onComplete();
            } else {
                emitter.onError(result.getError());
            }
        }
    }

    public static abstract class RequestBuilder<T> {
        protected final HttpClient client;
        protected final String path;
        protected Map<String, String> headers;
        protected Map<String, String> queryParams;
        protected Type responseType = Void.class;

        public RequestBuilder(final HttpClient client, final String path) {
            this.client = client;
            this.path = path;
        }

        /**
         * The map is created on first use, so it stays null if no parameter is added; a repeated
         * key replaces the earlier value. addHeader follows the same rule.
         */
        public RequestBuilder<T> addQueryParam(final String key, final String value) {
            if (queryParams == null) {
                queryParams = new HashMap<>();
            }
            queryParams.put(key, value);
            return this;
        }

        public RequestBuilder<T> addHeader(final String key, final String value) {
            if (headers == null) {
                headers = new HashMap<>();
            }
            headers.put(key, value);
            return this;
        }

        public RequestBuilder<T> setResponseClass(Class<T> responseClass) {
            this.responseType = responseClass;
            return this;
        }

        public RequestBuilder<T> setResponseType(Type responseType) {
            this.responseType = responseType;
            return this;
        }

        public abstract ServiceResult2<T> get();

        public abstract Observable<ServiceResult2<T>> observeGet();

        public abstract ServiceResult2<T> put(Object body);

        public abstract Observable<ServiceResult2<T>> observePut(Object body);

        public abstract ServiceResult2<T> post(Object body);

        public abstract Observable<ServiceResult2<T>> observePost(Object body);

        public abstract ServiceResult2<T> delete();

        public abstract Observable<ServiceResult2<T>> observeDelete();

        public abstract ServiceResult2<T> patch(Object body);
    }

}
