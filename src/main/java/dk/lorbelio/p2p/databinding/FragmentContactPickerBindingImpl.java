package dk.lorbelio.p2p.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2;

/**
 * Binds the contact picker layout to ContactPickerViewModel2 and the suggestionsVisible variable.
 * Each input sets one bit in mDirtyFlags, and executeBindings recomputes only the view properties
 * whose masks overlap the collected bits.
 */
public class FragmentContactPickerBindingImpl extends FragmentContactPickerBinding {

  private static final IncludedLayouts sIncludes = null;

  /**
   * Views without binding expressions are found by id and stored at the slot given here. Slots 8
   * to 15 fill the upper end of the 16-entry array passed to the superclass.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wContactPickerSearch, 8);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wContactChips, 9);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.bBack, 10);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.svRecipients, 11);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.flContacts, 12);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.buttonScanQr, 13);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tvContactPickerDone, 14);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wSuggestions, 15);
  }

  // bits 0-4: observed LiveData, 5: suggestionsVisible, 6: contactPickerViewModel, 7: rebind all;
  // higher bits mark derived expressions while bindings are executed
  private long mDirtyFlags = -1L;

  private SearchItemSelectionListener searchItemListener;

  public FragmentContactPickerBindingImpl(DataBindingComponent bindings, View root) {
    // 16 is the length of the bindingObjects array, so every index cast below must stay under it.
    this(bindings, root, mapBindings(bindings, root, 16, sIncludes, sViewsWithIds));
  }

  private FragmentContactPickerBindingImpl(DataBindingComponent bindings, View root, Object[] bindingObjects) {
    // 5 is the number of LiveData slots, matching local field ids 0 to 4 in onFieldChange.
    super(bindings, root,
        5,
        (android.widget.ImageButton) bindingObjects[10],
        (android.widget.ImageButton) bindingObjects[13],
        (dk.lorbelio.p2p.feature.component.edittext.SelectionObservedAutoCompleteTextView) bindingObjects[1],
        (com.google.android.flexbox.FlexboxLayout) bindingObjects[12],
        (android.widget.ImageView) bindingObjects[3],
        (androidx.coordinatorlayout.widget.CoordinatorLayout) bindingObjects[0],
        (androidx.recyclerview.widget.RecyclerView) bindingObjects[4],
        (android.widget.ScrollView) bindingObjects[11],
        (android.widget.TextView) bindingObjects[14],
        (android.widget.TextView) bindingObjects[5],
        (android.widget.TextView) bindingObjects[2],
        (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[9],
        (androidx.constraintlayout.widget.ConstraintLayout) bindingObjects[8],
        (dk.lorbelio.p2p.feature.contactpicker.customview.searchresults.ContactPickerSearchResultsView) bindingObjects[7],
        (android.widget.FrameLayout) bindingObjects[6],
        (androidx.core.widget.NestedScrollView) bindingObjects[15]
        );
    // The expression views were located through their tags while mapping. The tags are cleared
    // once each view is held in a field.
    this.searchInput.setTag(null);
    this.searchIcon.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.resultsRecycler.setTag(null);
    this.subtitleText.setTag(null);
    this.emptyText.setTag(null);
    this.searchResultsView.setTag(null);
    this.containerLayout.setTag(null);
    setRootTag(root);
    // The first pass runs with the rebind-all bit set, so it binds every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is part of every mask in executeBindings, so this single bit refreshes every view.
        mDirtyFlags = 0x80L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot number passed to updateLiveDataRegistration. An unknown slot
    // returns false and causes no rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeContactPickerViewModelViewState((MutableLiveData<ContactPickerViewModel2.ViewState>) object, fieldId);
        case 1 :
            return onChangeContactPickerViewModelEmptyState((MutableLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeContactPickerViewModelFilteredText((LiveData<java.lang.String>) object, fieldId);
        case 3 :
            return onChangeContactPickerViewModelPickerText((MutableLiveData<java.lang.String>) object, fieldId);
        case 4 :
            return onChangeContactPickerViewModelSuggestionsVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeContactPickerViewModelFilteredText(LiveData<java.lang.String> contactPickerViewModelFilteredText, int fieldId) {
    // Only fieldId 0, a change of the LiveData value itself, marks the binding dirty.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
          return true;
      }
    }
    return false;
  }

  private boolean onChangeContactPickerViewModelSuggestionsVisible(MutableLiveData<java.lang.Boolean> contactPickerViewModelSuggestionsVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
          return true;
      }
    }
    return false;
  }

  private boolean onChangeContactPickerViewModelPickerText(MutableLiveData<java.lang.String> contactPickerViewModelPickerText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
          return true;
      }
    }
    return false;
  }

  private boolean onChangeContactPickerViewModelEmptyState(MutableLiveData<java.lang.Boolean> contactPickerViewModelEmptyState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
          return true;
      }
    }
    return false;
  }

  private boolean onChangeContactPickerViewModelViewState(MutableLiveData<ContactPickerViewModel2.ViewState> contactPickerViewModelViewState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than these two, so the caller knows the variable does not
    // belong to this layout.
    boolean variableSet = true;
    if (87 == variableId) {
      setSuggestionsVisible((boolean) variable);
    }
    else if (176 == variableId) {
      setContactPickerViewModel((dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSuggestionsVisible(boolean SuggestionsVisible) {
    // The value is stored in searchActive, which executeBindings reads back as suggestionsVisible.
    this.searchActive = SuggestionsVisible;
    synchronized(this) {
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(87);
    super.requestRebind();
  }
  public void setContactPickerViewModel(@Nullable dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2 ContactPickerViewModel) {
    this.contactPickerViewModel = ContactPickerViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    boolean suggestionsVisible = this.searchActive;
    ContactPickerViewModel2 contactPickerViewModel = this.contactPickerViewModel;
    ContactPickerViewModel2.ViewState contactPickerViewModelViewStateValue = null;
    SearchItemSelectionListener contactPickerViewModelOnSelected = null;
    java.lang.String filteredTextValue = null;
    java.lang.String searchInputGetPickerTextValue = null;
    boolean searchInputGetPickerTextValueIsEmpty = false;
    boolean searchResultsVisible = false;
    LiveData<java.lang.Boolean> contactPickerViewModelEmptyState = null;
    java.lang.Boolean contactPickerViewModelEmptyStateValue = null;
    boolean notEmptyState = false;
    boolean contactPickerViewModelSuggestionsVisibleValue = false;

    // 0xff covers the eight input bits. The derived bits at 0x100 and above are only added inside
    // this block.
    if ((dirtyFlags & 0xffL) != 0) {
        if ((dirtyFlags & 0xc1L) != 0) {
            LiveData<ContactPickerViewModel2.ViewState> contactPickerViewModelViewState = null;
            if (contactPickerViewModel != null) {
                // read contactPickerViewModel.viewState
                contactPickerViewModelViewState = contactPickerViewModel.getViewState();
            }
            // This is called even with null, so switching to another model or to none stops
            // observation of the previous viewState.
            updateLiveDataRegistration(0, contactPickerViewModelViewState);
            if (contactPickerViewModelViewState != null) {
                // read contactPickerViewModel.viewState.getValue()
                contactPickerViewModelViewStateValue = contactPickerViewModelViewState.getValue();
            }
        }
        // The listener object is reused across passes. With no model, the view receives a null
        // listener.
        if ((dirtyFlags & 0xc0L) != 0 && contactPickerViewModel != null) {
            if (searchItemListener == null) {
                searchItemListener = new SearchItemSelectionListener();
            }
            contactPickerViewModelOnSelected = searchItemListener.setValue(contactPickerViewModel);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            LiveData<java.lang.String> contactPickerViewModelFilteredText = null;
            if (contactPickerViewModel != null) {
                // read contactPickerViewModel.filteredText
                contactPickerViewModelFilteredText = contactPickerViewModel.getFilteredText();
            }
            updateLiveDataRegistration(2, contactPickerViewModelFilteredText);
            if (contactPickerViewModelFilteredText != null) {
                // read contactPickerViewModel.filteredText.getValue()
                filteredTextValue = contactPickerViewModelFilteredText.getValue();
            }
        }
        // The picker text feeds every derived visibility, so it is read when any input except
        // viewState or filteredText changes (mask 0xfa).
        if ((dirtyFlags & 0xfaL) != 0) {
            LiveData<java.lang.String> searchInputGetPickerText = null;
            if (contactPickerViewModel != null) {
                // read contactPickerViewModel.pickerText
                searchInputGetPickerText = contactPickerViewModel.getPickerText();
            }
            updateLiveDataRegistration(3, searchInputGetPickerText);
            if (searchInputGetPickerText != null) {
                // read contactPickerViewModel.pickerText.getValue()
                searchInputGetPickerTextValue = searchInputGetPickerText.getValue();
            }
            // A null text leaves the empty flag false and is treated like typed text: search
            // results are shown, and the suggestions and search icon are hidden.
            if (searchInputGetPickerTextValue != null) {
                // read contactPickerViewModel.pickerText.getValue().isEmpty()
                searchInputGetPickerTextValueIsEmpty = searchInputGetPickerTextValue.isEmpty();
            }
            if((dirtyFlags & 0xe8L) != 0) {
                if(searchInputGetPickerTextValueIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // 0x800 and 0x8000 request the emptyState and suggestionsVisible reads below. Those
            // LiveData are read and re-registered only while the picker text is empty.
            if((dirtyFlags & 0xcaL) != 0) {
                if(searchInputGetPickerTextValueIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xdaL) != 0) {
                if(searchInputGetPickerTextValueIsEmpty) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xc8L) != 0) {
                searchResultsVisible = !searchInputGetPickerTextValueIsEmpty;
            }
        }
    }
    if ((dirtyFlags & 0x800L) != 0) {
        if (contactPickerViewModel != null) {
            // read contactPickerViewModel.emptyState
            contactPickerViewModelEmptyState = contactPickerViewModel.getEmptyState();
        }
        updateLiveDataRegistration(1, contactPickerViewModelEmptyState);
        if (contactPickerViewModelEmptyState != null) {
            // read contactPickerViewModel.emptyState.getValue()
            contactPickerViewModelEmptyStateValue = contactPickerViewModelEmptyState.getValue();
        }
        // safeUnbox turns a null Boolean into false, so a missing emptyState counts as not empty.
        notEmptyState = !ViewDataBinding.safeUnbox(contactPickerViewModelEmptyStateValue);
    }
    if ((dirtyFlags & 0x8000L) != 0) {
        LiveData<java.lang.Boolean> contactPickerViewModelSuggestionsVisible = null;
        if (contactPickerViewModel != null) {
            // read contactPickerViewModel.suggestionsVisible
            contactPickerViewModelSuggestionsVisible = contactPickerViewModel.getSuggestionsVisible();
        }
        updateLiveDataRegistration(4, contactPickerViewModelSuggestionsVisible);
        contactPickerViewModelSuggestionsVisibleValue = ViewDataBinding.safeUnbox(
                contactPickerViewModelSuggestionsVisible != null ? contactPickerViewModelSuggestionsVisible.getValue() : null);
    }
    // The suggestionsVisible variable takes effect only while the picker text is empty. With text
    // "a", the subtitle and suggestions container are hidden whatever was set.
    if ((dirtyFlags & 0xe8L) == 0 || !searchInputGetPickerTextValueIsEmpty) {
        suggestionsVisible = false;
    }
    boolean searchResultsListVisible = false;
    // This is true only for empty text with emptyState not true; for example, text "" with
    // emptyState false gives true.
    if ((dirtyFlags & 0xcaL) != 0 && searchInputGetPickerTextValueIsEmpty) {
        searchResultsListVisible = notEmptyState;
    }
    // The suggestionsVisible LiveData value is forced to false for non-empty text. 0x2000 then
    // records that it came out true.
    if ((dirtyFlags & 0xdaL) != 0) {
        if (!searchInputGetPickerTextValueIsEmpty) {
            contactPickerViewModelSuggestionsVisibleValue = false;
        }
        if((dirtyFlags & 0xdaL) != 0) {
            if(contactPickerViewModelSuggestionsVisibleValue) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
    }
    else {
        contactPickerViewModelSuggestionsVisibleValue = false;
    }
    // emptyState is read again because a change of suggestionsVisible alone (bit 0x10) is outside
    // mask 0xca and so never set 0x800 above.
    if ((dirtyFlags & 0x2000L) != 0) {
        if (contactPickerViewModel != null) {
            contactPickerViewModelEmptyState = contactPickerViewModel.getEmptyState();
        }
        updateLiveDataRegistration(1, contactPickerViewModelEmptyState);
        if (contactPickerViewModelEmptyState != null) {
            contactPickerViewModelEmptyStateValue = contactPickerViewModelEmptyState.getValue();
        }
        notEmptyState = !ViewDataBinding.safeUnbox(contactPickerViewModelEmptyStateValue);
    }
    boolean searchIconVisible = false;
    // The icon needs three conditions: empty text, suggestionsVisible LiveData true, and
    // emptyState not true.
    if ((dirtyFlags & 0xdaL) != 0 && contactPickerViewModelSuggestionsVisibleValue) {
        searchIconVisible = notEmptyState;
    }

    // Each view is touched only when a bit in its own mask is set, so unrelated LiveData changes
    // leave it alone.
    if ((dirtyFlags & 0xc8L) != 0) {
        TextViewBindingAdapter.setText(this.searchInput, searchInputGetPickerTextValue);
        VisibilityAdapter.setVisible(this.searchResultsView, searchResultsVisible);
    }
    if ((dirtyFlags & 0xdaL) != 0) {
        VisibilityAdapter.setVisible(this.searchIcon, searchIconVisible);
    }
    if ((dirtyFlags & 0xcaL) != 0) {
        VisibilityAdapter.setVisible(this.resultsRecycler, searchResultsListVisible);
        VisibilityAdapter.setVisible(this.emptyText, searchResultsListVisible);
    }
    if ((dirtyFlags & 0xe8L) != 0) {
        VisibilityAdapter.setVisible(this.subtitleText, suggestionsVisible);
        VisibilityAdapter.setVisible(this.containerLayout, suggestionsVisible);
    }
    if ((dirtyFlags & 0xc0L) != 0) {
        this.searchResultsView.setOnSearchItemSelected(contactPickerViewModelOnSelected);
    }
    if ((dirtyFlags & 0xc1L) != 0) {
        this.searchResultsView.setPhoneBookContacts(contactPickerViewModelViewStateValue);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        this.searchResultsView.setSearchString(filteredTextValue);
    }
  }

  /**
   * Forwards a selected search result to the model given to setValue. setValue returns null for a
   * null model, so the listener is handed out only with a non-null model, which onResultSelected
   * calls directly.
   */
  public static class SearchItemSelectionListener implements dk.lorbelio.p2p.feature.search.SearchResultListener {
    private dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2 value;
    public SearchItemSelectionListener setValue(dk.lorbelio.p2p.feature.contactpicker.ContactPickerViewModel2 value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onResultSelected(dk.lorbelio.p2p.feature.search.model.SearchResultsItem searchResult) {
      this.value.onResultSelected(searchResult);
    }
  }
}
