package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.identification.missingaddress.MissingAddressViewModel;

/**
 * Missing-address form binding with one id-mapped view besides the root and no observed fields, so
 * the local field count is 0.
 */
public class ActivityMissingAddressBindingImpl extends MissingAddressFormBinding {
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
  static {
    // Slot 1 must match the bindings[1] cast to View in the private constructor. Slot 0 is the
    // root, which gives the slot count of 2.
    VIEW_ID_MAP.put(dk.lorbelio.mobilepay.R.id.toolbar, 1);
  }

  public ActivityMissingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_ID_MAP));
  }
  private ActivityMissingAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (View) bindings[1]
        );
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks bit 0x2. executeBindings() applies nothing, so this bit only makes hasPendingBindings() report pending work until executeBindings()
   * clears it.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    if (176 == variableId) {
      setMissingAddress((MissingAddressViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Only stores the model. No dirty bit is set because executeBindings() reads nothing from it.
   */
  public void setMissingAddress(MissingAddressViewModel MissingAddress) {
    this.missingAddressModel = MissingAddress;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
