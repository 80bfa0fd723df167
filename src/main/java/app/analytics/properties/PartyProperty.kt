/*
 * Reports which side of a transfer a reaction came from by labelling the TransferRole as "Reaction
 * Sender" or "Reaction Receiver" on each read.
 */
package app.analytics.properties

import app.action.TransferRole
import app.core.base.Property

public class PartyProperty(
    private val party: TransferRole
) : Property<String>(name = "Party") {
    override val value: String
        get() = when (party) {
            TransferRole.Sender -> "Reaction Sender"
            TransferRole.Receiver -> "Reaction Receiver"
        }
}
