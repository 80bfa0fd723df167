/*
 * Holds the user identity and the email and home-address flags that createIntentFromState turns
 * into launch extras.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration

import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData

data class DeliveryRegistrationState(
    val userIdentityData: UserIdentityData,
    val hasDeliveryEmail: Boolean,
    val hasDeliveryHomeAddress: Boolean
)
