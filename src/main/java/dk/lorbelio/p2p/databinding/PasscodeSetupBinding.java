/*
 * Binds a PIN entry layout to a RegainAccessPinViewModel and shows either the loading view or the
 * main layout, depending on the model's loading LiveData. Setting the view model or a change in
 * that LiveData sets bits in mDirtyFlags and requests a rebind. executeBindings then takes a
 * snapshot of the bits, re-reads getLoading(), re-registers the LiveData as observed field 0, and
 * sets the visibility of both views.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.regainaccess.pin.RegainAccessPinViewModel;
import dk.lorbelio.p2p.widget.NoLeakViewFlipper;
import dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class PasscodeSetupBinding extends PinEntryBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.w_flipper, 3);
        viewsWithIds.put(R.id.tv_pin_initial_header, 4);
        viewsWithIds.put(R.id.pin_initial, 5);
        viewsWithIds.put(R.id.tv_pin_confirm_header, 6);
        viewsWithIds.put(R.id.pin_confirm, 7);
        viewsWithIds.put(R.id.tv_pin_info, 8);
        viewsWithIds.put(R.id.w_keyboard, 9);
    }

    // views
    private final FrameLayout flipperContainer;
    // Bits: 0x1 pin data, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public PasscodeSetupBinding(DataBindingComponent bindingComponent, View root) {
        // The array holds 10 slots: 0 to 9. Slots 0, 1 and 2 are not in viewsWithIds, so
        // mapBindings fills them from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private PasscodeSetupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed local field, slot 0, for the loading LiveData.
        super(bindingComponent, root, 1
                , (LoadingView) bindings[2]
                , (PasscodeView) bindings[7]
                , (PasscodeView) bindings[5]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[4]
                , (NoLeakViewFlipper) bindings[3]
                , (CustomKeyboardView) bindings[9]
        );
        // The binding tags on the tagged views are cleared once mapBindings has used them.
        this.loadingView.setTag(null);
        this.flipperContainer = (FrameLayout) bindings[0];
        this.flipperContainer.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 176 is the only one accepted; any other id returns false.
        if (176 == variableId) {
            setViewModel((RegainAccessPinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(RegainAccessPinViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // OR-ing keeps any bits already pending, so a rebind requested earlier is not lost.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered by updateLiveDataRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangePinData((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangePinData(MutableLiveData<Boolean> PinData, int fieldId) {
        // A LiveData change arrives with fieldId 0, which marks bit 0x1 dirty; returning true
        // tells the superclass to rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking the flags and clearing them under one lock lets any change that arrives
            // during binding set bits for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LiveData<Boolean> pinData = null;
        Boolean pinDataLoading = null;
        boolean pinDataIsNotLoading = false;
        RegainAccessPinViewModel viewModel = this.viewModel;


        // Mask 0x7 covers all three bits, so any change recomputes both views.
        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.pinData
                pinData = viewModel.getLoading();
            }
            // This runs even when pinData is null, so the observer on a previous LiveData is
            // dropped when the view model is cleared or replaced.
            updateLiveDataRegistration(0, pinData);


            if (pinData != null) {
                // read viewModel.pinData.getValue()
                pinDataLoading = pinData.getValue();
            }


            // read !viewModel.pinData.getValue()
            pinDataIsNotLoading = !ViewDataBinding.safeUnbox(pinDataLoading);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The loading view receives the raw Boolean, which may be null, while the root
            // receives its unboxed negation.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, pinDataLoading);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.rootLayout, pinDataIsNotLoading);
        }
    }
}
