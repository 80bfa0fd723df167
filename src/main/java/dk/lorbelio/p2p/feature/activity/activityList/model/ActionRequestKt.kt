/*
 * Derives values from an ActionRequest's url. Each property parses the url into a Uri again, then
 * reads its query parameters, authority or first path segment, or turns the parameters into a map
 * or a JSON object.
 */
@file:JvmName("ActionRequestKt")

package dk.lorbelio.p2p.feature.activity.activityList.model

import android.net.Uri
import com.google.gson.JsonObject
import dk.lorbelio.p2p.feature.util.extensions.addProperty
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

val ActionRequest.queryList
    get() =
        HashMap<String, Any?>().also { qs ->
            uri?.queryParameterNames?.forEach { qs[it] = uri?.getQueryParameter(it) }
        }

val ActionRequest.product
    get() =
        try {
            Product.values().find { product -> product.name.equals(uri?.authority, true) } ?: Product.UNKNOWN
        } catch (e: Exception) {
            Timber.e(e)
            Product.UNKNOWN
        }

val ActionRequest.action
    get() =
        try {
            // An empty path makes get(0) throw, and the catch logs it and returns UNKNOWN.
            Action.values().find { action -> action.name.equals(uri?.pathSegments?.get(0), true) } ?: Action.UNKNOWN
        } catch (e: Exception) {
            Timber.e(e)
            Action.UNKNOWN
        }

val ActionRequest.JSONObject: JSONObject
    get() =
        org.json.JSONObject().also { jo ->
            queryList.forEach { (key, value) ->
                try {
                    // If a put fails, the error is logged and that key is left out.
                    jo.put(key, value)
                } catch (e: JSONException) {
                    Timber.e(e)
                }
            }
        }

val ActionRequest.jsonObject
    get() =
        JsonObject().also { json ->
            queryList.forEach { (key, value) -> json.addProperty(key, value) }
        }

val ActionRequest.uri: Uri?
    get() = Uri.parse(url)
