package dk.lorbelio.p2p.databinding;

import android.view.View;

/**
 * Help menu layout with four included item bindings. Their changes reach this binding through
 * observed slots 0 to 3, and fixed texts and icons are pushed into them on a full refresh.
 */
public class FragmentHelpFromMenuBindingImpl extends HelpMenuBinding {

  /**
   * 11 binding slots in all. Each include entry below is keyed by the parent's binding index and
   * gives the child's binding index and layout.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
  static {
    // The info box inside view 1 becomes binding 8, and the help items inside views 2, 3 and 4
    // become bindings 5, 6 and 7.
    sIncludes.setIncludes(1, 
            new String[] {"view_info_box"},
            new int[] {8},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_info_box});
        sIncludes.setIncludes(2, 
            new String[] {"view_help_content_item"},
            new int[] {5},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_help_content_item});
        sIncludes.setIncludes(3, 
            new String[] {"view_help_content_item"},
            new int[] {6},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_help_content_item});
        sIncludes.setIncludes(4, 
            new String[] {"view_help_content_item"},
            new int[] {7},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_help_content_item});
      }

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvVersion, 9);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvCopyright, 10);
  }

  // views
  private final android.widget.ScrollView mboundView0;
  // variables
  private long mDirtyFlags = -1L;

  public FragmentHelpFromMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private FragmentHelpFromMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 is the number of observed slots, one per included binding (0 to 3 in onFieldChange).
    super(bindingComponent, root, 4
        , (androidx.cardview.widget.CardView) bindings[2]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding) bindings[5]
        , (dk.lorbelio.p2p.databinding.DrawableTextBinding) bindings[8]
        , (dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding) bindings[6]
        , (dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding) bindings[7]
        );
    this.firstCard.setTag(null);
    this.secondCard.setTag(null);
    this.thirdCard.setTag(null);
    this.mboundView0 = (android.widget.ScrollView) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    // Registers each child so that its change notifications arrive in onFieldChange here.
    setContainedBinding(this.menuItemView);
    setContainedBinding(this.firstItem);
    setContainedBinding(this.secondItem);
    setContainedBinding(this.thirdItem);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is the only bit executeBindings tests. Bits 0x1 to 0x8 from child changes only make
      // hasPendingBindings true.
      mDirtyFlags = 0x20L;
    }
    // The children are invalidated as well, or their own views would stay unbound after a full
    // refresh.
    menuItemView.invalidateAll();
    secondItem.invalidateAll();
    thirdItem.invalidateAll();
    firstItem.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding or any child still has work.
    if (menuItemView.hasPendingBindings()) {
        return true;
    }
    if (secondItem.hasPendingBindings()) {
        return true;
    }
    if (thirdItem.hasPendingBindings()) {
        return true;
    }
    if (firstItem.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only this id is accepted; any other id returns false.
    if (176 == variableId) {
      setHelpMenuItem((dk.lorbelio.p2p.feature.help.menu.MenuHelpViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setHelpMenuItem(dk.lorbelio.p2p.feature.help.menu.MenuHelpViewModel HelpMenuItem) {
    this.viewModel = HelpMenuItem;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMenuItemView((dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding) object, fieldId);
      case 1 :
        return onChangeMindulayAccordionItem((dk.lorbelio.p2p.databinding.DrawableTextBinding) object, fieldId);
      case 2 :
        return onChangeNewCardOrNumberAccordionItem((dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding) object, fieldId);
      case 3 :
        return onChangeNumbersAccordionItem((dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMenuItemView(dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding MenuItemView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMindulayAccordionItem(dk.lorbelio.p2p.databinding.DrawableTextBinding MindulayAccordionItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNewCardOrNumberAccordionItem(dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding NewCardOrNumberAccordionItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeNumbersAccordionItem(dk.lorbelio.p2p.databinding.ViewHelpContentItemBinding NumbersAccordionItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The texts and icons are constants, so they are pushed only on a full refresh.
    if ((dirtyFlags & 0x20L) != 0) {
        this.firstItem.setFirstText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.help_question_body));
        this.firstItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_search_dark_20dp));
        this.firstItem.setSecondText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.help_question_header));
        this.menuItemView.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_shield_24dp));
        this.secondItem.setFirstText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.help_new_card_or_account_body));
        this.secondItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_cards_dark));
        this.secondItem.setSecondText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.help_new_card_or_account_header));
        this.thirdItem.setFirstText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.help_new_phone_number_body));
        this.thirdItem.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), dk.lorbelio.mobilepay.R.drawable.ic_phone_28dp));
        this.thirdItem.setSecondText(getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.help_new_phone_number_header));
    }
    // Runs on every pass, so child changes are applied even when none of this binding's flags is
    // set.
    androidx.databinding.ViewDataBinding.executeBindingsOn(menuItemView);
    androidx.databinding.ViewDataBinding.executeBindingsOn(secondItem);
    androidx.databinding.ViewDataBinding.executeBindingsOn(thirdItem);
    androidx.databinding.ViewDataBinding.executeBindingsOn(firstItem);
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // Children get the same owner so their LiveData observers follow this screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    menuItemView.setLifecycleOwner(lifecycleOwner);
    secondItem.setLifecycleOwner(lifecycleOwner);
    thirdItem.setLifecycleOwner(lifecycleOwner);
    firstItem.setLifecycleOwner(lifecycleOwner);
  }
  /* flag mapping
      flag 0 (0x1L): menuItemView
      flag 1 (0x2L): mindulayAccordionItem
      flag 2 (0x4L): newCardOrNumberAccordionItem
      flag 3 (0x8L): numbersAccordionItem
      flag 5 (0x20L): null
    flag mapping end*/
}
