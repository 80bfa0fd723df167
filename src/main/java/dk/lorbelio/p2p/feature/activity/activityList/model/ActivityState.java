/*
 * Five activity states; reordering constants changes their ordinal() and compareTo results.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model;

public enum ActivityState {
    Pending, Success, Failure, Future, Hidden
}
