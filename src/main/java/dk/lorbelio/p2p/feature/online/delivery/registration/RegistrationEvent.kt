/*
 * The events DeliveryRegistrationActivity observes, either to finish successfully or to handle
 * back navigation.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration

sealed class RegistrationEvent {
    object Finished : RegistrationEvent()
    object BackPressed : RegistrationEvent()
}
