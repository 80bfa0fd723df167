/*
 * Binds a search screen's view model LiveData to view visibility and wires the back and clear
 * buttons to view model actions. Each observed LiveData gets a local field id whose change handler
 * sets one bit in mDirtyFlags, and setViewModel and invalidateAll set bits of their own. A rebind
 * then runs executeBindings, which takes and clears the flags, rereads only the LiveData whose
 * masks match, and sets visibility. Several visibilities combine more than one LiveData, so
 * executeBindings adds extra bits during a pass to record which branches it still needs. The
 * included loading layout follows along: it shares this binding's lifecycle owner, invalidation,
 * pending state and binding pass.
 */
package dk.lorbelio.p2p.databinding;

import dk.lorbelio.p2p.feature.util.BindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import dk.lorbelio.p2p.feature.activity.activityList.search.ActivityListSearchViewModel;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.generated.callback.PositionClickListener;

public class ActivityListSearchBinding extends ActivitySearchBinding implements PositionClickListener.PositionClickCallback {

  /**
   * Describes the one included layout, which sits inside the root at slot 0 and fills binding slot
   * 9.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids that have no binding expression to their slots in the 13-element bindings array.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Bits 0x1 through 0x200 stand for local fields 0 through 9, 0x400 for a new view model and
   * 0x800 for invalidateAll; the initial -1 sets every bit, but the constructor's invalidateAll
   * then replaces it with 0x800.
   */
  private long mDirtyFlags = -1L;
  /**
   * Each listener forwards to onPositionClick with source id 1 or 2, and both are attached only in
   * a pass where bit 0x800 is set.
   */
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;

  public ActivityListSearchBinding(DataBindingComponent bindingComponent, View root) {
    // Finds the 13 views and the included binding under root, then hands the array to the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  /**
   * Every change handler has this shape: only fieldId 0 sets the field's bit and returns true so a
   * rebind follows, and any other id leaves the flags alone and returns false. This one serves
   * local field 6, which executeBindings registers to getHasRecentSearches.
   */
  private boolean onLoadingChanged(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 4, registered to getHasQuery for the clear button.
   */
  private boolean onRecentSearchesChanged(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 0, registered to getEmptyState only while a query exists.
   */
  private boolean onSearchEmptyChanged(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 2, registered to getEmptyState.
   */
  private boolean onNoResultsChanged(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 5, registered to getHasQuery.
   */
  private boolean onEmptySearchChanged(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 8, registered to getHasQuery.
   */
  private boolean onLoadingMoreChanged(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 3, registered to getLoading.
   */
  private boolean onSearchTextChanged(NonNullLiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 1, registered to getLoadingMore.
   */
  private boolean onResultsChanged(NonNullLiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 7, registered to getLoading2.
   */
  private boolean onWrappedChanged(NonNullLiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * Serves local field 9, the included binding.
   */
  private boolean onIncludedLayoutChanged(LottieCaptionBinding bindingComponent, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flags under the lock and then the included binding, so a pending change in
    // either one reports true.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (includedStatus.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x800 alone is enough because every mask tested in executeBindings includes it, so the
      // next pass rereads every LiveData and reattaches the click listeners.
      mDirtyFlags = 2048L;
    }
    // Invalidates the included binding as well, so it redraws in the same pass through
    // executeBindingsOn.
    includedStatus.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Casts by local field id: ids 0 through 8 are LiveData and id 9 is the included binding, and
    // each handler sets the bit 1 shifted left by its id.
    switch (localFieldId) {
      case 0:
        return onSearchEmptyChanged((LiveData<Boolean>) object, fieldId);
      case 1:
        return onResultsChanged((NonNullLiveData<Boolean>) object, fieldId);
      case 2:
        return onNoResultsChanged((LiveData<Boolean>) object, fieldId);
      case 3:
        return onSearchTextChanged((NonNullLiveData<Boolean>) object, fieldId);
      case 4:
        return onRecentSearchesChanged((LiveData<Boolean>) object, fieldId);
      case 5:
        return onEmptySearchChanged((LiveData<Boolean>) object, fieldId);
      case 6:
        return onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 7:
        return onWrappedChanged((NonNullLiveData<Boolean>) object, fieldId);
      case 8:
        return onLoadingMoreChanged((LiveData<Boolean>) object, fieldId);
      case 9:
        return onIncludedLayoutChanged((LottieCaptionBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included layout's LiveData are observed under the same lifecycle.
    includedStatus.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 176 is the view model's variable id, the same id setViewModel announces; any other id
    // returns false.
    if (176 == variableId) {
      setViewModel((ActivityListSearchViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onPositionClick(int sourceId, View view) {
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        ActivityListSearchViewModel viewModel = searchViewModel;
        boolean viewModelJavaLangObjectNull = false;

        // A click while no view model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // Source 1 comes from mCallback1, which is set on backButton.
          viewModel.triggerClearEvent();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        ActivityListSearchViewModel viewModel = searchViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

          // Source 2 comes from mCallback2, which is set on clearButton.
          viewModel.resetSearch();
        }
        break;
      }
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change that arrives during the pass
    // sets fresh bits and schedules another pass rather than being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ActivityListSearchViewModel viewModel = searchViewModel;
    Boolean recentSearchesEmptyValue = null;
    Boolean loadingMoreValue;
    boolean resultsEmpty;
    Boolean loadingValue;
    boolean queryNotEmpty;
    boolean hasQuery;
    NonNullLiveData<Boolean> searchLoading;
    Boolean searchLoadingValue;
    LiveData<Boolean> queryData;
    Boolean queryValue;
    boolean queryEntered;
    boolean noQuery;

    // 0xdff is the union of every field bit with 0x400 and 0x800; when none of them is set, the
    // else branch gives every value its default.
    if ((dirtyFlags & 0xdffL) != 0) {
      // Each mask is one LiveData's bit plus 0x400 and 0x800, so 0xc02 is field 1 with those two,
      // and a new view model or invalidateAll rereads every source.
      if ((dirtyFlags & 0xc02L) != 0) {
        NonNullLiveData<Boolean> loadingMore = viewModel != null ? viewModel.getLoadingMore() : null;
        // Registering the current LiveData again moves the observer when the view model changes,
        // and a null argument drops it.
        updateLiveDataRegistration(1, loadingMore);
        loadingMoreValue = loadingMore != null ? loadingMore.getValue() : null;
      } else {
        loadingMoreValue = null;
      }
      // 0xd84 also covers fields 7 and 8 because showNoResults uses the search loading value and
      // the query value too.
      if ((dirtyFlags & 0xd84L) != 0) {
        LiveData<Boolean> resultsEmptyData = viewModel != null ? viewModel.getEmptyState() : null;
        updateLiveDataRegistration(2, resultsEmptyData);
        // safeUnbox turns a null value into false, so a LiveData with no value yet counts as
        // false.
        resultsEmpty = safeUnbox(resultsEmptyData != null ? resultsEmptyData.getValue() : null);
        // extra dirty bits record which branch of each conditional expression is taken
        if (resultsEmpty) {
          // 0x200000 makes the later step at the 0x200000 test reread the query value, and
          // 0x100000 records the other branch.
          dirtyFlags |= 0x200000L;
        } else {
          dirtyFlags |= 0x100000L;
        }
      } else {
        resultsEmpty = false;
      }
      if ((dirtyFlags & 0xc08L) != 0) {
        NonNullLiveData<Boolean> loading = viewModel != null ? viewModel.getLoading() : null;
        updateLiveDataRegistration(3, loading);
        loadingValue = loading != null ? loading.getValue() : null;
      } else {
        loadingValue = null;
      }
      if ((dirtyFlags & 0xc10L) != 0) {
        // hasQuery is true for a non-empty query.
        LiveData<Boolean> queryEmpty = viewModel != null ? viewModel.getHasQuery() : null;
        updateLiveDataRegistration(4, queryEmpty);
        queryNotEmpty = safeUnbox(queryEmpty != null ? queryEmpty.getValue() : null);
      } else {
        queryNotEmpty = false;
      }
      // 0xca1 groups fields 0, 5 and 7, the inputs of showResults.
      if ((dirtyFlags & 0xca1L) != 0) {
        LiveData<Boolean> hasQueryData = viewModel != null ? viewModel.getHasQuery() : null;
        updateLiveDataRegistration(5, hasQueryData);
        hasQuery = safeUnbox(hasQueryData != null ? hasQueryData.getValue() : null);
        if (hasQuery) {
          // Only with a query does the step at the 0x8000 test register field 0 and read the empty
          // state.
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }
      } else {
        hasQuery = false;
      }
      if ((dirtyFlags & 0xc80L) != 0) {
        searchLoading = viewModel != null ? viewModel.getLoading2() : null;
        updateLiveDataRegistration(7, searchLoading);
        searchLoadingValue = searchLoading != null ? searchLoading.getValue() : null;
      } else {
        searchLoading = null;
        searchLoadingValue = null;
      }
      // 0xdc0 groups fields 6, 7 and 8, the inputs of the recent-search views.
      if ((dirtyFlags & 0xdc0L) != 0) {
        queryData = viewModel != null ? viewModel.getHasQuery() : null;
        updateLiveDataRegistration(8, queryData);
        queryValue = queryData != null ? queryData.getValue() : null;
        queryEntered = safeUnbox(queryValue);
        noQuery = !queryEntered;
        if (noQuery) {
          // With no query, later steps read recent searches (0x8000000) and search loading
          // (0x2000000); with a query, neither is read there.
          dirtyFlags = dirtyFlags | 0x2000000L | 0x8000000L;
        } else {
          dirtyFlags = dirtyFlags | 0x1000000L | 0x4000000L;
        }
      } else {
        queryData = null;
        queryValue = null;
        queryEntered = false;
        noQuery = false;
      }
    } else {
      loadingMoreValue = null;
      loadingValue = null;
      searchLoading = null;
      queryData = null;
      queryValue = null;
      searchLoadingValue = null;
      resultsEmpty = false;
      queryNotEmpty = false;
      hasQuery = false;
      queryEntered = false;
      noQuery = false;
    }
    boolean resultsNotEmpty;
    if ((dirtyFlags & 0x8000L) != 0) {
      LiveData<Boolean> resultsEmptyData = viewModel != null ? viewModel.getEmptyState() : null;
      updateLiveDataRegistration(0, resultsEmptyData);
      // A false or null getEmptyState value makes resultsNotEmpty true.
      resultsNotEmpty = !safeUnbox(resultsEmptyData != null ? resultsEmptyData.getValue() : null);
    } else {
      resultsNotEmpty = false;
    }
    LiveData<Boolean> recentSearchesEmpty;
    boolean recentEmpty;
    boolean recentNotEmpty;
    // Reached only without a query; recentEmpty holds the getHasRecentSearches value and
    // recentNotEmpty its inverse, so a null value gives recentNotEmpty true.
    if ((dirtyFlags & 0x8000000L) != 0) {
      recentSearchesEmpty = viewModel != null ? viewModel.getHasRecentSearches() : null;
      updateLiveDataRegistration(6, recentSearchesEmpty);
      if (recentSearchesEmpty != null) {
        recentSearchesEmptyValue = recentSearchesEmpty.getValue();
      }
      recentEmpty = safeUnbox(recentSearchesEmptyValue);
      recentNotEmpty = !recentEmpty;
    } else {
      recentSearchesEmpty = null;
      recentEmpty = false;
      recentNotEmpty = false;
    }
    boolean notSearchLoading;
    // notSearchLoading is read here only when there is no query; the step at the 0xa2000 test
    // reads it for the other views.
    if ((dirtyFlags & 0x2000000L) != 0) {
      if (viewModel != null) {
        searchLoading = viewModel.getLoading2();
      }
      updateLiveDataRegistration(7, searchLoading);
      if (searchLoading != null) {
        searchLoadingValue = searchLoading.getValue();
      }
      notSearchLoading = !safeUnbox(searchLoadingValue);
    } else {
      notSearchLoading = false;
    }
    if ((dirtyFlags & 0x200000L) != 0) {
      if (viewModel != null) {
        queryData = viewModel.getHasQuery();
      }
      updateLiveDataRegistration(8, queryData);
      // Falls back to the value read earlier when the view model is null.
      queryEntered = safeUnbox(queryData != null ? queryData.getValue() : queryValue);
    }
    if ((dirtyFlags & 0xca1L) != 0) {
      if (!hasQuery) {
        resultsNotEmpty = false;
      }
      // With hasQuery true and getEmptyState false, resultsNotEmpty stays true and sets 0x2000,
      // which makes the 0xa2000 step read getLoading2; with hasQuery false the value is forced
      // false and 0x1000 is set.
      dirtyFlags |= resultsNotEmpty ? 8192L : 4096L;
    } else {
      resultsNotEmpty = false;
    }
    if ((dirtyFlags & 0xd84L) != 0) {
      if (!resultsEmpty) {
        queryEntered = false;
      }
      // queryEntered becomes resultsEmpty AND the query value, and when it is true, 0x80000 asks
      // for the loading value that showNoResults needs.
      dirtyFlags |= queryEntered ? 524288L : 262144L;
    } else {
      queryEntered = false;
    }
    boolean idleWithoutQuery;
    if ((dirtyFlags & 0xdc0L) != 0) {
      if (noQuery) {
        // idleWithoutQuery is noQuery AND not loading, and recentNotEmpty is cleared whenever a
        // query exists.
        idleWithoutQuery = notSearchLoading;
      } else {
        idleWithoutQuery = false;
      }
      if (!noQuery) {
        recentNotEmpty = false;
      }
      if (idleWithoutQuery) {
        // 0x800000 triggers a reread of the recent-searches value for dividerTop, and 0x20000
        // (131072) asks for the loading value for errorView.
        dirtyFlags |= 0x800000L;
      } else {
        dirtyFlags |= 0x400000L;
      }
      dirtyFlags |= recentNotEmpty ? 131072L : 65536L;
    } else {
      idleWithoutQuery = false;
      recentNotEmpty = false;
    }
    if ((dirtyFlags & 0x800000L) != 0) {
      if (viewModel != null) {
        recentSearchesEmpty = viewModel.getHasRecentSearches();
      }
      updateLiveDataRegistration(6, recentSearchesEmpty);
      recentEmpty = safeUnbox(recentSearchesEmpty != null ? recentSearchesEmpty.getValue() : recentSearchesEmptyValue);
    }
    // 0xa2000 joins 0x80000, 0x20000 and 0x2000, the three cases whose visibility also needs the
    // inverted getLoading2 value.
    if ((dirtyFlags & 0xa2000L) != 0) {
      if (viewModel != null) {
        searchLoading = viewModel.getLoading2();
      }
      updateLiveDataRegistration(7, searchLoading);
      if (searchLoading != null) {
        searchLoadingValue = searchLoading.getValue();
      }
      notSearchLoading = !safeUnbox(searchLoadingValue);
    }
    long resultsListFlags = dirtyFlags & 0xca1L;
    // With a query, getEmptyState false and getLoading2 false, showResults is true; getLoading2
    // true hides the list.
    boolean showResults = resultsListFlags != 0 && resultsNotEmpty ? notSearchLoading : false;
    long searchStateFlags = dirtyFlags & 0xdc0L;
    boolean showRecentSearches;
    if (searchStateFlags != 0) {
      // errorView shows only with no query, recentNotEmpty true and no loading; dividerTop keeps
      // recentEmpty only while idleWithoutQuery holds, so it shows with no query, no loading and
      // getHasRecentSearches true.
      showRecentSearches = recentNotEmpty ? notSearchLoading : false;
      if (!idleWithoutQuery) {
        recentEmpty = false;
      }
    } else {
      showRecentSearches = false;
      recentEmpty = false;
    }
    long noResultsFlags = dirtyFlags & 0xd84L;
    // loadingOverlay shows when getEmptyState is true, a query exists and getLoading2 is false.
    boolean showNoResults = noResultsFlags != 0 && queryEntered ? notSearchLoading : false;
    // 0x800 is set by invalidateAll and by the initial -1, so the listeners are attached on full
    // invalidations rather than on every pass.
    if ((dirtyFlags & 0x800L) != 0) {
      this.backButton.setOnClickListener(mCallback1);
      this.clearButton.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xc10L) != 0) {
      // clearButton follows the getHasQuery value of field 4 directly.
      BindingAdaptersKt.setVisible(this.clearButton, queryNotEmpty);
    }
    if (resultsListFlags != 0) {
      BindingAdaptersKt.setVisible(this.resultsList, showResults);
    }
    if (searchStateFlags != 0) {
      BindingAdaptersKt.setVisible(this.dividerTop, recentEmpty);
      BindingAdaptersKt.setVisible(this.errorView, showRecentSearches);
    }
    // By the constructor's slots: dividerBottom is wLoading, placeholderView wLoadingMore and
    // loadingOverlay wNoResults.
    if ((dirtyFlags & 0xc08L) != 0) {
      BindingAdaptersKt.setVisible(this.dividerBottom, loadingValue);
    }
    if ((dirtyFlags & 0xc02L) != 0) {
      BindingAdaptersKt.setVisible(this.placeholderView, loadingMoreValue);
    }
    if (noResultsFlags != 0) {
      BindingAdaptersKt.setVisible(this.loadingOverlay, showNoResults);
    }
    if ((dirtyFlags & 0xc80L) != 0) {
      // The included layout's root shows while getLoading2 holds true, and a null value hides it
      // through the adapter.
      BindingAdaptersKt.setVisible(this.includedStatus.getRoot(), searchLoadingValue);
    }
    // Runs the included binding's own pending bindings within this pass.
    executeBindingsOn(this.includedStatus);
  }

  public void setViewModel(ActivityListSearchViewModel viewModel) {
    // The field is written before the bit is set, so the rebind reads the new view model.
    this.searchViewModel = viewModel;
    synchronized(this) {
      // 0x400 is in every mask, so the next pass registers each LiveData again against the new
      // view model.
      mDirtyFlags |= 0x400L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  private ActivityListSearchBinding(DataBindingComponent _bindingComponent, View _root,
      Object[] _bindings) {
    // 10 is the number of observable local fields, ids 0 through 9, that onFieldChange dispatches.
    super(_bindingComponent, _root, 10
        , (ImageButton) _bindings[1]
        , (ImageButton) _bindings[2]
        , (EditText) _bindings[12]
        , (ConstraintLayout) _bindings[0]
        , (RecyclerView) _bindings[3]
        , (Toolbar) _bindings[10]
        , (View) _bindings[5]
        , (View) _bindings[7]
        , (View) _bindings[8]
        , (View) _bindings[4]
        , (View) _bindings[6]
        , (ConstraintLayout) _bindings[11]
        , (LottieCaptionBinding) _bindings[9]
        );
    // Clears the tags these views carried from the layout now that the mapping is done.
    this.backButton.setTag(null);
    this.clearButton.setTag(null);
    this.rootLayout.setTag(null);
    this.resultsList.setTag(null);
    // Makes this binding the container of the included one, so rebind requests from it go through
    // here.
    setContainedBinding(includedStatus);
    setRootTag(_root);
    // Source ids 1 and 2 pick the branch in onPositionClick.
    this.mCallback1 = new PositionClickListener(this, 1);
    this.mCallback2 = new PositionClickListener(this, 2);
    // Schedules the first full pass.
    invalidateAll();
  }
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    // The include sits in root slot 0 and fills slot 9 with view_activity_list_search_loading.
    sIncludes.setIncludes(0, new String[] {"view_activity_list_search_loading"},
        new int[] {9}, new int[] {dk.lorbelio.mobilepay.R.layout.view_activity_list_search_loading});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wNoResults, 4);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wEmptySearch, 5);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wRecentSearches, 6);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wLoading, 7);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wLoadingMore, 8);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wActivityListToolbar, 10);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.wSearch, 11);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.etSearch, 12);
  }
}
