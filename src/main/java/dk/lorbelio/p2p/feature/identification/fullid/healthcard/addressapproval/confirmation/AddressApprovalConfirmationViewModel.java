/*
 * Gives an address approval confirmation screen a single event object, which it can observe
 * through getLiveData.
 */
package dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.confirmation;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import com.galbeto.app.architecture.livedata.SingleLiveEvent;

import org.jetbrains.annotations.NotNull;

public final class AddressApprovalConfirmationViewModel extends BaseViewModel {

    @NotNull
    private final SingleLiveEvent<Unit> liveData = new SingleLiveEvent<>();

    @NotNull
    public final SingleLiveEvent<Unit> getLiveData() {
        return liveData;
    }
    /**
     * Works on the same event object that getLiveData hands out by calling its clear method, and
     * passes no Unit value.
     */
    public final void notifyConfirmed() {
        liveData.clear();
    }
}
