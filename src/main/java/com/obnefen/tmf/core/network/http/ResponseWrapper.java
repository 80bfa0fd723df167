package com.obnefen.tmf.core.network.http;

import com.obnefen.tmf.core.network.backend.BackendException;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Holds one HTTP reply: status, headers, the raw body bytes and the content that parse() makes of
 * them. A failure to read the body is kept as the exception instead of being thrown.
 */
public abstract class ResponseWrapper<T> {

  private Response httpResponse;
  private int statusCode;
  private byte[] body;
  private Throwable exception;
  private T content;

  /**
   * Turns getBody() into the content type of this wrapper.
   */
  public abstract T parse();

  /**
   * Takes status, headers and body from the reply. The body is read whole, which also closes it.
   */
  public void setHttpResponse(Response response) {
    this.httpResponse = response;
    this.statusCode = response.code();
    this.content = null;
    ResponseBody responseBody = response.body();
    try {
      body = responseBody != null ? responseBody.bytes() : null;
    } catch (IOException e) {
      body = null;
      exception = e;
    }
  }

  /**
   * Like setHttpResponse, and parses the body at once, so a body that does not parse fails here.
   */
  public void parseResponse(Response response) throws BackendException {
    setHttpResponse(response);
    if (body != null) {
      content = parse();
    }
  }

  /**
   * The parsed body, parsed on first use. Null when there is no body.
   */
  public T getContent() {
    if (content == null && body != null) {
      content = parse();
    }
    return content;
  }

  public byte[] getBody() {
    return body;
  }

  public int getStatusCode() {
    return statusCode;
  }

  public Headers getHeaders() {
    return httpResponse != null ? httpResponse.headers() : null;
  }

  public Response getHttpResponse() {
    return httpResponse;
  }

  public Throwable getException() {
    return exception;
  }
}
