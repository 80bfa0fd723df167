/*
 * Product categories in mixed case, apart from Product's upper-case names; NotImplemented has
 * ordinal zero.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model;

public enum ProductType {
    NotImplemented, P2P, MyShop, POS, AppSwitch, Online, Invoices, WeShare, Subscriptions, Business, Occasions, Gifts
}
