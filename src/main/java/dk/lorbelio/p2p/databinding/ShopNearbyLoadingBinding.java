/*
 * Binds a loading card that has no variables and no observed data. The only dirty bit, 0x1, is set
 * by invalidateAll and makes executeBindings load the grey loader animation into animationView.
 * Once cleared, only another invalidateAll sets it again.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

public class ShopNearbyLoadingBinding extends ItemShopNearbyLoadingBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds = null;

    // dirty flag
    private long mDirtyFlags = -1L;

    public ShopNearbyLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 is the bindings array size: slot 0 is the card view and slot 1 is the animation view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ShopNearbyLoadingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, since nothing here is observed.
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[0]
        );

        this.animationView.setTag(null);

        this.cardView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Returns true for any id without storing the value.
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            // Runs only after invalidateAll, so the animation is set once per full invalidation.
            dk.lorbelio.p2p.feature.util.BindingAdapters2.setLottieAnimation(this.animationView, dk.lorbelio.mobilepay.R.raw.loader_grey);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to report.
        return false;
    }
}
