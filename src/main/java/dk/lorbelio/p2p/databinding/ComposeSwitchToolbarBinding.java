/*
 * Sets up the views of a layout with a ConstraintLayout root and two ComposeView children, and
 * binds no data to them. The public constructor maps the views into a three-slot array and passes
 * it to the superclass. After that, executeBindings() only clears the flag, so a rebind request
 * changes no view. hasPendingBindings() reports true from construction until the first pass runs.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Binding with two Compose views and no variables. Its only dirty bit is the 0x1 set by invalidateAll().
 */
public class ComposeSwitchToolbarBinding extends ComposeViewsBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.wComposeSwitch, 1);
    VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.wComposeToolbar, 2);
  }

  public ComposeSwitchToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots: slot 0 is the root, and slots 1 and 2 are the two Compose views looked up
    // through VIEW_ID_MAP. INCLUDES is null because the layout includes no other layouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_ID_MAP));
  }
  private ComposeSwitchToolbarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ComposeView) bindings[1]
        , (ComposeView) bindings[2]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with 0x1 and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    // Reports every id as accepted, even though nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No fields are observed, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
