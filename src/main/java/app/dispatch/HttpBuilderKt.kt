package app.dispatch

import io.ktor.http.j_2
import io.ktor.http.k_2

/**
 * Applies block to a fresh k_2 builder, then returns its q() result.
 */
fun buildHttp(block: k_2.() -> Unit): j_2 = k_2().apply(block).q()
