package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What PermissionHelper needs from the screen that asks for permissions.
 */
interface PermissionRequester {

    /**
     * Boxed and nullable, so callers must handle null as well as true and false.
     */
    @Nullable Boolean checkAccess(@NotNull String permission);

    boolean isAlive();

    void requestPermissions(int requestCode, @NotNull String... permissions);

    @Nullable Context getContext();

    @Nullable View getSnackBarViewHolder();

}
