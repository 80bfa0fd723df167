/*
 * Supplies BuildInfo from the app's own package info and the android.os.Build constants. The
 * version lookups throw NameNotFoundException if the package is missing. buildType is fixed to
 * "release", so checks built on this provider always see a release build.
 */
package app.buildinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class DefaultBuildInfoProvider : BuildInfo {
    @Throws(PackageManager.NameNotFoundException::class)
    override fun getVersionName(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    @Throws(PackageManager.NameNotFoundException::class)
    override fun getVersionCode(context: Context): Int =
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    override val manufacturer: String
        get() = Build.MANUFACTURER

    override val buildType: String
        get() = "release"

    override val model: String
        get() = Build.MODEL

    override val sdkVersion: Int
        get() = Build.VERSION.SDK_INT

}
