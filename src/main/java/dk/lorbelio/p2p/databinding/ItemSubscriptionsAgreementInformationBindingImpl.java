package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

/**
 * Binds a single BorderStyle onto the corner rounding of the root ListItemView.
 */
public class ItemSubscriptionsAgreementInformationBindingImpl extends ItemSubscriptionsAgreementInformationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * The four child views carry no expressions and are found by id into slots 1 to 4. Slot 0 is
     * the tagged root.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.tvItemName, 1);
        viewIdToIndex.put(R.id.tvItemValue, 2);
        viewIdToIndex.put(R.id.tvItemDetails, 3);
        viewIdToIndex.put(R.id.vDivider, 4);
    }
    // bit 0: model, bit 1: full rebind
    private long dirtyFlags = -1L;

    public ItemSubscriptionsAgreementInformationBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIdToIndex));
    }
    private ItemSubscriptionsAgreementInformationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (View) bindings[4]
            , (ListItemView) bindings[0]
            );
        // Only the root was tagged, since it is the one view with a binding expression.
        this.listItemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setCornerRoundingModel((BorderStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted and passed through to setCornerRounding on the next pass.
     */
    public void setCornerRoundingModel(@Nullable BorderStyle CornerRoundingModel) {
        this.mModel = CornerRoundingModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        BorderStyle cornerRounding = mModel;
        // 3 is the model bit 0x1 plus the full-rebind bit 0x2, so the first pass applies the style
        // even if it was never set.
        if ((localDirtyFlags & 3L) != 0L) {
            this.listItemView.setCornerRounding(cornerRounding);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
