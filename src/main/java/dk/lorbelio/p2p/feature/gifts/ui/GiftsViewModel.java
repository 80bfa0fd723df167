/*
 * Holds two SingleLiveEvent streams, one carrying GiftsState and one carrying Unit. Both are final
 * fields created with the view model, so each getter always returns the same instance and every
 * observer shares one stream.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import org.jetbrains.annotations.NotNull;

public final class GiftsViewModel extends dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel {
    @NotNull
    private final com.galbeto.app.architecture.livedata.SingleLiveEvent<GiftsState> stateData = new com.galbeto.app.architecture.livedata.SingleLiveEvent<>();
    @NotNull
    private final com.galbeto.app.architecture.livedata.SingleLiveEvent<kotlin.Unit> submitGiftData = new com.galbeto.app.architecture.livedata.SingleLiveEvent<>();

    @NotNull
    public final com.galbeto.app.architecture.livedata.SingleLiveEvent<GiftsState> getStateData() {
        return stateData;
    }

    @NotNull
    public final com.galbeto.app.architecture.livedata.SingleLiveEvent<kotlin.Unit> getSubmitGiftData() {
        return submitGiftData;
    }
}
