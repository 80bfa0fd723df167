/*
 * Four help link constants, declared without URLs or any other fields.
 */
package app.action;

public enum HelpLink {
    Homepage,
    FAQ,
    CustomerService,
    SelfService
}
