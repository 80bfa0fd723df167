/*
 * Starts a sync and returns an RxJava Completable, which signals only completion or error and
 * emits no values.
 */
package dk.lorbelio.p2p.service.sync;

import io.reactivex.Completable;

import org.jetbrains.annotations.NotNull;

public interface SyncSource {
    @NotNull
    Completable startSync();
}
