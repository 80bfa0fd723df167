/*
 * Holds two SingleLiveEvent channels for the loyalty screens: cardsState carries Unit, so it
 * signals only that something happened, and cardModel carries a LoyaltyCardModel. Both are final
 * and created with the view model, so the getters return the same instance on every call.
 */
package dk.lorbelio.p2p.feature.loyalty;

import kotlin.Unit;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;
import dk.lorbelio.p2p.helper.model.LoyaltyCardModel;

import org.jetbrains.annotations.NotNull;

public final class LoyaltyViewModel extends BaseViewModel {
    @NotNull
    private final SingleLiveEvent<Unit> cardsState = new SingleLiveEvent<>();
    @NotNull
    private final SingleLiveEvent<LoyaltyCardModel> cardModel = new SingleLiveEvent<>();

    @NotNull
    public final SingleLiveEvent<LoyaltyCardModel> getCardModel() {
        return this.cardModel;
    }

    @NotNull
    public final SingleLiveEvent<Unit> getCardsState() {
        return this.cardsState;
    }
}
