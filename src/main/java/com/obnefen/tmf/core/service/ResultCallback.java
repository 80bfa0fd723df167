/*
 * Receives a finished service result on its success or error path.
 */
package com.obnefen.tmf.core.service;

public interface ResultCallback<T> {
  public abstract void onSuccess(ServiceResult2<T> result);
  public abstract void onError(ServiceResult2<T> result);
}
