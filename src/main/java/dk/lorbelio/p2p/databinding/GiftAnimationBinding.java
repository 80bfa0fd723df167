/*
 * Binds a layout holding one animation view inside a constraint layout to a
 * ReceiveGiftAnimationViewModel. It observes no LiveData, so its dirty flag only records that a
 * first pass is pending, and executeBindings clears that flag without touching any view.
 */
package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationViewModel;

public class GiftAnimationBinding extends GiftReceiveBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.gavAnimation, 1);
    }

    private long mDirtyFlags = -1;

    public GiftAnimationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects two views: index 0 is the root, passed on as contentLayout, and
        // index 1 is the view registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GiftAnimationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (dk.lorbelio.p2p.feature.gifts.GiftsAnimationView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.contentLayout.setTag(null);
        setRootTag(root);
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
            // Bit 0x2 is the only bit used; hasPendingBindings reports it until executeBindings
            // zeroes the flags.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 176 returns false, telling the caller the variable was not handled
        // here.
        if (176 == variableId) {
            setViewModel((ReceiveGiftAnimationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public void setViewModel(@Nullable ReceiveGiftAnimationViewModel ViewModel) {
        // Only stores the reference in the inherited field; no dirty bit is set and no rebind is
        // requested.
        viewModel = ViewModel;
    }
}
