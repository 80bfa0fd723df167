/*
 * Four contact alias constants, with Unknown declared last, and no fields.
 */
package app.action;

public enum ContactAliasType {

    MyShop,
    PrivatePayment,
    Box,
    Unknown
}
