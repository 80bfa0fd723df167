/*
 * Binds three values onto a list-row view, its label TextView and its Switch: a BorderStyle for
 * the corners, a checked flag and a label. It also writes user toggles of the Switch back into the
 * checked value. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind.
 * executeBindings later snapshots and clears the bits, then pushes only the values whose own bit,
 * or the full-refresh bit 0x8, is set. The inverse listener closes the two-way loop: a toggle
 * calls setChecked, which sets bit 0x2 and rebinds the switch with its own state.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public class ListItemSwitchBinding extends SwitchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    @NonNull
    private final ListItemView mboundView0;
    @NonNull
    private final TextView mboundView1;
    /**
     * Bit map: 0x1 item model, 0x2 checked, 0x4 label, 0x8 full refresh. Starting at -1 sets every
     * bit, so nothing counts as bound before the first pass.
     */
    private long mDirtyFlags = -1;

    public ListItemSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The view count 3 matches the slots read by the private constructor, indices 0 to 2; this
        // layout has no includes and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning 8 instead of OR-ing replaces any per-variable bits. Every mask in
            // executeBindings contains 0x8, so all views are still refreshed, and this is the only
            // path that attaches the switch listener.
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    /**
     * Routes a variable id to its typed setter and returns false for any id this layout does not
     * declare.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setItemModel((BorderStyle) variable);
        } else if (19 == variableId) {
            setChecked((boolean) variable);
        } else if (156 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            // Checked uses bit 0x2, so the next pass pushes only the switch state (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setItemModel(BorderStyle ItemModel) {
        this.itemModel = ItemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setLabel(String Label) {
        this.label = Label;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(156);
        super.requestRebind();
    }

    protected void executeBindings() {
        // Reading and zeroing the flags under one lock means a setter on another thread either
        // lands in this pass or leaves a fresh bit for the next one.
        long mDirtyFlags = 0;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BorderStyle borderStyle = this.itemModel;
        boolean checked = this.checked;
        String label = this.label;
        // Mask 0x9 fires for a new item model or a full refresh. For example, after only setLabel
        // (flags 0x4) this block is skipped and the corners keep their last value.
        if ((mDirtyFlags & 0x9L) != 0) {
            this.mboundView0.setCornerRounding(borderStyle);
        }
        if ((mDirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, label);
        }
        if ((mDirtyFlags & 0xaL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
        // Listeners are bound only on a full refresh: no plain checked-change listener, only the
        // inverse listener that feeds the switch state back into checked.
        if ((mDirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.switchView, (CompoundButton.OnCheckedChangeListener)null, switchViewandroidCheckedAttrChanged);
        }
    }
    @NonNull
    @SuppressWarnings("NullableProblems")
    private final InverseBindingListener switchViewandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of checked: write the switch state back into the binding
            boolean callbackArg_0 = switchView.isChecked();
            ListItemSwitchBinding binding = ListItemSwitchBinding.this;
            boolean checked = binding.checked;
            if (binding != null) {
                binding.setChecked(callbackArg_0);
            }
        }
    };

    /**
     * Slot 2 becomes the inherited switchView, slot 0 the root row and slot 1 the label. Clearing
     * their tags drops the layout-time markers, and invalidateAll schedules the first full bind.
     */
    private ListItemSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Switch) bindings[2]
        );
        this.mboundView0 = (ListItemView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.switchView.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
