/*
 * Carries a service call's parsed data, HTTP status and any exception, and reports whether the
 * call failed.
 */
package com.obnefen.tmf.core.service;

/**
 * Holds the result of a service call.
 */
public class ServiceResult2<T> {

  private int errorCode = 0;
  private Throwable exception;
  private T data;
  private String errorMessage;
  private int statusCode;

  public T getData() {
    return data;
  }

  public int getErrorCode() {
    return errorCode;
  }
  
  /**
   * Builds a multi-line text from only the parts that are set, so a result with nothing set yields
   * an empty string.
   */
  public String getErrorDescription() {
      StringBuilder sb = new StringBuilder();
      if(errorCode != 0){
        sb.append("Errorcode : " + errorCode+"\n");
      }
      if(errorMessage != null){
        sb.append("Error message : " + errorMessage+"\n");
      }
      if(exception != null){
        // Exception generated from either http communication or parsing
        sb.append("Exception : " + exception.getClass().getName()+"\n");
        sb.append(exception.getMessage());
      }
    return sb.toString();
  }

  public int getStatusCode() {
    return statusCode;
  }

  public Throwable getException() {
    return exception;
  }

  /**
   * A result counts as failed on a nonzero error code or any exception; the HTTP status is not
   * consulted, so a 500 with no exception counts as success.
   */
  public boolean hasError() {
    if (errorCode != 0 || exception != null) {
      return true;
    }
    return false;
  }

  public void setData(T data) {
    this.data = data;
  }

  public void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public void setException(Throwable exception) {
    this.exception = exception;
  }
}
