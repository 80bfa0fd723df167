/*
 * Base for backend tasks whose reply is kept as text: a subclass builds the StringResponse call
 * and turns the returned wrapper into the callback's result type. Unlike JsonRequest, it keeps no
 * endpoint and leaves all parsing and error mapping to parseWrapper.
 */
package dk.lorbelio.p2p.service.backend;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.network.http.responsewrappers.StringResponse;

public abstract class WrapperRequest<T> extends AsyncBackendTask<T> {

    public WrapperRequest(FragmentCallback<T> fragmentCallback) {
        super(null, fragmentCallback);
    }

    @Override
    protected T parseResponse(ResponseWrapper<?> httpResponse) throws DbBackendException {
        // The cast requires the call from buildWrapperRequest to have produced a StringResponse;
        // anything else throws ClassCastException.
        return parseWrapper((StringResponse) httpResponse);
    }

    // Build backend call
    @Override
    protected StringResponse createBackendCall(String url) throws BackendException {
        return buildWrapperRequest(url);
    }

    /**
     * Must return the StringResponse for the given url.
     */
    protected abstract StringResponse buildWrapperRequest(String url) throws BackendException;

    /**
     * May throw DbBackendException for replies it cannot turn into a result.
     */
    protected abstract T parseWrapper(StringResponse response) throws DbBackendException;

}
