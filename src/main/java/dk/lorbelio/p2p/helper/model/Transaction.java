/*
 * Read-only view of a transaction. The id, card type and masked card number are non-null, and the
 * two debit-account values may be null.
 */
package dk.lorbelio.p2p.helper.model;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Transaction {

    @NotNull
    String getCardType();

    @Nullable
    String getDebAccount();

    @Nullable
    String getDebAccountTp();

    @NotNull
    String getId();

    @NotNull
    String getMaskedCardNo();
}
