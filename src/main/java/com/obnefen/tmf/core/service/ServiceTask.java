/*
 * Runs a backend call off the main thread and hands the ServiceResult2 to a callback on the main
 * thread. When cacheKey is set, doInBackground first checks a cache shared by all tasks;
 * otherwise, or on a miss, it calls createBackendCall, logs the body, parses it with parseResponse
 * and caches the parsed data. onPostExecute then routes the result to onSuccess or onError by
 * hasError. Subclasses supply the request and parsing, and set cacheKey and cacheTag before
 * execution to enable caching.
 */
package com.obnefen.tmf.core.service;

import android.os.AsyncTask;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.network.http.ResponseWrapper;
import com.obnefen.tmf.core.service.cache.CacheEntry;
import com.obnefen.tmf.core.service.cache.ResponseCache;
import com.obnefen.tmf.core.utilities.DebugLog;

import dk.lorbelio.p2p.service.backend.DbBackendException;

import java.util.Arrays;

import request.RequestParams;

public abstract class ServiceTask<T> extends AsyncTask<String, Integer, ServiceResult2<T>> {

  private static final String TAG = ServiceTask.class.getName();
  /**
   * Static, so cached data is shared by every ServiceTask subclass for the life of the process,
   * and keys must be unique across task types.
   */
  private static ResponseCache responseCache = new ResponseCache();
  
  protected ResultCallback<T> callback;
  protected String cacheKey;
  protected String cacheTag;
  protected RequestParams backend;
  private String url;

  public ServiceTask(RequestParams backend, ResultCallback<T> callback) {
    this.backend = backend;
    this.callback = callback;
    this.cacheKey = null;
    this.cacheTag = null;
  }
  
  private ServiceResult2<T> useCachedData(ServiceResult2<T> result, CacheEntry entry) {
    @SuppressWarnings("unchecked")
    T data = (T) entry.getValue();
    DebugLog.debug(TAG, "Using cache data for key: " + cacheKey);
    result.setData(data);
    return result;
  }
  
  /**
   * Only the first url is used. A transport exception from the response is kept, and a parse
   * failure replaces it only when none exists; data is cached only after parsing succeeds.
   */
  private ServiceResult2<T> fetchFromSource(ServiceResult2<T> result, String... urls) throws BackendException  {
    ResponseWrapper<?> response = createBackendCall(urls[0]);
    result.setException(response.getException());
    result.setStatusCode(response.getStatusCode());

    try {
      logResponse(this.url, response.getBody());
      T data = parseResponse(response);
      result.setData(data);
      if(cacheKey != null){
        responseCache.put(cacheKey, cacheTag, data);
        DebugLog.debug(TAG, "Data cached with key: " + cacheKey);
      }
    } catch (Exception e) {
      if(response.getException() == null){
        result.setException(e);
      }
    } 
    return result;
  }

  @Override
  protected ServiceResult2<T> doInBackground(String... urls) {
    DebugLog.debug(TAG, "doInBackground");
    this.url = urls[0];

    ServiceResult2<T> result = new ServiceResult2<T>();
    try {
      if(cacheKey == null){
        // Don't use cached data
        result = fetchFromSource(result, urls);
      }
      else{
        CacheEntry entry = responseCache.getEntry(cacheKey);
        // An entry holding null counts as a miss and the source is called again.
        if (entry != null && entry.getValue() != null){
          result = useCachedData(result, entry);
        }
        else{
          // Get data from source
          DebugLog.debug(TAG, "No data found for cacheKey: " + cacheKey + " - calling source instead");
          result = fetchFromSource(result, urls);
        }
      }
    } catch (Exception e) {
      // Any failure, including createBackendCall throwing, becomes the result's exception so
      // onPostExecute reports it through onError.
      result.setException(e);
    }
    return result;
  }

  protected void logResponse(String url, byte[] data) {
    DebugLog.info(TAG, "Response from: " + url);
    if (data == null) {
      DebugLog.info(TAG, "Response body empty");
      return ;
    }

    int maxLogSize = DebugLog.getChunkSize();
    // Logs the body in pieces of DebugLog's chunk size, e.g. 9000 bytes with size 4000 gives
    // pieces of 4000, 4000 and 1000.
    for (int i = 0; i < data.length; i = i + maxLogSize) {
      int end = Math.min(data.length, i + maxLogSize);
      byte[] subArray = Arrays.copyOfRange(data, i, end);
      String str = new String(subArray);
      DebugLog.info(TAG, str);
    }
  }

  protected abstract T parseResponse(ResponseWrapper<?> response) throws DbBackendException;

  protected abstract ResponseWrapper<?> createBackendCall(String url) throws BackendException;
  
  @Override
  protected void onPostExecute(ServiceResult2<T> result) {
    if (!result.hasError()) {
      DebugLog.debug(TAG, "onPostExecute - success");
      callback.onSuccess(result);
    } else {
      DebugLog.debug(TAG, "onPostExecute - error");
      callback.onError(result);
    }
  }

  @Override
  protected void onCancelled() {
    DebugLog.debug(TAG, "onCancelled");
  }

}
