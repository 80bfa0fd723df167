/*
 * Eight constants naming profile menu entries; their declaration order fixes each ordinal.
 */
package dk.lorbelio.p2p.feature.service.profile.model;

public enum ProfileMenuHighlightKeys {
    MENU_RECURRING,
    MENU_GIFTS,
    MENU_RECEIPTS,
    MENU_LOYALTY,
    MENU_WALLET_TITLE,
    MENU_NEWS,
    MENU_BOX,
    MENU_TIP_A_FRIEND
}
