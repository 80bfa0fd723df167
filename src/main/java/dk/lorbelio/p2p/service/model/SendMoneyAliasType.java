/*
 * Maps a contact alias type to how money is addressed: MyShop uses ID, and every other value,
 * including null, uses ALIAS.
 */
package dk.lorbelio.p2p.service.model;

import dk.lorbelio.p2p.feature.contacts.model.AliasType;

public enum SendMoneyAliasType {
    ID,
    ALIAS,
    ;

    public static SendMoneyAliasType from(AliasType aliasType) {
        if (aliasType == AliasType.MyShop) {
            return ID;
        } else {
            return ALIAS;
        }
    }
}
