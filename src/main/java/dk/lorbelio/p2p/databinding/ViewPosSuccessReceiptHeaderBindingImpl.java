package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Dirty bits: 0x1 highlighted, 0x2 subtitle, 0x4 title, 0x8 full rebind. Each mask pairs a bit
 * with 0x8, e.g. 0xa = subtitle | full.
 */
@SuppressWarnings("unchecked")
public class ViewPosSuccessReceiptHeaderBindingImpl extends dk.lorbelio.p2p.databinding.RoundedImageCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds;

    static {
        sViewIds = new SparseIntArray();
        // Slots 5 to 7 are located for superclass fields but have no expressions, so their tags
        // are left alone.
        sViewIds.put(dk.lorbelio.mobilepay.R.id.bg_receipt_curve, 5);

        sViewIds.put(dk.lorbelio.mobilepay.R.id.space, 6);

        sViewIds.put(dk.lorbelio.mobilepay.R.id.iv_merchant_logo, 7);

    }


    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.airbnb.lottie.LottieAnimationView mboundView2;
    private long mDirtyFlags = -1;

    public ViewPosSuccessReceiptHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids must match those each setter passes to notifyPropertyChanged.
        if (84 == variableId) {
            setHighlighted((boolean) variable);
        } else if (152 == variableId) {
            setSubtitle((String) variable);
        } else if (8 == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setHighlighted(boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    protected void executeBindings() {
        boolean highlighted = false;
        long mDirtyFlags = 0;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        highlighted = this.highlighted;
        String subtitle = this.subtitle;
        String title = this.title;

        if ((mDirtyFlags & 0x9L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters.setClipToOutline(this.imageFrame, highlighted);
        }
        // The animation resource is fixed, so it is set only on a full rebind and not again when
        // title, subtitle or highlighted change.
        if ((mDirtyFlags & 0x8L) != 0) {

            dk.lorbelio.p2p.feature.util.BindingAdapters2.setLottieAnimation(this.mboundView2, dk.lorbelio.mobilepay.R.raw.p2b_success_receipt_animation);
        }
        if ((mDirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((mDirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitle);
        }
    }

    private ViewPosSuccessReceiptHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image frame (slot 1) and text views (3, 4) go to the superclass with the located
        // views; the root (0) and animation view (2) are kept here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[1]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
                , (androidx.legacy.widget.Space) bindings[6]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        this.imageFrame.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (LottieAnimationView) bindings[2];
        this.mboundView2.setTag(null);

        this.titleText.setTag(null);
        this.subtitleText.setTag(null);



        setRootTag(root);
        // Replaces the initial -1 with 0x8 so the first pass sets every view, including the
        // animation.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
