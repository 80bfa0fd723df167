/*
 * Product identifiers in upper case, many with a _MAINFRAME twin. UNKNOWN is a plain constant, so
 * valueOf on an unlisted name still throws IllegalArgumentException rather than yielding it.
 */
package dk.lorbelio.p2p.feature.activity.activityList.model;

public enum Product {
    INVOICE,
    OCCASIONS,
    INVOICES_MAINFRAME,
    WESHARE_MAINFRAME,
    POS,
    POS_MAINFRAME,
    APPSWITCH_MAINFRAME,
    ONLINE_MAINFRAME,
    ONLINE,
    BUSINESS_MAINFRAME,
    P2P_MAINFRAME,
    BACKENDREQUEST_MAINFRAME,
    MYSHOP,
    MYSHOP_MAINFRAME,
    SUBSCRIPTIONS_MAINFRAME,
    SUBSCRIPTIONS,
    GIFTS,
    MONEYGIFTS,
    P2P,
    ACTIVITIES, UNKNOWN
}
