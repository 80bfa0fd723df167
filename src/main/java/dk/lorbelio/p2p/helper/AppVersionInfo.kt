package dk.lorbelio.p2p.helper

/**
 * Names this app's platform in the version the backend is told, e.g. "Android_5.2.0".
 */
class AppVersionInfo private constructor() {

    fun getVersionPrefix(): String = "Android"

    companion object {
        @JvmStatic
        val instance = AppVersionInfo()
    }
}
