package dk.lorbelio.p2p.feature.box.model;

import androidx.lifecycle.a0_2;

import org.jetbrains.annotations.NotNull;

public final class BoxPayOutRepository {

    @NotNull
    private final a0_2<Boolean> payOutCompleted = new a0_2<>();

    @NotNull
    public final a0_2<Boolean> getPayOutCompleted() {
        return payOutCompleted;
    }
}
