/*
 * Binds a grid item to one boolean flag; the item is a root linear layout holding a list item
 * view, a label and a logo image. setDarkMode, reached directly or through setVariable with id 70,
 * stores the flag, marks bit 0 dirty and requests a rebind. executeBindings then takes and clears
 * the dirty bits under the object's lock. It applies the label colour and list-item alpha, and on
 * a full rebind only, the tile corner rounding. The private constructor maps the views, clears
 * their lookup tags and calls invalidateAll, so the first pass applies everything.
 */
package dk.lorbelio.p2p.databinding;

import androidx.databinding.ViewDataBinding;

import dk.lorbelio.p2p.feature.base.customview.BorderStyle;

public class SubscriptionsOverviewGridItemBinding extends SimpleListItemBinding {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The logo is the one view registered by resource id, at slot 3 of the four-slot array that
    // mapBindings fills. Slots 0 to 2 are the root layout, list item and label cast in the private
    // constructor.
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.ivSubscriptionsOverviewGridMerchantLogo, 3);
  }

  // Bit 0 marks darkMode as changed, bit 1 a full rebind; higher bits record the chosen branch.
  private long mDirtyFlags = -1L;

  private final android.widget.LinearLayout rootLayout;

  public SubscriptionsOverviewGridItemBinding(final androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Writing 2 replaces any pending bits with the full-rebind bit alone. That is enough,
      // because when bit 1 is set executeBindings reapplies colour, alpha and rounding.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object value) {
    boolean variableSet = true;
    // Only variable id 70 is handled; any other id changes nothing and returns false. The value
    // must be a non-null Boolean, since it is cast and then unboxed into setDarkMode's boolean
    // parameter.
    if (70 == variableId) {
      setDarkMode((java.lang.Boolean) value);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setDarkMode(boolean darkMode) {
    this.selected = darkMode;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(70);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Because the flags are cleared inside the lock, a setDarkMode call made while bindings run
      // sets a fresh bit and leads to another pass instead of being lost.
      mDirtyFlags = 0;
    }
    boolean darkMode = SubscriptionsOverviewGridItemBinding.this.selected;
    int labelTextViewColorColor = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if ((dirtyFlags & 0x3L) != 0) {
        if (darkMode) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
      if ((dirtyFlags & 0x3L) != 0) {
        if (darkMode) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      // Example: darkMode true picks dark_blue_40 and, below, alpha 0.5; darkMode false picks
      // dark_blue and alpha 1.0.
      labelTextViewColorColor = ViewDataBinding.getColorFromResource(labelText, darkMode ? dk.lorbelio.mobilepay.R.color.dark_blue_40 : dk.lorbelio.mobilepay.R.color.dark_blue);
    }
    if ((dirtyFlags & 0x3L) != 0) {
      this.labelText.setTextColor(labelTextViewColorColor);
      if (ViewDataBinding.getBuildSdkInt() >= 11) {
        this.listItem.setAlpha((darkMode) ? 0.5f : 1.0f);
      }
    }
    // Only bit 1 enters this branch. After setDarkMode alone (flags 1) the rounding is skipped,
    // while after invalidateAll (flags 2) it is applied.
    if ((dirtyFlags & 0x2L) != 0) {
      this.listItem.setCornerRounding(BorderStyle.TILE);
    }
  }

  private SubscriptionsOverviewGridItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (dk.lorbelio.p2p.feature.base.customview.ListItemView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.labelText.setTag(null);
    this.listItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
