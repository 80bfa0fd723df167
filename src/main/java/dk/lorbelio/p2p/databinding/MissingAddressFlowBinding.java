/*
 * Binds a layout whose only tracked view is a ConstraintLayout root, which the superclass exposes
 * as rootLayout. The public constructor maps the root's views into an array whose index 0 is the
 * root, then passes that array to the private constructor. Pending work is tracked in dirtyFlags
 * under the object's lock. invalidateAll sets it to 0x2 and requests a rebind, hasPendingBindings
 * reports whether it is non-zero, and executeBindings resets it to 0.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MissingAddressFlowBinding extends ActivityMissingAddressFlowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * All bits are set at construction. invalidateAll() in the constructor then narrows this to 0x2.
   */
  private long dirtyFlags = 0xffff_ffff_ffff_ffffL;

  public MissingAddressFlowBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an array with 1 slot, which holds the root view. The include table and the
    // id table passed to it are both null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private MissingAddressFlowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    // Clears the root layout's tag before setRootTag records this binding on the root view.
    this.rootLayout.setTag(null);
    
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false for every change, because the superclass was given 0 as the local field count,
    // so no observable fields are tracked.
    return false;
  }


  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 176 is accepted, and its value is stored as the view model. Returning false
    // for any other id tells the caller that this layout has no such variable.
    if (176 == variableId) {
      setFlow((dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFlow(dk.lorbelio.p2p.feature.identification.missingaddressflow.MissingAddressFlowViewModel Flow) {
    this.viewModel = Flow;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears all pending flags, so hasPendingBindings() returns false until invalidateAll() runs again.
      dirtyFlags = 0;
    }
  }
}
