/*
 * Base for backend tasks whose reply is JSON: a subclass builds the request in buildRequest, and
 * the reply content is mapped into the callback's result type. createBackendCall remembers the URL
 * so that parse failures can name the endpoint. parseJson throws Gson's JsonParseException, which
 * parseResponse turns into an UnexpectedResponseException carrying the status code, body and
 * endpoint. Result types that extend ResultStatus are read from the nested module output, and
 * their status, return text and reason code are copied from the fixed output.
 */
package dk.lorbelio.p2p.service.backend;

import com.google.gson.JsonParseException;
import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;
import com.obnefen.tmf.core.utilities.JsonUtils;

import dk.lorbelio.p2p.service.backend.exception.UnexpectedResponseException;
import dk.lorbelio.p2p.service.backend.util.CallbackTypeResolver;
import dk.lorbelio.p2p.service.backend.util.JsonMapper;
import dk.lorbelio.p2p.service.model.ResultStatus;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public abstract class JsonRequest<T> extends AsyncBackendTask<T> {

    private static final String TAG3 = JsonRequest.class.getName();

    /**
     * Set only in createBackendCall, so it is null in error reports if parsing runs without that
     * call first.
     */
    private String endpoint;

    public JsonRequest(FragmentCallback<T> fragmentCallback) {
        super(null, fragmentCallback);
    }

    // Parse JSON response
    @Override
    protected T parseResponse(ResponseWrapper<?> httpResponse) throws UnexpectedResponseException {
        // Assumes the wrapper is a JsonResponse; any other wrapper type throws a
        // ClassCastException that is not caught here.
        JSONObject jsonResponse = ((JsonResponse) httpResponse).getContent();
        try {
            return parseJson(jsonResponse);
        } catch (JsonParseException exception) {
            String message = "Failed to parse json response.";
            Timber.e(exception, "Failed to parse json response from endpoint: " + endpoint + ", response:\n" + jsonResponse);
            throw new UnexpectedResponseException(httpResponse.getStatusCode(), message, jsonResponse, exception, endpoint);
        }
    }

    // Build backend call
    @Override
    protected JsonResponse createBackendCall(String url) throws BackendException {
        endpoint = url;
        return buildRequest(url);
    }

    // Implement to build a JSON backend request
    protected abstract JsonResponse buildRequest(String url) throws BackendException;

    // Parse JSON response from API
    protected T parseJson(JSONObject json) {
        try {
            // The target type is resolved from the callback, because T itself is erased at run
            // time.
            Type superClass = CallbackTypeResolver.getCallbackType(callback);
            // Only a direct subclass of ResultStatus takes this branch; a class that derives from
            // it through an intermediate class is mapped from the whole document.
            if (((Class<?>) superClass).getSuperclass() == ResultStatus.class) {
                // Output.StaticOutput must contain both FixedOutput and ModuleOutput. A missing
                // key throws JSONException, which is rethrown below as JsonParseException.
                JSONObject fixedOutput = json.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("FixedOutput");
                JSONObject response = json.getJSONObject("Output").getJSONObject("StaticOutput").getJSONObject("ModuleOutput");
                T object = JsonMapper.getInstance().fromJson(response.toString(), superClass);
                ((ResultStatus) object).setStatusCode(JsonUtils.getStringOrDefault(fixedOutput, "StatusCode", ""));
                ((ResultStatus) object).setReturnText(JsonUtils.getStringOrDefault(fixedOutput, "ReturnText", ""));
                ((ResultStatus) object).setReasonCode(JsonUtils.getIntegerOrDefault(fixedOutput, "ReasonCode", 0));
                return object;
            } else {
                // Any other type is mapped from the whole JSON document.
                return JsonMapper.getInstance().fromJson(json.toString(), superClass);
            }
        } catch (JSONException exception) {
            throw new JsonParseException(exception);
        }
    }

}
