package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import binding.ViewVisibilityAdapter;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;

/**
 * Binds a home address, an optional title and a border style into one list row, including the
 * divider visibility and corner rounding.
 */
public class ViewSettingsDeliveryAddressItemHomeBindingImpl extends AddressListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have no binding tag, so mapBindings locates them by id into slots 7 to
        // 9.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivAddressItemEdit, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivHome, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressItemHome, 9);
    }

    public ViewSettingsDeliveryAddressItemHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewSettingsDeliveryAddressItemHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[6]
            , (dk.lorbelio.p2p.feature.base.customview.ListItemView) bindings[0]
            );
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.quaternaryText.setTag(null);
        this.quinaryText.setTag(null);
        this.senaryText.setTag(null);
        this.divider.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the "null" flag shared by every mask (0x9, 0xa, 0xc), so a full
                // invalidate refreshes every view.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each id maps to one setter. An unknown id returns false.
            if (43 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (5 == variableId) {
                setAddress((dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Home) variable);
            }
            else if (25 == variableId) {
                setListItem((dk.lorbelio.p2p.feature.base.customview.BorderStyle) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setAddress(@Nullable dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Home Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setListItem(@Nullable dk.lorbelio.p2p.feature.base.customview.BorderStyle ListItem) {
        this.listItem = ListItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        dk.lorbelio.p2p.feature.online.delivery.repository.model.Address.Home address = this.address;
        dk.lorbelio.p2p.feature.base.customview.BorderStyle listItem = this.listItem;
        boolean titleEmpty = false;
        java.lang.String addressAddressLine2 = null;
        java.lang.String addressPostalCode = null;
        java.lang.String addressLastName = null;
        java.lang.String addressCity = null;
        java.lang.String addressAddressLine1 = null;
        java.lang.String addressFirstName = null;
        boolean addressAddressLine2Empty = false;
        java.lang.String quaternaryTextTextJavaLangStringAddressLastName = null;
        java.lang.String quinaryTextTextJavaLangStringAddressPostalCode = null;
        boolean listItemBorderStyleTOP = false;
        boolean listItemBorderStyleNONE = false;
        int dividerVisibility = 0;

        // 0x9 is title plus null. Only a non-null empty title sets titleEmpty, which hides
        // senaryText.
        if ((dirtyFlags & 0x9L) != 0) {

                if (title != null) {
                        // read Title.empty
                        titleEmpty = title.isEmpty();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // With a null address every part stays null.
                if (address != null) {
                        // read Address.city
                        addressCity = address.getCity();
                        // read Address.addressLine1
                        addressAddressLine1 = address.getAddressLine1();
                        // read Address.addressLine2
                        addressAddressLine2 = address.getAddressLine2();
                        // read Address.postalCode
                        addressPostalCode = address.getPostalCode();
                        // read Address.lastName
                        addressLastName = address.getLastName();
                        // read Address.firstName
                        addressFirstName = address.getFirstName();
                }
                // Only a non-null empty second line hides secondaryText, and a null line leaves it
                // visible.
                if (addressAddressLine2 != null) {
                        // read addressAddressLine2.empty
                        addressAddressLine2Empty = addressAddressLine2.isEmpty();
                }


                        // read addressPostalCode + " " + addressCity
                        quinaryTextTextJavaLangStringAddressPostalCode = addressPostalCode + " " + addressCity;
                        // read addressFirstName + " " + addressLastName
                        quaternaryTextTextJavaLangStringAddressLastName = addressFirstName + " " + addressLastName;
        }

        if ((dirtyFlags & 0xcL) != 0) {

                        // read listItem == BorderStyle.TOP
                        listItemBorderStyleTOP = (listItem) == (BorderStyle.TOP);
                // Sets 0x20 for TOP and 0x10 otherwise, so the NONE comparison below runs only
                // when the style is not TOP.
                if((dirtyFlags & 0xcL) != 0) {
                    if(listItemBorderStyleTOP) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                        // read listItem == BorderStyle.NONE
                        listItemBorderStyleNONE = (listItem) == (BorderStyle.NONE);
        }

        // TOP or NONE gives View.VISIBLE. Any other style, including null, gives View.INVISIBLE,
        // so the divider keeps its space without being drawn.
        if ((dirtyFlags & 0xcL) != 0) {

                        // read (listItem == BorderStyle.TOP) ? true : (listItem == BorderStyle.NONE)
                        listItemBorderStyleNONE = ((listItemBorderStyleTOP) ? (true) : (listItemBorderStyleNONE));
                if((dirtyFlags & 0xcL) != 0) {
                    if(listItemBorderStyleNONE) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                        // read (listItem == BorderStyle.TOP) ? true : (listItem == BorderStyle.NONE) ? View.VISIBLE : View.INVISIBLE
                        dividerVisibility = ((listItemBorderStyleNONE) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, addressAddressLine1);

            TextViewBindingAdapter.setText(this.secondaryText, addressAddressLine2);
            ViewVisibilityAdapter.setVisible(this.secondaryText, !addressAddressLine2Empty);
            TextViewBindingAdapter.setText(this.quaternaryText, quaternaryTextTextJavaLangStringAddressLastName);
            TextViewBindingAdapter.setText(this.quinaryText, quinaryTextTextJavaLangStringAddressPostalCode);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.senaryText, title);
            ViewVisibilityAdapter.setVisible(this.senaryText, !titleEmpty);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.divider.setVisibility(dividerVisibility);
            // The border style also drives corner rounding on the row, so a style change updates
            // the divider and the corners together.
            this.itemView.setCornerRounding(listItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): address
        flag 2 (0x4L): listItem
        flag 3 (0x8L): null
        flag 4 (0x10L): (listItem == BorderStyle.TOP) ? true : (listItem == BorderStyle.NONE)
        flag 5 (0x20L): (listItem == BorderStyle.TOP) ? true : (listItem == BorderStyle.NONE)
        flag 6 (0x40L): (listItem == BorderStyle.TOP) ? true : (listItem == BorderStyle.NONE) ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): (listItem == BorderStyle.TOP) ? true : (listItem == BorderStyle.NONE) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
