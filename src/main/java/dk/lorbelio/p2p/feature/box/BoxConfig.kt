/*
 * Holds the settings for one session and turns them into a flat map of named string values.
 * getNormalizedBaseUrl and buildParams read only constructor values, so calling either one has no
 * effect on the other and they can be called in any order.
 */
package dk.lorbelio.p2p.feature.box

import android.net.Uri

import dk.lorbelio.p2p.helper.PhoneNumberHelper
import dk.lorbelio.p2p.helper.RegionConfig

import java.util.Locale

import timber.log.Timber

class BoxConfig(
    private val baseUrl: String,
    private val countryHelper: RegionConfig,
    private val intrepidHeaders: Map<String, String>,
    private val countryCode: String,
    private val phoneNumber: String,
    private val appVersion: String,
    private val boxId: String?,
    private val production: Boolean,
    private val userId: String?
) {

    companion object

    /**
     * Parsing and printing through android.net.Uri gives the string in Uri's own form, and each
     * call logs it at info level.
     */
    fun getNormalizedBaseUrl(): String {
        val uri = Uri.parse(baseUrl).toString()
        Timber.i("Box uri: $uri")
        return uri
    }

    /**
     * Language and country codes are lowercased with the device's default locale, so "DK" becomes
     * "dk". Header values missing from intrepidHeaders and a null userId become empty strings, but
     * a null boxId stays null, which is why the map's values are String?. environment is "prod"
     * only when production is true and "qa" otherwise, and presentedInTabBar is always "false".
     */
    fun buildParams(): Map<String, String?> {
        return mapOf(
            "os" to "Android".lowercase(),
            "languageCode" to countryHelper.sgLanguageCode.lowercase(Locale.getDefault()),
            "countryCode" to countryCode.lowercase(Locale.getDefault()),
            "clientid" to intrepidHeaders["x-ibm-client-id"].orEmpty(),
            "clientsecret" to intrepidHeaders["x-ibm-client-secret"].orEmpty(),
            "bearertoken" to intrepidHeaders["Authorization"].orEmpty(),
            "userAlias" to PhoneNumberHelper.toInternationalFormat(phoneNumber),
            "appVersion" to appVersion,
            "boxid" to boxId,
            "environment" to if (production) "prod" else "qa",
            "userid" to userId.orEmpty(),
            "presentedInTabBar" to "false"
        )
    }
}
