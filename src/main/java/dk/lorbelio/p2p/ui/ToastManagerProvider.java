/*
 * Static provider that returns the ActionableToastManager built by
 * AppProviders.getCoilToastImageLoader.
 */
package dk.lorbelio.p2p.ui;

import dagger.internal.Preconditions;
import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager;

/**
 * Static provider for the ActionableToastManager built by AppProviders.getCoilToastImageLoader.
 */
public final class ToastManagerProvider
{

    /**
     * checkNotNullFromProvides throws a NullPointerException if the provider returns null.
     */
    public static ActionableToastManager provideToastManager() {
        return Preconditions.checkNotNullFromProvides(AppProviders.getCoilToastImageLoader());
    }

}
