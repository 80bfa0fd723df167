/*
 * Returns the RegionConfig passed to the constructor if there is one; otherwise it initialises the
 * shared RegionConfig from the context's resources on first use and returns it.
 */
package dk.lorbelio.p2p.helper

import android.content.Context

class CountryHelperProvider(private val countryHelperForTesting: RegionConfig? = null) {

    fun getCountryHelper(context: Context): RegionConfig = countryHelperForTesting
            ?: run {
                if (null == RegionConfig.getInstance()) {
                    RegionConfig.init(context.resources)
                }
                RegionConfig.getInstance()
            }
}
