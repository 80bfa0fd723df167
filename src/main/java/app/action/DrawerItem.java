/*
 * Drawer menu entries as plain constants, from Subscriptions through Logout, without fields.
 */
package app.action;

public enum DrawerItem {
    Subscriptions,
    Gifts,
    Help,
    Receipts,
    Loyalty,
    Wallet,
    News,
    Box,
    TipAFriend,
    Logout
}
