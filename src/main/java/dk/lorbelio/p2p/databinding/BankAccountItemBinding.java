/*
 * Shows one string value as localized title text in an item with a bank image and a label.
 * setValue stores the string, marks bit 0, notifies listeners and requests a rebind.
 * executeBindings then passes the stored value to BindingAdapters.setLocalizedText. It runs that
 * step when either the value bit or the full-rebind bit set by invalidateAll is on.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class BankAccountItemBinding extends ValueItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only slots 2 and 3 are found by id. Slot 1, the title, is located through its binding tag,
     * which is why its tag is cleared below.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_rounded_bank, 2);
        sViewsWithIds.put(R.id.tv_label_bank_account, 3);
    }

    private long mDirtyFlags = -1;
    private final ConstraintLayout mBoundView0;

    public BankAccountItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, the title at 1, and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BankAccountItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mBoundView0 = (ConstraintLayout) bindings[0];
        this.mBoundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the full-rebind bit, which the 0x3 mask in executeBindings also covers.
            mDirtyFlags = 2;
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
        if (1 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValue(@Nullable String value) {
        this.value = value;
        synchronized(this) {
                // Bit 0 records that value changed since the last binding pass.
                mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setValue that arrives during
            // binding leaves bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String value = this.value;
        // 0x3 means the value changed or a full rebind is pending. After invalidateAll the flags
        // are 2, and 2 & 3 is not zero, so the text is set even if value is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setLocalizedText(this.titleText, value);
        }
    }
}
