/*
 * Converts partner bank models into PaymentSourceBank objects, copying name, identifier,
 * sending-account flag and codes one to one, in list order.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model;

import com.galbeto.design.component.paymentsource.PaymentSourceBank;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PartnerBankKt {

    @NotNull public static List<PaymentSourceBank> toBanks(@Nullable List<PartnerBank> partnerBanks) {
        // A null input leaves banks null. Otherwise the list is presized to the input's size,
        // because a List is a Collection, so the default of 10 is not used.
        List<PaymentSourceBank> banks = partnerBanks != null ? new ArrayList<>(CollectionsKt.collectionSizeOrDefault(partnerBanks, 10)) : null;

        if (partnerBanks != null) {
            for(PartnerBank b : partnerBanks) {
                banks.add(new PaymentSourceBank(
                        b.getName(),
                        b.getIdentifier(),
                        b.isEnabledForSendingAccounts(),
                        b.getCodes()
                ));
            }
        }
        // A null input yields an empty list, so callers never receive null.
        return (banks != null) ? banks : CollectionsKt.emptyList();
    }
}
