/*
 * Holds one PspWebBridge, created along with the view model; the getter returns that same instance
 * to every caller.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardnumber;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class CardNumberViewModel extends BaseViewModel {

    @NotNull private final PspWebBridge cardNumberState = new PspWebBridge();

    @NotNull
    public final PspWebBridge getCardNumberState() {
        return cardNumberState;
    }
}
