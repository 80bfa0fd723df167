/*
 * Holds eleven values, eight strings and three Booleans, set through setVariable or the named
 * setters, and pushes them into seven text views and into the included coupon_badge binding held
 * as header. Each setter stores its value, raises one bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the object lock and touches only the
 * views whose mask matches; the 0x1000 bit from invalidateAll matches every mask. The header
 * binding takes part in this binding's lifecycle owner, pending check and invalidation, and its
 * own bindings run at the end of every pass.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.Nullable;

public class CouponDetailBinding extends AccountDetailsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Marks slot 8 of the view array as an included coupon_badge layout inside the root layout
        // at slot 0, so mapBindings creates a binding for it rather than returning a plain view.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0
            , new String[] {"coupon_badge"}
            , new int[] {8}
            , new int[] { dk.lorbelio.mobilepay.R.layout.coupon_badge});
        sViewsWithIds = new android.util.SparseIntArray();
        // ivCompanyLogo has an id but no bound expression; mapping it to slot 9 lets the
        // constructor hand it to the superclass as the logo ImageView.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivCompanyLogo, 9);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CouponDetailBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree once and returns ten objects indexed by the slot
        // numbers above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CouponDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the header binding, whose
        // changes come back through onFieldChange.
        super(bindingComponent, root, 1
                , (dk.lorbelio.p2p.databinding.TextBinding) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        // Clearing the tags removes the layout markers that mapBindings used to find the views, so
        // the views are free to carry other tags afterwards.
        this.cityView.setTag(null);
        this.containerLayout.setTag(null);
        this.countryView.setTag(null);
        this.addressLabelView.setTag(null);
        // Links the included header binding to this one as its container.
        setContainedBinding(this.header);
        this.nameView.setTag(null);
        this.phoneView.setTag(null);
        this.streetView.setTag(null);
        this.zipView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any bits already set are replaced by 0x1000,
                // which is part of every mask in executeBindings, so the next pass rewrites every
                // view.
                mDirtyFlags = 0x1000L;
        }
        // The header keeps its own dirty flags, so it has to be invalidated separately for a full
        // refresh to reach the badge.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included header counts as pending here too, because executeBindings
        // is what runs it.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids are matched one by one, and an unknown id changes nothing and returns false. For
        // example, setVariable(41, text) reaches setDetail, which stores the text into mLastName
        // and raises 0x80; the 0x1080 mask then rewrites addressLabelView.
        if (51 == variableId) {
            setCategory((java.lang.String) variable);
        }
        else if (41 == variableId) {
            setDetail((java.lang.String) variable);
        }
        else if (146 == variableId) {
            setFlagOne((java.lang.Boolean) variable);
        }
        else if (150 == variableId) {
            setFlagThree((java.lang.Boolean) variable);
        }
        else if (147 == variableId) {
            setFlagTwo((java.lang.Boolean) variable);
        }
        else if (28 == variableId) {
            setHeader((java.lang.String) variable);
        }
        else if (40 == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (159 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else if (154 == variableId) {
            setNote((java.lang.String) variable);
        }
        else if (52 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (42 == variableId) {
            setValue((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter below keeps the same order: store the field, raise its bit under the lock,
     * notify listeners of the variable id, then request a rebind. executeBindings reads the stored
     * field, so mEmail set here ends up in header.setText through mask 0x1002.
     */
    public void setHeader(@Nullable String Header) {
        this.mEmail = Header;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setHint(@Nullable String Hint) {
        this.mFirstName = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public void setDetail(@Nullable String Detail) {
        this.mLastName = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setValue(@Nullable String Value) {
        this.mStreet = Value;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public void setCategory(@Nullable String Category) {
        this.mZip = Category;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setSubtitle(@Nullable String Subtitle) {
        this.mNote = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    /**
     * A null Boolean is handed to VisibilityAdapter unchanged; nothing in this class maps it to a
     * default.
     */
    public void setFlagOne(@Nullable Boolean FlagOne) {
        this.mPrimary = FlagOne;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    public void setFlagTwo(@Nullable Boolean FlagTwo) {
        this.mVerified = FlagTwo;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    public void setFlagThree(@Nullable Boolean FlagThree) {
        this.mDefaultFlag = FlagThree;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(150);
        super.requestRebind();
    }
    public void setNote(@Nullable String Note) {
        this.mCountry = Note;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }
    public void setLabel(@Nullable String Label) {
        this.mPhone = Label;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(159);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the included header binding observe with the same lifecycle
        // owner as this one.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only registered field: the header binding.
        switch (localFieldId) {
            case 0 :
                return onChangeCouponBadge((dk.lorbelio.p2p.databinding.TextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCouponBadge(dk.lorbelio.p2p.databinding.TextBinding CouponBadge, int fieldId) {
        // Only fieldId 0 counts as a change. Bit 0x1 matches none of the masks in executeBindings,
        // so its only effect is that a pass runs, and that pass ends in executeBindingsOn(header).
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
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter that runs during this
            // pass raises a fresh bit and gets another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every field is read on each pass, but a value is only applied when its own bit or 0x1000
        // is set.
        java.lang.String headerText = CouponDetailBinding.this.mEmail;
        java.lang.String subtitleText = CouponDetailBinding.this.mNote;
        java.lang.String categoryText = CouponDetailBinding.this.mZip;
        java.lang.Boolean flagThree = CouponDetailBinding.this.mDefaultFlag;
        java.lang.String labelText = CouponDetailBinding.this.mPhone;
        java.lang.Boolean flagOne = CouponDetailBinding.this.mPrimary;
        java.lang.String detailText = CouponDetailBinding.this.mLastName;
        java.lang.String noteText = CouponDetailBinding.this.mCountry;
        java.lang.String valueText = CouponDetailBinding.this.mStreet;
        java.lang.Boolean flagTwo = CouponDetailBinding.this.mVerified;
        java.lang.String hintText = CouponDetailBinding.this.mFirstName;

        // Example: after setHeader alone, dirtyFlags is 0x2, so only this branch matches 0x1002.
        // After invalidateAll it is 0x1000, and every branch runs.
        if ((dirtyFlags & 0x1002L) != 0) {

                    this.header.setText(headerText);
        }
        if ((dirtyFlags & 0x1010L) != 0) {

                    // The flag stored by setFlagThree toggles the root of the whole included
                    // badge, not a single text view.
                    dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.header.getRoot(), flagThree);
        }
        if ((dirtyFlags & 0x1800L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, hintText);
        }
        if ((dirtyFlags & 0x1080L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressLabelView, detailText);
        }
        if ((dirtyFlags & 0x1040L) != 0) {

                    dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.addressLabelView, flagOne);
        }
        if ((dirtyFlags & 0x1200L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.streetView, valueText);
        }
        if ((dirtyFlags & 0x1400L) != 0) {

                    dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.streetView, flagTwo);
        }
        if ((dirtyFlags & 0x1008L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.zipView, categoryText);
        }
        if ((dirtyFlags & 0x1004L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityView, subtitleText);
        }
        if ((dirtyFlags & 0x1100L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryView, noteText);
        }
        if ((dirtyFlags & 0x1020L) != 0) {

                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneView, labelText);
        }
        // Runs the header's pending bindings in the same pass, after this binding's own values are
        // applied; it is reached whatever the bits were.
        executeBindingsOn(this.header);
    }
}
