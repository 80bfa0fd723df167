/*
 * Four login type constants; the trailing comma adds no extra constant.
 */
package app.action;

public enum LoginType {
    RegularLogin,
    AppSwitchLogin,
    SubscriptionsLogin,
    HighRiskActionLogin,

}
