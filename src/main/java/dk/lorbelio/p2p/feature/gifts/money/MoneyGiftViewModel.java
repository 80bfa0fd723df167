/*
 * Holds the money gift configuration in a MutableLiveData that the view model owns and shares with
 * its callers.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;
import dk.lorbelio.p2p.feature.gifts.money.model.MoneyGiftConfiguration;

import org.jetbrains.annotations.NotNull;

public final class MoneyGiftViewModel extends BaseViewModel {
    /**
     * The no-argument MutableLiveData starts with a null value until someone sets it, and the
     * getter hands out this mutable holder itself, so any caller can both observe and change it.
     */
    @NotNull
    private final MutableLiveData<MoneyGiftConfiguration> configuration = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<MoneyGiftConfiguration> getConfiguration() {
        return this.configuration;
    }
}
