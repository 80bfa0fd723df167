/*
 * Fills one saved-address list row from an Address.Company, a BorderStyle, a selection Boolean and
 * two click listeners. Each setter stores its value, raises one bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the bits under the lock and refreshes only the
 * views whose inputs changed; bit 0x20 forces every view. The address drives six text views and
 * three visibilities, the border style drives the divider and the row's corner rounding, and the
 * selection drives the icon and avatar.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public class AddressBinding extends DeliveryAddressBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both are null, so all 11 views handed to mapBindings are found through their binding tags
     * rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits are 0x1 address, 0x2 corner style, 0x4 item click listener, 0x8 selection, 0x10 action
     * click listener and 0x20 full refresh. Starting at -1 keeps hasPendingBindings true until the
     * constructor's invalidateAll narrows the value to 0x20.
     */
    private long mDirtyFlags = -1L;

    public AddressBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns an array of 11 views, and the private constructor below relies on
        // its fixed slots, with slot 0 the ListItemView root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always reports no change.
        super(bindingComponent, root, 0, (ImageView) bindings[3]
            , (ImageButton) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (View) bindings[10]
            , (ListItemView) bindings[0]
            );
        // Clearing each tag removes the marker that mapBindings matched on, and setRootTag then
        // ties the root view to this binding.
        this.avatarImage.setTag(null);
        this.cityText.setTag(null);
        this.countryText.setTag(null);
        this.dividerView.setTag(null);
        this.iconView.setTag(null);
        this.listItem.setTag(null);
        this.menuButton.setTag(null);
        this.phoneText.setTag(null);
        this.postalCodeText.setTag(null);
        this.nameText.setTag(null);
        this.streetText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so that the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one locked step means a setter running during this
        // pass raises a fresh bit and causes another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one snapshot of the
        // inputs.
        Address.Company mCompany = this.mCompany;
        BorderStyle mViewModel = this.mViewModel;
        View.OnClickListener mPrimaryClickListener = this.mPrimaryClickListener;
        java.lang.Boolean isSelected = AddressBinding.this.mSelected;
        View.OnClickListener mSecondaryClickListener = this.mSecondaryClickListener;
        java.lang.String companyAddressLine2 = null;
        java.lang.String attentionText = null;
        java.lang.String company1 = null;
        java.lang.String addressNickname = null;
        java.lang.String addressLine1 = null;
        java.lang.String postalCodeAndCity = null;
        boolean addressLine2Visible = false;
        boolean companyVisible = false;
        boolean attentionVisible = false;

        // Mask 0x21 means the address changed or a full refresh is pending. With postal code
        // "1000", city "City" and attention "Sales", postalCodeAndCity becomes "1000 City", and
        // attentionText becomes the att label, a space and "Sales". When mCompany is null every
        // part stays null and both strings are still built.
        if ((dirtyFlags & 0x21L) != 0) {
                java.lang.String companyCity = null;
                java.lang.String companyPostalCode = null;
                java.lang.String companyAttention = null;

                if (mCompany != null) {
                    companyCity = mCompany.getCity();
                    companyAddressLine2 = mCompany.getAddressLine2();
                    company1 = mCompany.getCompany();
                    addressNickname = mCompany.getAddressNickname();
                    companyAttention = mCompany.getAttention();
                    addressLine1 = mCompany.getAddressLine1();
                    companyPostalCode = mCompany.getPostalCode();
                }

                // a missing value counts as not empty, so its view stays visible
                boolean companyAddressLine2IsEmpty = companyAddressLine2 != null ? companyAddressLine2.isEmpty() : false;
                boolean companyCompanyIsEmpty = company1 != null ? company1.isEmpty() : false;
                attentionText = cityText.getResources().getString(R.string.address_receipt_att) + " " + companyAttention;
                postalCodeAndCity = companyPostalCode + " " + companyCity;
                boolean companyAttentionIsEmpty = companyAttention != null ? companyAttention.isEmpty() : false;

                addressLine2Visible = !companyAddressLine2IsEmpty;
                companyVisible = !companyCompanyIsEmpty;
                attentionVisible = !companyAttentionIsEmpty;
        }

        // Only computed when the style bit or the full-refresh bit is set; otherwise it stays
        // false.
        boolean viewModelIsTop = false;
        if ((dirtyFlags & 0x22L) != 0) {
                viewModelIsTop = (mViewModel) == (BorderStyle.TOP);
            if((dirtyFlags & 0x22L) != 0) {
                if(viewModelIsTop) {
                        // The bits above 0x20 are local to this pass; 0x100 records that the style
                        // is not TOP and is read by the NONE check below.
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }

        // safeUnbox turns a null selection into false, so selectedNot is true for a null or false
        // selection, while the avatar receives the raw Boolean.
        boolean selectedNot = (dirtyFlags & 0x28L) != 0 ? !ViewDataBinding.safeUnbox(isSelected) : false;

        // At this point this is true only for NONE, because 0x100 is set only for a style other
        // than TOP. The block below adds the TOP case, so TOP and NONE make the divider VISIBLE
        // and any other style makes it INVISIBLE.
        boolean viewModelIsTopOrNone = (dirtyFlags & 0x100L) != 0 && mViewModel == BorderStyle.NONE;
        int dividerVisibility = 0;
        if ((dirtyFlags & 0x22L) != 0) {
                if(viewModelIsTop) {
                        viewModelIsTopOrNone = true;
                }
            if((dirtyFlags & 0x22L) != 0) {
                if(viewModelIsTopOrNone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // the divider keeps its space when hidden
                dividerVisibility = viewModelIsTopOrNone ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The icon and the avatar receive opposite selection values.
            BindingAdapters.setVisibility(this.iconView, selectedNot);
            BindingAdapters.setVisibility(this.avatarImage, isSelected);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The item click listener is attached to the menu button, not to the row.
            this.menuButton.setOnClickListener(mPrimaryClickListener);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, addressLine1);
            TextViewBindingAdapter.setText(this.streetText, companyAddressLine2);
            BindingAdapters.setVisibility(this.streetText, addressLine2Visible);
            TextViewBindingAdapter.setText(this.cityText, attentionText);
            BindingAdapters.setVisibility(this.cityText, attentionVisible);
            TextViewBindingAdapter.setText(this.postalCodeText, company1);
            BindingAdapters.setVisibility(this.postalCodeText, companyVisible);
            TextViewBindingAdapter.setText(this.countryText, addressNickname);
            TextViewBindingAdapter.setText(this.phoneText, postalCodeAndCity);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.dividerView.setVisibility(dividerVisibility);
            // A null style is passed to setCornerRounding unchanged.
            this.listItem.setCornerRounding(mViewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The action click listener is attached to the whole row.
            this.listItem.setOnClickListener(mSecondaryClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x20 is part of every mask that
                // executeBindings tests.
                mDirtyFlags = 0x20L;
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
        // Ids 5, 25, 119, 85 and 120 are the same ids the setters pass to notifyPropertyChanged.
        // Any other id returns false and changes nothing, and a value of the wrong type fails its
        // cast.
        if (5 == variableId) {
            setAddress((Address.Company) variable);
        }
        else if (25 == variableId) {
            setCornerStyle((BorderStyle) variable);
        }
        else if (119 == variableId) {
            setItemClickListener((View.OnClickListener) variable);
        }
        else if (85 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        }
        else if (120 == variableId) {
            setActionClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAddress(Address.Company Address) {
        // The field is written before the lock is taken; only the flag update is guarded.
        // notifyPropertyChanged informs listeners of id 5, and requestRebind schedules
        // executeBindings.
        this.mCompany = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setCornerStyle(BorderStyle CornerStyle) {
        this.mViewModel = CornerStyle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public void setIsSelected(Boolean IsSelected) {
        this.mSelected = IsSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }

    public void setItemClickListener(View.OnClickListener ItemClickListener) {
        this.mPrimaryClickListener = ItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    public void setActionClickListener(View.OnClickListener ActionClickListener) {
        this.mSecondaryClickListener = ActionClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
