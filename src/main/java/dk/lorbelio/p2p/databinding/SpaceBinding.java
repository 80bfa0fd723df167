/*
 * Binds no variables to a layout whose only view is a Space at slot 0. dirtyFlags lets
 * hasPendingBindings and invalidateAll report and schedule a pass, and executeBindings only clears
 * it.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpaceBinding extends PlainBinding   {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, the Space is found through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final Space spaceView;
    private long dirtyFlags = -1;
    public SpaceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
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
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable){
        // Every id is accepted and the value is ignored, so a caller setting any variable gets
        // true even though nothing is stored.
        return true;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    /**
     * There is nothing to apply, so a pass only clears the flags, and hasPendingBindings() then returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    
    private SpaceBinding(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        super(bindingComponent, root0, 0
            );
        this.spaceView = (Space) bindings[0];
        this.spaceView.setTag(null);
        setRootTag(root0);
        // This sets bit 0x1, so hasPendingBindings stays true until the first pass clears it.
        invalidateAll();
    }
}
