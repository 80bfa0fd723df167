/*
 * Plain error-category constants, from rate limiting and timeouts to connection and local
 * failures.
 */
package app.action;

public enum ApiErrorType {
    TooManyRequests,
    Unknown,
    NotFound,
    HighRiskActionAuthorization,
    Backend,
    Timeout,
    Io,
    Connection,
    Local,
}
