/*
 * Holds one MutableLiveData flag for pay-out completion; the getter returns the same instance each
 * time, and it starts without a value until something sets it.
 */
package dk.lorbelio.p2p.feature.box.model;

import androidx.lifecycle.MutableLiveData;

import org.jetbrains.annotations.NotNull;

public final class BoxPayOutRepository {

    @NotNull
    private final MutableLiveData<Boolean> payOutCompleted = new MutableLiveData<>();

    @NotNull
    public final MutableLiveData<Boolean> getPayOutCompleted() {
        return payOutCompleted;
    }
}
