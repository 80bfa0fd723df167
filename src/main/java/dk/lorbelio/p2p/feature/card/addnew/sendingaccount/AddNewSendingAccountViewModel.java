/*
 * View model for adding a sending account. It exposes one loading flag as non-null live data,
 * which starts at false and is shared through its getter.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class AddNewSendingAccountViewModel extends BaseViewModel {

    @NotNull private final NonNullLiveData<Boolean> loadingState = new NonNullLiveData<>(false);

    @NotNull
    public final NonNullLiveData<Boolean> getLoadingState() {
        return loadingState;
    }
}
