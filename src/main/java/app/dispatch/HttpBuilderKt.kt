package app.dispatch

import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder

/**
 * Applies block to a fresh HeadersBuilder, then returns what it built.
 */
fun buildHttp(block: HeadersBuilder.() -> Unit): Headers = HeadersBuilder().apply(block).build()
