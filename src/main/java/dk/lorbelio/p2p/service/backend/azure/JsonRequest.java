/*
 * Runs JSON requests for every HTTP verb, plus a cached GET, using FormEncodedRequest's execution,
 * parsing and successCodes handling. JsonBuilder keeps a field naming policy. For each call it
 * creates a new JsonRequest that either runs at once through execute() or goes to
 * BaseRequest.toObservable. The request replaces the form body and content type with JSON ones.
 * toResult lets a response type that implements JsonDeserializer build itself from the JSONObject;
 * every other type goes through the parent's Gson path.
 */
package dk.lorbelio.p2p.service.backend.azure;

import com.google.gson.FieldNamingPolicy;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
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

public class JsonRequest<T> extends FormEncodedRequest<T>
{
    public static class JsonBuilder<T> extends FormEncodedBuilder<T>
    {
        /**
         * Naming policy given to every JsonRequest this builder creates. builder3 sets
         * LOWER_CASE_WITH_UNDERSCORES, and builderWithGson sets the caller's choice.
         */
        private FieldNamingPolicy gson;

        private JsonBuilder(final HttpClient client, final String path)
        {
            super(client, path);
            // Same default as FormEncodedRequest, so a field accountId maps to the key account_id.
            this.gson = FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES;
        }

        private JsonBuilder(final HttpClient client, final String path, final FieldNamingPolicy gson)
        {
            super(client, path);
            this.gson = gson;
        }

        @Override
        public Observable<ServiceResult2<T>> observeDelete()
        {
            // DELETE and the GET variants pass a null body; getRequestBody turns it into {}.
            JsonRequest<T> delete = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.DELETE,
                    headers,
                    queryParams,
                    null,
                    responseType,
                    gson,
                    successCodes
            );
            return BaseRequest.toObservable(delete);
        }

        @Override
        public ServiceResult2<T> delete()
        {
            JsonRequest<T> delete = new JsonRequest<T>(
                client,
                path,
                HttpMethod.DELETE,
                headers,
                queryParams,
                null,
                responseType,
                gson,
                successCodes
            );
            // Runs through FormEncodedRequest.execute(), so successCodes set on the builder apply
            // here too.
            return delete.execute();
        }

        @Override
        public ServiceResult2<T> get()
        {
            JsonRequest<T> get = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.GET,
                    headers,
                    queryParams,
                    null,
                    responseType,
                    gson,
                    successCodes
            );
            return get.execute();
        }

        @Override
        public ServiceResult2<T> patch(Object body)
        {
            JsonRequest<T> patch = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.PATCH,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    gson,
                    successCodes
            );
            return patch.execute();
        }


        @Override
        public ServiceResult2<T> post(Object body)
        {
            JsonRequest<T> post = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.POST,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    gson,
                    successCodes
            );
            return post.execute();
        }

        @Override
        public ServiceResult2<T> put(Object body)
        {
            JsonRequest<T> put = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.PUT,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    gson,
                    successCodes
            );
            return put.execute();
        }

        @Override
        public Observable<ServiceResult2<T>> observeGet()
        {
            JsonRequest<T> get = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.GET,
                    headers,
                    queryParams,
                    null,
                    responseType,
                    gson,
                    successCodes
            );
            return BaseRequest.toObservable(get);
        }

        @Override
        public Observable<ServiceResult2<T>> observePost(Object body)
        {
            JsonRequest<T> post = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.POST,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    gson,
                    successCodes
            );

            return BaseRequest.toObservable(post);
        }

        @Override
        public Observable<ServiceResult2<T>> observePut(Object body)
        {
            JsonRequest<T> put = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.PUT,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    gson,
                    successCodes
            );
            return BaseRequest.toObservable(put);
        }

        /**
         * Differs from get() only in passing HttpMethod.GET_CACHED.
         */
        public ServiceResult2<T> getCached()
        {
            JsonRequest<T> get = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.GET_CACHED,
                    headers,
                    queryParams,
                    null,
                    responseType,
                    gson,
                    successCodes
            );
            return get.execute();
        }

        /**
         * Returns an Observable for a PATCH. It is built the same way as patch() but handed to
         * toObservable instead of being executed.
         */
        public Observable<ServiceResult2<T>> patchRx(Object body)
        {
            JsonRequest<T> patch = new JsonRequest<T>(
                    client,
                    path,
                    HttpMethod.PATCH,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    gson,
                    successCodes
            );
            return BaseRequest.toObservable(patch);
        }
    }

    /**
     * Private, so requests are created only through JsonBuilder.
     */
    private JsonRequest(
            HttpClient client,
            String path,
            HttpMethod method,
            Map<String, String> headers,
            Map<String, String> queryParams,
            Object body,
            Type responseType,
            FieldNamingPolicy gson,
            int[] successCodes
    )
    {
        super(client, path, method, headers, queryParams, body, responseType, gson, successCodes);
    }

    /**
     * Builder with the default LOWER_CASE_WITH_UNDERSCORES naming.
     */
    public static <T> JsonBuilder<T> builder3(final HttpClient client, final String path)
    {
        return new JsonBuilder<>(client, path);
    }

    /**
     * The gson parameter is a FieldNamingPolicy. For example, IDENTITY keeps field names exactly
     * as written in Java.
     */
    public static <T> JsonBuilder<T> builderWithGson(final HttpClient client, final String path, final FieldNamingPolicy gson)
    {
        return new JsonBuilder<>(client, path, gson);
    }

    @Override
    protected byte[] getRequestBody()
    {
        // A null body becomes the empty object {} rather than no body. A JSONObject uses its own
        // toString, and other objects are serialized by gson. Under the default policy, a field
        // amountDue holding 5 gives {"amount_due":5}.
        if (body == null)
        {
            return "{}".getBytes();
        }
        else if (body instanceof JSONObject)
        {
            return body.toString().getBytes();
        }
        else
        {
            return gson.toJson(body).getBytes();
        }
    }

    @Override
    protected String getContentType()
    {
        return "application/json";
    }

    @Override
    protected ServiceResult2<T> toResult(final ResponseWrapper<?> httpResponse)
        throws UnexpectedResponseException
    {
        // A parameterized Type is not a Class, so only concrete JsonDeserializer classes take this
        // path. Every other type goes to FormEncodedRequest's toResult.
        if (responseType instanceof Class && JsonDeserializer.class.isAssignableFrom((Class<?>) responseType))
        {
            // Casts the wrapper to JsonResponse; a response in any other wrapper type fails with
            // ClassCastException.
            final JSONObject jsonData = ((JsonResponse) httpResponse).getContent();
            try
            {
                // A new instance is created with the no-argument constructor for each response,
                // then filled from the JSON. The response's status code and exception are kept on
                // the result.
                return ServiceResult2.errorWithStatus(
                    (T) ((JsonDeserializer) ((Class) responseType).newInstance()).fromJson(jsonData),
                    httpResponse.getStatusCode(),
                    httpResponse.getException()
                );
            }
            catch (final IllegalAccessException e)
            {
                // Reflection failures are rethrown unchecked, using the generic error string from
                // the app resources as the message.
                throw new RuntimeException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
            }
            catch (final InstantiationException e)
            {
                throw new RuntimeException(BaseApplication.getAppContext().getString(R.string.error_generic_error), e);
            }
        }
        else
        {
            return super.toResult(httpResponse);
        }
    }
}
