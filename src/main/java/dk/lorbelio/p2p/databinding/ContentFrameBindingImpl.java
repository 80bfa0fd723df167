/*
 * Concrete binding for a layout whose root is a RelativeLayout holding one FrameLayout. The public
 * constructor maps the inflated tree into a two-slot array, and the private one passes slot 1 and
 * slot 0 up to the parent and marks everything dirty. No variables or observed fields exist, so a
 * rebind only clears the dirty flag.
 */
package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import dk.lorbelio.mobilepay.R;

public class ContentFrameBindingImpl extends FrameRelativeLayoutBinding {
  private static final IncludedLayouts sIncludes;

  // view ids mapped to their index in the bindings array
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The frame is matched by id into slot 1; slot 0 holds the root RelativeLayout, as the cast
    // below shows, so the array size 2 covers both.
    sViewsWithIds.put(R.id.content_frame, 1);
  }

  /**
   * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1.
   */
  private long dirtyFlags = -1;
  public ContentFrameBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ContentFrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (RelativeLayout) bindings[0]
        );
    // The root needs no tag after mapping.
    this.relativeLayout.setTag(null);
    
    // Stores this binding as the root view's tag so it can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag; any nonzero value makes hasPendingBindings true.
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
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
        this.dirtyFlags = 0;
    }
  }
}
