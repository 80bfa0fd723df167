package dk.lorbelio.p2p.helper

import android.content.Intent
import android.net.Uri
import dk.lorbelio.p2p.base.BaseApplication

/**
 * Opens this app's page in the Play Store app.
 */
object AppStoreLinks {
    @JvmStatic
    fun appStoreIntent(): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BaseApplication.getAppContext().packageName))

    @JvmStatic
    fun getPlayStoreAppIntent(): Intent = appStoreIntent()
}

val appStoreLink: Intent
    get() = AppStoreLinks.appStoreIntent()
