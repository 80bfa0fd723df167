@file:JvmName("UriKt")

package dk.lorbelio.p2p.feature.util.extensions

import android.net.Uri

/* Helper method to test if an url contains any of the given query parameters */
fun Uri.hasAnyQueryParameter(vararg params: String) =
    params.any { param -> queryParameterNames.any { it == param } }

fun Uri.getQueryParameterOrDefault(key: String, default: String): String = getQueryParameter(key) ?: default

/**
 * An opaque URI (such as "mobilepay:send") has no query parameters to list.
 */
fun Uri.toSortedQueryString(): String {
    val names = if (isHierarchical) queryParameterNames.sorted() else emptyList()
    return "${scheme.orEmpty()}://${host.orEmpty()}${path.orEmpty()}?${names.joinToString("&") { it }}"
}

/**
 * A Uri without a host never matches.
 */
fun Uri.hasHostEndingWith(vararg hostEnding: String) = hostEnding.any { host?.endsWith(it) ?: false }
fun Uri.hasAnyHost(vararg value: String) = value.any { host == it }
/**
 * A missing parameter gives null, which never equals the value.
 */
fun Uri.hasQueryParameterIgnoreCase(param: String, value: String) =
    getQueryParameter(param)?.toLowerCaseLocale() == value.toLowerCaseLocale()
