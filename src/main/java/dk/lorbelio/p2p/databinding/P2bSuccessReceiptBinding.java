/*
 * Binds a receipt layout with a frame, a Lottie animation view and a text view to two variables,
 * selected and imageUrl. Each setter records a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later snapshots those bits and updates only the views whose bits are set. The
 * animation is applied only on a full invalidation, which the constructor triggers once.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.legacy.widget.Space;

import com.airbnb.lottie.LottieAnimationView;
import com.makeramen.roundedimageview.RoundedImageView;

public class P2bSuccessReceiptBinding extends RoundedImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bg_receipt_curve, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.space, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_merchant_logo, 6);
    }
    /**
     * Bit 0x1 is selected, 0x2 is imageUrl and 0x4 means everything must be rebound; the
     * constructor's invalidateAll replaces the initial all-ones value with 0x4.
     */
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout mboundView0;
    private final LottieAnimationView mboundView1;

    public P2bSuccessReceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private P2bSuccessReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field ids are reserved because this binding observes no fields.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (FrameLayout) bindings[1]
            , (RoundedImageView) bindings[6]
            , (Space) bindings[5]
            , (TextView) bindings[3]
            );
        this.frame.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LottieAnimationView) bindings[2];
        this.mboundView1.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first bind pass applies the outline, the animation and the
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: every block in executeBindings tests 0x4,
                // so the bits it overwrites lose nothing.
                mDirtyFlags = 0x4L;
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
        // Any id other than these two returns false and leaves both variables unchanged.
        if (84 == variableId) {
            setSelected((boolean) variable);
        }
        else if (152 == variableId) {
            setImageUrl((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch makes every change report return false, which matches the zero field
        // count passed to the superclass.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(String ImageUrl) {
        this.imageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared together under the lock, so a setter that runs during the
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        String imageUrl = this.imageUrl;

        // 0x5 covers a selected change or a full rebind; for example a call to setImageUrl alone
        // leaves 0x2, which skips this block.
        if ((dirtyFlags & 0x5L) != 0) {

                // read BindingAdapters.setClipToOutline(frame,selected)
                dk.lorbelio.p2p.feature.util.BindingAdapters.setClipToOutline(this.frame, selected);
        }
        // Only the full-rebind bit reaches here, so the animation resource is applied once per
        // invalidateAll, not on each variable change.
        if ((dirtyFlags & 0x4L) != 0) {

                // read BindingAdapters2.setLottieAnimation(mboundView1,R.raw.p2b_success_receipt_animation)
                dk.lorbelio.p2p.feature.util.BindingAdapters2.setLottieAnimation(this.mboundView1, dk.lorbelio.mobilepay.R.raw.p2b_success_receipt_animation);
        }
        // 0x6 covers an imageUrl change or a full rebind, and the string is handed to the text
        // view as given.
        if ((dirtyFlags & 0x6L) != 0) {

                // read text.text = imageUrl
                TextViewBindingAdapter.setText(this.text, imageUrl);
        }
    }

}
