/*
 * Reports a menu item name, which defaults to "View Settings" when none is given.
 */
package app.analytics.properties

import app.core.base.Property

class MenuItemNameProperty(override val value: String = "View Settings") : Property<String>(name = "Menu Item Name")
