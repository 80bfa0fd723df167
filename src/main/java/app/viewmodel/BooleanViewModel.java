/*
 * View model exposing one MutableLiveData of Boolean, created with no value, which callers both
 * observe and update through the getter.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class BooleanViewModel extends BaseViewModel {
    @NotNull
    private final MutableLiveData<Boolean> booleanState = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Boolean> getBooleanState() {
        return this.booleanState;
    }
}
