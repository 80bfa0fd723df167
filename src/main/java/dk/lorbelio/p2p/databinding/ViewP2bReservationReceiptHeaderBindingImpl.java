package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

/**
 * The bits are 0x1 showBadge, 0x2 subtitle, 0x4 title and 0x8 full invalidate.
 */
public class ViewP2bReservationReceiptHeaderBindingImpl extends AvatarBadgeBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have ids only. They take slots 5 to 7 of the eight-slot array, after
        // the bound views in slots 0 to 4.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bg_receipt_curve, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.space, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_merchant_logo, 7);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.airbnb.lottie.LottieAnimationView mboundView2;
    private long mDirtyFlags = -1L;

    public ViewP2bReservationReceiptHeaderBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent,
                        root,
                        8,
                        sIncludes,
                        sViewsWithIds
                )
        );
    }

    private ViewP2bReservationReceiptHeaderBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        super(
                bindingComponent,
                root,
                0,
                (android.widget.ImageView) bindings[5],
                (android.widget.FrameLayout) bindings[1],
                (com.makeramen.roundedimageview.RoundedImageView) bindings[7],
                (androidx.legacy.widget.Space) bindings[6],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[3]
        );
        this.container.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        this.mboundView2.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (84 == variableId) {
            // The Boolean is unboxed by setShowBadge(boolean), so a null value throws
            // NullPointerException.
            setShowBadge(
                    (java.lang.Boolean) variable);
        } else if (152 == variableId) {
            setSubtitle(
                    (java.lang.String) variable);
        } else if (8 == variableId) {
            // Here id 8 is the title, and setTitle notifies with the same 8.
            setTitle(
                    (java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setShowBadge(boolean ShowBadge) {
        this.mShowBadge = ShowBadge;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so a setter racing this pass marks a new
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean mShowBadge = this.mShowBadge;
        java.lang.String mSubtitle = this.mSubtitle;
        java.lang.String mTitle = this.mTitle;
        long subtitleFlags = 0xaL & dirtyFlags;
        long titleFlags = 0xcL & dirtyFlags;

        // Mask 0x9 means clipping follows showBadge and is also reapplied on every full
        // invalidate.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setClipToOutline(this.container, mShowBadge);
        }
        // The animation is set only on full invalidate, after construction or invalidateAll.
        // Changing a variable never restarts it.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters2.setLottieAnimation(this.mboundView2,
                    dk.lorbelio.mobilepay.R.raw.p2b_success_receipt_animation);
        }
        // The title is shown in labelText and the subtitle in valueText.
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.labelText, mTitle);
        }
        if (subtitleFlags != 0) {
            TextViewBindingAdapter.setText(this.valueText, mSubtitle);
        }
    }
}
