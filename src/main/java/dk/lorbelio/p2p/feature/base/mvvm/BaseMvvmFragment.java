/*
 * Abstract base for data-bound fragments built on BaseFragment. It supplies a binding variable id
 * fixed in the constructor through getVariableId and, on each resume, records the visible
 * fragment's class name in Crashlytics. clearViewCache is an empty hook that subclasses may
 * override.
 */
package dk.lorbelio.p2p.feature.base.mvvm;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.galbeto.app.architecture.mvvm.BaseFragment;

public abstract class BaseMvvmFragment<T extends ViewDataBinding, U extends ViewModel> extends BaseFragment<T, U> {
    private final int variableId;

    public BaseMvvmFragment() {
        variableId = 176;
    }

    public void clearViewCache() {
    }

    @Override
    protected int getVariableId() {
        return variableId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume(), and each call overwrites the current_fragment key.
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        final Class visibleFragmentClass = this.getClass();
        // getCanonicalName returns null for anonymous and local classes, so those fragments are
        // recorded as Unknown rather than with a null value.
        if (visibleFragmentClass.getCanonicalName() != null) {
            crashlytics.setCustomKey("current_fragment", visibleFragmentClass.getCanonicalName());
        } else {
            crashlytics.setCustomKey("current_fragment", "Unknown");
        }
    }

}
