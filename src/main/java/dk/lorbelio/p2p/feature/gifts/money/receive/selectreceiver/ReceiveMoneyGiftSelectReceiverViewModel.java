/*
 * Exposes two one-shot SingleLiveEvent<Unit> signals, one for choosing a receiver and one for
 * confirming, which the screen observes and then resets through the matching clear method. The
 * constructor creates both events and the final fields never replace them, so an observer attached
 * once keeps seeing every later value.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.selectreceiver;

import kotlin.Unit;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class ReceiveMoneyGiftSelectReceiverViewModel extends BaseViewModel {
    /**
     * Unit carries no data, so only the fact that the event fired matters to observers.
     */
    @NotNull
    private final SingleLiveEvent<Unit> receiverEvent;
    @NotNull
    private final SingleLiveEvent<Unit> confirmEvent;

    public ReceiveMoneyGiftSelectReceiverViewModel() {
        super();
        receiverEvent = new SingleLiveEvent();
        confirmEvent = new SingleLiveEvent();
    }

    @NotNull
    public final SingleLiveEvent<Unit> getReceiverEvent() {
        return this.receiverEvent;
    }

    @NotNull
    public final SingleLiveEvent<Unit> getConfirmEvent() {
        return this.confirmEvent;
    }

    // Fires the event with its default (null) value.
    public final void clearReceiverEvent() {
        // A null value clears the event, as the parameter default does.
        this.receiverEvent.setValueOrClear(null);
    }

    /**
     * Mirrors clearReceiverEvent for the confirm event by passing null to setValueOrClear.
     */
    public final void clearConfirmEvent() {
        this.confirmEvent.setValueOrClear(null);
    }
}
