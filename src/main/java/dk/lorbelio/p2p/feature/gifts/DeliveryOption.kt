/*
 * Models gift delivery as unspecified, immediate, or scheduled for a given time.
 */
package dk.lorbelio.p2p.feature.gifts

import java.util.Date

sealed class DeliveryOption {
    object UnspecifiedDelivery : DeliveryOption()
    object ImmediateDelivery : DeliveryOption()
    data class ScheduledDelivery(val deliveryTime: Date) : DeliveryOption()
}
