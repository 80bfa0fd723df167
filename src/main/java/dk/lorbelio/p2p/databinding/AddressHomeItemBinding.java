/*
 * Binds a home address list row's selected flag, corner style and click listener onto its icons,
 * label and list item view. Each setter stores its value, ORs one bit into dirtyFlags and requests
 * a rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs are marked. invalidateAll sets bit 0x10, which every mask in executeBindings
 * includes, so it forces a full pass. The private constructor receives the views found by
 * mapBindings and ends with invalidateAll, so the first pass writes every view.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ViewBindingAdapters;
import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.online.delivery.repository.model.Address;

public class AddressHomeItemBinding extends ViewAddressDeliverySelectionItemHomeBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view id tvAddressItemHome to slot 4 of the bindings array, which is the TextView
     * passed to the superclass as the label.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvAddressItemHome, 4);
    }
    /**
     * The bits are 0x1 for selected, 0x2 for corner style, 0x4 for the click listener and 0x10 for
     * a full rebind; starting at -1 sets every bit, so hasPendingBindings is true before the first
     * pass.
     */
    private long dirtyFlags = -1;
    public AddressHomeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable){
        // Unknown ids return false, and a value of the wrong type fails its cast with
        // ClassCastException; each id matches the one its setter passes to notifyPropertyChanged.
        switch(variableId) {
            case 85 : {
                setSelected((Boolean) variable);
                return true;
            }
            case 25 : {
                setCornerRounding((BorderStyle) variable);
                return true;
            }
            case 120 : {
                setClickListener((View.OnClickListener) variable);
                return true;
            }
            case 5 : {
                setAddress((Address.Home) variable);
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    public void setAddress(Address.Home Address) {
        
        this.address = Address;
        
    }
    
    public void setCornerRounding(BorderStyle BorderStyle) {
        this.itemViewModel = BorderStyle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    
    public void setSelected(Boolean Boolean) {
        this.selected = Boolean;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    
    public void setClickListener(View.OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The bits are cleared under the lock before the fields are read, so a setter that
            // runs during this pass sets its bit again and gets another pass instead of being
            // lost.
            this.dirtyFlags = 0;
        }
        Boolean selected = this.selected;
        BorderStyle cornerRounding = this.itemViewModel;
        View.OnClickListener clickListener = this.clickListener;
        int homeTextVisibility = View.VISIBLE;
        boolean notSelected = false;
        boolean isCornerRoundingTOP = false;
        boolean isCornerRoundingNONE = false;
        if ((dirtyFlags & 0x11L) != 0) {
            // read !selected
            notSelected = !ViewDataBinding.safeUnbox(selected);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // read cornerRounding == TOP
            isCornerRoundingTOP = cornerRounding == BorderStyle.TOP;
            if (isCornerRoundingTOP) {
                // Bits 0x100 and 0x80 record which branch was taken; 0x80 makes the NONE
                // comparison below run only when the style is not TOP.
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // read cornerRounding == NONE
            isCornerRoundingNONE = cornerRounding == BorderStyle.NONE;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // visible for top and unrounded corners, invisible otherwise
            boolean showHomeText = isCornerRoundingTOP ? true : isCornerRoundingNONE;
            if (showHomeText) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
            if (!showHomeText) {
                homeTextVisibility = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindingAdapters.setVisible(this.leadingIcon, notSelected);
            // trailingIcon gets the raw Boolean, which may be null, while leadingIcon gets the
            // unboxed negation.
            ViewBindingAdapters.setVisible(this.trailingIcon, selected);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.labelText.setVisibility(homeTextVisibility);
            this.listItem.setCornerRounding(cornerRounding);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.listItem.setOnClickListener(clickListener);
        }
    }
    
    private AddressHomeItemBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (View) bindings[3]
            , (ListItemView) bindings[0]
            );
        // The tags that mapBindings used to find these views are cleared, and setRootTag then
        // attaches this binding to the root view.
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.labelText.setTag(null);
        this.listItem.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }
}
