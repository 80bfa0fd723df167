package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardSingleButtonItem;

/**
 * Dirty bits: 0x1 is the included action card, 0x2 is item and 0x4 is a full invalidate.
 */
public class ViewActionCardOneButtonBindingImpl extends ActionCardSingleButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // The included view_base_action_card layout sits inside view 1, the root ConstraintLayout,
        // and occupies slot 3.
        sIncludes.setIncludes(1
            , new String[] {"view_base_action_card"}
            , new int[] {3}
            , new int[] {dk.lorbelio.mobilepay.R.layout.view_base_action_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.cvPendingActionCard, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.vLine, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // status bits
    private long mDirtyFlags = -1L;

    public ViewActionCardOneButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewActionCardOneButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single watched slot, the included binding, handled in onFieldChange case 0.
        super(bindingComponent, root, 1
            , (dk.lorbelio.p2p.databinding.ViewBaseActionCardBinding) bindings[3]
            , (android.widget.Button) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            );
        // Links the include so its rebind requests and changes flow through this binding.
        setContainedBinding(this.actionCardBinding);
        this.button.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mRootLayout.setTag(null);
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included card also counts as pending here.
        if (actionCardBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The invalidate propagates to the include so that both redraw in the same pass.
        actionCardBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // item
            if (151 == variableId) {
                setItem((dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardSingleButtonItem) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(@Nullable ActionCardSingleButtonItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so its LiveData observers follow this binding's
        // lifecycle.
        actionCardBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionCard((dk.lorbelio.p2p.databinding.ViewBaseActionCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionCard(dk.lorbelio.p2p.databinding.ViewBaseActionCardBinding ActionCard, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardSingleButtonItem item = this.item;
        dk.lorbelio.p2p.feature.activity.activityList.model.ActionCard baseActionCard = null;
        java.lang.String actionText = null;
        if ((dirtyFlags & 0x6L) != 0) {

                // A null item pushes a null action card and null button text.
                if (item != null) {
                    // read item.actionText
                    actionText = item.getActionText();
                    // read item.baseActionCard
                    baseActionCard = item.getBaseActionCard();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.actionCardBinding.setActionCard(baseActionCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, actionText);
        }
        // Runs after setActionCard so the include binds the card set in this pass. It also runs on
        // passes where only the include changed, since bit 0x1 alone triggers nothing above.
        executeBindingsOn(actionCardBinding);
    }
}
