/*
 * Binds a country and a corner style onto a list row: the name goes into nameText, the style into
 * the root ListItemView, and the style also decides whether the divider is shown. Setters store a
 * field, set a dirty bit (0x1 for style, 0x2 for country) and request a rebind. invalidateAll sets
 * 0x4, which is part of both masks 0x5 and 0x6, so it refreshes everything. executeBindings
 * snapshots and clears the bits under the lock, then updates only the views whose inputs changed.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;
import dk.lorbelio.p2p.feature.base.customview.ListItemView;
import dk.lorbelio.p2p.feature.missingaddress.service.model.Country;

public class CountryListItemBinding extends CountryRowBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all three views come from the layout tags that mapBindings resolves into
     * slots 0 to 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root row view at slot 0 is held here because the superclass constructor receives only
     * the text and divider views.
     */
    private final ListItemView listItemView;
    private long dirtyFlags = -1;
    public CountryListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable){
        // Returns false for any other id; a value of the wrong type throws ClassCastException at
        // the cast.
        switch(variableId) {
            case 25 : {
                setCornerRounding((BorderStyle) variable);
                return true;
            }
            case 26 : {
                setCountry((Country) variable);
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    public void setCornerRounding(BorderStyle BorderStyle) {
        this.itemViewModel = BorderStyle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    
    public void setCountry(Country Country) {
        this.country = Country;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BorderStyle cornerRounding = CountryListItemBinding.this.itemViewModel;
        Country country = this.country;
        String CountrycountryName = null;
        boolean isTop = false;
        boolean isNONE = false;
        boolean showDivider = true;
        int dividerVisibility = View.VISIBLE;
        if ((dirtyFlags & 0x5L) != 0) {
            // read CornerRounding == TOP
            isTop = cornerRounding == BorderStyle.TOP;
            if (isTop) {
                // 0x40 marks the TOP branch and 0x20 the other; only the 0x20 case goes on to
                // compare with NONE.
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null country leaves the name null, and that null is what setText receives.
            if(country != null) {
                // read Country.countryName
                CountrycountryName = country.getCountryName();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // read CornerRounding == NONE
            isNONE = cornerRounding == BorderStyle.NONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // visible for top and unrounded corners, invisible otherwise
            if (!isTop) {
                showDivider = isNONE;
            }
            if (showDivider) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            if (!showDivider) {
                dividerVisibility = View.INVISIBLE;
            }
        }
        // Corner style and divider visibility both derive only from cornerRounding, so they share
        // the 0x5 mask.
        if ((dirtyFlags & 0x5L) != 0) {
            this.listItemView.setCornerRounding(cornerRounding);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, CountrycountryName);
        }
    }
    
    private CountryListItemBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        this.listItemView = (ListItemView) bindings[0];
        this.listItemView.setTag(null);
        this.nameText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }
}
