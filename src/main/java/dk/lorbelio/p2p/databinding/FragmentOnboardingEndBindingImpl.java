package dk.lorbelio.p2p.databinding;

import android.view.View;

import bindings.VisibilityBindingAdapters;

/**
 * Onboarding end screen bound to OnboardingEndViewModel. Four NonNullLiveData in slots 0 to 3
 * drive the texts and loading state, and the button calls proceed().
 */
public class FragmentOnboardingEndBindingImpl extends OnboardingEndBinding implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No views are looked up by id; all 7 come from layout tags.
    sViewsWithIds = null;
  }

  // views
  private final android.widget.FrameLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;
  /**
   * Id 1 is handed back to _internalCallbackInt, which ignores it.
   */
  private final View.OnClickListener mCallback1;

  public FragmentOnboardingEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentOnboardingEndBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (android.widget.Button) bindings[5]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.button.setTag(null);
    this.animationView.setTag(null);
    this.loadingView.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.layout.setTag(null);
    this.descriptionText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
    // Runs after mCallback1 exists, because the first pass (0x20) attaches it to the button.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x20 is in every mask tested, so a full refresh rebinds every view and sets the click
      // listener and animation.
      mDirtyFlags = 0x20L;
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
    // Only this id is accepted; any other id returns false.
    if (176 == variableId) {
      setOnboardingEndViewModel((dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setOnboardingEndViewModel(dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndViewModel OnboardingEndViewModel) {
    this.viewModel = OnboardingEndViewModel;
    synchronized(this) {
      // 0x10 is in masks 0x31, 0x32, 0x34 and 0x38, so a new view model re-registers and re-reads
      // all four LiveData.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot numbers follow updateLiveDataRegistration: 0 is isLoading, 1 is title, 2 is buttonText
    // and 3 is body. A change in slot n sets bit 1 << n.
    switch (localFieldId) {
      case 0 :
        return onChangeIsLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeButtonText((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeTitle((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeBody((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIsLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> OnboardingEndViewModelIsLoading, int fieldId) {
    // Only fieldId 0 marks the slot dirty; any other id returns false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeButtonText(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> OnboardingEndViewModelButtonText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitle(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> OnboardingEndViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeBody(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> OnboardingEndViewModelBody, int fieldId) {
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
      // Snapshot and clear under the lock, so a change arriving during this pass schedules another
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean OnboardingEndViewModelIsLoadingGetValueTrue = false;
    // Read once so a concurrent setOnboardingEndViewModel cannot swap the view model mid-pass.
    dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndViewModel onboardingEndViewModel = viewModel;
    java.lang.String onboardingEndViewModelButtonTextGetValue = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> onboardingEndViewModelButtonText = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> onboardingEndViewModelTitle = null;
    java.lang.String onboardingEndViewModelTitleGetValue = null;
    java.lang.Boolean OnboardingEndViewModelIsLoadingGetValue = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> onboardingEndViewModelIsLoading = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> onboardingEndViewModelBody = null;
    java.lang.String onboardingEndViewModelBodyGetValue = null;

    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x31 = 0x20 | 0x10 | 0x1. The blocks below use 0x32, 0x34 and 0x38 for slots 1 to 3 in the
      // same way.
      if ((dirtyFlags & 0x31L) != 0) {
        if (onboardingEndViewModel != null) {
          // read onboardingEndViewModel.isLoading
          onboardingEndViewModelIsLoading = onboardingEndViewModel.getLoading();
        }
        // With a null view model this registers null, which drops the earlier observer on this
        // slot.
        updateLiveDataRegistration(0, onboardingEndViewModelIsLoading);


        // A null LiveData or value leaves the flag null; safeUnbox turns that into false, so the
        // negated flag passed for root is true.
        if (onboardingEndViewModelIsLoading != null) {
          // read onboardingEndViewModel.isLoading.getValue()
          OnboardingEndViewModelIsLoadingGetValue = onboardingEndViewModelIsLoading.getValue();
        }

          // read !onboardingEndViewModel.isLoading.getValue()
          OnboardingEndViewModelIsLoadingGetValueTrue = !androidx.databinding.ViewDataBinding.safeUnbox(OnboardingEndViewModelIsLoadingGetValue);
      }
      if ((dirtyFlags & 0x32L) != 0) {

        if (onboardingEndViewModel != null) {
          // read onboardingEndViewModel.title
          onboardingEndViewModelTitle = onboardingEndViewModel.getHeader();
        }
        updateLiveDataRegistration(1, onboardingEndViewModelTitle);


        if (onboardingEndViewModelTitle != null) {
          // read onboardingEndViewModel.title.getValue()
          onboardingEndViewModelTitleGetValue = onboardingEndViewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x34L) != 0) {

        if (onboardingEndViewModel != null) {
          // read onboardingEndViewModel.buttonText
          onboardingEndViewModelButtonText = onboardingEndViewModel.getAction();
        }
        updateLiveDataRegistration(2, onboardingEndViewModelButtonText);


        if (onboardingEndViewModelButtonText != null) {
          // read onboardingEndViewModel.buttonText.getValue()
          onboardingEndViewModelButtonTextGetValue = onboardingEndViewModelButtonText.getValue();
        }
      }
      if ((dirtyFlags & 0x38L) != 0) {

        if (onboardingEndViewModel != null) {
          // read onboardingEndViewModel.body
          onboardingEndViewModelBody = onboardingEndViewModel.getMessage();
        }
        updateLiveDataRegistration(3, onboardingEndViewModelBody);


        if (onboardingEndViewModelBody != null) {
          // read onboardingEndViewModel.body.getValue()
          onboardingEndViewModelBodyGetValue = onboardingEndViewModelBody.getValue();
        }
      }
    }
    // The listener and animation depend on nothing observed, so they are set only on a full
    // refresh.
    if ((dirtyFlags & 0x20L) != 0) {
      this.button.setOnClickListener(mCallback1);
      dk.lorbelio.p2p.feature.util.BindingAdapters2.setLottieAnimation(this.animationView, dk.lorbelio.mobilepay.R.raw.onboarding_success);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.button, onboardingEndViewModelButtonTextGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      VisibilityBindingAdapters.toggleLoadingVisibility(this.loadingView, OnboardingEndViewModelIsLoadingGetValue);
      // Root visibility is the inverse of isLoading.
      VisibilityBindingAdapters.toggleVisibility(this.layout, OnboardingEndViewModelIsLoadingGetValueTrue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, onboardingEndViewModelBodyGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, onboardingEndViewModelTitleGetValue);
    }
  }

  @Override
  public final void onPositionClick(int callbackArg_0, android.view.View callbackArg_1) {
    // localize variables for thread safety
    // onboardingEndViewModel
    dk.lorbelio.p2p.feature.onboarding.end.OnboardingEndViewModel onboardingEndViewModel = viewModel;
    // onboardingEndViewModel != null
    boolean onboardingEndViewModelJavaLangObjectNull = false;



    // A null view model makes the click a no-op.
    onboardingEndViewModelJavaLangObjectNull = (onboardingEndViewModel) != (null);
    if (onboardingEndViewModelJavaLangObjectNull) {



      onboardingEndViewModel.proceed();
    }
  }
  /* flag mapping
      flag 0 (0x1L): onboardingEndViewModel.isLoading
      flag 1 (0x2L): onboardingEndViewModel.title
      flag 2 (0x4L): onboardingEndViewModel.buttonText
      flag 3 (0x8L): onboardingEndViewModel.body
      flag 4 (0x10L): onboardingEndViewModel
      flag 5 (0x20L): null
    flag mapping end*/
}
