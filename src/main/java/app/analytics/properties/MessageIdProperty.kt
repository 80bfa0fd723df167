/*
 * Carries a message id string under "Message Id".
 */
package app.analytics.properties

import app.core.base.Property

public class MessageIdProperty(
    override val value: String
) : Property<String>(name = "Message Id")
