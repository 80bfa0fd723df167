/*
 * Drives a receipt header with a visibility flag, a title, a subtitle and a fixed success
 * animation. Each setter stores its value, sets one dirty bit and requests a rebind: 0x1 for
 * visible, 0x2 for subtitle, 0x4 for title, while invalidateAll sets 0x8. executeBindings pairs
 * each setter bit with 0x8 in a mask, so a full refresh rewrites every view and a single setter
 * rewrites only its own view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.util.BindingAdapters;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

public class ReceiptLogoBindingImpl extends SpaceTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 5–7 are located by view id; the other slots of the 8 are not listed here.
        sViewsWithIds.put(R.id.bg_receipt_curve, 5);
        sViewsWithIds.put(R.id.space, 6);
        sViewsWithIds.put(R.id.iv_merchant_logo, 7);
    }

    /**
     * Slots 0 and 2 are not passed to the superclass, so the root layout and the animation view
     * are held in this class.
     */
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;
    private final com.airbnb.lottie.LottieAnimationView animationView;

    public ReceiptLogoBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReceiptLogoBindingImpl(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
              , (android.widget.ImageView) bindings[5]
              , (android.widget.FrameLayout) bindings[1]
              , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
              , (androidx.legacy.widget.Space) bindings[6]
              , (android.widget.TextView) bindings[4]
              , (android.widget.TextView) bindings[3]
        );
        this.frame.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.animationView = (com.airbnb.lottie.LottieAnimationView) bindings[2];
        this.animationView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 8, so the first pass binds all three values and sets the
        // animation.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8;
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
        if (84 == variableId) {
            // The value for id 84 must be a non-null Boolean: it is unboxed into setVisible's
            // boolean parameter, and a null there throws NullPointerException.
            setVisible((Boolean) variable);
        } else if (152 == variableId) {
            setSubtitle((String) variable);
        } else if (8 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean visible) {
        // Stored as a primitive, so visible reads false until it is set.
        this.visible = visible;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean visible = this.visible;
        String subtitle = this.subtitle;
        String title = this.title;

        // Example: setVisible(true) alone leaves the flags at 0x1; 0x1 & 0x9 runs this block,
        // while masks 0x8, 0xc and 0xa give zero and the other views are skipped.
        if ((dirtyFlags & 0x9L) != 0) {
            BindingAdapters.setVisible(this.frame, visible);
        }
        // The animation resource is constant, so it is applied only on a full refresh, never after
        // a setter change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingAdapters2.setLottieAnimation(this.animationView, R.raw.p2b_success_receipt_animation);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.primaryText, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.secondaryText, subtitle);
        }
    }
}
