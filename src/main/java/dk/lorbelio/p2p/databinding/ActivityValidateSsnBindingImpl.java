package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.login.validatessn.ValidateSsnViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

/**
 * Dirty bits are 0x1 loading, 0x2 error message, 0x4 ssn input, 0x8 view model and 0x10 full
 * invalidate. Each view update checks its source bit plus 0x8 and 0x10; for example, loading uses
 * 0x1 | 0x8 | 0x10 = 0x19.
 */
public class ActivityValidateSsnBindingImpl extends ValidateSsnBinding implements PositionClickListener.PositionClickCallback {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 6 to 8 hold views that receive no bindings. Slots 0 to 5 are the tagged views set
        // up in the constructor, giving the total of 9.
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.toolbar, 6);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvSsnHeader, 7);
        viewsWithIds.put(dk.lorbelio.mobilepay.R.id.customKeyboard, 8);
    }

    // views
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final LoadingView loadingView;

    private InverseBindingListener ssnTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Two-way binding: push the edited text back into the view model's ssn input
            String callbackArg_0 = TextViewBindingAdapter.getTextString(ssnEditText);
            // localize variables for thread safety
            ValidateSsnViewModel viewModel = ActivityValidateSsnBindingImpl.this.viewModel;

            // Without a view model or its ssn LiveData, the typed text is dropped, not buffered.
            if (viewModel != null) {
                MutableLiveData viewModelSsnInput = viewModel.getSsn();
                if (viewModelSsnInput != null) {
                    viewModelSsnInput.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Starts with every bit set so work is pending until the constructor's invalidateAll narrows
     * the flags to 0x10.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    public ActivityValidateSsnBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }

    private ActivityValidateSsnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 loading, 1 error message, 2 ssn input. They must match the
        // updateLiveDataRegistration indices and the onFieldChange cases.
        super(bindingComponent, root, 3
                , (Button) bindings[4]
                , (CustomKeyboardView) bindings[8]
                , (EditText) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (Toolbar) bindings[6]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
        );
        this.submitButton.setTag(null);
        this.ssnEditText.setTag(null);
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.loadingView = (LoadingView) bindings[5];
        this.loadingView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setViewModel((ValidateSsnViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable ValidateSsnViewModel ViewModel) {
        this.viewModel = ViewModel;
        // Marks the view model bit so every LiveData is re-read and re-registered against the new
        // instance on the next pass.
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    // Field id 0 means the whole observable changed
    private boolean onErrorMessage(NonNullLiveData<String> errorMessage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onLoading(NonNullLiveData<Boolean> loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSsnInput(NonNullLiveData<String> ssnInput, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot. A whole-value change only sets a dirty bit and
        // returns true so a rebind gets scheduled; other field ids are ignored.
        switch (localFieldId) {
            case 0:
                return onLoading((NonNullLiveData) object, fieldId);
            case 1:
                return onErrorMessage((NonNullLiveData) object, fieldId);
            case 2:
                return onSsnInput((NonNullLiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onPositionClick(int position, @NonNull View callbackArg_0) {
        // localize variables for thread safety
        ValidateSsnViewModel viewModel = this.viewModel;

        // Submitting with no view model does nothing.
        if (viewModel != null) {
            viewModel.submit();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        ValidateSsnViewModel viewModel = this.viewModel;
        // viewModel.getLoading().getValue()
        Boolean viewModelLoadingValue = null;
        // !viewModel.getLoading().getValue()
        boolean notLoading = false;
        // viewModel.getSsn().getValue()
        String viewModelSsnInputValue = null;
        // top spacing of the container
        float containerDimension = 0f;
        // viewModel.getErrorMessage().getValue()
        String viewModelErrorMessageValue = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {
                NonNullLiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering slot 0 replaces the previous LiveData, even with null, so
                // observation follows the current view model.
                updateLiveDataRegistration(0, viewModelLoading);

                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
                // safeUnbox turns null into false. A missing loading value therefore gives
                // notLoading = true: rootLayout visible and loadingView passed null.
                notLoading = !safeUnbox(viewModelLoadingValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                NonNullLiveData<String> viewModelErrorMessage = null;
                if (viewModel != null) {
                    viewModelErrorMessage = viewModel.getErrorMessage();
                }
                updateLiveDataRegistration(1, viewModelErrorMessage);

                if (viewModelErrorMessage != null) {
                    viewModelErrorMessageValue = viewModelErrorMessage.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                NonNullLiveData<String> viewModelSsnInput = null;
                if (viewModel != null) {
                    viewModelSsnInput = viewModel.getSsn();
                }
                updateLiveDataRegistration(2, viewModelSsnInput);

                if (viewModelSsnInput != null) {
                    viewModelSsnInputValue = viewModelSsnInput.getValue();
                }
            }
            if ((dirtyFlags & 0x18L) != 0) {
                boolean viewModelIsFeatureEnabled = false;
                if (viewModel != null) {
                    viewModelIsFeatureEnabled = viewModel.isFeatureEnabled();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if (viewModelIsFeatureEnabled) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }

                // Feature enabled uses spacing_none for the container spacing; otherwise
                // actionbar_height.
                containerDimension = viewModelIsFeatureEnabled ? this.container.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.spacing_none) : this.container.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.actionbar_height);
            }
        }

        // The listener and text watcher are attached only on a full invalidate, which the
        // constructor triggers once.
        if ((dirtyFlags & 0x10L) != 0) {
            this.submitButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.ssnEditText, null, null, null, ssnTextWatcher);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.ssnEditText, viewModelSsnInputValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setPaddingTop(this.container, containerDimension);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.loadingView, viewModelLoadingValue);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisible(this.rootLayout, notLoading);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelErrorMessageValue);
        }
    }
}
