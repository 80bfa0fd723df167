/*
 * Holds a one-shot event that observers of the support screen can watch, and lets the screen reset
 * it through clear once the event has been handled.
 */
package dk.lorbelio.p2p.feature.support;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class SupportViewModel extends BaseViewModel {
    @NotNull
    private final SingleLiveEvent<Unit> state = new SingleLiveEvent<>();

    @NotNull
    public final SingleLiveEvent<Unit> getState() {
        return this.state;
    }

    public final void reset() {
        this.state.clear();
    }
}
