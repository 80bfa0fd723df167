/*
 * Lists the five reactions a user can send.
 */
package dk.lorbelio.p2p.feature.userreactions.repository.model;

public enum ReactionType {
    ThumbsUp,
    Laugh,
    Heart,
    Surprised,
    Money
}
