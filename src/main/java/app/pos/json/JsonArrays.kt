package app.pos.json

import org.json.JSONArray
import org.json.JSONObject

/**
 * The strings of the array in order; a missing array gives an empty list.
 */
fun JSONArray?.toStringList(): List<String> =
    if (this == null) emptyList() else (0 until length()).map { getString(it) }

/**
 * The objects of the array in order.
 */
fun JSONArray.toJsonObjects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
