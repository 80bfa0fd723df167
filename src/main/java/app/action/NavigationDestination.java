/*
 * Navigation destination constants spanning payment channels, gifts, receipts, subscriptions and
 * the activity list, without fields.
 */
package app.action;

public enum NavigationDestination {
    AppSwitch,
    Bonus,
    Box,
    Connect,
    Gifts,
    Invoice,
    Loyalty,
    MyShop,
    Online,
    P2p,
    Pos,
    Receipts,
    StoreboxReceipts,
    Subscriptions,
    WeShare,
    ActivityList,
    MerchantPayment
}
