/*
 * Shows or hides the second frame of a coordinator layout, depending on whether the QR reader
 * model has its feature enabled. setQrViewModel stores the model, sets bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings clears both bits under the lock and, if
 * either was set, reads the feature flag and applies its negation through VisibilityAdapter. No
 * observable fields are registered, so a later change to the flag inside the same model shows only
 * after the model is set again or everything is invalidated.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.qr.QrReaderViewModel;

public class CoordinatorContentBinding extends QrFramesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // content_frame goes into slot 2 by id, while slot 1 is found by tag, so only secondFrame
        // and the root have their tags cleared.
        VIEW_IDS.put(R.id.content_frame, 2);
    }

    // views
    @NonNull
    private final CoordinatorLayout coordinator;

    // bindings waiting to be executed; starts with every bit set
    private long mDirtyFlags = -1L;

    public CoordinatorContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: the root, the tagged frame and the id-mapped content frame.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }
    private CoordinatorContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The frames are passed slot 2 first, then slot 1.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                );
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.secondFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only this id maps to the QR model; other ids return false.
        if (176 == variableId) {
            setQrViewModel((QrReaderViewModel) variable);

        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQrViewModel(@Nullable QrReaderViewModel QrViewModel) {
        this.viewModel = QrViewModel;
        synchronized (this) {
            // Bit 0x1 marks the model as changed. It is tested together with the 0x2 all-bit in
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets a model set during this pass raise a new bit and trigger
            // another pass.
            mDirtyFlags = 0;
        }
        boolean qrViewModelFeatureEnabled1 = false;
        boolean qrViewModelFeatureNotEnabled = false;
        QrReaderViewModel qrViewModel = CoordinatorContentBinding.this.viewModel;

        // 0x3 covers both the model bit (0x1) and the all-bit (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // With no model the flag stays false, so its negation is true: a null model gives
            // setVisible(secondFrame, true).
            if (qrViewModel != null) {
                // read qrViewModel.featureEnabled
                qrViewModelFeatureEnabled1 = qrViewModel.getFeatureEnabled();
            }

            qrViewModelFeatureNotEnabled = !qrViewModelFeatureEnabled1;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An enabled feature hides the second frame, and a disabled one shows it.
            VisibilityAdapter.setVisible(this.secondFrame, qrViewModelFeatureNotEnabled);
        }
    }
}
