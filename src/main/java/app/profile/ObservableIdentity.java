package app.profile;

import io.reactivex.i_2;

import org.jetbrains.annotations.NotNull;

/**
 * Both streams are non-null and emit strings.
 */
public interface ObservableIdentity {
    @NotNull
    i_2<String> getName();

    @NotNull
    i_2<String> observeValue();
}
