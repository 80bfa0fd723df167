package app.buildinfo

import android.content.Context

/**
 * What the app knows of its own build and of the device it runs on.
 */
interface BuildInfo {
    fun getVersionName(context: Context): String?

    fun getVersionCode(context: Context): Int

    val manufacturer: String

    val buildType: String

    val model: String

    val sdkVersion: Int
}
