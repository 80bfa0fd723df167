/*
 * Fills one address list row from an Address.Company and a BorderStyle, and uses a bit mask so
 * each pass updates only the views whose input changed. The setters store a value, set a bit and
 * request a rebind. executeBindings then takes a snapshot of the mask and clears it. It sets texts
 * and visibility from the company when bit 0x1 or 0x4 is set, and divider visibility and corner
 * rounding from the style when bit 0x2 or 0x4 is set. Every access to the mask is synchronized on
 * the instance.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public class CompanyAddressItemBinding extends AddressCompanyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the edit icon's id to slot 8, so mapBindings stores that view even though no expression
     * binds it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivAddressItemEdit, 8);
    }

    /**
     * Bit 0x1 marks a changed company, 0x2 a changed position and 0x4 a full invalidation.
     * Starting at -1, with every bit set, keeps the binding pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public CompanyAddressItemBinding(DataBindingComponent bindingComponent, View root) {
        // A count of 9 covers slots 0 through 8, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone matches both masks 0x5 and 0x6 in executeBindings, so the next pass
            // rebinds every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 5 and 25 select company and position. Any other id returns false, meaning this
        // binding does not hold that variable.
        if (5 == variableId) {
            setCompany((Address.Company) variable);
        } else if (25 == variableId) {
            setPosition((BorderStyle) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCompany(Address.Company Company) {
        this.company = Company;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public void setPosition(BorderStyle position) {
        this.itemModel = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Address.Company company = this.company;
        BorderStyle itemModel = this.itemModel;
        String attentionText = null;
        String addressLine1 = null;
        String addressLine2 = null;
        String postalCodeAndCity = null;
        boolean attentionVisible = false;
        boolean addressLine2Visible = false;
        boolean companyVisible = false;
        String addressNickname = null;
        String companyName = null;
        if ((dirtyFlags & 0x5L) != 0) {
            String attention = null;
            String city = null;
            String postalCode = null;

            if (company != null) {
                // read company.attention
                attention = company.getAttention();
                // read company.city
                city = company.getCity();
                // read company.addressLine1
                addressLine1 = company.getAddressLine1();
                // read company.addressLine2
                addressLine2 = company.getAddressLine2();
                // read company.postalCode
                postalCode = company.getPostalCode();
                // read company.company
                companyName = company.getCompany();
                // read company.addressNickname
                addressNickname = company.getAddressNickname();
            }

            // read @string/address_receipt_att + " " + company.attention
            attentionText = line3.getResources().getString(R.string.address_receipt_att) + " " + attention;
            // read company.postalCode + " " + company.city
            postalCodeAndCity = postalCode + " " + city;
            // A line is hidden only when its value is non-null and empty. For example, an
            // addressLine2 of "" gives false, while null gives true, as it does for every flag
            // when the company is null.
            attentionVisible = !((attention != null) ? attention.isEmpty() : false);
            addressLine2Visible = !((addressLine2 != null) ? addressLine2.isEmpty() : false);
            companyVisible = !((companyName != null) ? companyName.isEmpty() : false);
        }
        // Bits 0x10 (TOP) and 0x8 (not TOP) exist only in the local copy, and only the 0x8 case
        // goes on to test for NONE.
        boolean isTop = false;
        int dividerVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // read itemModel == BorderStyle.TOP
            isTop = (itemModel) == (BorderStyle.TOP);
            if ((dirtyFlags & 0x6L) != 0) {
                if (isTop) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
        }
        // read itemModel == BorderStyle.NONE
        boolean showDivider = (dirtyFlags & 0x8L) != 0 && itemModel == BorderStyle.NONE;
        // The divider is VISIBLE for TOP or NONE and INVISIBLE otherwise, which keeps its space.
        // For example, BOTTOM gives isTop false, sets 0x8, fails the NONE test and yields
        // INVISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            if (isTop) {
                showDivider = true;
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (showDivider) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // read (itemModel == BorderStyle.TOP || itemModel == BorderStyle.NONE) ? View.VISIBLE : View.INVISIBLE
            dividerVisibility = showDivider ? View.VISIBLE : View.INVISIBLE;
        }
        // line2, line3 and line4 also have their visibility set, while line1, line5 and line6 only
        // get text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.line1, addressLine1);
            TextViewBindingAdapter.setText(this.line2, addressLine2);
            VisibilityAdapter.setVisible(this.line2, addressLine2Visible);
            TextViewBindingAdapter.setText(this.line3, attentionText);
            VisibilityAdapter.setVisible(this.line3, attentionVisible);
            TextViewBindingAdapter.setText(this.line4, companyName);
            VisibilityAdapter.setVisible(this.line4, companyVisible);
            TextViewBindingAdapter.setText(this.line5, addressNickname);
            TextViewBindingAdapter.setText(this.line6, postalCodeAndCity);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setVisibility(dividerVisibility);
            this.listItem.setCornerRounding(itemModel);
        }
    }

    private CompanyAddressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ListItemView, slot 7 the divider and slot 8 the edit icon. Slots 1 to
        // 6 go to the six text views in the order the parent constructor takes them.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (TextView) bindings[4], (TextView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[6],
                (View) bindings[7], (ListItemView) bindings[0]);
        // Clears the tags mapBindings used to find these views. setRootTag then links this binding
        // to the root.
        this.line1.setTag(null);
        this.line2.setTag(null);
        this.line3.setTag(null);
        this.line4.setTag(null);
        this.line5.setTag(null);
        this.line6.setTag(null);
        this.divider.setTag(null);
        this.listItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so this never triggers a
        // rebind.
        return false;
    }
}
