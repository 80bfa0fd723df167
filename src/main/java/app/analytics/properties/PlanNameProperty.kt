/*
 * Carries the plan name unchanged as the "Plan Name" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class PlanNameProperty(override val value: String) : Property<String>("Plan Name")
