package events

import dk.lorbelio.p2p.service.model.Address

/**
 * Posted on the default EventBus when the user's first address was created.
 */
class FirstAddressCreatedEvent(val address: Address)
