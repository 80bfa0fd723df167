/*
 * Returns the injected repository, otherwise a new SendMoneyService built from the flags on every
 * call.
 */
package dk.lorbelio.p2p.service

import app.features.FeatureFlags

class FeatureServiceFactory(private val service: SendMoneyRepository? = null) {

    fun getOrCreateService(features: FeatureFlags): SendMoneyRepository {
        return service
            ?: SendMoneyService(features)
    }
}
