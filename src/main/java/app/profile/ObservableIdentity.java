/*
 * Exposes two non-null RxJava string streams: a name and an observed value.
 */
package app.profile;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface ObservableIdentity {
    @NotNull
    Observable<String> getName();

    @NotNull
    Observable<String> observeValue();
}
