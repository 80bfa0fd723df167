/*
 * Carries technical description text unchanged as the "Technical Description" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class TechnicalDescriptionProperty(override val value: String) : Property<String>("Technical Description")
