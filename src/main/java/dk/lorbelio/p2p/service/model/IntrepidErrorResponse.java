/*
 * Mutable holder for the fields of an error response: error, code, description, context and
 * correlation id. It offers a no-argument constructor plus setters, or a constructor that fills
 * all five at once. Nothing here parses or validates the values; each getter returns exactly what
 * was last stored, and null if nothing was.
 */
package dk.lorbelio.p2p.service.model;

public class IntrepidErrorResponse {
    private String error;
    private String errorCode;
    private String errorDescription;
    private String errorContext;
    private String correlationId;

    public IntrepidErrorResponse() {
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public String getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorContext() {
        return errorContext;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorContext(String errorContext) {
        this.errorContext = errorContext;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public IntrepidErrorResponse(String error, String errorCode, String errorDescription, String errorContext, String correlationId) {
        this.error = error;
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
        this.errorContext = errorContext;
        this.correlationId = correlationId;
    }
}
