/*
 * Binds a SettingsEmailViewModel two ways to an e-mail settings screen. The view model's loading
 * LiveData switches visibility between the form and a LoadingView, and its email LiveData fills
 * the text field. Edits flow back into that same LiveData through emailChangedListener. The save
 * button goes through PositionClickListener to onPositionClick, which calls onChangeEmail. Both
 * LiveData objects are registered in observer slots 0 and 1. Their changes arrive in
 * onFieldChange, which sets dirty bits, and executeBindings consumes those bits on the next pass.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class SettingsEmailBinding extends EmailSettingsBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    // Two-way binding: writes the edited e-mail text back into the view model
    private InverseBindingListener emailChangedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String, which is the value written back to the
            // model.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(SettingsEmailBinding.this.emailField);
            SettingsEmailViewModel viewModel = SettingsEmailBinding.this.mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            // If the view model or its email LiveData is null, nothing is written, so edits made
            // before a view model is set stay only in the field.
            if (viewModel != null) {
                viewModelJavaLangObjectNull = true;
            }
            if (viewModelJavaLangObjectNull) {

                MutableLiveData<String> viewModelEmail = viewModel.getEmail();
                boolean viewModelEmailJavaLangObjectNull = false;
                if (viewModelEmail != null) {
                    viewModelEmailJavaLangObjectNull = true;
                }
                if (viewModelEmailJavaLangObjectNull) {

                    viewModelEmail.setValue(callbackArg_0);
                }
            }
        }
    };
    /**
     * Bit 1 is loading, bit 2 is email text, bit 4 is view model, and bit 8 is a full
     * invalidation.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final LoadingView mboundView4;
    /**
     * A single listener is built once in the constructor and attached to the save button on a
     * full-invalidation pass.
     */
    private final View.OnClickListener mCallback1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wScrollView, 5);
        sViewsWithIds.put(R.id.tvEmailHeader, 6);
        sViewsWithIds.put(R.id.tvEmailInfo, 7);
    }

    public SettingsEmailBinding(DataBindingComponent bindingComponent, View root) {
        // 8 is the length of the bindings array, slots 0 through 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SettingsEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed field slots, matching the registrations in slots 0 and 1
        // in executeBindings.
        super(bindingComponent, root, 2, (Button) bindings[3], (EditText) bindings[2], (TextView) bindings[6], (TextView) bindings[7], (ScrollView) bindings[5]);
        this.saveButton.setTag(null);
        this.emailField.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LoadingView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to onPositionClick, which does not check it because this is the
        // only callback.
        this.mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onChangeViewModelEmailText(NonNullLiveData<String> NonNullLiveData, int field) {
        // Only field id 0 sets bit 2. Any other id returns false, so no rebind follows.
        if (field == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(NonNullLiveData<Boolean> NonNullLiveData, int field) {
        if (field == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is loading and 1 is
        // email.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((NonNullLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelEmailText((NonNullLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 176 is accepted, the same id setViewModel notifies. Any other id returns false.
        if (176 == variableId) {
            setViewModel((SettingsEmailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onPositionClick(int sourceId, View callbackArg_0) {

        // The view model is read when the click happens. If none is set, the click does nothing.
        SettingsEmailViewModel viewModel = this.mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        if (viewModel != null) {
            viewModelJavaLangObjectNull = true;
        }
        if (viewModelJavaLangObjectNull) {

            viewModel.onChangeEmail();
        }
    }

    public void setViewModel(SettingsEmailViewModel viewModel) {
        // Bit 4 falls inside both masks 13 and 14, so a new view model causes both LiveData slots
        // to be re-registered against its own LiveData objects.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String viewModelEmailGetValue = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SettingsEmailViewModel viewModel = this.mViewModel;
        boolean viewModelLoading = false;
        Boolean viewModelLoadingGetValue = null;
        NonNullLiveData<Boolean> viewModelLoading1 = null;
        NonNullLiveData<String> viewModelEmailText = null;
        boolean viewModelJavaLangObjectNull = false;
        if ((dirtyFlags & 15L) != 0) {
            // 13 is 8|4|1. For example, a loading change alone leaves flags at 1: 1 & 13 is
            // non-zero but 1 & 14 is zero, so only visibility is redone and the text is left
            // alone.
            if ((dirtyFlags & 13L) != 0) {
                viewModelJavaLangObjectNull = false;
                if (viewModel != null) {
                    viewModelJavaLangObjectNull = true;
                }
                if (viewModelJavaLangObjectNull) {

                    viewModelLoading1 = viewModel.getLoading();
                }
                // Points slot 0 at the current loading LiveData, which is null when there is no
                // view model.
                updateLiveDataRegistration(0, viewModelLoading1);

                viewModelLoadingGetValue = viewModelLoading1 != null ? viewModelLoading1.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a null or false loading value
                // gives true here and the form is shown.
                viewModelLoading = !ViewDataBinding.safeUnbox(viewModelLoadingGetValue);
            }
            // 14 is 8|4|2, so this runs for an email change, a new view model or a full
            // invalidation.
            if ((dirtyFlags & 14L) != 0) {
                if (viewModel != null) {
                    viewModelEmailText = viewModel.getEmail();
                }
                updateLiveDataRegistration(1, viewModelEmailText);

                boolean viewModelJavaLangObjectNull1 = viewModelEmailText != null;
                if (viewModelJavaLangObjectNull1) {

                    viewModelEmailGetValue = viewModelEmailText.getValue();
                }
            }
        }
        // Only a full invalidation (bit 8) attaches the click listener and the text watcher, so
        // ordinary data changes do not attach them again.
        if ((dirtyFlags & 8) != 0) {
            this.saveButton.setOnClickListener(this.mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.emailField, null, null, null, this.emailChangedListener);
        }
        if ((dirtyFlags & 14) != 0) {
            // The value is null when there is no view model or no email LiveData.
            TextViewBindingAdapter.setText(this.emailField, viewModelEmailGetValue);
        }
        if ((dirtyFlags & 13) != 0) {
            // The form gets the negated flag, while the LoadingView gets the raw Boolean read from
            // the LiveData.
            VisibilityAdapter.setVisible(mboundView1, viewModelLoading);
            VisibilityAdapter.setVisible(mboundView4, viewModelLoadingGetValue);
        }
    }
}
