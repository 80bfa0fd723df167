/*
 * Binds two strings and an enabled flag onto a row: the strings fill primaryText and
 * secondaryText, and the flag is passed to ViewBindingAdapters.setVisible for the root
 * ConstraintLayout. Each setter stores its field, sets one bit (0x1 for the first text, 0x2 for
 * the second text, 0x4 for enabled), notifies its id and requests a rebind. executeBindings takes
 * and clears the bits under the lock and writes only the views whose masks match. invalidateAll
 * sets 0x8, which is in every mask, so the constructor's call makes the first pass write all
 * three.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingadapters.ViewBindingAdapters;

public class OccasionLogoItemBinding extends ViewBoxBoxDetailsBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3, the ImageView passed first to the superclass, is found by this id rather than by
        // a binding tag.
        sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.iv_occasions_logo, 3);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so a pass is reported as pending before the first one runs.
     */
    private long dirtyFlags = -1;
    public OccasionLogoItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable){
        switch(variableId) {
            case 115 : {
                setFirstText((String) variable);
                return true;
            }
            case 116 : {
                setSecondText((String) variable);
                return true;
            }
            case 177 : {
                // The Boolean is unboxed into setEnabled's boolean parameter, so a null value
                // throws NullPointerException here.
                setEnabled((Boolean) variable);
                return true;
            }
        }
        return false;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    public void setFirstText(String FirstText) {
        
        this.firstText = FirstText;
        
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }
    
    @Override
    public void setSecondText(String SecondText) {
        
        this.secondText = SecondText;
        
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }
    
    @Override
    public void setEnabled(boolean enabled) {
        
        this.enabled = enabled;
        
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(177);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String FirstText = this.firstText;
        String SecondText = this.secondText;
        boolean enabled = this.enabled;
        // 0xc means enabled (0x4) or a full rebind (0x8); the masks 0x9 and 0xa below pair the
        // same full-rebind bit with each text's own bit.
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapters.setVisible(this.rootLayout, enabled);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, FirstText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, SecondText);
        }
    }
    
    private OccasionLogoItemBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The root layout is slot 0 and is held here because the superclass constructor takes only
        // the image and the two text views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }
}
