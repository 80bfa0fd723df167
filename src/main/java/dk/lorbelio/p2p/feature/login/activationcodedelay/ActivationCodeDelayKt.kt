@file:JvmName("ActivationCodeDelayKt")

package dk.lorbelio.p2p.feature.login.activationcodedelay

import dk.lorbelio.p2p.preferences.PersistedAlias as AliasStore
import dk.lorbelio.p2p.utils.AppPreferences

/**
 * A delay is needed only when the alias is not already stored and is still flagged as needing one.
 */
fun shouldStartDelay(alias: String, persistedAlias: AliasStore): Boolean {
    return !persistedAlias.isAliasStored(alias) && AppPreferences.getInstance().isActivationCodeDelayRequired(alias)
}

/**
 * True when the alias differs from the one recorded as currently waiting.
 */
fun isAliasChanged(alias: String): Boolean {
    return alias != AppPreferences.getInstance().currentUserWaitingForActivationCode
}

// Time left of the delay; the full duration while no start is recorded or the clock is behind the start.
fun remainingMillis(now: Long, startMillis: Long, durationMillis: Long): Long =
        when {
            startMillis == 0L -> durationMillis
            now - startMillis > durationMillis -> 0
            // Example: duration 1800000, start 1000000, now 1600000 leaves 1200000.
            now - startMillis > 0 -> durationMillis - (now - startMillis)
            else -> durationMillis
        }
