/*
 * Declares the single send operation, which fills and returns the caller's response wrapper of
 * type T or throws BackendException.
 */
package dk.lorbelio.p2p.service.backend.http;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;

import java.util.Map;

public interface HttpClient {
    <T extends ResponseWrapper<?>> T send(HttpMethod method, String path, Map<String, String> headers, Map<String, String> params, byte[] body, String mediaType, T response) throws BackendException;
}
