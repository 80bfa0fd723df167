package dk.lorbelio.p2p.service.backend;

import com.obnefen.tmf.core.network.http.MemoryCookieJar;

import okhttp3.CookieJar;
import okhttp3.OkHttpClient;

/**
 * The cookie jar that the clients built here share, kept in memory for the life of the process.
 * DbCloudHttpBackend.clearCache empties it.
 */
public final class HttpClientFactory {
    private static final MemoryCookieJar COOKIE_JAR = new MemoryCookieJar();

    private HttpClientFactory() {
    }

    public static OkHttpClient.Builder newBuilder() {
        return new OkHttpClient.Builder().cookieJar(COOKIE_JAR);
    }

    public static CookieJar getCookieJar() {
        return COOKIE_JAR;
    }
}
