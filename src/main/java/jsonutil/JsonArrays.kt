package jsonutil

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the entries of a JSON array as Kotlin lists.
 */
object JsonArrays {

    /**
     * The objects of the array, skipping entries that are not objects; null for a null array.
     */
    fun jsonObjects(array: JSONArray?): List<JSONObject>? =
        array?.let { (0 until it.length()).mapNotNull { index -> it.optJSONObject(index) } }

    /**
     * The entries of the array as strings; an empty list for a null array.
     */
    fun strings(array: JSONArray?): List<String> =
        array?.let { (0 until it.length()).map { index -> it.optString(index) } } ?: emptyList()
}
