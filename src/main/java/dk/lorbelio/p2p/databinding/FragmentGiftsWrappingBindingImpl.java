package dk.lorbelio.p2p.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import dk.lorbelio.p2p.databinding.VisibilityAdapter;
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData;
import dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingViewModel;

/**
 * Binds the gift wrapping screen to GiftsWrappingViewModel: the loading view, the recycler, and
 * the included error layout held in footer.
 */
public class FragmentGiftsWrappingBindingImpl extends WrappingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are four binding slots. The root, layout index 0, includes
    // view_screen_cannot_be_loaded_error, whose binding lands in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"view_screen_cannot_be_loaded_error"},
            new int[] {3},
            new int[] {dk.lorbelio.mobilepay.R.layout.view_screen_cannot_be_loaded_error});
    sViewsWithIds = null;
  }
  // bits 0-2: observed LiveData and footer, 3: wrappingViewModel, 4: rebind all
  private long mDirtyFlags = 0xffffffffffffffffL;
  @NonNull
    private final android.widget.FrameLayout mLoadingContainer;
  @NonNull
    private final dk.lorbelio.p2p.widget.progress.LoadingView mLoadingView;

  public FragmentGiftsWrappingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentGiftsWrappingBindingImpl(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are 3 observed slots: loading, done, and the footer binding itself.
    super(bindingComponent, root, 3
        , (com.github.rubensousa.gravitysnaphelper.OrientationAwareRecyclerView) bindings[1]
        , (TitleSubtitleBinding) bindings[3]
        );
    this.mLoadingContainer = (android.widget.FrameLayout) bindings[0];
    this.mLoadingContainer.setTag(null);
    this.mLoadingView = (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[2];
    this.mLoadingView.setTag(null);
    this.wrappingRecycler.setTag(null);
    // Links footer to this binding so its rebind requests are handled here.
    // executeBindingsOn(footer) runs its pass at the end.
    setContainedBinding(this.footer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x10 is part of every mask below, so it refreshes all views and the footer texts.
            mDirtyFlags = 0x10L;
    }
    // The footer is invalidated too, so a full rebind also covers the included layout.
    footer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
    }
    // Pending footer bindings count as pending here, matching the footer pass run at the end of
    // executeBindings.
    if (footer.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so that LiveData in the footer is observed under the same owner.
    footer.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Returns false for any other id.
    if (176 == variableId) {
      setWrappingViewModel((dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setWrappingViewModel(@Nullable dk.lorbelio.p2p.feature.gifts.wrapping.GiftsWrappingViewModel WrappingViewModel) {
    this.wrappingViewModel = WrappingViewModel;
    synchronized(this) {
            mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeWrappingViewModelLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        case 1 :
            return onChangeWrappingViewModelDone((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
        case 2 :
            return onChangeFooter((TitleSubtitleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeWrappingViewModelLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> WrappingViewModelLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeWrappingViewModelDone(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> WrappingViewModelDone, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFooter(TitleSubtitleBinding Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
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
        // The flags are copied and cleared under the lock, so bits set during the pass trigger a
        // later pass.
        mDirtyFlags = 0;
    }
    GiftsWrappingViewModel wrappingViewModel = this.wrappingViewModel;
    boolean wrappingRecyclerVisible = false;
    NonNullLiveData<java.lang.Boolean> wrappingViewModelLoading = null;
    java.lang.Boolean wrappingViewModelLoadingValue = null;
    java.lang.Boolean wrappingViewModelDoneGetValue = null;
    boolean wrappingViewModelNotDone = false;
    boolean wrappingViewModelNotLoading = false;

    // 0x1b is loading, done, model or rebind-all. The footer bit 0x4 alone changes none of these
    // views.
    if ((dirtyFlags & 0x1bL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {
                if (wrappingViewModel != null) {
                    // read wrappingViewModel.loading
                    wrappingViewModelLoading = wrappingViewModel.getLoading();
                }
                updateLiveDataRegistration(0, wrappingViewModelLoading);

                if (wrappingViewModelLoading != null) {
                    // read wrappingViewModel.loading.getValue()
                    wrappingViewModelLoadingValue = wrappingViewModelLoading.getValue();
                }
        }

        // done is read whenever 0x1b is hit, even when only loading changed, because recycler
        // visibility needs both values.
        NonNullLiveData<java.lang.Boolean> wrappingViewModelDone = null;
        if (wrappingViewModel != null) {
            // read wrappingViewModel.done
            wrappingViewModelDone = wrappingViewModel.getDone();
        }
        updateLiveDataRegistration(1, wrappingViewModelDone);

        if (wrappingViewModelDone != null) {
            // read wrappingViewModel.done.getValue()
            wrappingViewModelDoneGetValue = wrappingViewModelDone.getValue();
        }

        // read !safeUnbox(wrappingViewModel.done.getValue())
        wrappingViewModelNotDone = !androidx.databinding.ViewDataBinding.safeUnbox(wrappingViewModelDoneGetValue);
        // 0x40 marks not done and requests the loading read below. 0x20 marks done.
        if((dirtyFlags & 0x1bL) != 0) {
            if(wrappingViewModelNotDone) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
    }
    // loading is read again here because a change of done alone (0x2) misses mask 0x19, which
    // leaves loading unread above.
    if ((dirtyFlags & 0x40L) != 0) {
        if (wrappingViewModel != null) {
            wrappingViewModelLoading = wrappingViewModel.getLoading();
        }
        updateLiveDataRegistration(0, wrappingViewModelLoading);
        if (wrappingViewModelLoading != null) {
            wrappingViewModelLoadingValue = wrappingViewModelLoading.getValue();
        }
        // read !safeUnbox(wrappingViewModel.loading.getValue())
        wrappingViewModelNotLoading = !androidx.databinding.ViewDataBinding.safeUnbox(wrappingViewModelLoadingValue);
    }
    // The recycler shows only when neither done nor loading. Null values count as false, so
    // done=false with loading=null gives visible.
    if ((dirtyFlags & 0x1bL) != 0 && wrappingViewModelNotDone) {
        wrappingRecyclerVisible = wrappingViewModelNotLoading;
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // The loading view follows the boxed loading value directly.
        VisibilityAdapter.setVisible(this.mLoadingView, wrappingViewModelLoadingValue);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        VisibilityAdapter.setVisible(this.wrappingRecycler, wrappingRecyclerVisible);
    }
    // The error texts are fixed resources, so they are set only on a full rebind.
    if ((dirtyFlags & 0x10L) != 0) {
        footer.setTitle(this.getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_wrapping_load_error_description));
        footer.setSubtitle(this.getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.gifts_wrapping_load_error_title));
    }
    // When done is true, the footer is shown and the recycler hidden.
    if ((dirtyFlags & 0x1aL) != 0) {
        VisibilityAdapter.setVisible(this.footer.getRoot(), wrappingViewModelDoneGetValue);
    }
    // Runs the footer's own pending bindings after this layout's, on every pass.
    executeBindingsOn(footer);
  }
}
