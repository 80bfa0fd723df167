package app.analytics.properties

import app.core.base.Property

/**
 * The names of the user's active memberships, held as passed.
 */
class ActiveMembershipsProperty(override val value: List<String>) : Property<List<String>>("Active Memberships")
