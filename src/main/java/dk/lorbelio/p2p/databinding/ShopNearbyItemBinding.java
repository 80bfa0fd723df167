/*
 * Binds a list row for a nearby shop. It fills a title and a distance subtitle from a ShopNearby,
 * and sets the corner rounding and divider visibility from a BorderStyle. The two setters store
 * their value in the parent's fields and set a bit: 0x1 for the style and 0x2 for the shop. Each
 * setter then notifies its property id and requests a rebind. invalidateAll sets 0x4, which falls
 * inside both masks 0x5 and 0x6, so a full invalidation reruns both groups. executeBindings
 * snapshots and clears the flags, then updates only the views whose group bits are set.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.VisibilityAdapters;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.contactpicker.model.ShopNearby;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

public class ShopNearbyItemBinding extends ShopNearbyListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // ivShop is found by its id at index 4, and the other four views are found by their
        // binding tags.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivShop, 4);
    }
    // status bits
    private long mDirtyFlags = -1L;

    public ShopNearbyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five indexes are 0 list item root, 1 title, 2 subtitle, 3 divider and 4 image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShopNearbyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            , (dk.lorbelio.p2p.feature.base.customview.ListItemView) bindings[0]
            );
        this.subtitleText.setTag(null);
        this.listItemView.setTag(null);
        this.titleText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // cornerStyle
            if (25 == variableId) {
                setCornerStyle((dk.lorbelio.p2p.feature.base.customview.BorderStyle) variable);
            }
            // shop
            else if (145 == variableId) {
                setShop((dk.lorbelio.p2p.feature.contactpicker.model.ShopNearby) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setCornerStyle(@Nullable BorderStyle CornerStyle) {
        // The value lives in a parent field that executeBindings reads on the next pass.
        this.borderStyle = CornerStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setShop(@Nullable ShopNearby Shop) {
        this.shopNearby = Shop;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(145);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BorderStyle cornerStyle = borderStyle;
        int shopDistance = 0;
        java.lang.String shopName = null;
        ShopNearby shop = shopNearby;
        boolean cornerStyleTop = false;
        boolean cornerStyleNone = false;
        boolean separatorVisible = false;

        // The mask 0x5 means a style change or a full invalidation. This branch adds scratch bit
        // 0x10 for TOP and 0x8 for any other style. These bits exist only in the local copy.
        if ((dirtyFlags & 0x5L) != 0) {
            // read cornerStyle == BorderStyle.TOP
            cornerStyleTop = (cornerStyle) == (BorderStyle.TOP);
            if((dirtyFlags & 0x5L) != 0) {
                if(cornerStyleTop) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With a null shop, the name stays null and the distance stays 0, so the title
                // gets null and setDistanceText gets 0.
                if (shop != null) {
                    // read shop.name
                    shopName = shop.getName();
                    // read shop.distance
                    shopDistance = shop.getDistance();
                }
        }
        // the separator shows for the TOP and NONE corner styles
        cornerStyleNone = (dirtyFlags & 0x8L) != 0 && (cornerStyle) == (BorderStyle.NONE);
        // For example, TOP sets 0x10 and gives true. NONE sets 0x8 and the NONE check gives true.
        // Any other style, including null, gives false.
        if ((dirtyFlags & 0x5L) != 0) {
            separatorVisible = cornerStyleTop ? true : cornerStyleNone;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // A style-only change (bit 0x1) skips this block, so the texts update only when the
            // shop changes or on a full invalidation.
            BindingAdapters.setDistanceText(this.subtitleText, shopDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, shopName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            VisibilityAdapters.setVisibility(this.divider, separatorVisible);
            // The raw style is passed through unchanged and may be null.
            this.listItemView.setCornerRounding(cornerStyle);
        }
    }
}
