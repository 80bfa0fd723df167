/*
 * Reads the app_country string resource through the given activity's resources.
 */
package dk.lorbelio.p2p.feature.card.addnew

import dk.lorbelio.mobilepay.R

abstract class CountryResolver {

    companion object {

        @JvmStatic
        fun getCountry(activity: AddNewPaymentCardActivity): String {
            return activity.resources.getString(R.string.app_country)
        }
    }
}
