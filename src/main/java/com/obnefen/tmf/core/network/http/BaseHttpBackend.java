package com.obnefen.tmf.core.network.http;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.utilities.Base64Util;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Base of the HTTP backends: builds the OkHttp client (setTimeout), sends requests with the
 * subclass's default headers and hands every reply to handleResponse, which decides whether it is
 * an error.
 */
public abstract class BaseHttpBackend {

  public enum RequestMethod {
    GET,
    POST,
    PUT,
    DELETE
  }

  /**
   * CA trusts the platform's certificate authorities. PINNED trusts only the certificates in the
   * subclass's trust store: getPassword() gives it as a Base64 BKS key store and getPasswordChars()
   * its password.
   */
  public enum TrustMode {
    CA,
    PINNED
  }

  protected OkHttpClient client;

  /**
   * Builds a new client whose connect and read timeouts are timeout milliseconds.
   */
  public void setTimeout(int timeout) throws IOException, KeyManagementException, KeyStoreException,
      NoSuchAlgorithmException, CertificateException {
    client = newClientBuilder(timeout).build();
  }

  protected OkHttpClient.Builder newClientBuilder(int timeout) throws IOException, KeyManagementException,
      KeyStoreException, NoSuchAlgorithmException, CertificateException {
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectTimeout(timeout, TimeUnit.MILLISECONDS)
        .readTimeout(timeout, TimeUnit.MILLISECONDS);
    if (getTrustMode() == TrustMode.PINNED) {
      KeyStore trustStore = KeyStore.getInstance("BKS");
      trustStore.load(new ByteArrayInputStream(Base64Util.decode(getPassword(), 0)), getPasswordChars());
      TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
      trustManagerFactory.init(trustStore);
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      SSLContext sslContext = SSLContext.getInstance("TLS");
      sslContext.init(null, trustManagers, null);
      builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
    }
    return builder;
  }

  protected BackendException createException(int errorCode, String errorMessage) {
    return new BackendException(errorCode, errorMessage);
  }

  /**
   * Adds the default headers when asked, then the given ones (which may be null).
   */
  protected void applyHeaders(Request.Builder builder, Map<String, String> headers, boolean addDefaultHeaders) {
    if (addDefaultHeaders) {
      addHeaders(builder);
    }
    if (headers != null) {
      for (Map.Entry<String, String> header : headers.entrySet()) {
        builder.header(header.getKey(), header.getValue());
      }
    }
  }

  /**
   * Sends one request and fills response with the reply. POST and PUT carry body with the given
   * content type.
   */
  protected <T extends ResponseWrapper<?>> T executeRequest(RequestMethod method, String url,
      Map<String, String> headers, Map<String, String> params, byte[] body, String contentType, T response)
      throws BackendException {
    if (!isNetworkAvailable()) {
      throw createException(-42, "No network");
    }
    Request.Builder builder = new Request.Builder().url(UrlHelper.appendQueryParameters(url, params));
    switch (method) {
      case POST:
        builder.post(RequestBody.create(body, MediaType.parse(contentType)));
        break;
      case PUT:
        builder.put(RequestBody.create(body, MediaType.parse(contentType)));
        break;
      case DELETE:
        builder.delete();
        break;
      default:
        break;
    }
    applyHeaders(builder, headers, true);
    return send(builder.build(), response);
  }

  public <T extends ResponseWrapper<?>> T executePost(String url, Map<String, String> headers,
      Map<String, String> params, byte[] body, String contentType, T response) throws BackendException {
    return executeRequest(RequestMethod.POST, url, headers, params, body, contentType, response);
  }

  /**
   * Posts file as the multipart form part "file", typed mimeType.
   */
  public <T extends ResponseWrapper<?>> T uploadMultipart(String url, Map<String, String> headers,
      Map<String, String> params, File file, String mimeType, T response) throws BackendException {
    if (!isNetworkAvailable()) {
      throw createException(-42, "No network");
    }
    MultipartBody body = new MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.parse(mimeType)))
        .build();
    Request.Builder builder = new Request.Builder()
        .url(UrlHelper.appendQueryParameters(url, params))
        .post(body);
    applyHeaders(builder, headers, true);
    return send(builder.build(), response);
  }

  private <T extends ResponseWrapper<?>> T send(Request request, T response) throws BackendException {
    Response httpResponse;
    try {
      httpResponse = client.newCall(request).execute();
    } catch (IOException e) {
      throw new BackendException(e);
    }
    response.setHttpResponse(httpResponse);
    return handleResponse(response);
  }

  /**
   * Adds the headers every request of this backend carries.
   */
  public abstract void addHeaders(Request.Builder builder);

  /**
   * Returns the response, or throws (unchecked) when it is an error.
   */
  protected abstract <T extends ResponseWrapper<?>> T handleResponse(T response);

  protected abstract boolean isNetworkAvailable();

  protected abstract TrustMode getTrustMode();

  protected abstract String getPassword();

  protected abstract char[] getPasswordChars();
}
