package events

import dk.lorbelio.p2p.service.model.Payment

/**
 * Posted on the default EventBus when the status of a payment changed.
 */
class PaymentStatusChangedEvent(val payment: Payment, val status: PaymentStatus)
