/*
 * Five reaction constants, ThumbsUp through Cash, declared without emoji or fields.
 */
package app.action;

public enum Reaction {
    ThumbsUp,
    Laugh,
    Heart,
    Surprised,
    Cash
}
