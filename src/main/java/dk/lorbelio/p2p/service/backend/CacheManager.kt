/*
 * Holds one shared OkHttp disk cache; initCache must run before getCache, otherwise the lateinit
 * access throws.
 */
package dk.lorbelio.p2p.service.backend

import okhttp3.Cache
import java.io.File

object CacheManager {
    private lateinit var cache: Cache

    fun getCache(): Cache = cache

    fun initCache(cacheDir: File) {
        // 64 MiB
        cache = Cache(cacheDir, 67108864L)
    }
}
