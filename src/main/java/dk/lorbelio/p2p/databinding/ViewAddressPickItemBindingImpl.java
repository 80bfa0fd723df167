package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.service.model.Address;

import java.math.BigDecimal;

/**
 * Dirty bits: 0x1 address, 0x2 root listener, 0x4 secondary listener, 0x8 primary listener, 0x10
 * full rebind. Bits 0x20 and 0x40 are only set on the local copy inside executeBindings.
 */
public class ViewAddressPickItemBindingImpl extends ViewAddressPickItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.v_bottom_border, 11);
    }
    private final ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ViewAddressPickItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are 12 slots: root at 0, tagged views at 1 to 10, and the bottom border found by
        // id at 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ViewAddressPickItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (ImageButton) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (View) bindings[11]
            , (LinearLayout) bindings[3]
            );
        // The tags were only used to locate views during mapping. The bottom border is found by
        // id, so it has no tag to clear.
        this.checkBox.setTag(null);
        this.deleteButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.streetText.setTag(null);
        this.zipText.setTag(null);
        this.cityText.setTag(null);
        this.countryText.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind uses its own bit 0x10. Every mask in executeBindings includes it,
                // so all views refresh.
                mDirtyFlags = 0x10L;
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
        // Ids 5, 118, 119 and 117 are accepted; any other id returns false. A value of the wrong
        // type throws ClassCastException on the cast.
        if (5 == variableId) {
            setAddress((Address) variable);
        }
        else if (118 == variableId) {
            setRootClickListener((View.OnClickListener) variable);
        }
        else if (119 == variableId) {
            setSecondaryClickListener((View.OnClickListener) variable);
        }
        else if (117 == variableId) {
            setPrimaryClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAddress(Address Address) {
        this.address = Address;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPrimaryClickListener(View.OnClickListener PrimaryClickListener) {
        this.primaryClickListener = PrimaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setSecondaryClickListener(View.OnClickListener SecondaryClickListener) {
        this.secondaryClickListener = SecondaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }
    /**
     * Id 118 lands here. The listener is kept in mTertiaryClickListener under bit 0x2 and ends up
     * on the root layout.
     */
    public void setRootClickListener(View.OnClickListener TertiaryClickListener) {
        this.tertiaryClickListener = TertiaryClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock. Setters that run during this pass set
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address address = this.address;
        View.OnClickListener tertiaryClickListener = this.tertiaryClickListener;
        View.OnClickListener secondaryClickListener = this.secondaryClickListener;
        View.OnClickListener primaryClickListener = this.primaryClickListener;
        String addressAtt = null;
        boolean addressIsHomeAddress;
        String attString;
        boolean addressIsNotHomeAddress;
        boolean addressCompanyIsEmpty;
        boolean addressCompanyNotEmpty;
        String addressZipCodeCity;
        String addressFullName;
        String addressCompany;
        String addressLine;
        String addressTitle;

        if ((dirtyFlags & 0x11L) != 0) {
            String addressSurname;
            String addressCity;
            String addressFirstName;
            BigDecimal addressZipCode;
            if (address != null) {
                addressAtt = address.getAtt();
                addressIsHomeAddress = address.isHomeAddress();
                addressTitle = address.getTitle();
                addressSurname = address.getSurname();
                addressCity = address.getCity();
                addressLine = address.getAddressLine();
                addressZipCode = address.getZipCode();
                addressFirstName = address.getFirstName();
                addressCompany = address.getCompany();
            }
            else {
                addressZipCode = null;
                addressSurname = null;
                addressCity = null;
                addressFirstName = null;
                addressCompany = null;
                addressLine = null;
                addressTitle = null;
                addressIsHomeAddress = false;
            }
            // Example: the label resource followed by a space and att "X" gives "<label> X".
            attString = this.streetText.getResources().getString(dk.lorbelio.mobilepay.R.string.address_receipt_att) + " " + addressAtt;
            addressIsNotHomeAddress = !addressIsHomeAddress;
            String zipCodePart = addressZipCode + " ";
            String firstNamePart = addressFirstName + " ";
            // A null company counts as non-empty here. zipText then stays visible and countryText
            // hidden.
            if (addressCompany != null) {
                addressCompanyIsEmpty = addressCompany.isEmpty();
            }
            else {
                addressCompanyIsEmpty = false;
            }
            // Example: zip code 8000 and city "C" give "8000 C". First name "A" and surname "B"
            // give "A B".
            addressZipCodeCity = zipCodePart + addressCity;
            addressFullName = firstNamePart + addressSurname;
            addressCompanyNotEmpty = !addressCompanyIsEmpty;
            if ((dirtyFlags & 0x11L) != 0) {
                // Records which side of the company test was taken, so the att check below can
                // reuse it. 0x40 means non-empty and 0x20 means empty.
                dirtyFlags |= addressCompanyNotEmpty ? 0x40L : 0x20L;
            }
        }
        else {
            addressLine = null;
            attString = null;
            addressCompany = null;
            addressFullName = null;
            addressTitle = null;
            addressZipCodeCity = null;
            addressIsNotHomeAddress = false;
            addressCompanyNotEmpty = false;
            addressCompanyIsEmpty = false;
            addressIsHomeAddress = false;
        }
        // the att line is only shown for a non-empty company together with a non-empty att
        boolean attVisible = (dirtyFlags & 0x40L) != 0 ? !(addressAtt != null ? addressAtt.isEmpty() : false) : false;
        if ((dirtyFlags & 0x11L) == 0 || !addressCompanyNotEmpty) {
            attVisible = false;
        }

        // Mask 0x18 means the primary listener changed or a full rebind is running.
        if ((dirtyFlags & 0x18L) != 0) {
            this.checkBox.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
                // Runs only on a full rebind, because it depends on a dimension resource and not
                // on any variable.
                BindingAdapters.expandTouchArea(this.checkBox, this.checkBox.getResources().getDimension(dk.lorbelio.mobilepay.R.dimen.spacing_l));
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.deleteButton.setOnClickListener(secondaryClickListener);
        }
        // Text mapping is: nameText gets the address line, zipText the company, countryText the
        // full name, phoneText the title and emailText zip plus city. The delete button and layout
        // show only for non-home addresses; cityText shows only for home ones.
        if ((dirtyFlags & 0x11L) != 0) {
            VisibilityAdapter.setVisible(this.deleteButton, addressIsNotHomeAddress);
            TextViewBindingAdapter.setText(this.nameText, addressLine);
            TextViewBindingAdapter.setText(this.streetText, attString);
            VisibilityAdapter.setVisible(this.streetText, attVisible);
            TextViewBindingAdapter.setText(this.zipText, addressCompany);
            VisibilityAdapter.setVisible(this.zipText, addressCompanyNotEmpty);
            VisibilityAdapter.setVisible(this.cityText, addressIsHomeAddress);
            TextViewBindingAdapter.setText(this.countryText, addressFullName);
            VisibilityAdapter.setVisible(this.countryText, addressCompanyIsEmpty);
            TextViewBindingAdapter.setText(this.phoneText, addressTitle);
            TextViewBindingAdapter.setText(this.emailText, addressZipCodeCity);
            VisibilityAdapter.setVisible(this.layout, addressIsNotHomeAddress);
        }
        // Mask 0x12 means the root listener changed or a full rebind is running.
        if ((dirtyFlags & 0x12L) != 0) {
            this.rootLayout.setOnClickListener(tertiaryClickListener);
        }
    }
}
