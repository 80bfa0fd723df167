package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.activity.activityList.model.ActionCard;
import dk.lorbelio.p2p.feature.activity.activityList.model.TransactionBodyItem;

/**
 * Binds an ActionCard. Its title goes into titleText, and its body goes into the included
 * transaction body binding.
 */
public class ViewBaseActionCardBindingImpl extends ViewBaseActionCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // 3 slots. The include at slot 2, under the root at slot 0, inflates
        // view_transaction_item_body.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"view_transaction_item_body"}, new int[] {2}, new int[] {R.layout.view_transaction_item_body});
    }
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout root;

    /**
     * Dirty bits: 0x1 is a change in the included binding, 0x2 is the action card, and 0x4 is a
     * full rebind.
     */
    private long mDirtyFlags = -1L;

    public ViewBaseActionCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewBaseActionCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 means one observed local field: the included body binding in slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[1]
            , (TransactionBodyItemBinding) bindings[2]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText.setTag(null);
        // Links the included binding to this one, so its rebind requests go through this binding.
        setContainedBinding(this.cardActions);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActionCard mActionCard = this.mActionCard;
        java.lang.String cardBodyItemTitle = null;
        TransactionBodyItem cardBodyItemCardBody = null;

        // 0x6 means the card changed or a full rebind is due. A change in the included binding
        // alone (0x1) does not reread the card.
        if ((dirtyFlags & 0x6L) != 0) {
                if (mActionCard != null) {
                    cardBodyItemCardBody = mActionCard.getBody();
                    cardBodyItemTitle = mActionCard.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, cardBodyItemTitle);
            this.cardActions.setTransactionItem(cardBodyItemCardBody);
        }
        // Runs on every pass, even when nothing here was dirty, so pending changes in the included
        // layout are applied now.
        executeBindingsOn(this.cardActions);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding counts as pending too, so callers wait for both.
        if (this.cardActions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included binding is invalidated as well, so a full rebind also covers the body.
        this.cardActions.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCardBodyChanged((TransactionBodyItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onCardBodyChanged(TransactionBodyItemBinding CardBodyObject, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so LiveData bound in the included layout follows the same lifecycle.
        this.cardActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 2 is the only variable id here. It carries the action card.
        if (2 == variableId) {
            setActionCard((ActionCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActionCard(ActionCard ActionCard) {
        this.mActionCard = ActionCard;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
}
