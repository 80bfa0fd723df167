/*
 * Plain holder for an error reply: an error string and a nested ErrorDescription. The no-argument
 * constructors leave every field null. The two-argument constructor fills error and builds a
 * description that carries only errorType, with message null.
 */
package dk.lorbelio.p2p.service.model;

public class AzureErrorResponse {

    private String error;
    private ErrorDescription errorDescription;

    public AzureErrorResponse() {
        // Default Constructor.
    }

    public String getError() {
        return error;
    }

    public ErrorDescription getErrorDescription() {
        return errorDescription;
    }

    public AzureErrorResponse(String error, String errorType) {
        this.error = error;
        this.errorDescription = new ErrorDescription(errorType, null);
    }

    /**
     * getLocalizedMessage returns null for descriptions built by the outer two-argument
     * constructor, which sets only errorType.
     */
    public static class ErrorDescription {
        private String correlationId;
        private String errorCode;
        private String localizedMessage;
        private String errorType;
        private String message;

        public ErrorDescription() {
            // Default Constructor.
        }

        public String getErrorType() {
            return errorType;
        }

        public String getLocalizedMessage() {
            return localizedMessage;
        }

        public String getMessage() {
            return message;
        }

        public ErrorDescription(String errorType, String message) {
            this.errorType = errorType;
            this.message = message;
        }
    }
}
