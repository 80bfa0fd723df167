package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.licenses.ItemSubtitle;
import app.licenses.LicenseModel;

/**
 * Binds a LicenseModel to two text views: the license name above and the version subtitle below.
 */
public class ItemLicensesListBindingImpl extends TwoTextBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mRootView;
    private long mDirtyFlags = -1L;

    public ItemLicensesListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemLicensesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        this.firstText.setTag((Object) null);
        this.secondText.setTag((Object) null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-refresh bit and bit 1 marks a new item. Mask 3 in executeBindings() covers both.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // Only variable id 94 is accepted; other ids return false.
        if (94 == variableId) {
            this.setItem((LicenseModel) variable);
        } else {
            handled = false;
        }

        return handled;
    }

    /**
     * Setting the item marks bit 1 and schedules a rebind.
     */
    public void setItem(@Nullable LicenseModel Item) {
        this.mModel = Item;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        ItemSubtitle modelGetLicenseVersion;
        // Flags are snapshotted and cleared under the lock so a concurrent setItem is kept for the
        // next pass.
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        LicenseModel Item = this.mModel;
        // A null item or null version leaves these null, so the text views are given null.
        String license = null;
        String name = null;
        long changedFlags = flags & 3L;
        if (changedFlags != 0L) {

            if (Item != null) {
                license = Item.getLicenseName();
                modelGetLicenseVersion = Item.getLicenseVersion();
            } else {
                modelGetLicenseVersion = null;
            }

            if (modelGetLicenseVersion != null) {
                name = modelGetLicenseVersion.getSubtitle();
            }
        }

        if (changedFlags != 0L) {
            TextViewBindingAdapter.setText(this.firstText, license);
            TextViewBindingAdapter.setText(this.secondText, name);
        }

    }
}
