/*
 * Assigns the given TrackingManager to the tracker field of a BaseSuccessFragment, whatever its
 * binding and BaseSuccessViewModel types.
 */
package dk.lorbelio.p2p.feature.base.screens.success;

import androidx.databinding.ViewDataBinding;

import app.mvi.TrackingManager;

public final class SuccessFragmentMembersInjector<T extends ViewDataBinding, U extends BaseSuccessViewModel> {

    public static <T extends ViewDataBinding, U extends BaseSuccessViewModel> void setSuccessCallback(BaseSuccessFragment<T, U> instance, TrackingManager callback) {
        instance.tracker = callback;
    }
}
