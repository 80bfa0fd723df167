/*
 * Carries the platform string unchanged as the "Platform" analytics property.
 */
package app.analytics.properties

import app.core.base.Property

class PlatformProperty(override val value: String) : Property<String>("Platform")
