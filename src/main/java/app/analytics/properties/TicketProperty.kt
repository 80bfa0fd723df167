package app.analytics.properties

import app.core.base.Property

/**
 * The ticket the card PSP returned, unchanged.
 */
class TicketProperty(override val value: String) : Property<String>("Ticket")
