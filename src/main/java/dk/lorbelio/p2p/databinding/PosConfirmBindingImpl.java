/*
 * Concrete binding for a loading fragment layout: a CoordinatorLayout root around a
 * ConstraintLayout that holds a fragment container and a loading view. The public constructor maps
 * the tree into a four-slot array, and the private one hands slots 3 and 2 to the parent and keeps
 * slots 0 and 1 in private fields. No variables or observed fields exist, so rebinding only clears
 * the dirty flag.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.widget.progress.LoadingView;

public class PosConfirmBindingImpl extends LoadingFragmentBinding {
  private static final IncludedLayouts sIncludes;

  // view ids mapped to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only these two views are matched by id; the array size of 4 passed below must reach index 3.
    sViewsWithIds.put(R.id.posConfirmFragment, 2);
    sViewsWithIds.put(R.id.loadingLayout, 3);
  }

  /**
   * Private because the parent exposes only the loading view and the fragment container.
   */
  private final ConstraintLayout rootLayout;

  private final CoordinatorLayout coordinatorLayout;

  /**
   * -1 marks everything dirty until invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1;
  public PosConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private PosConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent takes the loading view first, so slot 3 comes before slot 2 even though the ids
    // map the other way round.
    super(bindingComponent, root, 0
        , (LoadingView) bindings[3]
        , (FragmentContainerView) bindings[2]
        );
    // Slots 0 and 1 have no id entry; setTag would throw if mapBindings left either empty.
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[1];
    this.rootLayout.setTag(null);
    
    // Stores this binding as the root view's tag so it can be found from the view.
    setRootTag(root);
    // Marks the binding dirty and schedules the first, empty rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing to 0 makes hasPendingBindings false until the next invalidateAll.
        this.dirtyFlags = 0;
    }
  }
}
