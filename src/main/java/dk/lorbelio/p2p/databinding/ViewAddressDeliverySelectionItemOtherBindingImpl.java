package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;
import visibility.VisibilityBindings;

/**
 * Binds one saved "other" address row. Dirty bits are enabledFlag 0x1, addressOther 0x2,
 * cornerPosition 0x4, secondary listener 0x8, primary listener 0x10 and full rebind 0x20.
 */
public class ViewAddressDeliverySelectionItemOtherBindingImpl extends AddressOtherBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = null;
    }

    public ViewAddressDeliverySelectionItemOtherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // All 10 slots (0 to 9) belong to bound views, so viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }
    private ViewAddressDeliverySelectionItemOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[3]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (dk.lorbelio.p2p.feature.base.customview.ListItemView) bindings[0]
            );
        this.icon.setTag(null);
        this.deleteButton.setTag(null);
        this.chevron.setTag(null);
        this.detailOne.setTag(null);
        this.detailTwo.setTag(null);
        this.detailThree.setTag(null);
        this.detailFour.setTag(null);
        this.detailFive.setTag(null);
        this.divider.setTag(null);
        this.listItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask below, so setting it alone refreshes every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setEnabledFlag((java.lang.Boolean) variable);
        }
        else if (5 == variableId) {
            setAddressOther((dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Other) variable);
        }
        else if (25 == variableId) {
            setCornerPosition((dk.lorbelio.p2p.feature.base.customview.BorderStyle) variable);
        }
        else if (120 == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (119 == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddressOther(dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Other AddressOther) {
        this.otherAddress = AddressOther;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setCornerPosition(dk.lorbelio.p2p.feature.base.customview.BorderStyle CornerPosition) {
        this.itemModel = CornerPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setEnabledFlag(java.lang.Boolean EnabledFlag) {
        this.isChecked = EnabledFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public void setPrimaryClickListener(android.view.View.OnClickListener PrimaryClickListener) {
        this.editClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    public void setSecondaryClickListener(android.view.View.OnClickListener SecondaryClickListener) {
        this.deleteClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabledFlag = this.isChecked;
        Address.Other addressOther = this.otherAddress;
        BorderStyle cornerPosition = this.itemModel;
        View.OnClickListener deleteClickListener = this.deleteClickListener;
        View.OnClickListener editClickListener = this.editClickListener;
        // safeUnbox maps a null enabledFlag to false, so a null flag counts as disabled and shows
        // the icon.
        boolean isDisabled = (dirtyFlags & 0x21L) != 0 ? !safeUnbox(enabledFlag) : false;
        java.lang.String addressOtherAddressLine1 = null;
        java.lang.String addressOtherAddressLine2 = null;
        java.lang.String addressOtherFirstNameLastName = null;
        java.lang.String addressOtherPostalCodeCity = null;
        java.lang.String addressOtherAddressNickname = null;
        boolean hasAddressLine2 = false;

        if ((dirtyFlags & 0x22L) != 0) {
                // These pieces are used only to build the combined strings, so they stay local to
                // this block.
                java.lang.String addressOtherCity = null;
                java.lang.String addressOtherPostalCode = null;
                java.lang.String addressOtherLastName = null;
                java.lang.String addressOtherFirstName = null;
                if (addressOther != null) {
                    addressOtherCity = addressOther.getCity();
                    addressOtherAddressLine1 = addressOther.getAddressLine1();
                    addressOtherAddressLine2 = addressOther.getAddressLine2();
                    addressOtherPostalCode = addressOther.getPostalCode();
                    addressOtherLastName = addressOther.getLastName();
                    addressOtherFirstName = addressOther.getFirstName();
                    addressOtherAddressNickname = addressOther.getAddressNickname();
                }

                boolean addressLine2IsEmpty = addressOtherAddressLine2 != null ? addressOtherAddressLine2.isEmpty() : false;
                hasAddressLine2 = !addressLine2IsEmpty;
                // Parts are joined with a single space. For example, postal code "1234" and city
                // "Town" give "1234 Town". The name line is built the same way.
                addressOtherPostalCodeCity = addressOtherPostalCode + " " + addressOtherCity;
                addressOtherFirstNameLastName = addressOtherFirstName + " " + addressOtherLastName;
        }
        boolean cornerPositionTop = false;
        // 0x80 marks cornerPosition TOP and 0x40 marks any other value. The NONE test below runs
        // only on the 0x40 side.
        if ((dirtyFlags & 0x24L) != 0) {
                cornerPositionTop = cornerPosition == BorderStyle.TOP;
            if((dirtyFlags & 0x24L) != 0) {
                if(cornerPositionTop) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // This is reached only when the value is not TOP, so after the next block TOP and NONE
        // both end up true.
        boolean cornerPositionTopOrNone = (dirtyFlags & 0x40L) != 0 ? cornerPosition == BorderStyle.NONE : false;
        int dividerVisibility = 0;

        if ((dirtyFlags & 0x24L) != 0) {
                if (cornerPositionTop) {
                    cornerPositionTopOrNone = true;
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(cornerPositionTopOrNone) {
                        // 0x200 and 0x100 record whether the divider is shown, and they live only
                        // in this local copy.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // INVISIBLE rather than GONE keeps the divider's space in the layout for every
                // cornerPosition.
                dividerVisibility = cornerPositionTopOrNone ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            VisibilityBindings.setVisible(this.icon, isDisabled);
            VisibilityBindings.setVisible(this.chevron, enabledFlag);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.deleteButton.setOnClickListener(editClickListener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.detailOne, addressOtherAddressLine1);
            TextViewBindingAdapter.setText(this.detailTwo, addressOtherAddressLine2);
            VisibilityBindings.setVisible(this.detailTwo, hasAddressLine2);
            TextViewBindingAdapter.setText(this.detailThree, addressOtherFirstNameLastName);
            TextViewBindingAdapter.setText(this.detailFour, addressOtherAddressNickname);
            TextViewBindingAdapter.setText(this.detailFive, addressOtherPostalCodeCity);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The divider and the corner rounding depend on the same bit, so they always change
            // together.
            this.divider.setVisibility(dividerVisibility);
            this.listItem.setCornerRounding(cornerPosition);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.listItem.setOnClickListener(deleteClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never triggers a rebind.
        return false;
    }

    // one bit per variable plus a full-rebind bit
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
