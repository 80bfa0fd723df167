package dk.lorbelio.p2p.service.model;

import java.util.Map;

/**
 * The error body of the REST services that answer in PascalCase: ErrorCode, Message and Data
 * (extra values about the error, such as the limit that was hit).
 */
public class IntrepidPascalCaseErrorResponse {
    private String errorCode;
    private String message;
    private Map<String, Object> data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, Object> getData() {
        return data;
    }
}
