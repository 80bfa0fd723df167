/*
 * Two profile kinds, personal or business; Personal has ordinal zero.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model;

public enum ProfileResponseType {
    Personal, Business
}
