/*
 * Binds an amount, a date, a currency string and a description into a header made of text views,
 * an avatar image and a fragment container. Each setter raises one bit (currency 0x1, date 0x2,
 * amount 0x4, description 0x8), and invalidateAll raises 0x10, which every mask includes; nothing
 * is observed. executeBindings formats the date and amount through DateAmountFormatter and loads
 * the avatar from the description. Only on a full refresh does it also widen the fragment
 * container's touch area.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class TransactionBinding extends ProfileHeaderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TransactionBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TransactionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields; the seven slots are the seven views, with the
        // LinearLayout root at slot 0.
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[4]
        );
        this.avatarView.setTag(null);
        this.containerLayout.setTag(null);
        this.subtitleView.setTag(null);
        this.dateView.setTag(null);
        this.emailView.setTag(null);
        this.fragmentContainer.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x10, the only bit that expands the touch area.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8, 39, 97 and 104 map to amount, date, currency and description; any other id
        // returns false and changes nothing.
        if (8 == variableId) {
            setAmount((java.math.BigDecimal) variable);
        }
        else if (39 == variableId) {
            setDate((java.util.Date) variable);
        }
        else if (97 == variableId) {
            setCurrency((java.lang.String) variable);
        }
        else if (104 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAmount(@Nullable java.math.BigDecimal Amount) {
        this.mAmount = Amount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.util.Date Date) {
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setCurrency(@Nullable java.lang.String Currency) {
        this.mCurrency = Currency;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mCurrency = this.mCurrency;
        java.util.Date mDate = this.mDate;
        java.math.BigDecimal mAmount = this.mAmount;
        java.lang.String mDescription = this.mDescription;

        boolean dateNotNull = false;
        java.lang.String amountDescription = null;
        java.lang.String formattedDate;
        java.lang.String formattedAmount;

        if ((dirtyFlags & 0x12L) != 0) {
            // dateNotNull only records whether a Date object is set, not what formatDottedDate
            // makes of it.
            if (mDate != null) {
                dateNotNull = true;
            }
            // formatDottedDate also runs for a null date, and its result goes to emailView either
            // way.
            formattedDate = dk.lorbelio.p2p.utils.DateAmountFormatter.formatDottedDate(mDate);
        }
        else {
            formattedDate = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            formattedAmount = dk.lorbelio.p2p.utils.DateAmountFormatter.formatAmount(mAmount);
            // Example: if formatAmount returns "10.00", the content description becomes
            // "Payment amount is: 10.00".
            amountDescription = "Payment amount is: " + formattedAmount;
        }
        else {
            formattedAmount = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The description is the logo's link (its callers pass the summary's logoUrl).
            dk.lorbelio.p2p.feature.util.BindingAdapters.loadMerchantLogoDefault(this.avatarView, mDescription);
        }
        // The content description is set before the text, and only when getBuildSdkInt reports at
        // least 4; the text is set at any level.
        if ((dirtyFlags & 0x14L) != 0) {

                if(getBuildSdkInt() >= 4) {
                    this.nameView.setContentDescription(amountDescription);
                }
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, formattedAmount);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailView, formattedDate);
            // Example: setDate(null) gives dirtyFlags 0x2, so mask 0x12 matches and both emailView
            // and subtitleView receive false for visibility, while the amount, logo and currency
            // branches are skipped.
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.emailView, dateNotNull);
            dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.subtitleView, dateNotNull);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // The currency is the issuer's name (its callers pass invoiceIssuerName).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, mCurrency);
        }
        // Only a full refresh reaches this branch; no setter raises 0x10, so the touch area is
        // expanded once per invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                {
                    // fragmentContainer.getResources()
                    android.content.res.Resources fragmentContainerAndroidContentResResources = null;
                    // fragmentContainer.getResources().getDimension(R.dimen.spacing_l)
                    float fragmentContainerAndroidContentResResourcesGetDimensionDkLorbelioMobilepayRDimenSpacingL = 0f;


                    // fragmentContainer.getResources()
                    fragmentContainerAndroidContentResResources = fragmentContainer.getResources();
                    // fragmentContainer.getResources().getDimension(R.dimen.spacing_l)
                    fragmentContainerAndroidContentResResourcesGetDimensionDkLorbelioMobilepayRDimenSpacingL = fragmentContainerAndroidContentResResources.getDimension(dk.lorbelio.mobilepay.R.dimen.spacing_l);

                    // getDimension returns spacing_l converted to pixels as a float, and that
                    // value is what expandTouchArea receives.
                    dk.lorbelio.p2p.feature.util.BindingAdapters.expandTouchArea(this.fragmentContainer, fragmentContainerAndroidContentResResourcesGetDimensionDkLorbelioMobilepayRDimenSpacingL);
                }

        }
    }
}
