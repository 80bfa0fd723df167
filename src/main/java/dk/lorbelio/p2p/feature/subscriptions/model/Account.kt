/*
 * Immutable bank account value, marked @Stable for Compose recomposition.
 */
package dk.lorbelio.p2p.feature.subscriptions.model

import androidx.compose.runtime.Stable

@Stable
data class Account(
    val name: String,
    val number: String,
    val bankIdentifier: String
)
