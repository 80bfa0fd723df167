package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;

/**
 * Binds an ActionCardTwoButtonsItem to two buttons and an included base action card. Dirty bits:
 * 0x1 the included binding changed, 0x2 a new item was set, 0x4 full invalidation.
 */
public class ViewActionCardTwoButtonBindingImpl extends ActionCardTwoButtonsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: slot 1 contains the include placed at slot 4, and slots 5 to 7 come from
        // the ids below.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"view_base_action_card"}, new int[] {4}, new int[] {R.layout.view_base_action_card});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cvPendingActionCard, 5);
        sViewsWithIds.put(R.id.vLine, 6);
        sViewsWithIds.put(R.id.vVerticalLine, 7);
    }

    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewActionCardTwoButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewActionCardTwoButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field, id 0, which is the included header binding.
        super(bindingComponent, root, 1
                , (dk.lorbelio.p2p.databinding.ViewBaseActionCardBinding) bindings[4]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                );
        // Registering the included binding lets its changes reach onFieldChange and lets it follow
        // this binding's lifecycle.
        setContainedBinding(this.headerBinding);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.buttonLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-invalidation bit is set, and it falls inside the 0x6 mask, so
                // every value is pushed again. The included binding is invalidated too, so its own
                // views refresh.
                mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included binding also counts as pending here.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 168 is accepted. Any other id returns false and leaves the item
            // unchanged.
            if (168 == variableId) {
                setItem((dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardTwoButtonsItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardTwoButtonsItem Item) {
        this.viewModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(168);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.activity.activityList.model.ActionCardTwoButtonsItem viewModel = this.viewModel;
        java.lang.String viewModelPrimaryActionText = null;
        dk.lorbelio.p2p.feature.activity.activityList.model.ActionCard viewModelBaseActionCard = null;
        java.lang.String viewModelSecondaryActionText = null;

        // 0x6 covers a new item (0x2) and full invalidation (0x4). A change in the included
        // binding alone (0x1) skips this block and only re-runs the child below. With a null item,
        // all three values stay null.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.primaryActionText
                    viewModelPrimaryActionText = viewModel.getPrimaryActionText();
                    // read viewModel.baseActionCard
                    viewModelBaseActionCard = viewModel.getBaseActionCard();
                    // read viewModel.secondaryActionText
                    viewModelSecondaryActionText = viewModel.getSecondaryActionText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.headerBinding.setActionCard(viewModelBaseActionCard);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryButton, viewModelPrimaryActionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryButton, viewModelSecondaryActionText);
        }
        // This runs after setActionCard, so the header renders the card set in this same pass.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBaseCard((dk.lorbelio.p2p.databinding.ViewBaseActionCardBinding) variable, variableId);
        }
        return false;
    }
    private boolean onChangeBaseCard(dk.lorbelio.p2p.databinding.ViewBaseActionCardBinding BaseCard, int fieldId) {
        // Only field id 0 marks this binding dirty. Other property ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

}
