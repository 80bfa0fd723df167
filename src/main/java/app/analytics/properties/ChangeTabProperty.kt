package app.analytics.properties

import app.action.TabType
import app.core.base.Property

/**
 * The agreement overview tab the user switched to.
 */
class ChangeTabProperty(private val changeTabTo: TabType) : Property<String>("Change Tab To") {
    override val value: String
        get() = when (changeTabTo) {
            TabType.Payments -> "Payments"
            TabType.Overview -> "Overview"
            TabType.Info -> "Info"
        }
}
