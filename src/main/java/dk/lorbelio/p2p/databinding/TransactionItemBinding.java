/*
 * Binds a row of the transaction list. The root is a ListItemView at slot 0, with a separator at
 * slot 2 and the included body binding at slot 3 inside the constraint layout at slot 1. The
 * cornerPosition variable (25) is kept in the inherited viewModel field and sets the corner
 * rounding and separator visibility. The item variable (164) is kept in transactionItem and handed
 * to the body binding. Bits are 0x1 for a change in the body binding, 0x2 for the corner, 0x4 for
 * the item and 0x8 for a full invalidation.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

public class TransactionItemBinding extends TransactionListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Four slots. The include under slot 1 fills slot 3 with view_transaction_item_body.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
                1,
                new String[]{"view_transaction_item_body"},
                new int[]{3},
                new int[]{dk.lorbelio.mobilepay.R.layout.view_transaction_item_body});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    // dirty flag
    private long mDirtyFlags = -1L;
    public TransactionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TransactionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field; slot 0 is the body binding, as onFieldChange maps it.
        super(bindingComponent, root, 1
                , (ListItemView) bindings[0]
                , (View) bindings[2]
                , (TransactionBodyItemBinding) bindings[3]
        );
        this.listItemView.setTag(null);
        // Slot 1 is the inner ConstraintLayout; the root of the layout is the ListItemView at slot
        // 0.
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.separator.setTag(null);
        // This registers the body binding as a child of this binding.
        setContainedBinding(detailBinding);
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
        // Pending work in the body binding also counts as pending here.
        if (detailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks below, 0xa for the corner and 0xc for the item, so a full pass
            // redoes both.
            mDirtyFlags = 0x8L;
        }
        detailBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeLayoutViewModel((TransactionBodyItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIncludeLayoutViewModel(TransactionBodyItemBinding IncludeLayoutViewModel, int fieldId) {
        // Bit 0x1 is in neither mask, so this rebind only reaches the final executeBindingsOn call
        // for the body.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (25 == variableId) {
            setCornerPosition((BorderStyle) variable);
        } else if (164 == variableId) {
            setItem((TransactionBodyItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCornerPosition(@Nullable BorderStyle CornerPosition) {
        // The BorderStyle is held in the inherited field named viewModel.
        this.viewModel = CornerPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setItem(@Nullable TransactionBodyItem Item) {
        this.transactionItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BorderStyle viewModel = this.viewModel;
        TransactionBodyItem transactionItem = this.transactionItem;
        // 0xa is a corner change (0x2) or a full invalidation (0x8).
        long cornerDirty = dirtyFlags & 0xaL;
        boolean separatorShown = true;
        int separatorVisibility = View.VISIBLE;
        // viewModel == BorderStyle.TOP
        boolean viewModelIsTop;
        if (cornerDirty != 0L) {
            viewModelIsTop = viewModel == BorderStyle.TOP;
            if (cornerDirty != 0L) {
                if (viewModelIsTop) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
        } else {
            viewModelIsTop = false;
        }
        // viewModel == BorderStyle.NONE, only read when not TOP
        boolean viewModelIsNone = (dirtyFlags & 0x40L) != 0L && viewModel == BorderStyle.NONE;
        long separatorDirty = dirtyFlags & 0xaL;
        if (separatorDirty != 0L) {
            // the separator stays visible for TOP and NONE, otherwise it is invisible
            if (!viewModelIsTop) {
                // Example: a null style is neither TOP nor NONE, so separatorShown is false and
                // the separator becomes INVISIBLE, which keeps its layout space.
                separatorShown = viewModelIsNone;
            }
            if (separatorDirty != 0L) {
                // These branch marks stay in the local copy only.
                dirtyFlags |= separatorShown ? 0x20L : 0x10L;
            }
            if (!separatorShown) {
                separatorVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            // The raw style, null included, goes to the rounding setter.
            this.listItemView.setCornerRounding(viewModel);
            this.separator.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // The item is pushed only on an item change or a full invalidation; a change in the
            // body binding alone does not push it again.
            this.detailBinding.setTransactionItem(transactionItem);
        }
        // The body runs after receiving the item, so it shows the new item in the same pass.
        ViewDataBinding.executeBindingsOn(detailBinding);
    }

}
