/*
 * Builds and runs HTTP requests whose body is a form-urlencoded map, and reads the JSON response
 * into T with Gson. A FormEncodedBuilder collects the call settings. Each verb method on it
 * creates a fresh FormEncodedRequest: the observe methods pass the request to toObservable, and
 * the others call execute() directly. Each request builds its own Gson from a field naming policy
 * and a lenient Date reader. execute() sends the request and turns the response into a
 * ServiceResult2. When a thrown AzureBackendException carries a status code listed in
 * successCodes, execute() turns its response into a normal result instead of a failure.
 */
package dk.lorbelio.p2p.service.backend.azure;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.obnefen.tmf.core.network.backend.BackendException;

import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.backend.exception.UnexpectedResponseException;
import dk.lorbelio.p2p.service.backend.http.HttpClient;
import dk.lorbelio.p2p.service.backend.http.HttpMethod;
import dk.lorbelio.p2p.service.backend.rx.BaseRequest;

import app.json.LenientDateDeserializer;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Map;

import timber.log.Timber;

public class FormEncodedRequest<T> extends BaseRequest<T>
{
    /**
     * Date patterns handed to LenientDateDeserializer for every Date field. They run from the
     * fullest form, with milliseconds and zone, down to whole seconds with no zone.
     */
    public static final String[] DATE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
    };

    /**
     * Built per request in the constructor, so its naming policy follows the value chosen on the
     * builder. parseBody uses it, and the JSON subclasses also use it to serialize bodies.
     */
    protected final Gson gson;
    /**
     * HTTP status codes that execute() accepts as success even when the backend reports them
     * through an AzureBackendException. A null value means no status code is accepted this way.
     */
    protected final int[] successCodes;

    /**
     * Holds request settings and creates a new request object on every verb call, so one builder
     * can issue several calls with the same settings.
     */
    public static class FormEncodedBuilder<T> extends RequestBuilder<T>
    {
        /**
         * Handed by reference to every request created afterwards. It stays null unless
         * withSuccessCodes is called.
         */
        protected int[] successCodes;

        public FormEncodedBuilder(final HttpClient client, final String path)
        {
            super(client, path);
        }

        @Override
        public Observable<ServiceResult2<T>> observeDelete()
        {
            // DELETE is built with a null body, so getRequestBody returns null for it.
            FormEncodedRequest<T> delete = new FormEncodedRequest<T>(
                client,
                path,
                HttpMethod.DELETE,
                headers,
                queryParams,
                null,
                responseType,
                successCodes
            );
            return toObservable(delete);
        }

        @Override
        public ServiceResult2<T> delete()
        {
            FormEncodedRequest<T> delete = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.DELETE,
                    headers,
                    queryParams,
                    null,
                    responseType,
                    successCodes
            );
            return delete.execute();
        }

        @Override
        public ServiceResult2<T> get()
        {
            FormEncodedRequest<T> get = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.GET,
                    headers,
                    queryParams,
                    null,
                    responseType,
                    successCodes
            );
            return get.execute();
        }

        @Override
        public ServiceResult2<T> patch(Object body)
        {
            FormEncodedRequest<T> patch = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.PATCH,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    successCodes
            );
            return patch.execute();
        }


        @Override
        public ServiceResult2<T> post(Object body)
        {
            FormEncodedRequest<T> post = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.POST,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    successCodes
            );
            return post.execute();
        }

        @Override
        public ServiceResult2<T> put(Object body)
        {
            FormEncodedRequest<T> put = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.PUT,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    successCodes
            );
            return put.execute();
        }

        @Override
        public Observable<ServiceResult2<T>> observeGet()
        {
            FormEncodedRequest<T> get = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.GET,
                    headers,
                    queryParams,
                    null,
                    responseType,
                    successCodes
            );
            return toObservable(get);
        }

        @Override
        public Observable<ServiceResult2<T>> observePost(Object body)
        {
            FormEncodedRequest<T> post = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.POST,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    successCodes
            );
            return toObservable(post);
        }

        @Override
        public Observable<ServiceResult2<T>> observePut(Object body)
        {
            FormEncodedRequest<T> put = new FormEncodedRequest<T>(
                    client,
                    path,
                    HttpMethod.PUT,
                    headers,
                    queryParams,
                    body,
                    responseType,
                    successCodes
            );
            return toObservable(put);
        }

        /**
         * Returns this builder so the call can be chained before a verb method. For example,
         * withSuccessCodes(new int[]{404}).get() lets a 404 carried by an AzureBackendException be
         * parsed as a normal result.
         */
        public FormEncodedBuilder<T> withSuccessCodes(int[] successCodes)
        {
            this.successCodes = successCodes;
            return this;
        }
    }

    /**
     * Uses LOWER_CASE_WITH_UNDERSCORES as the default field naming, so a Java field firstName maps
     * to the JSON key first_name.
     */
    protected FormEncodedRequest(
        HttpClient client,
        String path,
        HttpMethod method,
        Map<String, String> headers,
        Map<String, String> queryParams,
        Object body,
        Type responseType,
        int[] successCodes
    )
    {
        this(client, path, method, headers, queryParams, body, responseType,
                FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES, successCodes);
    }

    /**
     * The parameter named gson is a field naming policy, not a Gson instance. It is combined with
     * the Date adapter below into this request's own Gson.
     */
    protected FormEncodedRequest(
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
        super(client, path, method, headers, queryParams, body, responseType);

        this.gson = new GsonBuilder()
                .setFieldNamingPolicy(gson)
                .registerTypeAdapter(Date.class, new LenientDateDeserializer(DATE_FORMATS))
                .create();

        this.successCodes = successCodes;
    }

    /**
     * Entry point for form-encoded calls. The new builder starts with successCodes set to null.
     */
    public static <T> FormEncodedBuilder<T> builder(final HttpClient client, final String path)
    {
        return new FormEncodedBuilder<>(client, path);
    }


    @Override
    protected byte[] getRequestBody()
    {
        // A null body, as passed by the GET and DELETE builder methods, gives null rather than an
        // empty byte array.
        if (body == null)
        {
            return null;
        }
        else if (body instanceof Map)
        {
            Map<?,?> urlEncodedObject = (Map<?,?>) body;
            final StringBuilder encodedBody = new StringBuilder();
            // Pairs are joined in the map's iteration order. For example, a map iterating a=1 then
            // b=2 gives "a=1&b=2". Keys and values are written through their toString, URL-encoded
            // as UTF-8.
            for(Object key : urlEncodedObject.keySet())
            {
                if(encodedBody.length() > 0)
                {
                    encodedBody.append("&");
                }
                encodedBody.append(urlEncode(key))
                    .append("=")
                    .append(urlEncode(urlEncodedObject.get(key)));
            }
            // URLEncoder output holds only ASCII characters, so the default-charset getBytes()
            // writes one byte per character.
            return encodedBody.toString().getBytes();
        }
        else
        {
            // Any non-null body that is not a Map, such as a plain object or a String, is rejected
            // with this unchecked exception.
            throw new IllegalArgumentException("Url encoded body must be an instance of Map");
        }
    }

    /**
     * String.valueOf turns a null key or value into the text null, so an entry x to null encodes
     * as x=null. Spaces become + and reserved characters become %XX escapes, so "a b&c" gives
     * "a+b%26c".
     */
    private static String urlEncode(Object value)
    {
        try
        {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            // Wrapping the exception as unchecked means callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected String getContentType()
    {
        return "application/x-www-form-urlencoded";
    }

    @Override
    protected T parseBody(byte[] data) throws UnexpectedResponseException
    {
        // Missing response data gives a null result, not an error; so does a call that answers nothing (Void).
        if (data == null || responseType == Void.class)
        {
            return null;
        }
        try
        {
            // The bytes are decoded with the platform default charset before Gson reads them.
            ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            return gson.fromJson(inputStreamReader, responseType);
        }
        catch (JsonParseException e)
        {
            // When T is String and Gson rejects the text, the raw bytes are returned as a String
            // instead of failing.
            if (responseType == String.class)
            {
                return (T) new String(data);
            }
            // For any other type, the failure is logged with the endpoint path and then raised as
            // UnexpectedResponseException.
            Timber.e(e, "Failed to parse response from endpoint: %s", path);
            throw new UnexpectedResponseException(e, path);
        }
    }

    /**
     * sendRequest and toResult come from BaseRequest. Only BackendException is caught here, so any
     * other exception reaches the caller.
     */
    @Override
    protected ServiceResult2<T> execute()
    {
        try
        {
            return toResult(sendRequest());
        }
        catch (BackendException be)
        {
            if (be instanceof AzureBackendException)
            {
                AzureBackendException abe = (AzureBackendException) be;
                // A null successCodes skips this check. For example, with successCodes {201, 404},
                // a status of 404 builds the result from the response carried by the exception,
                // while a status of 500 returns a failure holding the exception.
                if (successCodes != null && isSuccessCode(successCodes, abe.getStatusCode()))
                {
                    try
                    {
                        return toResult(abe.httpResponse());
                    }
                    catch (BackendException ex)
                    {
                        // If converting that carried response fails as well, the second exception
                        // is the one reported.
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
                // Any other BackendException becomes a failure without its status code being
                // checked.
                return ServiceResult2.failure(be);
            }
        }
    }

    /**
     * A linear scan of the array, so an empty array matches nothing. The array must not be null;
     * execute() checks that before calling.
     */
    protected boolean isSuccessCode(int[] successCodes, int code)
    {
        for (int i = 0 ; i < successCodes.length ; ++i)
        {
            if (successCodes[i] == code)
            {
                return true;
            }
        }
        return false;
    }
}
