/*
 * Binds the gift voucher screen to a GiftsVoucherViewModel without observing any of its values.
 * Only setViewModel (bit 0x1) and invalidateAll (bit 0x2) mark the binding dirty, and
 * executeBindings then reads the feature flag and voucher details once and writes them into the
 * views. The single redeem-button listener routes through onPositionClick to the model's
 * clearState and is skipped when no model is set.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.generated.callback.PositionClickListener;

public class GiftVoucherBindingImpl extends GiftVoucherBinding implements PositionClickListener.PositionClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings indices 6 to 14 for views that mapBindings finds by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wVoucherDetails, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivMpLogo, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wCard, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiftVoucherHeader, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiftVoucherLabelFrom, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvGiftVoucherRedeemInfo, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bgGiftRedeemCode, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvRedeemCodeLabel, 13);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.space, 14);
    }

    private final android.view.View.OnClickListener redeemListener;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // Pending changes: bit 0 view model, bit 1 full rebind
    private long mDirtyFlags = -1L;

    public GiftVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Allocates 15 slots, indices 0 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private GiftVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 0 means no LiveData or observable fields are watched, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[5], (android.widget.ImageView) bindings[7], (android.widget.ImageView) bindings[12], (android.widget.Space) bindings[14], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[9], (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[13], (android.widget.TextView) bindings[4], (androidx.cardview.widget.CardView) bindings[8], (androidx.cardview.widget.CardView) bindings[6]);
        this.redeemButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.codeText.setTag(null);
        this.recipientText.setTag(null);
        this.noteText.setTag(null);
        setRootTag(root);
        this.redeemListener = new PositionClickListener(this, 1);
        // Sets bit 0x2 so the first pass attaches the redeem listener and fills every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a value changing inside the model never triggers a rebind by
        // itself.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 176 is taken as the view model. Other ids return false.
        if (176 == variableId) {
            setViewModel((dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherViewModel viewModel) {
        // The model is stored before bit 0x1 is set, so the scheduled pass reads the new one.
        this.voucherModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the pending bits under the lock, so changes made during the pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherViewModel voucherModel = this.voucherModel;
        java.lang.String validUntil = null;
        java.lang.String voucherCode = null;
        java.lang.String message = null;
        boolean isFeatureEnabled = false;
        int noteVisibility = 0;
        dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails voucherDetails = null;
        // Runs on a model or full change. Without a model, isFeatureEnabled stays false and the
        // details stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (voucherModel != null) {
                isFeatureEnabled = voucherModel.isFeatureEnabled();
                voucherDetails = voucherModel.getVoucherDetails();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(isFeatureEnabled) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // noteText is hidden when the feature is enabled and shown otherwise. For example,
            // false gives VISIBLE.
            noteVisibility = isFeatureEnabled ? android.view.View.GONE : android.view.View.VISIBLE;
            if (voucherDetails != null) {
                voucherCode = voucherDetails.getRedeemCode();
                validUntil = voucherDetails.getRedeemCodeExpirationTime();
                message = voucherDetails.getGiverName();
            }
            // The expiration text is inserted into the valid-until string resource, and the result
            // is shown in codeText.
            validUntil = java.lang.String.format(codeText.getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_voucher_valid_until), validUntil);
        }
        // The listener is attached only on a full pass, not on a model change.
        if ((dirtyFlags & 0x2L) != 0) {
            this.redeemButton.setOnClickListener(redeemListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, message);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, validUntil);
            // The redeem code is passed to bindFormattedText rather than set directly on
            // recipientText.
            dk.lorbelio.p2p.feature.gifts.GiftViewBinders.bindFormattedText(this.recipientText, voucherCode);
            this.noteText.setVisibility(noteVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onPositionClick(int sourceId , android.view.View callbackArg) {
        // The source id is ignored because only one listener, id 1, is created.
        dk.lorbelio.p2p.feature.gifts.voucher.GiftsVoucherViewModel voucherModel = this.voucherModel;
        boolean voucherModelJavaLangObjectNull = (voucherModel) != (null);
        if (voucherModelJavaLangObjectNull) {
            voucherModel.clearState();
        }
    }
}
