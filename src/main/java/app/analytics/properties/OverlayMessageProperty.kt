/*
 * Carries the overlay message text unchanged as the "Overlay Message" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class OverlayMessageProperty(override val value: String) : Property<String>("Overlay Message")
