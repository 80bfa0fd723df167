/*
 * Payment channel constants ending in Other; the trailing comma is legal Java.
 */
package app.action;

public enum PaymentChannel {
    Box,
    Marketplace,
    Pos,
    MyShop,
    Invoice,
    Online,
    Subscriptions,
    Other,
}
