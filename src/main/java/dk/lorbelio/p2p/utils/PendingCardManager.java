/*
 * Tracks which card ids are pending, keeping the set in AppPreferences rather than in memory, so
 * every query rereads it and every change writes the whole set back. Deleting a card first clears
 * cached card data, then consults that pending set to decide whether the receipt service is
 * contacted.
 */
package dk.lorbelio.p2p.utils;

import com.qachee.CacheManager;
import com.obnefen.tmf.core.service.ServiceResult2;

import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.service.ReceiptService;
import dk.lorbelio.p2p.service.backend.FragmentCallbackAdapter;
import dk.lorbelio.p2p.service.model.CardInformationWrapper;
import dk.lorbelio.p2p.service.model.ResultStatus;

import java.util.Set;

public class PendingCardManager {
    private final PaySourceRepositoryContract cardStore;
    private final ReceiptService cardService;
    private final AppPreferences preferences;
    private String lastUsedCard;

    private PendingCardManager (PaySourceRepositoryContract cardStore, AppPreferences preferences, ReceiptService cardService)
    {
        this.cardStore = cardStore;
        this.cardService = cardService;
        this.preferences = preferences;
    }

    /**
     * Returns a fresh set on each call, so changes must go through savePendingCards to persist.
     */
    private Set<String> getPendingCards() {
        return preferences.getPendingReceiptsCards();
    }

    public static PendingCardManager create(PaySourceRepositoryContract cardStore, AppPreferences preferences, ReceiptService cardService)
    {
        return new PendingCardManager(cardStore, preferences, cardService);
    }

    private void savePendingCards(Set<String> cardIds) {
        preferences.setPendingReceiptsCards(cardIds);
    }

    public void clear() {
        // Passing null removes the stored key entirely instead of saving an empty string.
        savePendingCards(null);
    }

    public boolean isPendingCard(String cardId)
    {
        Set<String> pendingCards = getPendingCards();
        return pendingCards.contains(cardId);
    }

    public void deleteCard(final String cardId)
    {
        // Cached card data is dropped before the pending check, so it happens even for cards that
        // are not pending.
        CacheManager.getInstance().remove(CardInformationWrapper.class);
        cardStore.clearCache();

        if (isPendingCard(cardId)) {
            cardService.addCard(new FragmentCallbackAdapter<ResultStatus>() {
                @Override
                public void onErrorResult(ServiceResult2<ResultStatus> result) {
                    // Only an error result drops the id from the pending set; a successful result
                    // leaves it pending.
                    removePendingCard(cardId);
                }

                @Override
                public void onFinally() {
                }

                @Override
                public void onSuccessResult(ServiceResult2<ResultStatus> result) {

                }
            }, cardId);
        }
    }

    public void removePendingCard(String cardId)
    {
        // Read-modify-write of the whole set; removing an id that is absent just saves the set
        // back unchanged.
        Set<String> pendingCards = getPendingCards();
        pendingCards.remove(cardId);
        savePendingCards(pendingCards);
    }

    public void setLastUsedCard(String cardChecksum) {
        lastUsedCard = cardChecksum;
    }
}
