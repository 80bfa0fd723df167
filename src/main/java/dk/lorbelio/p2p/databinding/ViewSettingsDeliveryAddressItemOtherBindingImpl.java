package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

/**
 * Binds an Address.Other and a BorderStyle into an address row. Each setter only marks a flag and
 * asks for a rebind; executeBindings does all the view work.
 */
public class ViewSettingsDeliveryAddressItemOtherBindingImpl extends AddressItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The edit icon has no binding expression, so it is looked up by id. Index 7 follows the
        // seven tagged views at 0 to 6.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivAddressItemEdit, 7);
    }

    // 1: address changed, 2: corner rounding changed, 4: everything invalidated
    private long mDirtyFlags;

    public ViewSettingsDeliveryAddressItemOtherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root list item at 0, six tagged views, then the edit icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewSettingsDeliveryAddressItemOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[5], (View) bindings[6], (ListItemView) bindings[0]);
        // All bits stay set until invalidateAll below narrows them to flag 4.
        mDirtyFlags = -1L;
        // Drops the lookup tags once the views are mapped.
        this.streetView.setTag(null);
        this.countryView.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        this.cityView.setTag(null);
        this.divider.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException on the cast. Any other id returns
        // false, so the caller knows it was not handled.
        if (5 == variableId) {
            setAddress((Address.Other) variable);
        } else if (25 == variableId) {
            setCornerRounding((BorderStyle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    public void setAddress(Address.Other address) {
        // Only the flag update is synchronized; the field itself is written outside the lock.
        this.address = address;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged( 5 );
        super.requestRebind();
    }
    public void setCornerRounding(BorderStyle cornerRounding) {
        this.itemModel = cornerRounding;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged( 25 );
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a bind is still pending, including the -1 left from construction.
            return !(this.mDirtyFlags == 0);
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock. A setter that runs during binding
            // then sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Address.Other address = this.address;
        String addressLastName = null;
        String addressAddressLine1 = null;
        String addressCityStringAddressPostalCode = null;
        String addressPostalCode = null;
        String addressFirstNameStringAddressLastName = null;
        boolean addressAddressLine2IsEmpty = false;
        String addressAddressLine22 = null;
        String addressFirstName = null;
        String addressAddressNickname = null;
        BorderStyle cornerRounding = ViewSettingsDeliveryAddressItemOtherBindingImpl.this.itemModel;
        boolean bordersSetCornerRoundingTOP = false;
        boolean isCornerRoundingNONE = false;

        // Mask 5 means the address changed or everything was invalidated.
        if ((dirtyFlags & 5) != 0) {
            if (address != null) {
                // The city is held here until the postal code is put in front of it below.
                addressCityStringAddressPostalCode = address.getCity();
                addressAddressLine1 = address.getAddressLine1();
                addressAddressLine22 = address.getAddressLine2();
                addressPostalCode = address.getPostalCode();
                addressLastName = address.getLastName();
                addressFirstName = address.getFirstName();
                addressAddressNickname = address.getAddressNickname();
            }
            // A null second line leaves the empty flag false, so that line's view stays visible.
            if (addressAddressLine22 != null) {
                addressAddressLine2IsEmpty = addressAddressLine22.isEmpty();
            }
            addressFirstNameStringAddressLastName = addressFirstName + " " + addressLastName;
            // Postal code comes first, then the city: "2100" and "Copenhagen" give "2100
            // Copenhagen".
            addressCityStringAddressPostalCode = addressPostalCode + " " + addressCityStringAddressPostalCode;
        }

        // Mask 6 means the rounding changed or everything was invalidated. Flag 16 marks TOP and
        // flag 8 marks any other style.
        if ((dirtyFlags & 6) != 0) {
            bordersSetCornerRoundingTOP = cornerRounding == BorderStyle.TOP ? true : false;
            if ((dirtyFlags & 6) != 0) {
                if (bordersSetCornerRoundingTOP) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
        }

        // NONE is only tested when the style is not TOP.
        if ((dirtyFlags & 8) != 0 && (cornerRounding == BorderStyle.NONE)) {
            isCornerRoundingNONE = true;
        } else {
            isCornerRoundingNONE = false;
        }

        int setCornerRoundingNONEViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 6) != 0) {
            if (bordersSetCornerRoundingTOP) {
                isCornerRoundingNONE = true;
            }
            if ((dirtyFlags & 6) != 0) {
                if (isCornerRoundingNONE) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            // The separator is VISIBLE for TOP or NONE. Any other style, null included, makes it
            // INVISIBLE.
            setCornerRoundingNONEViewGONEViewVISIBLE = isCornerRoundingNONE ? View.VISIBLE : View.INVISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.streetView, addressAddressLine1);
            TextViewBindingAdapter.setText(this.countryView, addressAddressLine22);
            BindingAdapters.setVisible(this.countryView, !addressAddressLine2IsEmpty);
            TextViewBindingAdapter.setText(this.subtitleView, addressFirstNameStringAddressLastName);
            TextViewBindingAdapter.setText(this.titleView, addressAddressNickname);
            TextViewBindingAdapter.setText(this.cityView, addressCityStringAddressPostalCode);
        }
        if ((dirtyFlags & 6) != 0) {
            this.divider.setVisibility(setCornerRoundingNONEViewGONEViewVISIBLE);
            // Uses the same mask as the separator, so the separator and the rounding always change
            // together.
            this.itemView.setCornerRounding(cornerRounding);
        }
    }
}
