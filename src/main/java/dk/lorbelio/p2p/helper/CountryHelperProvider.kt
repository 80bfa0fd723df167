package dk.lorbelio.p2p.helper

import android.content.Context

class CountryHelperProvider(private val countryHelperForTesting: CountryHelper? = null) {

    /**
     * A helper passed in for testing takes priority. Otherwise the shared instance is created from
     * the context resources on first use.
     */
    fun getCountryHelper(context: Context): CountryHelper = countryHelperForTesting
            ?: run {
                if (null == CountryHelper.getInstance()) {
                    CountryHelper.initialize(context.resources)
                }
                CountryHelper.getInstance()
            }
}
