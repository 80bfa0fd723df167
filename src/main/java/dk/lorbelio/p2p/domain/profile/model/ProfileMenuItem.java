/*
 * Fixed set of entries shown in the profile menu, ending with logout.
 */
package dk.lorbelio.p2p.domain.profile.model;

public enum ProfileMenuItem {
    SUBSCRIPTIONS,
    GIFTS,
    HELP,
    RECEIPTS,
    LOYALTY,
    WALLET,
    NEWS,
    BOX,
    TIP_A_FRIEND,
    LOGOUT;

}
