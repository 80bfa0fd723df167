/*
 * Holds the outcome of a backend call: optional data, an optional Throwable, and error details
 * where -1 marks an unset error code or HTTP status. The static factories each fill a different
 * subset of fields. fromResult converts the core library's class of the same name. Success is
 * judged only by whether a Throwable is held.
 */
package dk.lorbelio.p2p.service;

import dk.lorbelio.p2p.service.backend.DbBackendException;

public class ServiceResult2<T> {

    /**
     * -1 when no error code was supplied; toString then leaves it out.
     */
    private final int errorCode;
    private final String errorType;
    /**
     * -1 when no status was supplied; isConflict compares this value with 409.
     */
    private final int httpStatus;
    private final String message;
    /**
     * Set only by the constructor, because this class has no setter for it.
     */
    private T data;
    /**
     * Not set by any constructor or factory; it stays null until setTag is called.
     */
    private String tag;
    private final Throwable error;

    /**
     * Protected, so results come from the static factories or a subclass; tag is not taken here.
     */
    protected ServiceResult2(
            int errorCode,
            String errorType,
            int httpStatus,
            String message,
            T data,
            Throwable error) {
        this.errorCode = errorCode;
        this.errorType = errorType;
        this.httpStatus = httpStatus;
        this.message = message;
        this.data = data;
        this.error = error;
    }

    /**
     * Data only, with every error field unset; success reports true because error is null.
     */
    public static <T> ServiceResult2<T> success(T data) {
        return new ServiceResult2<>(
                -1, null, -1, null, data, null);
    }

    public static <T> ServiceResult2<T> successWithStatus(T data, int statusCode) {
        return new ServiceResult2<>(
                -1, null, statusCode, null, data, null);
    }

    public static <T> ServiceResult2<T> errorWithDetails(
            T data, int code, String type, String message, Throwable error) {
        return new ServiceResult2<>(
                code, type, -1, message, data, error);
    }

    public static <T> ServiceResult2<T> errorWithStatus(
            T data, int statusCode, Throwable error) {
        return new ServiceResult2<>(
                -1, null, statusCode, null, data, error);
    }

    public static <T> ServiceResult2<T> errorWithData(T data, Throwable error) {
        return new ServiceResult2<>(
                -1, null, -1, null, data, error);
    }

    /**
     * Typed as Void, with both data and error null; it still counts as a success.
     */
    public static ServiceResult2<Void> empty() {
        return new ServiceResult2<>(
                -1, null, -1, null, null, null);
    }

    public static <T> ServiceResult2<T> failure(Throwable error) {
        return new ServiceResult2<>(
                -1, null, -1, null, null, error);
    }

    /**
     * Converts the core library's result; a DbBackendException gets its own branch so its
     * structured fields are kept.
     */
    public static <T> ServiceResult2<T> fromResult(
            com.obnefen.tmf.core.service.ServiceResult2<T> result) {
        // In this branch the code, the reason (stored as errorType), the status and the message
        // all come from the exception, and any data in the result is dropped.
        if (result.getException() instanceof DbBackendException) {
            final DbBackendException throwable = (DbBackendException) result.getException();
            return new ServiceResult2<>(
                    throwable.getCode(), throwable.getReason(),
                    throwable.getStatusCode(), throwable.getMessage(),
                    null, throwable);
        } else {
            // Otherwise the core result's code, status, description, data and exception are
            // copied; errorType stays null because the core result supplies none.
            return new ServiceResult2<>(
                    result.getErrorCode(), null, result.getStatusCode(),
                    result.getErrorDescription(), result.getData(), result.getException());
        }
    }

    public T getData() {
        return data;
    }

    public String getTag() {
        return tag;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public Throwable getError() {
        return error;
    }

    /**
     * 409 is the HTTP Conflict status; a result without a status holds -1 here, so it is never a
     * conflict.
     */
    public boolean isConflict() {
        return httpStatus == 409;
    }

    /**
     * Only the Throwable decides this; an error code, HTTP status or message does not by itself
     * make the result a failure.
     */
    public boolean isSuccess() {
        return error == null;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * With data present, only data.toString() plus a newline is returned. Otherwise the set fields
     * are joined, so code 12, no type, status 404 and message "Not found" give "12 404 Not found".
     */
    @Override
    public String toString() {
        String response = "";
        if (this.data != null) {
            response = this.data.toString() + "\n";
        } else {
            response = "" +
                    (this.errorCode != -1 ? this.errorCode + " " : "") +
                    (this.errorType != null ? this.errorType + " " : "") +
                    (this.httpStatus != -1 ? this.httpStatus + " " : "") +
                    (this.message != null ? this.message : "");
        }
        return response;
    }
}
