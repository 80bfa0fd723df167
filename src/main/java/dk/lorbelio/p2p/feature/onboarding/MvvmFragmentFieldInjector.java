/*
 * Generic static setters that write a TrackingManager, a NotifyFactory and a
 * BuildEnvironmentChecker into fields of an OnboardingBaseFragment, for any binding and view-model
 * type pair. Each call assigns a single field with no null check.
 */
package dk.lorbelio.p2p.feature.onboarding;

import androidx.databinding.ViewDataBinding;
import app.buildinfo.BuildEnvironmentChecker;
import app.mvi.TrackingManager;
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class MvvmFragmentFieldInjector<T extends ViewDataBinding, U extends BaseViewModel> {

    /**
     * setNavigator assigns the tracker field from a TrackingManager.
     */
    public static <T extends ViewDataBinding, U extends BaseViewModel> void setNavigator(OnboardingBaseFragment<T, U> fragment, TrackingManager instance) {
        fragment.tracker = instance;
    }

    public static <T extends ViewDataBinding, U extends BaseViewModel> void setNotifyFactory(OnboardingBaseFragment<T, U> fragment, NotifyFactory instance) {
        // The NotifyFactory is stored in the field named userNotifier.
        fragment.userNotifier = instance;
    }

    /**
     * setEventSource writes the BuildEnvironmentChecker into the versionHelper field.
     */
    public static <T extends ViewDataBinding, U extends BaseViewModel> void setEventSource(OnboardingBaseFragment<T, U> fragment, BuildEnvironmentChecker instance) {
        fragment.versionHelper = instance;
    }
}
