/*
 * Binds a receipt layout whose only bound value is the slider text, taken from the
 * pos_confirm_slider_text string resource. The constructor hands 21 views found by mapBindings to
 * LottieReceiptBinding, and invalidateAll schedules the single binding pass. No variables and no
 * LiveData are observed, so only invalidateAll marks the binding dirty and the text is applied
 * only on a full invalidation.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import dk.lorbelio.p2p.feature.component.slider.Slider;
import dk.lorbelio.p2p.feature.util.BindingAdapters2;

public class PosReceiptBinding extends LottieReceiptBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 20 have no bound expression and are found by their ids; slots 0 and 1 are not
        // in this table.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.printer, 2);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.receiptPrinter, 3);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.scrollView, 4);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.dataFrame, 5);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivLoadingProgress, 6);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvLoadingText, 7);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.amountData, 8);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvApproveUpTo, 9);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.amount, 10);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.partialReservationLabel, 11);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.merchantLogo, 12);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.name, 13);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.address, 14);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.posName, 15);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.partialReservationAmount, 16);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loyaltyImage, 17);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loyaltyText, 18);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.loadingLayout, 19);
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wPaymentSource, 20);
    }
    /**
     * All bits stay set until invalidateAll in the constructor replaces the value with 0x1, the
     * only flag.
     */
    private long mDirtyFlags = -1L;

    public PosReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 21 slots, indexes 0 to 20, matching the highest slot in the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private PosReceiptBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no local field ids, as this binding observes nothing.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[19]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ScrollView) bindings[2]
            , (dk.lorbelio.p2p.feature.component.receipt.ReceiptPrinter) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ScrollView) bindings[4]
            , (dk.lorbelio.p2p.feature.component.slider.Slider) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[20]
            );
        // Clears the tags on the views that mapBindings found by tag rather than by id; setRootTag
        // then ties the root view to this binding.
        this.footerLayout.setTag(null);
        this.slider.setTag(null);
        super.setRootTag(root);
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
    // Invalidate
    @Override
    public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no data change can mark this binding dirty through this path.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
            // Nothing is stored for any id, yet true is returned for each one.
            return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock lets an invalidateAll during this pass schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs only after invalidateAll; the slider text is the single value this layout binds,
        // read from resources on each such pass.
        if ((dirtyFlags & 0x1L) != 0) {

            Slider slider = this.slider;
            BindingAdapters2.setSliderText(slider, slider.getResources().getString(dk.lorbelio.mobilepay.R.string.pos_confirm_slider_text));
        }
    }
    /* flag mapping
        0x1 (1) = invalidate all
    flag mapping end*/
}
