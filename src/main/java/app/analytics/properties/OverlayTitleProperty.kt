/*
 * Carries the overlay title text unchanged as the "Overlay Title" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class OverlayTitleProperty(override val value: String) : Property<String>("Overlay Title")
