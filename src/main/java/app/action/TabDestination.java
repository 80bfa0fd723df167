/*
 * Tab destination constants ending with Unknown, declared without fields or methods.
 */
package app.action;

public enum TabDestination {
    Home,
    Pay,
    Activities,
    Box,
    Cards,
    Subscriptions,
    Gifts,
    Menu,
    TipAFriend,

    Unknown
}
