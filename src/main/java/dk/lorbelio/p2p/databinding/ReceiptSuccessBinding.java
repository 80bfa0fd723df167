/*
 * Concrete binding for a success receipt card that fills the CardAvatarBinding views from the
 * layout and drives two effects from a dirty-flag bitmask. Bit 0x1 marks the expanded value as
 * changed, and bit 0x2 marks a full refresh. executeBindings copies and clears the mask under a
 * lock, applies clip-to-outline on either bit, and loads the Lottie animation only on the refresh
 * bit. The private constructor maps the views, clears their tags and calls invalidateAll, so the
 * first pass does both.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

public class ReceiptSuccessBinding extends CardAvatarBinding  {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by resource id, each mapped to a slot in the bindings array; slots 0 to 2 hold
     * the root, container and animation views that the private constructor reads.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bg_receipt_curve, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.space, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_receipt_status, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_merchant_logo, 6);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private final com.airbnb.lottie.LottieAnimationView successAnimation;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ReceiptSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 7 is the size of the bindings array, covering slots 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit is set, yet clipping still runs because executeBindings
                // tests 0x3. Example: 2 & 3 = 2 and 2 & 2 = 2; both are non-zero, so both effects
                // run.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller this binding does not own that
        // variable.
        if (84 == variableId) {
            setExpanded((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(boolean Expanded) {
        // The value is kept in the inherited selected field, which executeBindings reads on the
        // next pass.
        this.selected = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        if ((dirtyFlags & 0x3L) != 0) {
                BindingAdapters.setClipToOutline(this.containerLayout, selected);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters2.setLottieAnimation(this.successAnimation, dk.lorbelio.mobilepay.R.raw.p2b_success_receipt_animation);
        }
    }

    private ReceiptSuccessBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[6]
            , (androidx.legacy.widget.Space) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.containerLayout.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.successAnimation = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        this.successAnimation.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
