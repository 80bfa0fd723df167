/*
 * Labels a Reaction on each read of value. ThumbsUp gains a space and becomes "Thumbs Up", while
 * the others keep their enum names as labels.
 */
package app.analytics.properties

import app.action.Reaction
import app.core.base.Property

public class ReactionTypeProperty(
    private val type: Reaction
) : Property<String>(name = "Reaction Type") {

    override val value: String
        get() = when (type) {
            Reaction.ThumbsUp -> "Thumbs Up"
            Reaction.Laugh -> "Laugh"
            Reaction.Heart -> "Heart"
            Reaction.Surprised -> "Surprised"
            Reaction.Cash -> "Cash"
        }
}
