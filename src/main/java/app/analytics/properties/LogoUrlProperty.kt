/*
 * Carries a logo URL string unchanged as the "Logo Url" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class LogoUrlProperty(override val value: String) : Property<String>("Logo Url")
