/*
 * Backend exception for responses the client did not expect; the second constructor also keeps an
 * error code, header text and the JSON body, stored through setJson.
 */
package dk.lorbelio.p2p.service.backend.exception;

import dk.lorbelio.p2p.service.backend.DbBackendException;

import org.json.JSONObject;

public class UnexpectedResponseException extends DbBackendException {

    public UnexpectedResponseException(Exception exception, String message) {
        super(exception, message);
    }

    public UnexpectedResponseException(int errorCode, String header, JSONObject body, Exception exception, String errorMessage) {
        super(errorCode, header, exception, errorMessage);
        setJson(body);
    }
}
