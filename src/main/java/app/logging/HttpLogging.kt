package app.logging

import app.features.FeatureFlags
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

// Requires logging interceptor
fun OkHttpClient.Builder.addLogging(tag: String, features: FeatureFlags): OkHttpClient.Builder {
    if (!features.isCacheLoggingEnabled) {
        // MODE 1: DEFAULT (Network Only)
        val loggingInterceptor = HttpLoggingInterceptor(
            JsonMessageLogger(tag, features)
        )
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // Application-level, so responses served from cache are logged here too, not only network
        // ones.
        this.addInterceptor(loggingInterceptor) // Application-level

    } else {
        // MODE 2: CACHE DEBUGGING (Network + Cache)

        // Interceptor 1: For Network
        val networkLogger = HttpLoggingInterceptor(
            JsonMessageLogger("🌩️ $tag (Network)", features)
        )
        // Use BODY to get headers, status, etc.
        networkLogger.level = HttpLoggingInterceptor.Level.BODY
        // A network interceptor never sees pure cache hits; the application-level interceptor
        // below logs those.
        this.addNetworkInterceptor(networkLogger) // Network-level

        // Interceptor 2: For Cache
        this.addInterceptor(ResponseLoggingInterceptor("🧠 $tag (Cache)")) // Application-level
    }
    return this
}
