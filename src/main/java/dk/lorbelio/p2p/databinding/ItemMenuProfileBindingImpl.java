package dk.lorbelio.p2p.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import bindingadapter.VisibilityBindingAdapter;
import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.feature.profile.model.ProfileMenuItemKt;
import dk.lorbelio.p2p.feature.profile.model.ProfileMenuListItem;
import dk.lorbelio.p2p.feature.util.BindingAdapters;

/**
 * Binds one ProfileMenuListItem: the icon, the title text, the badge, and a highlight drawable
 * beside the title.
 */
public class ItemMenuProfileBindingImpl extends ProfileMenuItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Two views without expressions are found by id into slots 4 and 5 of the six-slot array.
     */
    @Nullable
    private static final SparseIntArray viewIdToIndex = new SparseIntArray();
    static {
        viewIdToIndex.put(R.id.w_menu, 4);
        viewIdToIndex.put(R.id.v_separator, 5);
    }
    // bit 0: item, bit 1: full rebind
    private long dirtyFlags = -1L;

    public ItemMenuProfileBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdToIndex));
    }
    private ItemMenuProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CardView) bindings[0]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (View) bindings[5]
            , (ConstraintLayout) bindings[4]
            );
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        this.captionView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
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
            // The full-rebind bit 0x2 covers the single item variable.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (89 == variableId) {
            setItem((ProfileMenuListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted, and the next pass then binds resource id 0 for both the icon and the text,
     * with no highlight.
     */
    public void setItem(@Nullable ProfileMenuListItem Item) {
        this.mItem = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ProfileMenuListItem menuItem = mItem;
        // 3 is the item bit 0x1 plus the full-rebind bit 0x2. Every later mask is the same, so all
        // views are rewritten whenever anything changed.
        long itemChanged = localDirtyFlags & 3L;
        Drawable highlightDrawable = null;
        boolean showHighlight = false;
        int iconRes;
        int textRes;
        boolean highlighted;
        boolean shouldDisplayBadge;
        String badgeCountText;
        if (itemChanged != 0L) {
            if (menuItem != null) {
                iconRes = menuItem.getIconRes();
                textRes = menuItem.getTextRes();
                highlighted = menuItem.isHighlighted();
            } else {
                iconRes = 0;
                textRes = 0;
                highlighted = false;
            }
            if (itemChanged != 0L) {
                // Bit 0x20 marks a highlighted item and gates the badge check just below.
                if (highlighted) {
                    localDirtyFlags |= 0x20L;
                } else {
                    localDirtyFlags |= 0x10L;
                }
            }
            shouldDisplayBadge = ProfileMenuItemKt.shouldDisplayBadge(menuItem);
            badgeCountText = ProfileMenuItemKt.getBadgeCountText(menuItem);
        } else {
            badgeCountText = null;
            shouldDisplayBadge = false;
            iconRes = 0;
            textRes = 0;
            highlighted = false;
        }
        // noBadge only means something for highlighted items; otherwise it stays false.
        boolean noBadge = (0x20L & localDirtyFlags) != 0L ? !shouldDisplayBadge : false;
        long highlightChanged = localDirtyFlags & 3L;
        if (highlightChanged != 0L) {
            // The highlight shows only for a highlighted item with no badge displayed. For
            // example, a highlighted item with a badge gives noBadge false and no drawable, while
            // one without a badge loads ic_menu_highlight.
            if (highlighted) {
                showHighlight = noBadge;
            }
            if (highlightChanged != 0L) {
                localDirtyFlags |= showHighlight ? 8L : 4L;
            }
            if (showHighlight) {
                highlightDrawable = AppCompatResources.getDrawable(titleView.getContext(),
                        R.drawable.ic_menu_highlight);
            }
        }
        if ((localDirtyFlags & 3L) != 0L) {
            BindingAdapters.setImageResourceId(iconView, iconRes);
            TextViewBindingAdapter.setText(captionView, badgeCountText);
            VisibilityBindingAdapter.setVisible(captionView, shouldDisplayBadge);
            // highlightDrawable stays null unless showHighlight was true.
            TextViewBindingAdapter.setDrawableEnd(titleView, highlightDrawable);
            BindingAdapters.setTextFromAny(titleView, textRes);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
