package dk.lorbelio.p2p.service.backend;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.JsonResponse;

import org.json.JSONObject;

/**
 * Generic JsonBackendTask class.
 * 
 */
public abstract class JsonBackendTask<T> extends BackendAsyncTask<T> {
	private static final String TAG2 = JsonBackendTask.class.getName();

	/**
	 * Instantiates a new json backend task.
	 * 
	 * @param callback the callback
	 */
	public JsonBackendTask(BackendCallback<T> callback) {
		// No request params are passed, so subclasses build the call from the string argument
		// alone.
		super(null, callback);
	}

	@Override
	protected T parseResponse(ResponseWrapper<?> response) {
		// The wrapper must be a JsonResponse; any other wrapper type throws ClassCastException
		// here.
		return convertJson(((JsonResponse) response).getContent());
	}

	/**
	 * Creates the backend call by delegating to parseResponseBody.
	 *
	 * @param argument the task argument
	 * @return the JsonResponse object from backend
	 * @throws BackendException the backend exception
	 */
	@Override
	protected JsonResponse createBackendCall(String argument) throws BackendException
	{
		// The string argument goes straight to the subclass, which performs the request.
		return parseResponseBody(argument);
	}

	/**
	 * Parses the response body.
	 *
	 * @param argument the task argument
	 * @return the JSON response
	 * @throws BackendException the backend exception
	 */
	protected abstract JsonResponse parseResponseBody(String argument) throws BackendException;

	/**
	 * Converts JSON.
	 *
	 * @param json the JSON
	 * @return the T
	 */
	protected abstract T convertJson(JSONObject json);
}
