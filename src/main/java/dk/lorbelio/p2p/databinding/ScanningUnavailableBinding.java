package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

/**
 * Binding of fragment_health_card_scanning_unavailable: its views are found by id; the retry button
 * hands its click to the view model's emitUploadDone, which starts the image selection again.
 */
public class ScanningUnavailableBinding extends HealthCardUnavailableBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.retryButton, 1);
        sViewsWithIds.put(R.id.iconView, 2);
        sViewsWithIds.put(R.id.contentLayout, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.messageView, 5);
        sViewsWithIds.put(R.id.scrollView, 6);
    }

    // one bit per variable plus a full-rebind bit
    private long mDirtyFlags = -1L;
    private final View.OnClickListener retryClickListener;

    public ScanningUnavailableBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ScanningUnavailableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (dk.lorbelio.p2p.widget.scroll.FadingBottomEdgeScrollView) bindings[6]
            );
        setRootTag(root);
        this.retryClickListener = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (176 == variableId) {
            setScanViewModel((dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScanViewModel(@Nullable dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableViewModel scanViewModel) {
        this.scanViewModel = scanViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.retryButton.setOnClickListener(retryClickListener);
        }
    }

    @Override
    public final void onPositionClick(int position, View view) {
        dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableViewModel scanViewModel = this.scanViewModel;
        if (scanViewModel != null) {
            scanViewModel.emitUploadDone();
        }
    }
}
