/*
 * Three payment kinds; valueOf names are case-sensitive and must match these spellings.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model;

public enum PaymentType {
    Payment,
    Consent,
    Group

}
