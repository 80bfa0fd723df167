package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Minimal view contract for helpers that must check attachment before touching UI.
 */
interface ViewHost {

    /**
     * Boxed and nullable, so callers must handle null as well as true and false.
     */
    @Nullable Boolean checkAccess(@NotNull String token);

    boolean isAttached();

    void showMessage(int description, @NotNull String... placeHolders);

    @Nullable Context getContext();

    @Nullable View getView();

}
