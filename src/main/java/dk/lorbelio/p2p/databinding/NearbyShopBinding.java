/*
 * Fills a nearby-shop card with a distance and a shop name. setNearbyDistance and setShopName each
 * store their value, raise one dirty bit and request a rebind. executeBindings takes and clears
 * the bits under the lock and updates only the matching text view. The card, logo and pin views
 * are only exposed to callers.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.utils.DateAmountFormatter;

/**
 * Binds a distance and a shop name. The formatted distance goes into the label view, and the shop name
 * goes into titleText.
 */
public class NearbyShopBinding extends ItemNearbyShopBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The card, logo and pin have no binding expression, so mapBindings finds them by id and
        // places them in slots 3 to 5.
        sViewsWithIds.put(R.id.cvNearbyShop, 3);
        sViewsWithIds.put(R.id.ivMerchantLogo, 4);
        sViewsWithIds.put(R.id.ivPin, 5);
    }
    /**
     * The FrameLayout root and the distance text view from slot 2 are not passed to the base
     * class, so this binding holds them itself.
     */
    private final FrameLayout mRoot;
    private final TextView mboundView2;

    /**
     * Bits are 0x1 distance, 0x2 shop name and 0x4 full refresh. Starting at -1 keeps work pending
     * until invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public NearbyShopBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NearbyShopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (TextView) bindings[1]
            );
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags in one locked step keeps a bit raised by a concurrent
        // setter for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer mBadgeCount = this.mBadgeCount;
        java.lang.String mLabel = this.mLabel;
        java.lang.String nearbyShopBadgeCountDateAmountFormatterFormatDistanceBadgeCount = null;

        if ((dirtyFlags & 0x5L) != 0) {
                // Mask 0x5 means the distance changed or a full refresh is pending. safeUnbox
                // turns a null distance into 0, so formatDistance receives 0 instead of the call
                // failing on unboxing.
                nearbyShopBadgeCountDateAmountFormatterFormatDistanceBadgeCount = DateAmountFormatter.formatDistance(ViewDataBinding.safeUnbox(mBadgeCount));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, nearbyShopBadgeCountDateAmountFormatterFormatDistanceBadgeCount);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Mask 0x6 means the shop name changed or a full refresh is pending.
            TextViewBindingAdapter.setText(this.titleText, mLabel);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks, 0x5 and 0x6, so the next pass sets both text views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
        final int localFieldId, final Object object, final int fieldId) {

        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids 37 and 110 are the ids the setters pass to notifyPropertyChanged; any other id
        // returns false.
        if (37 == variableId) {
            setNearbyDistance((java.lang.Integer) variable);
        }
        else if (110 == variableId) {
            setShopName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNearbyDistance(Integer NearbyDistance) {
        // The distance is kept in the mBadgeCount field, which executeBindings formats.
        this.mBadgeCount = NearbyDistance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    public void setShopName(String ShopName) {
        this.mLabel = ShopName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(110);
        super.requestRebind();
    }
}
