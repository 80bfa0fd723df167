/*
 * Labels a P2pAction as "P2P Send" or "P2P Request/Split" under "Target Type", working the label
 * out again on each read of value.
 */
package app.analytics.properties

import app.action.P2pAction
import app.core.base.Property

public class TargetTypeProperty(
    private val targetType: P2pAction
) : Property<String>(name = "Target Type") {
    override val value: String
        get() = when (targetType) {
            P2pAction.P2pSend -> "P2P Send"
            P2pAction.P2pRequestSplit -> "P2P Request/Split"
        }
}
