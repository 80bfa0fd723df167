package errors;

/**
 * Thrown by a request builder for an HTTP verb it does not support.
 */
public class UnsupportedRequestException extends UnsupportedOperationException {
}
