/*
 * Connects the identity onboarding screen's views to an OnboardingIdentityViewModel. The name and
 * ssn fields stay in two-way sync with the model's LiveData, and the model's loading flag switches
 * between a loading view and the content. View model setters, LiveData observers and invalidateAll
 * only set bits in mDirtyFlags and ask for a rebind; executeBindings later takes those bits and
 * updates just the views tied to them. Text edits flow back into the model through nameChanged0
 * and ssnChanged0, and the submit button reaches validateAndRegister through onPositionClick. An
 * included info box binding follows this one for invalidation, lifecycle owner and pending
 * bindings.
 */
package dk.lorbelio.p2p.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OnboardingIdentityBinding
  extends IdentityOnboardingBinding
  implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback  {
  /**
   * The one click listener for the submit button, built with source id 1 in the constructor; every
   * click lands in onPositionClick, which does not look at the id.
   */
  private final android.view.View.OnClickListener mCallback;

  /**
   * Describes the one included layout: slot 2 (the info box container) holds view_info_box, whose
   * binding goes into slot 7 of the bindings array.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to bindings-array slots for the views found by id; slots 8 to 12 are filled this
   * way.
   */
  private static final android.util.SparseIntArray sViewsWithIds;

  static {

    // 13 is the size of the bindings array, matching slots 0 to 12 read by the constructor.
    sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);

    sIncludes.setIncludes(2, new java.lang.String[]{"view_info_box"}, new int[]{7},
        new int[]{dk.lorbelio.mobilepay.R.layout.view_info_box});
    sViewsWithIds = new android.util.SparseIntArray();

    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.data_frame, 8);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_name_header, 9);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_identity_number_header, 10);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.tv_identity_number_disclaimer, 11);
    sViewsWithIds.put(dk.lorbelio.mobilepay.R.id.custom_keyboard, 12);
  }

  /**
   * Pending-update bits: 0x1 loading, 0x2 info box, 0x4 ssn, 0x8 name, 0x10 view model, 0x20 full
   * refresh. It starts with every bit set, but the constructor's invalidateAll replaces that with
   * 0x20 before any binding runs. Every read and write happens under synchronized(this).
   */
  private long mDirtyFlags = -1;

  private final android.widget.FrameLayout dataFrame;

  private final androidx.constraintlayout.widget.ConstraintLayout infoBoxContainer;

  /**
   * mapBindings walks the view tree under root and fills a 13-slot array with the views and the
   * included binding, which the private constructor then unpacks.
   */
  public OnboardingIdentityBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final android.view.View root) {
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private OnboardingIdentityBinding(final androidx.databinding.DataBindingComponent dataBindingComponent, final android.view.View root,
      final java.lang.Object[] bindings) {
    // 4 is the number of observed local field ids, matching cases 0 to 3 of onFieldChange. Slot
    // order must match the superclass parameters; for example slot 5 is the submit button and slot
    // 7 the included info box binding.
    super(dataBindingComponent, root, 4
        , (android.widget.Button) bindings[5], (dk.lorbelio.p2p.widget.keyboard.CustomKeyboardView) bindings[12]
        , (android.widget.ScrollView) bindings[8], (android.widget.EditText) bindings[4]
        , (android.widget.EditText) bindings[3], (dk.lorbelio.p2p.widget.progress.LoadingView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[10], (android.widget.TextView) bindings[9]
        , (dk.lorbelio.p2p.databinding.DrawableTextBinding) bindings[7]
        );
    this.submitButton.setTag(null);
    this.firstInput.setTag(null);
    this.secondInput.setTag(null);
    this.loadingView.setTag(null);
    // Slot 0 is the root frame and slot 2 the info box container; the superclass does not take
    // them, so they are held here.
    this.dataFrame = (android.widget.FrameLayout) bindings[0];
    this.dataFrame.setTag(null);
    this.infoBoxContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
    this.infoBoxContainer.setTag(null);
    this.contentLayout.setTag(null);
    // Links includedContent to this binding before the first invalidateAll, which also invalidates
    // it.
    setContainedBinding(this.includedContent);
    setRootTag(root);
    mCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
    // Must come last: it sets the full-refresh bit 0x20, so the first executeBindings installs the
    // click listener, text watchers and info box content, which no other bit triggers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites rather than ORs; 0x20 alone is enough because every mask in executeBindings
        // includes it, so all sections run.
        mDirtyFlags = 0x20L;
    }
    // includedContent keeps its own dirty state, so it is invalidated separately or the info box
    // would not refresh.
    includedContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included binding counts as pending here too, because executeBindings
    // ends by running it.
    if (includedContent.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the same owner down so both bindings observe under one lifecycle.
    includedContent.setLifecycleOwner(lifecycleOwner);

  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 (loading), 2 (ssn) and 3 (name) come from updateLiveDataRegistration in
    // executeBindings, and 1 is the included info box. Each handler sets its dirty bit and returns
    // true so a rebind is scheduled; unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelLoading((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewInfoBox((dk.lorbelio.p2p.databinding.DrawableTextBinding) object, fieldId);
      case 2 :
        return onChangeViewModelSsn((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelName((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoading(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
    // Only fieldId 0 marks loading dirty; any other field id is reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewInfoBox(dk.lorbelio.p2p.databinding.DrawableTextBinding ViewInfoBox, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSsn(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelSsn, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelName(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 176 is the only variable id accepted, the same id setViewModel passes to
    // notifyPropertyChanged; any other id returns false so the caller knows it was not handled
    // here.
    if (176 == variableId) {
      setViewModel((dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel ViewModel) {
    // Setting 0x10 makes every LiveData section in executeBindings re-read the getters and
    // re-register observers on the new model's LiveData.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a change arriving during this pass
      // sets a fresh bit and is handled by the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel viewModel = this.viewModel;
    java.lang.String ssnGetValue = null;
    boolean viewModelLoadingGetValueViewVISIBLEViewVISIBLEViewVISIBLEViewVISIBLE = false;
    java.lang.String nameGetValue = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelName = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelSsn = null;
    java.lang.Boolean viewModelLoadingGetValueViewVISIBLE = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelLoading = null;

    // 0x3d is the union of the three masks below (0x31, 0x34, 0x38), so the model reads are
    // skipped when only the info box bit 0x2 is set.
    if ((dirtyFlags & 0x3dL) != 0) {


      // Runs for loading (0x1), a new model (0x10) or a full refresh (0x20); for example, 0x10
      // from setViewModel gives 0x10 & 0x31 = 0x10, so loading is re-read.
      if ((dirtyFlags & 0x31L) != 0) {
          if (viewModel != null) {
            // read viewModel.loading
            viewModelLoading = viewModel.getLoading();
          }
          // Called even when viewModelLoading is null, so any observer on a previous model's
          // loading LiveData is dropped; local id 0 routes later changes to
          // onChangeViewModelLoading.
          updateLiveDataRegistration(0, viewModelLoading);


          if (viewModelLoading != null) {
            // read viewModel.loading.getValue()
            viewModelLoadingGetValueViewVISIBLE = viewModelLoading.getValue();
          }

        // the content is shown only while not loading
        viewModelLoadingGetValueViewVISIBLEViewVISIBLEViewVISIBLEViewVISIBLE =
            !ViewDataBinding.safeUnbox(viewModelLoadingGetValueViewVISIBLE);
      }
      if ((dirtyFlags & 0x34L) != 0) {


          if (viewModel != null) {
            // read viewModel.ssn
            viewModelSsn = viewModel.getIdentityNumber();
          }
          updateLiveDataRegistration(2, viewModelSsn);


          if (viewModelSsn != null) {
            // read viewModel.ssn.getValue()
            ssnGetValue = viewModelSsn.getValue();
          }
      }
      // If viewModel is null, nameGetValue stays null and firstInput is given null text below.
      if ((dirtyFlags & 0x38L) != 0) {


          if (viewModel != null) {
            // read viewModel.name
            viewModelName = viewModel.getName();
          }
          updateLiveDataRegistration(3, viewModelName);


          if (viewModelName != null) {
            // read viewModel.name.getValue()
            nameGetValue = viewModelName.getValue();
          }
      }
    }
    // Only invalidateAll sets 0x20, so these one-time setups run on the first pass and after later
    // full refreshes, never for plain data changes.
    if ((dirtyFlags & 0x20L) != 0) {

      this.submitButton.setOnClickListener(mCallback);
      // Only the after-text-changed slot is used: each edit of firstInput runs nameChanged0, which
      // writes the text back to the model.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, null, null, null, nameChanged0);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, null, null, null, ssnChanged0);
      // The info box icon and text are fixed resources, handed to the included binding and applied
      // when executeBindingsOn runs at the end.
      this.includedContent.setIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(this.getRoot().getContext(),
            dk.lorbelio.mobilepay.R.drawable.ic_shield_24dp));
      this.includedContent.setText(this.getRoot().getResources().getString(dk.lorbelio.mobilepay.R.string.registration_name_and_ssn_infotext));
    }
    if ((dirtyFlags & 0x38L) != 0) {

      // After an edit this closes the loop: nameChanged0 sets the LiveData, its observer sets 0x8,
      // and this line puts the same value back into firstInput.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, nameGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, ssnGetValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {

      dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.loadingView, viewModelLoadingGetValueViewVISIBLE);
      // A null loading value counts as false through safeUnbox, so with no model or no value the
      // content is shown; loadingView gets the raw Boolean, which may be null.
      dk.lorbelio.p2p.databinding.VisibilityAdapter.setVisibility(this.contentLayout, viewModelLoadingGetValueViewVISIBLEViewVISIBLEViewVISIBLEViewVISIBLE);
    }
    // Runs the included binding's pending updates, including the icon and text set above, within
    // the same pass.
    ViewDataBinding.executeBindingsOn(includedContent);
  }
  // callback impls
  @Override
  public final void onPositionClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // With no model bound, a click is silently dropped.
    if (viewModelJavaLangObjectNull) {



      viewModel.validateAndRegister();
    }
  }
  private androidx.databinding.InverseBindingListener
      nameChanged0 = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.name
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
      // localize variables for thread safety
      // callbackArg_0
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
      // viewModel
      dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel viewModel = OnboardingIdentityBinding.this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.name != null
      boolean viewModelNameJavaLangObjectNull = false;



      // With no model, or a null name LiveData, the edit is stored nowhere and stays only in the
      // view.
      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        // Writes to the object returned by getName, which executeBindings also observes under
        // local id 3, so setValue leads to onChangeViewModelName and a rebind.
        viewModelName = viewModel.getName();

        viewModelNameJavaLangObjectNull = (viewModelName) != (null);
        if (viewModelNameJavaLangObjectNull) {
          // push the edited text back into viewModel.name
          viewModelName.setValue(callbackArg_0);
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener
      ssnChanged0 = new androidx.databinding.InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.ssn
      androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSsn = null;
      // localize variables for thread safety
      // callbackArg_0
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
      // viewModel
      dk.lorbelio.p2p.feature.onboarding.identity.OnboardingIdentityViewModel viewModel = OnboardingIdentityBinding.this.viewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.ssn != null
      boolean viewModelSsnJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {


        // Same flow as nameChanged0, but for secondInput and getIdentityNumber, which is observed
        // under local id 2.
        viewModelSsn = viewModel.getIdentityNumber();

        viewModelSsnJavaLangObjectNull = (viewModelSsn) != (null);
        if (viewModelSsnJavaLangObjectNull) {
          // push the edited text back into viewModel.ssn
          viewModelSsn.setValue(callbackArg_0);
        }
      }
    }
  };
}
