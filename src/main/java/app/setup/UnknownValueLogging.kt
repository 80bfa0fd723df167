/*
 * Debug-logs an exception naming the property and its unrecognised value.
 */
package app.setup

import app.core.base.Property
import timber.log.Timber

fun Property<*>.logUnknownValue(value: Any?) {
    Timber.d(IllegalArgumentException("$name has unknown value: $value"))
}
