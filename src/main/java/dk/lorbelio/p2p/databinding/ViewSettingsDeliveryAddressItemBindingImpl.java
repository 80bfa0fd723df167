package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.service.model.Address;

import java.math.BigDecimal;

/**
 * Bits: 0x1 for the address, 0x2 for the click listener, 0x4 for full invalidation. 0x8 and 0x10
 * exist only inside executeBindings, recording whether a company is absent or present.
 */
public class ViewSettingsDeliveryAddressItemBindingImpl extends AddressDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.w_delivery_address_details, 9);
        sViewsWithIds.put(R.id.iv_home, 10);
        sViewsWithIds.put(R.id.tv_address_item_home, 11);
        sViewsWithIds.put(R.id.ibtn_address_item_edit, 12);
        sViewsWithIds.put(R.id.v_bottom_border, 13);
    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout0;
    private final ConstraintLayout addressCardLayout0;

    public ViewSettingsDeliveryAddressItemBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 14 slots. Views with ids but no expressions take slots 9 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // 5 sets the address and 119 the click listener. Any other id returns false.
        if (5 == n) {
            this.setAddress((Address) o);
        } else if (119 == n) {
            this.setClickListener((View.OnClickListener) o);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public void setAddress(final Address address) {
        this.address = address;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(119);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Address address = this.address;
        final View.OnClickListener clickListener = this.clickListener;
        final long addressFlags = mDirtyFlags & 0x5L;
        String att = null;
        String email;
        String company;
        boolean homeAddress;
        boolean notHomeAddress;
        boolean companyEmpty;
        boolean hasCompany;
        String fullName;
        String addressLine;
        String attText;
        String zipAndCity;
        String title;
        if (addressFlags != 0L) {
            String surname;
            String city;
            BigDecimal zipCode;
            String firstName;
            if (address != null) {
                att = address.getAtt();
                homeAddress = address.isHomeAddress();
                email = address.getEmail();
                title = address.getTitle();
                surname = address.getSurname();
                city = address.getCity();
                addressLine = address.getAddressLine();
                zipCode = address.getZipCode();
                firstName = address.getFirstName();
                company = address.getCompany();
            } else {
                zipCode = null;
                surname = null;
                email = null;
                city = null;
                firstName = null;
                company = null;
                title = null;
                addressLine = null;
                homeAddress = false;
            }
            // The att prefix comes from a resource and is joined to the att value with one space.
            attText = this.lineTwoText.getResources().getString(R.string.address_receipt_att) + " " + att;
            notHomeAddress = !homeAddress;
            // Zip code 1234 with city "City" gives "1234 City". First name "First" with surname
            // "Last" gives "First Last".
            final String zipPrefix = zipCode + " ";
            final String firstNamePrefix = firstName + " ";
            // Only an empty company string counts as no company. A null company leaves hasCompany
            // true: the company line is shown and the full name line is hidden.
            if (company != null) {
                companyEmpty = company.isEmpty();
            } else {
                companyEmpty = false;
            }
            zipAndCity = zipPrefix + city;
            fullName = firstNamePrefix + surname;
            hasCompany = !companyEmpty;
            // Records the company outcome in bit 0x10 or 0x8, so hasAtt below can test it in this
            // pass.
            if (addressFlags != 0L) {
                if (hasCompany) {
                    mDirtyFlags |= 0x10L;
                } else {
                    mDirtyFlags |= 0x8L;
                }
            }
        } else {
            title = null;
            zipAndCity = null;
            attText = null;
            email = null;
            fullName = null;
            addressLine = null;
            company = null;
            notHomeAddress = false;
            hasCompany = false;
            companyEmpty = false;
            homeAddress = false;
        }
        final long clickFlags = mDirtyFlags & 0x6L;
        // hasAtt depends on bit 0x10 set above in this same pass, so it must stay after that
        // block. An empty att hides the line; a null att does not.
        final boolean hasAtt = (mDirtyFlags & 0x10L) != 0x0L ? !(att != null ? att.isEmpty() : false) : false;
        final long bindFlags = mDirtyFlags & 0x5L;
        // the attention line is only shown for addresses with a company
        final boolean showAtt = bindFlags != 0L && hasCompany ? hasAtt : false;
        if (bindFlags != 0L) {
            // nameText holds the email. It and addressCardLayout0 show only for home addresses,
            // while the title line shows only for other addresses.
            TextViewBindingAdapter.setText(nameText, (CharSequence) email);
            VisibilityAdapter.setVisible(nameText, homeAddress);
            VisibilityAdapter.setVisible(addressCardLayout0, homeAddress);
            TextViewBindingAdapter.setText(lineOneText, (CharSequence) addressLine);
            TextViewBindingAdapter.setText(lineTwoText, (CharSequence) attText);
            VisibilityAdapter.setVisible(lineTwoText, showAtt);
            TextViewBindingAdapter.setText(lineThreeText, (CharSequence) company);
            VisibilityAdapter.setVisible(lineThreeText, hasCompany);
            TextViewBindingAdapter.setText(lineFiveText, (CharSequence) fullName);
            VisibilityAdapter.setVisible(lineFiveText, companyEmpty);
            TextViewBindingAdapter.setText(lineSixText, (CharSequence) title);
            VisibilityAdapter.setVisible(lineSixText, notHomeAddress);
            TextViewBindingAdapter.setText(lineSevenText, (CharSequence) zipAndCity);
        }
        // The listener is set on the root only when it changed or on full invalidation.
        if (clickFlags != 0L) {
            this.rootLayout0.setOnClickListener(clickListener);
        }
    }

    private ViewSettingsDeliveryAddressItemBindingImpl(final DataBindingComponent dataBindingComponent, final View view,
                                final Object[] array) {
        super(dataBindingComponent, view, 0, (TextView) array[8], (ImageView) array[12], (ImageView) array[10], (TextView) array[6], (TextView) array[5], (TextView) array[4], (TextView) array[11], (TextView) array[3], (TextView) array[2], (TextView) array[7], (View) array[13], (LinearLayout) array[9]);
        nameText.setTag((Object) null);
        rootLayout0 = (ConstraintLayout) array[0];
        rootLayout0.setTag((Object) null);
        addressCardLayout0 = (ConstraintLayout) array[1];
        addressCardLayout0.setTag((Object) null);
        lineOneText.setTag((Object) null);
        lineTwoText.setTag((Object) null);
        lineThreeText.setTag((Object) null);
        lineFiveText.setTag((Object) null);
        lineSixText.setTag((Object) null);
        lineSevenText.setTag((Object) null);
        this.setRootTag(view);
        // Forces the first full bind.
        this.invalidateAll();
    }
}
