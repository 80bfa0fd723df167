package app.viewmodel;

import androidx.lifecycle.a0_2;

import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;

import org.jetbrains.annotations.NotNull;

public final class BooleanViewModel extends BaseViewModel {
    @NotNull
    private final a0_2<Boolean> booleanState = new a0_2<>();

    @NotNull
    public final a0_2<Boolean> getBooleanState() {
        return this.booleanState;
    }
}
