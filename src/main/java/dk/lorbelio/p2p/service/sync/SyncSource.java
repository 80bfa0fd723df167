package dk.lorbelio.p2p.service.sync;

import io.reactivex.a_2;

import org.jetbrains.annotations.NotNull;

/**
 * The return is declared non-null, so every implementation must return a value.
 */
public interface SyncSource {
    @NotNull
    a_2 startSync();
}
