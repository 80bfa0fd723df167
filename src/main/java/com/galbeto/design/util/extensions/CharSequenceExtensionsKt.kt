/*
 * Returns the given index range of a nullable character sequence as a String, or null when the
 * receiver is null or slicing throws.
 */
package com.galbeto.design.util.extensions

import timber.log.Timber

fun CharSequence?.subSequenceOrNull(intRange: IntRange): String? {
    return try {
        this?.subSequence(intRange)?.toString()
    } catch (e: Exception) {
        Timber.i("subSequenceOrNull threw an exception: $e")
        null
    }
}
