package com.obnefen.tmf.core.network.backend;

/**
 * A backend call that failed. statusCode is the HTTP status of the reply, or a local code when no
 * reply came (the backends use -42 for "no network"); it stays 0 when only a cause is known.
 * reason is the error name the backend gave, next to the readable message.
 */
public class BackendException extends Exception {

  private int statusCode;
  private String reason;

  public BackendException(Throwable cause) {
    super(cause);
  }

  public BackendException(Throwable cause, String message) {
    super(message, cause);
  }

  public BackendException(int statusCode, String message) {
    super(message);
    this.statusCode = statusCode;
  }

  public BackendException(int statusCode, String message, Throwable cause) {
    super(message, cause);
    this.statusCode = statusCode;
  }

  public BackendException(int statusCode, String reason, String message) {
    super(message);
    this.statusCode = statusCode;
    this.reason = reason;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public String getReason() {
    return reason;
  }
}
