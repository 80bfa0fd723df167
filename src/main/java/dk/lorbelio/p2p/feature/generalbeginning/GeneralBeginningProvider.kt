/*
 * Builds the dependencies for the general-beginning flow. One method reads the phone country
 * prefix and the alias length limits from resources into a GeneralBeginningPhoneNumberTexts. The
 * other creates a GeneralBeginningServiceImpl that uses the given dispatcher for its IO.
 */
package dk.lorbelio.p2p.feature.generalbeginning

import android.content.Context
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.generalbeginning.phoneNumber.GeneralBeginningPhoneNumberTexts
import dk.lorbelio.p2p.feature.generalbeginning.service.GeneralBeginningService
import dk.lorbelio.p2p.feature.generalbeginning.service.GeneralBeginningServiceImpl
import kotlinx.coroutines.CoroutineDispatcher

class GeneralBeginningProvider {
    fun createPhoneNumberConfig(context: Context): GeneralBeginningPhoneNumberTexts {
        return context.resources.run {
            val prefix = getString(R.string.phone_country_code_with_plus)
            val min = getInteger(R.integer.min_alias_length)
            val max = getInteger(R.integer.max_alias_length)
            // The arguments are positional, so prefix, min and max must stay in the constructor's
            // order.
            GeneralBeginningPhoneNumberTexts(prefix, min, max)
        }
    }

    fun provideGeneralBeginningService(ioDispatcher: CoroutineDispatcher): GeneralBeginningService {
        // A new service instance is created on each call; nothing is cached here.
        return GeneralBeginningServiceImpl(ioDispatcher)
    }
}
