/*
 * Logs OkHttp cache outcomes through Timber at info level: one line per cache hit, conditional hit
 * or miss, each naming the request URL.
 */
package app.logging

import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Response
import timber.log.Timber

open class CacheEventListener : EventListener() {

    override fun cacheConditionalHit(call: Call, cachedResponse: Response) {
        // A conditional hit also prints the cached response's own cacheResponse field.
        Timber.i("cacheConditionalHit for ${call.request().url} with response ${cachedResponse.cacheResponse}")
    }

    override fun cacheHit(call: Call, response: Response) {
        Timber.i("cacheHit for ${call.request().url}")
    }

    override fun cacheMiss(call: Call) {
        Timber.i("cacheMiss for ${call.request().url}")
    }
}
