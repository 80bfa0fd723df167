/*
 * View model holding one single-shot event stream of RegistrationEvent values for the registration
 * screen to observe.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class DeliveryRegistrationViewModel extends BaseViewModel {
    @NotNull
    private final SingleLiveEvent<RegistrationEvent> resultLiveData = new SingleLiveEvent<>();

    /**
     * Always returns the same final instance, so whoever posts events and whoever observes them
     * share one stream.
     */
    @NotNull
    public final SingleLiveEvent<RegistrationEvent> getResultLiveData() {
        return resultLiveData;
    }
}
