/*
 * Reuses the injected ContactsLoader if present, else builds one from flags.
 */
package dk.lorbelio.p2p.helper

import app.features.FeatureFlags

class FeatureProvider(private val cachedFeatures: ContactsLoader? = null) {
    fun resolveFeatures(features: FeatureFlags): ContactsLoader = cachedFeatures ?: ContactsLoader(features)
}
