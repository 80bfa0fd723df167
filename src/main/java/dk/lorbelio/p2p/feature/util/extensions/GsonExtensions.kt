package dk.lorbelio.p2p.feature.util.extensions

import com.google.gson.JsonObject
import timber.log.Timber

/**
 * Adds a property to this JsonObject, no matter what the value is.
 */
fun JsonObject.addProperty(key: String, value: Any?) {
    // Only String, Number, Boolean and Char are added. Null and other types skip the key and only
    // log.
    when(value) {
        is String -> addProperty(key, value)
        is Number -> addProperty(key, value)
        is Boolean -> addProperty(key, value)
        is Char -> addProperty(key, value)
        else -> Timber.d("Failed to add specified property to json")
    }
}
