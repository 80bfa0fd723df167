/*
 * Base for backends that talk HTTP through OkHttp. initClient drives setup: buildClientBuilder
 * picks an SSL socket factory and trust manager from the subclass's getTrustMode, and sets
 * timeouts, the shared cookie jar and the optional cache. initClient then adds a logging
 * interceptor and stores the built client in the protected client field, which subclasses use to
 * send. Subclasses supply the trust mode, and for PINNED also the Base64 keystore text and its
 * password.
 */
package dk.lorbelio.p2p.service.backend.http;

import com.obnefen.tmf.core.network.backend.BackendException;
import com.obnefen.tmf.core.utilities.Base64Util;

import cookies.SharedCookieManager;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.helper.NetworkChecker;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.Cache;
import okhttp3.JavaNetCookieJar;

import timber.log.Timber;

public abstract class AbstractHttpBackend implements HttpClient {

    /**
     * Chooses how buildClientBuilder checks server certificates: the platform CA store, a
     * SelfSignedTrustManager, or only the certificates in the subclass's keystore.
     */
    public enum TrustMode {
        SELF_SIGNED,
        CA,
        PINNED
    }

    /**
     * Null until initClient runs; each later initClient call replaces it with a newly built
     * client.
     */
    protected OkHttpClient client;

    /**
     * May be null, in which case the builder gets no HTTP cache.
     */
    private final Cache cache;

    protected AbstractHttpBackend(Cache cache) {
        this.cache = cache;
    }

    /**
     * Application interceptor. Only timeouts, unknown hosts and refused connections are logged,
     * and they are rethrown unchanged so callers still see the original exception; other
     * IOExceptions pass through unlogged.
     */
    private static Response proceedAndLog(Interceptor.Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (SocketTimeoutException | UnknownHostException | ConnectException exception) {
            Timber.e(exception, "Failed to connect");
            throw exception;
        }
    }

    protected BackendException createException(int errorCode, String errorMessage) {
        return new BackendException(errorCode, errorMessage);
    }

    protected OkHttpClient.Builder buildClientBuilder(int timeout) throws IOException, KeyManagementException, KeyStoreException,
            NoSuchAlgorithmException, CertificateException {
        SSLSocketFactory sslSocketFactory = null;
        TrustManager[] trustManagers = null;
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        switch (getTrustMode()) {
            case CA:
                sslSocketFactory = SSLContext.getDefault().getSocketFactory();
                // A null KeyStore makes the factory fall back to the platform's default trust
                // store.
                trustManagerFactory.init((KeyStore) null);
                trustManagers = trustManagerFactory.getTrustManagers();

                break;
            case SELF_SIGNED: {
                trustManagers = new TrustManager[]{
                        new SelfSignedTrustManager()
                };
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, trustManagers, null);
                sslSocketFactory = sslContext.getSocketFactory();

                break;
            }
            case PINNED:
                // getCertificate must return Base64 text of a BKS keystore, and
                // getKeystorePassword must unlock it. A load failure leaves this method as
                // IOException, CertificateException or NoSuchAlgorithmException.
                KeyStore trustStore = KeyStore.getInstance("BKS");
                InputStream trustStoreInputStream = new ByteArrayInputStream(Base64Util.decode(getCertificate(), 0));
                trustStore.load(trustStoreInputStream, getKeystorePassword());
                trustManagerFactory.init(trustStore);
                trustManagers = trustManagerFactory.getTrustManagers();
                {
                    // The cast in the builder below needs exactly one X509TrustManager. Any other
                    // result stops here with IllegalStateException rather than a
                    // ClassCastException later.
                    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                        throw new IllegalStateException("Unexpected default trust managers:"
                                + Arrays.toString(trustManagers));
                    }
                    // Use pinned certificates
                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustManagers, null);
                    sslSocketFactory = sslContext.getSocketFactory();
                }
                break;
        }

        // Each of the three modes has assigned trustManagers, and sslSocketFactory needs its first
        // entry. Both timeouts take the same millisecond value: for example, 15000 allows 15 s to
        // connect and 15 s per read.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .sslSocketFactory(sslSocketFactory, (X509TrustManager) trustManagers[0])
                .cookieJar(new JavaNetCookieJar(SharedCookieManager.getInstance().getCookieManager()));
        if (cache != null) {
            builder.cache(cache);
        }

        return builder;
    }

    protected boolean isNetworkAvailable() {
        return NetworkChecker.isConnected(BaseApplication.getAppContext());
    }

    /**
     * Read only in PINNED mode, to open the keystore from getCertificate.
     */
    protected abstract char[] getKeystorePassword();

    /**
     * Synchronized so that concurrent calls cannot interleave building and assigning client. The
     * interceptor is added after buildClientBuilder returns, so subclasses that override that
     * method still get it.
     */
    public synchronized void initClient(int timeout) throws IOException, KeyManagementException,
            KeyStoreException, NoSuchAlgorithmException, CertificateException {
        OkHttpClient.Builder builder = buildClientBuilder(timeout);
        builder.interceptors().add(AbstractHttpBackend::proceedAndLog);
        client = builder.build();
    }

    protected abstract TrustMode getTrustMode();

    /**
     * Read only in PINNED mode.
     */
    protected abstract String getCertificate();
}
