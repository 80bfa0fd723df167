package dk.lorbelio.p2p.ui;

import com.galbeto.design.component.toast.actionable.manager.ActionableToastManager;

/**
 * Static provider for the ActionableToastManager built by AppProvidersKt.createToastManager.
 */
public final class ToastManagerProvider implements b8.a_2
{

    public static ActionableToastManager provideToastManager() {
        return q4.d_2.e(AppProvidersKt.createToastManager());
    }

}
