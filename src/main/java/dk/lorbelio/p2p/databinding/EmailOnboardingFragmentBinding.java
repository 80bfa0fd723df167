/*
 * Binds the email onboarding screen to an OnboardingEmailViewModel: its loading LiveData sets the
 * loading view and the form container, and its email LiveData fills the email field in both
 * directions. Observer callbacks and setViewModel set bits in mDirtyFlags, and executeBindings
 * takes and clears those bits, then updates only the views they cover. Text typed into the field
 * flows back through emailTextListener into the view model's email. The continue button reaches
 * onContinue through the position click callback.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.onboarding.email.OnboardingEmailViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;
import dk.lorbelio.p2p.widget.textview.EditTextStandard;

public class EmailOnboardingFragmentBinding extends EmailEntryBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views without a binding tag to their slots in the bindings array: data_frame
     * goes to slot 5 and the two header texts to 6 and 7.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_frame, 5);
        sViewsWithIds.put(R.id.tv_email_header, 6);
        sViewsWithIds.put(R.id.tv_email_info, 7);
    }

    private final FrameLayout mboundView0;
    /**
     * Created once in the constructor and attached to the continue button only on a full rebind.
     */
    private final View.OnClickListener mCallback1;

    // Writes the edited text back into viewModel.email
    private InverseBindingListener emailTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text each time the text watcher set up in executeBindings
            // reports an edit.
            String newEmailValue = TextViewBindingAdapter.getTextString(emailField);

            OnboardingEmailViewModel viewModel = mViewModel;
            // If the view model or its email LiveData is absent, the edit is dropped instead of
            // stored.
            if (viewModel != null) {
                MutableLiveData<String> viewModelEmail = viewModel.getEmail();
                if (viewModelEmail != null) {
                    viewModelEmail.setValue(newEmailValue);
                }
            }
        }
    };

    // 0x1 loading, 0x2 email, 0x4 viewModel, 0x8 everything
    private long mDirtyFlags = -1L;

    public EmailOnboardingFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 to 4 hold views tagged in the layout, and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EmailOnboardingFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields tracked, matching slots 0 and 1 used with
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (Button) bindings[3]
                , (ScrollView) bindings[5]
                , (EditTextStandard) bindings[2]
                , (LoadingView) bindings[4]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // Clears the binding tags that mapBindings read on the views this class binds.
        this.continueButton.setTag(null);
        this.emailField.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Position 1 is passed back to onPositionClick, which ignores it.
        mCallback1 = new PositionClickListener(this, 1);
        // Sets the everything bit so the first pass attaches the listeners and fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for loading, 1 for
        // email.
        switch (localFieldId) {
            case 0:
                return onEnabledChanged((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onEmailChanged((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onEnabledChanged(NonNullLiveData<Boolean> ViewModelLoading, int fieldId) {
        // Only field id 0 sets the loading bit, and returning true asks for a rebind. Other ids
        // change nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEmailChanged(NonNullLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // 176 is the only variable id accepted. Any other id returns false, so the caller
            // knows nothing was set.
            case 176:

                setViewModel((OnboardingEmailViewModel) variable);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void onPositionClick(int position, View callbackArg_0) {
        OnboardingEmailViewModel viewModel = mViewModel;

        // When no view model is set, a click does nothing.
        if (viewModel != null) {
            viewModel.onContinue();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and reset in one locked step, so a change that arrives while views are
        // updating sets a bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingEmailViewModel viewModel = mViewModel;
        // !viewModel.loading.value
        boolean notLoading = false;
        // viewModel.loading.value
        Boolean viewModelLoadingValue;
        // viewModel.email.value
        String viewModelEmailValue;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is loading, viewModel and everything; any of these means the loading LiveData
            // must be read and registered again.
            if ((dirtyFlags & 0xdL) != 0) {
                NonNullLiveData<Boolean> viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                // Moves the slot 0 observer onto the current LiveData, so a new view model
                // replaces the old observer; null drops it.
                updateLiveDataRegistration(0, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                } else {
                    viewModelLoadingValue = null;
                }
                // safeUnbox turns null into false, so with no view model notLoading is true, and
                // with loading true it is false.
                notLoading = !ViewDataBinding.safeUnbox(viewModelLoadingValue);
            } else {
                viewModelLoadingValue = null;
            }
            // 0xe is email, viewModel and everything.
            if ((dirtyFlags & 0xeL) != 0) {
                NonNullLiveData<String> viewModelEmail;
                if (viewModel != null) {
                    viewModelEmail = viewModel.getEmail();
                } else {
                    viewModelEmail = null;
                }
                updateLiveDataRegistration(1, viewModelEmail);
                if (viewModelEmail != null) {
                    viewModelEmailValue = viewModelEmail.getValue();
                } else {
                    viewModelEmailValue = null;
                }
            } else {
                viewModelEmailValue = null;
            }
        } else {
            viewModelEmailValue = null;
            viewModelLoadingValue = null;
        }
        // Listeners are attached only on a full rebind because they stay the same between passes.
        if ((dirtyFlags & 0x8L) != 0) {
            this.continueButton.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.emailField
                    , (TextViewBindingAdapter.BeforeTextChanged) null
                    , (TextViewBindingAdapter.OnTextChanged) null
                    , (TextViewBindingAdapter.AfterTextChanged) null
                    , emailTextListener);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.emailField, viewModelEmailValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The loading view gets the raw value and the container gets its negation, so with
            // loading true they receive true and false.
            VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingValue);
            VisibilityAdapter.setVisible(this.container, notLoading);
        }
    }

    public void setViewModel(OnboardingEmailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The viewModel bit is in both 0xd and 0xe, so the next pass reads loading and email
            // again from the new view model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }
}
