/*
 * Four subscription statuses, with Unknown declared last, and no fields.
 */
package app.action;

public enum SubscriptionStatus {
    Active,
    Potential,
    Canceled,
    Unknown
}
