/*
 * Sends a JSON POST whose body is a ready-made okhttp RequestBody straight to an AzureBackend,
 * then turns the JsonResponse into a ServiceResult2. JsonPostBuilder supports only post(); every
 * other verb method throws UnsupportedRequestException. post() creates a JsonPostRequest and runs
 * executeSafely(). executeSafely() handles successCodes the same way as
 * FormEncodedRequest.execute(), but it calls AzureBackend.post instead of sendRequest. toResult
 * builds T through a JsonDeserializer when the response type implements one, and otherwise defers
 * to the parent.
 */
package dk.lorbelio.p2p.service.backend.azure;

import errors.UnsupportedRequestException;

import com.google.gson.FieldNamingPolicy;
import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.JsonDeserializer;
import dk.lorbelio.p2p.service.backend.exception.UnexpectedResponseException;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class JsonPostRequest<T> extends FormEncodedRequest<T>
{
    /**
     * The client must be an AzureBackend because the call needs AzureBackend.post. Otherwise an
     * IllegalStateException is thrown, and executeSafely does not catch it.
     */
    private ResponseWrapper<?> executeWithBody(final RequestBody body) throws BackendException
    {
        if (!(client instanceof AzureBackend))
        {
            throw new IllegalStateException("'backend' is not an instance of AzureBackend.");
        }

        // A new JsonResponse is passed as the response wrapper, and toResult later casts the
        // result back to JsonResponse.
        return ((AzureBackend)client).post(
                path,
                queryParams,
                headers,
                body,
                new JsonResponse()
        );
    }

    private ServiceResult2<T> executeSafely()
    {
        try
        {
            // Any other body, including null or a Map, throws IllegalStateException. It escapes
            // this method, because only BackendException is caught below.
            if (!(body instanceof RequestBody))
            {
                throw new IllegalStateException("'body' is not an instance of RequestBody, which is the only supported type.");
            }

            return toResult(executeWithBody((RequestBody)body));
        }
        catch (BackendException be)
        {
            if (be instanceof AzureBackendException)
            {
                AzureBackendException abe = (AzureBackendException) be;
                // Same rule as FormEncodedRequest.execute(). With successCodes {409}, a status of
                // 409 turns the exception's response into a normal result; any other status gives
                // a failure.
                if (successCodes != null && isSuccessCode(successCodes, abe.getStatusCode()))
                {
                    try
                    {
                        return toResult(abe.httpResponse());
                    }
                    catch (BackendException ex)
                    {
                        return ServiceResult2.failure(ex);
                    }
                }
                else
                {
                    return ServiceResult2.failure(be);
                }
            }
            else
            {
                return ServiceResult2.failure(be);
            }
        }
    }

    @Override
    protected byte[] getRequestBody()
    {
        // A null body becomes the empty JSON object {}. A JSONObject is written with its own
        // toString, and anything else goes through gson with the chosen naming policy.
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
        // Only a concrete Class that implements JsonDeserializer takes this path. A parameterized
        // Type such as List<Foo> is not a Class, so it falls through to the parent.
        if (responseType instanceof Class && JsonDeserializer.class.isAssignableFrom((Class<?>) responseType))
        {
            // Assumes the wrapper is a JsonResponse; any other wrapper type causes a
            // ClassCastException.
            final JSONObject jsonData = ((JsonResponse) httpResponse).getContent();
            try
            {
                // The type is created through its no-argument constructor and fills itself from
                // the JSON object. The response's status code and any exception travel with the
                // value.
                return ServiceResult2.errorWithStatus(
                        (T) ((JsonDeserializer) ((Class) responseType).newInstance()).fromJson(jsonData),
                        httpResponse.getStatusCode(),
                        httpResponse.getException()
                );
            }
            catch (final IllegalAccessException e)
            {
                // Reflection failures, such as a missing or inaccessible no-argument constructor,
                // are rethrown unchecked with the app's generic error text.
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

    public static class JsonPostBuilder<T> extends FormEncodedBuilder<T>
    {
        /**
         * The naming policy given to newBuilder, passed on to each request this builder creates.
         */
        private FieldNamingPolicy gson;

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public Observable<ServiceResult2<T>> observeDelete()
        {
            throw new UnsupportedRequestException();
        }

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public ServiceResult2<T> delete()
        {
            throw new UnsupportedRequestException();
        }

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public ServiceResult2<T> get()
        {
            throw new UnsupportedRequestException();
        }

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public ServiceResult2<T> patch(Object body)
        {
            throw new UnsupportedRequestException();
        }

        @Override
        public ServiceResult2<T> post(Object body)
        {
            // Creates a new request on each call, carrying the builder's successCodes and naming
            // policy. The body must be a RequestBody.
            final JsonPostRequest<T> request = new JsonPostRequest<>(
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

            // Runs executeSafely instead of execute(), so the call goes through AzureBackend.post
            // with the RequestBody rather than through sendRequest.
            return request.executeSafely();
        }

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public ServiceResult2<T> put(Object body)
        {
            throw new UnsupportedRequestException();
        }

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public Observable<ServiceResult2<T>> observeGet()
        {
            throw new UnsupportedRequestException();
        }

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public Observable<ServiceResult2<T>> observePost(Object body)
        {
            throw new UnsupportedRequestException();
        }

        /**
         * @throws UnsupportedRequestException
         */
        @Override
        public Observable<ServiceResult2<T>> observePut(Object body)
        {
            throw new UnsupportedRequestException();
        }

        /**
         * Private, so builders are obtained only through newBuilder.
         */
        private JsonPostBuilder(final HttpClient client, final String path, final FieldNamingPolicy gson)
        {
            super(client, path);
            this.gson = gson;
        }
    }

    private JsonPostRequest(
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
     * The gson parameter is a naming policy. No default applies here, unlike JsonRequest.builder3.
     */
    public static <T> JsonPostBuilder<T> newBuilder(final HttpClient client, final String path, final FieldNamingPolicy gson)
    {
        return new JsonPostBuilder<>(client, path, gson);
    }
}
