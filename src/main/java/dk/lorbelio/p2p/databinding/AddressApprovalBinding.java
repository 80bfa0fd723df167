package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.identification.fullid.healthcard.addressapproval.name.AddressApprovalNameViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;
import dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView;
import dk.lorbelio.p2p.widget.textview.EditTextStandard;

/**
 * Binding for the name step of health card address approval. It two-way binds the edit text to the
 * view model's name, shows the group from showDocumentStatus, and sends confirm clicks to
 * submit().
 */
public class AddressApprovalBinding extends HealthCardAddressApprovalBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    // views
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener clickListener;
    /**
     * Dirty bits: 1 means showDocumentStatus changed, 2 means name changed, 4 means the view model
     * was set, and 8 means a full invalidate. Mask 13 (1|4|8) drives the group and mask 14 (2|4|8)
     * drives the edit text.
     */
    private long dirtyFlags = -1L;

    // views that have an id, mapped to their index in the bindings array
    static {
        // Indexes 0 to 3 are tagged views read in the constructor, and 4 to 11 are found by id,
        // making the 12 slots passed to mapBindings.
        VIEWS_WITH_IDS.put(R.id.wScrollView, 4);
        VIEWS_WITH_IDS.put(R.id.root, 5);
        VIEWS_WITH_IDS.put(R.id.ivDocumentStatus, 6);
        VIEWS_WITH_IDS.put(R.id.tvDocumentStatus, 7);
        VIEWS_WITH_IDS.put(R.id.tvHeader, 8);
        VIEWS_WITH_IDS.put(R.id.tvInfo, 9);
        VIEWS_WITH_IDS.put(R.id.tvNameHeader, 10);
        VIEWS_WITH_IDS.put(R.id.tvNameInfo, 11);
    }

    // writes the edited text back into the view model's name
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If no view model or name live data is set yet, the edited text is read but not
            // written anywhere.
            final java.lang.String newValue = TextViewBindingAdapter.getTextString(editText);
            AddressApprovalNameViewModel mViewModel = AddressApprovalBinding.this.mViewModel;
            final boolean viewModelSet = mViewModel != null;
            boolean viewModelName2 = false;
            if (viewModelSet) {
                final androidx.lifecycle.MutableLiveData<String> viewModelName = mViewModel.getName();
                viewModelName2 = viewModelName != null;
                if (viewModelName2) {
                    viewModelName.setValue(newValue);
                }
            }
        }
    };

    public AddressApprovalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_WITH_IDS));
    }

    private AddressApprovalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields. executeBindings registers
        // showDocumentStatus in slot 0 and name in slot 1.
        super(bindingComponent, root, 2, (Button) bindings[3], (EditTextStandard) bindings[2], (Group) bindings[1], (ImageView) bindings[6], (ConstraintLayout) bindings[5], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (FadingBottomEdgeScrollView) bindings[4]);
        confirmButton.setTag(null);
        editText.setTag(null);
        group.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 is handed back to onPositionClick. There is only one click callback, so
        // the id is not checked there.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0
                    ;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 triggers the one-time listener setup. Masks 13 and 14 both include it, so
            // every value is rebound as well.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 carries the showDocumentStatus live data registered in executeBindings.
                return onChangeIsEnabled((NonNullLiveData<Boolean>) observable, fieldId);
            case 1:
                return onChangeName((NonNullLiveData<String>) observable, fieldId);
        }
        return false;
    }

    private boolean onChangeIsEnabled(NonNullLiveData<Boolean> IsEnabled, int fieldId) {
        // Only fieldId 0, a whole-value change, sets the dirty bit. Other ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeName(NonNullLiveData<String> Name, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean _variablesSet = true;
        if (176 == variableId) {
            setViewModel((AddressApprovalNameViewModel) variable);
        } else {
            _variablesSet = false;
        }
        return _variablesSet;
    }

    @Override
    public final void onPositionClick(int callbackId, View view) {
        AddressApprovalNameViewModel mViewModel = this.mViewModel;
        final boolean viewModelSet = mViewModel != null;
        if (viewModelSet) {
            // Clicks before a view model is set do nothing.
            mViewModel.submit();
        }
    }

    public void setViewModel(AddressApprovalNameViewModel viewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // 176 is the viewModel variable id, the same id setVariable accepts.
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AddressApprovalNameViewModel mViewModel = this.mViewModel;

        java.lang.String nameGetValue = null;
        java.lang.Boolean showDocumentStatusGetValue = null;

        // 15 covers all four bits. The inner masks then decide which live data to read.
        if ((dirtyFlags & 15L) != 0) {
            NonNullLiveData<String> ViewModelName = null;
            NonNullLiveData<Boolean> ViewModelShowDocumentStatus = null;

            if ((dirtyFlags & 13L) != 0) {
                if (mViewModel != null) {
                    ViewModelShowDocumentStatus = mViewModel.getShowDocumentStatus();
                }
                // Registering on each matching pass moves the observer to the current view model's
                // live data. Null unregisters the old one.
                updateLiveDataRegistration(0, ViewModelShowDocumentStatus);

                if (ViewModelShowDocumentStatus != null) {
                    showDocumentStatusGetValue = ViewModelShowDocumentStatus.getValue();
                }
            }

            if ((dirtyFlags & 14L) != 0) {
                if (mViewModel != null) {
                    ViewModelName = mViewModel.getName();
                }
                updateLiveDataRegistration(1, ViewModelName);

                if (ViewModelName != null) {
                    nameGetValue = ViewModelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 8L) != 0) {
            // Listeners are attached only on a full invalidate, so they are installed once rather
            // than on every value change.
            this.confirmButton.setOnClickListener(clickListener);
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 14L) != 0) {
            // Runs when the name, the view model or everything changed. A null name is passed
            // through unchanged.
            TextViewBindingAdapter.setText(this.editText, nameGetValue);
        }
        if ((dirtyFlags & 13L) != 0) {
            // Runs on bits 1, 4 or 8. A null value is passed to setVisible unchanged.
            BindingAdapters.setVisible(this.group, showDocumentStatusGetValue);
        }
    }

}
