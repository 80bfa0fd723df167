package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.helper.FormatHelper;
import dk.lorbelio.p2p.utils.FormatUtils;

/**
 * Viewbinding class for masked card
 */
public class MaskedCardBinding extends CalendarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    private final androidx.cardview.widget.CardView mboundView0;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    static {
        // Nine slots. The layout at slot 1 includes item_masked_number, and that binding goes into
        // slot 6. Slots 7 and 8 are reached only by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"item_masked_number"},
            new int[] {6},
            new int[] {dk.lorbelio.mobilepay.R.layout.item_masked_number});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_expired, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_valid, 8);
    }

    public MaskedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MaskedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field: the included secondaryView binding, at id 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (dk.lorbelio.p2p.databinding.TitleBinding) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.cardLogo.setTag(null);
        setContainedBinding(this.headerView);
        this.secondaryTextView.setTag(null);
        this.tertiaryTextView.setTag(null);
        this.secondLayout.setTag(null);
        this.layout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is contained in every mask in executeBindings, so a full invalidation
                // rebinds every view.
                mDirtyFlags = 0x40L;
        }
        // The included binding keeps its own flags and must be invalidated separately.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids: 101 is name, 110 is masked number, 44 is valid date, 77 is expired, 169 is
        // description. Any other id returns false.
        if (101 == variableId) {
            setName((java.lang.String) variable);
        }
        else if (110 == variableId) {
            setMaskedNumber((java.lang.String) variable);
        }
        else if (44 == variableId) {
            setValidDate((java.util.Calendar) variable);
        }
        else if (77 == variableId) {
            setExpired((java.lang.Boolean) variable);
        }
        else if (169 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setValidDate(java.util.Calendar ValidDate) {
        this.mValidDate = ValidDate;
        synchronized(this) {
            // The setter bits are 0x2 name, 0x4 masked number, 0x8 valid date, 0x10 expired and
            // 0x20 description.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public void setExpired(java.lang.Boolean Expired) {
        this.mExpired = Expired;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    public void setName(java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setMaskedNumber(java.lang.String MaskedNumber) {
        this.mMaskedNumber = MaskedNumber;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
    public void setDescription(java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(169);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSecondaryView((dk.lorbelio.p2p.databinding.TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryView(dk.lorbelio.p2p.databinding.TitleBinding SecondaryView, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so setter calls made during binding are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String name = mName;
        java.lang.String maskedNumber = mMaskedNumber;
        boolean expired1 = false;
        java.util.Calendar validDate = mValidDate;
        java.lang.Boolean expired = mExpired;
        java.lang.String descriptionString = mDescription;
        java.lang.String formatCardExpiryValidDate = null;
        java.lang.String maskedNumberFormatMaskedNumberMaskedNumber = null;

        // 0x72 is 0x40, 0x20, 0x10 and 0x2. These are the inputs of the card background:
        // description, name and expired. A null expired unboxes to false.
        if ((dirtyFlags & 0x72L) != 0) {
                expired1 = androidx.databinding.ViewDataBinding.safeUnbox(expired);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                maskedNumberFormatMaskedNumberMaskedNumber = FormatHelper.getInstance().formatMaskedNumber(maskedNumber);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                formatCardExpiryValidDate = FormatUtils.formatCardExpiry(validDate);
        }
        if ((dirtyFlags & 0x62L) != 0) {
                // 0x62 means description or name changed. The logo is picked from those two
                // values.
                BindingAdapters.setDrawableByName(this.cardLogo, descriptionString, name, true);
        }
        if ((dirtyFlags & 0x42L) != 0) {
                this.headerView.setTitle(name);
        }
        if ((dirtyFlags & 0x44L) != 0) {
                TextViewBindingAdapter.setText(this.secondaryTextView, maskedNumberFormatMaskedNumberMaskedNumber);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                TextViewBindingAdapter.setText(this.tertiaryTextView, formatCardExpiryValidDate);
        }
        if ((dirtyFlags & 0x50L) != 0) {
                // The visibility adapter gets the raw Boolean, which may be null. The background
                // below gets the unboxed value, where null means false.
                VisibilityAdapter.setVisibility(this.secondLayout, expired);
        }
        if ((dirtyFlags & 0x72L) != 0) {
                BindingAdapters.setCardBackground(this.layout, descriptionString, name, expired1);
        }
        // The included binding runs after its title has been set here.
        executeBindingsOn(headerView);
    }
}
