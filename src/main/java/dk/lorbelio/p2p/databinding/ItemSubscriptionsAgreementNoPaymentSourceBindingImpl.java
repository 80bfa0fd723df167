package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;

/**
 * Binds a corner style and an enabled flag. The flag drives the icon visibility and the title
 * colour, and the corner style shapes the list item.
 */
public class ItemSubscriptionsAgreementNoPaymentSourceBindingImpl extends ListItemIconBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views, so mapBindings fills all 3 slots with bound views.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView mTitle;

    /**
     * Dirty bits: 0x1 is the corner style, 0x2 is the enabled flag, and 0x4 is a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemSubscriptionsAgreementNoPaymentSourceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemSubscriptionsAgreementNoPaymentSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]
            , (ListItemView) bindings[0]
            );
        this.iconView.setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
        this.listItem.setTag(null);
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
        BorderStyle mViewModel = this.mViewModel;
        java.lang.Boolean isEnabled = ItemSubscriptionsAgreementNoPaymentSourceBindingImpl.this.mSelected;

        boolean androidDatabindingViewDataBindingSafeUnboxIsEnabled = false;
        int titleTextColor = 0;

        // 0x6 means the enabled flag changed or a full rebind is due.
        if ((dirtyFlags & 0x6L) != 0) {
                // A null flag counts as false, so the title gets the faded colour.
                androidDatabindingViewDataBindingSafeUnboxIsEnabled = ViewDataBinding.safeUnbox(isEnabled);
            if((dirtyFlags & 0x6L) != 0) {
                if(androidDatabindingViewDataBindingSafeUnboxIsEnabled) {
                        // 0x10 and 0x8 record which colour branch was taken in this pass.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // enabled items get the full colour, disabled ones the faded one
                titleTextColor = androidDatabindingViewDataBindingSafeUnboxIsEnabled ? getColorFromResource(mTitle, R.color.dark_blue) : getColorFromResource(mTitle, R.color.dark_blue_60);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The icon gets the Boolean itself, null included, while the colour above uses the
            // unboxed value.
            BindingAdapters.setVisibility(this.iconView, isEnabled);
            this.mTitle.setTextColor(titleTextColor);
        }
        // 0x5 means the corner style changed or a full rebind is due.
        if ((dirtyFlags & 0x5L) != 0) {
            this.listItem.setCornerRounding(mViewModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (25 == variableId) {
            setCornerStyle((BorderStyle) variable);
        }
        else if (63 == variableId) {
            setIsEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCornerStyle(BorderStyle CornerStyle) {
        this.mViewModel = CornerStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setIsEnabled(Boolean IsEnabled) {
        this.mSelected = IsEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
}
