/*
 * Binds a delivery option model onto an item layout: one boolean from the model decides which of
 * two views shows, and a click on the price view goes back to the model. setDeliveryOption stores
 * the model, sets dirty bit 1 and requests a rebind. executeBindings() then reads
 * getInstantAvailable() and gives secondaryGroup and labelView opposite visibilities. The click
 * listener is made once in the constructor and attached only on a full rebind.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsViewModel;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

/**
 * Dirty bits: 1 comes from the delivery option model and 2 is the full-rebind bit set by invalidateAll(). A
 * mask of 3 matches either.
 */
public class GiftDeliveryOptionsBinding extends DeliveryOptionItemBinding implements PositionClickListener.PositionClickCallback {

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() replaces this with just bit 2.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * One PositionClickListener with position 1, forwarding clicks to onPositionClick().
     */
    private final View.OnClickListener clickListener;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-only views fill slots 4 to 11; slots 0 to 3 are the root and tagged views, and 12 is
        // the array size passed to mapBindings.
        sViewsWithIds.put(R.id.ivMobilePay, 4);
        sViewsWithIds.put(R.id.ivCodePreview, 5);
        sViewsWithIds.put(R.id.rbSendViaCode, 6);
        sViewsWithIds.put(R.id.tvSendViaCode, 7);
        sViewsWithIds.put(R.id.tvSendViaMobilePayDescription, 8);
        sViewsWithIds.put(R.id.tvSelectReceiverViaRedeemCode, 9);
        sViewsWithIds.put(R.id.tvDetailsInfo, 10);
        sViewsWithIds.put(R.id.gSendViaCodeContent, 11);
    }

    // Root
    @NonNull
    private final ConstraintLayout rootLayout;

    public GiftDeliveryOptionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private GiftDeliveryOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the superclass constructor's parameter order, or views would land
        // in the wrong fields.
        super(bindingComponent, root, 0, (Group) bindings[11], (Group) bindings[3], (ImageView) bindings[5],
            (ImageView) bindings[4], (RadioButton) bindings[6], (TextView) bindings[10], (TextView) bindings[9],
            (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[1]);
        this.secondaryGroup.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceView.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // Assigned before invalidateAll() requests the first rebind, which attaches it to
        // priceView.
        this.clickListener = new PositionClickListener(this, 1);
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
            // Assigning drops any pending bit 1, which is harmless because 2 is inside mask 3 and
            // so covers the visibility block too.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;
        // 176 is also the id that setDeliveryOption announces through notifyPropertyChanged.
        if (176 == variableId) {
            setDeliveryOption((DeliveryOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDeliveryOption(DeliveryOptionsViewModel deliveryOption) {
        this.mDeliveryOption = deliveryOption;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(176);
        super.requestRebind();
    }

    @Override
    public final void onPositionClick(int position, View view) {
        // The model is read at click time, so a newer model is used without reattaching the
        // listener, and a null model makes the click do nothing.
        final DeliveryOptionsViewModel model = this.mDeliveryOption;
        final boolean modelNonNull = model != null;
        if(modelNonNull) {
            // The position argument is not used here, since only one listener calls this method.
            model.showMessageRequiredError();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // With a null model, modelIsAvailable stays false, so the label shows and the secondary
        // group is hidden.
        DeliveryOptionsViewModel model = this.mDeliveryOption;
        int groupBViewVISIBLEViewGONE = 0;
        int labelViewViewGONEViewVISIBLE = 0;
        boolean modelIsAvailable = false;
        if ((dirtyFlags & 3L) != 0) {
            if (model != null) {
                modelIsAvailable = model.getInstantAvailable();
            }
            if((dirtyFlags & 3L) != 0) {
                if(modelIsAvailable) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: if instant delivery is available, secondaryGroup is VISIBLE and labelView
            // is GONE; if not, the reverse.
            groupBViewVISIBLEViewGONE = modelIsAvailable ? View.VISIBLE : View.GONE;
            labelViewViewGONEViewVISIBLE = modelIsAvailable ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 3L) != 0) {
            this.secondaryGroup.setVisibility(groupBViewVISIBLEViewGONE);
            this.labelView.setVisibility(labelViewViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 2L) != 0) {
            // Only bit 2 reaches here, so setDeliveryOption alone never reattaches the listener.
            this.priceView.setOnClickListener(this.clickListener);
        }
    }
}
