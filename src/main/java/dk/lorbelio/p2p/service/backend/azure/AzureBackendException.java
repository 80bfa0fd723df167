/*
 * Exception for failed backend responses. It holds the response, the request URL and at most one
 * parsed error body, which can have one of four shapes. Static factories pick the private
 * constructor for each shape, while unauthorized and unknown build a placeholder Azure error with
 * a fixed label. The getters search whichever body is set in a fixed priority order and return
 * null when no body offers the value; getOrigin falls back to a service code resolved from the
 * URL.
 */
package dk.lorbelio.p2p.service.backend.azure;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;

import dk.lorbelio.p2p.service.model.AzureErrorResponse;
import dk.lorbelio.p2p.service.model.IntrepidErrorResponse;
import dk.lorbelio.p2p.service.model.IntrepidPascalCaseErrorResponse;
import dk.lorbelio.p2p.service.model.StandardIntrepidErrorResponse;

import java.util.Map;

public class AzureBackendException extends BackendException {
    /**
     * Only package code can read it, through the package-private httpResponse().
     */
    private final ResponseWrapper<?> httpResponse;
    private AzureErrorResponse azureError;
    private String url;
    private IntrepidPascalCaseErrorResponse intrepidPascalCaseError;
    private IntrepidErrorResponse intrepidError;
    private StandardIntrepidErrorResponse standardError;

    /**
     * Dereferences azureError without a null check, so fromAzureError needs a non-null error;
     * parseError calls it only after getError() returned non-null.
     */
    private AzureBackendException(ResponseWrapper<?> httpResponse, AzureErrorResponse azureError, String url) {
        super(httpResponse.getStatusCode(), azureError.getError(),
              azureError.getErrorDescription() != null ? azureError.getErrorDescription().getLocalizedMessage() : null);
        this.httpResponse = httpResponse;
        this.azureError = azureError;
        this.url = url;
    }

    /**
     * This constructor and the next accept a null body and pass null code and message to the base
     * class.
     */
    private AzureBackendException(ResponseWrapper<?> httpResponse, IntrepidPascalCaseErrorResponse intrepidPascalCaseError, String url) {
        super(
            httpResponse.getStatusCode(),
            intrepidPascalCaseError != null ? intrepidPascalCaseError.getErrorCode() : null,
            intrepidPascalCaseError != null ? intrepidPascalCaseError.getMessage() : null
        );
        this.httpResponse = httpResponse;
        this.intrepidPascalCaseError = intrepidPascalCaseError;
        this.url = url;
    }


    private AzureBackendException(ResponseWrapper<?> httpResponse, IntrepidErrorResponse intrepidError, String url) {
        super(httpResponse.getStatusCode(), intrepidError == null ? null : intrepidError.getError(), intrepidError != null ? intrepidError.getErrorDescription() : null);
        this.httpResponse = httpResponse;
        this.intrepidError = intrepidError;
        this.url = url;
    }

    /**
     * Uses the two-argument base constructor, which gets the message only; getErrorCode reads the
     * code from standardError instead.
     */
    private AzureBackendException(ResponseWrapper<?> httpResponse, StandardIntrepidErrorResponse standardError, String url) {
        super(httpResponse.getStatusCode(), standardError.getMessage());
        this.httpResponse = httpResponse;
        this.standardError = standardError;
        this.url = url;
    }

    /**
     * Shared by unauthorized and unknown, which both pass a null error and a placeholder Azure
     * response.
     */
    private AzureBackendException(ResponseWrapper<?> httpResponse, String error, String errorDescription, AzureErrorResponse azureDefaultError, String url) {
        super(httpResponse.getStatusCode(), error, errorDescription);
        this.httpResponse = httpResponse;
        this.azureError = azureDefaultError;
        this.url = url;
    }

    public static AzureBackendException fromAzureError(ResponseWrapper<?> httpResponse, AzureErrorResponse error, String url) {
        return new AzureBackendException(httpResponse, error, url);
                                        }

    public static AzureBackendException fromIntrepidPascalCaseError(ResponseWrapper<?> httpResponse, IntrepidPascalCaseErrorResponse error, String url) {
        return new AzureBackendException(httpResponse, error, url);
                                        }

    public static AzureBackendException fromIntrepidError(ResponseWrapper<?> httpResponse, IntrepidErrorResponse error, String url) {
        return new AzureBackendException(httpResponse, error, url);
    }

    public static AzureBackendException fromStandardError(ResponseWrapper<?> httpResponse, StandardIntrepidErrorResponse error, String url) {
        return new AzureBackendException(httpResponse, error, url);
                                        }

    /**
     * The given description becomes the base-class description, and the placeholder response is
     * labelled unauthorized.
     */
    public static AzureBackendException unauthorized(ResponseWrapper<?> httpResponse, String errorDescription, String url) {
        return new AzureBackendException(httpResponse, null, errorDescription,
                                         new       AzureErrorResponse(null, "unauthorized"), url);
                                        }

    public static AzureBackendException unknown(ResponseWrapper<?> httpResponse, String errorDescription, String url) {
        return new AzureBackendException(httpResponse, null, errorDescription, new AzureErrorResponse(null, "unknown"), url);
    }

    /**
     * Priority is the standard message, then the Azure description, then the Intrepid description,
     * then the base message. Once intrepidError is set, the result can be null rather than falling
     * through to the base message.
     */
    @Override public String getMessage() {
        if (standardError != null && standardError.getMessage() != null) {
            return standardError.getMessage();
        }
        if (azureError != null && azureError.getErrorDescription() != null) {
            return azureError.getErrorDescription().getMessage();
        }
        if (intrepidError != null) {
            return intrepidError.getErrorDescription();
        }
        return super.getMessage();
    }

    /**
     * Only the standard and snake_case Intrepid shapes carry a correlation id.
     */
    public String getCorrelationId() {
        if (standardError != null) {
            return standardError.getCorrelationId();
        }
        if (intrepidError != null) {
            return intrepidError.getCorrelationId();
        }
        return null;
    }

    /**
     * Only the PascalCase shape carries extra data.
     */
    public Map<String, Object> getErrorData() {
        if (intrepidPascalCaseError != null) {
            return intrepidPascalCaseError.getData();
        }
        return null;
    }

    /**
     * No Azure shape is consulted, so exceptions from fromAzureError, unauthorized and unknown
     * give null.
     */
    public String getErrorCode() {
        if (standardError != null) {
            return standardError.getCode();
            }
        if (intrepidPascalCaseError != null) {
            return intrepidPascalCaseError.getErrorCode();
        }
        if (intrepidError != null) {
            return intrepidError.getErrorCode();
        }
        return null;
        }

    public String getErrorContext() {
        if (intrepidError == null) {
            return null;
        }
        return intrepidError.getErrorContext();
    }

    /**
     * The Azure description's type comes first; for Intrepid errors, the error string serves as
     * the type.
     */
    public String getErrorType() {
        if (azureError != null && azureError.getErrorDescription() != null) {
            return azureError.getErrorDescription().getErrorType();
        }
        if (intrepidError != null) {
            return intrepidError.getError();
        }
        return null;
    }

    public String getOrigin() {
        String origin;
        if (standardError != null) {
            origin = standardError.getOrigin();
        } else {
            origin = null;
    }
        // A missing or empty origin falls back to resolving a service code from the URL, so only a
        // standard error with a non-empty origin skips that lookup.
        return origin == null || origin.isEmpty() ? ServiceCodes.resolveServiceCode(url) : origin;
    }

    ResponseWrapper<?> httpResponse() {
        return httpResponse;
    }

    public String getUrl() {
        return url;
    }
}
