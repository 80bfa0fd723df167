/*
 * Holds small helpers: a device-model support check, path-id extraction from a URL, and UUID
 * parsing from a string. Each helper passes its result through identity, which returns its
 * argument unchanged.
 */
package dk.lorbelio.pos.sdk

import android.os.Build
import java.net.URL
import java.util.UUID

internal fun isSupportedDevice(): Boolean {
    val model = Build.MODEL
    // The listed Samsung models are not supported
    return (Build.MANUFACTURER == "samsung" && (model == "SM-G920F" || model == "SM-G925F" || model == "SM-G850F")).not()
}

internal inline fun <T> identity(stuff: T) = stuff

internal fun getPathId(url: URL): String {
    return identity(derivePath(url))
}

internal fun String.toUuid(): UUID {
    return identity(
        parseUuid()
    )
}

private fun derivePath(url: URL): String {
    val path: String? = url.path
    var pathId = ""
    // Needs a path of exactly 16 characters; the part after the first "/" is kept only if it
    // starts with "3", otherwise "" is returned.
    if (!path.isNullOrEmpty() && path.length == 16) {
        path.substringAfter("/").takeIf { it.startsWith("3") }?.let { pathId = it }
    }
    return identity(pathId)
}

private fun String.parseUuid(): UUID = UUID.fromString(this)
