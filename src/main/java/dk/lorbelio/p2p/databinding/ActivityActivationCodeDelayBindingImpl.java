package dk.lorbelio.p2p.databinding;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the activation code delay screen to an ActivationCodeDelayViewModel. enabled drives
 * actionButton, title, message and subtitle fill the three text views, and clicks go to
 * onActionClick. Bits are 0x1 enabled, 0x2 subtitle, 0x4 message, 0x8 title, 0x10 viewModel and
 * 0x20 full rebind.
 */
public class ActivityActivationCodeDelayBindingImpl
  extends ActivationCodeDelayBinding
  implements dk.lorbelio.p2p.generated.callback.PositionClickListener.PositionClickCallback  {
  private final android.view.View.OnClickListener mCallback;

  /**
   * There are no included layouts and no id-only views, so every slot is either the root or has a
   * binding expression.
   */
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1;


  public ActivityActivationCodeDelayBindingImpl(final androidx.databinding.DataBindingComponent dataBindingComponent, final android.view.View root) {
    // 5 slots: 0 is the root contentLayout, and 1 to 4 are the texts and the button.
    this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityActivationCodeDelayBindingImpl(final androidx.databinding.DataBindingComponent dataBindingComponent, final android.view.View root,
      final java.lang.Object[] bindings) {
    super(dataBindingComponent, root, 4
        , (android.widget.Button) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[3]
        );
    this.actionButton.setTag(null);
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.timerText.setTag(null);
    setRootTag(root);
    mCallback = new dk.lorbelio.p2p.generated.callback.PositionClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 lies in every mask in executeBindings, so this rebinds all views and attaches the
        // click listener.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These cases must match the slot numbers given to updateLiveDataRegistration in
    // executeBindings.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEnabled((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelSubtitle((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelMessage((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
      case 3 :
        return onChangeViewModelTitle((dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelEnabled(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubtitle(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelSubtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelMessage(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelMessage, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTitle(dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> ViewModelTitle, int fieldId) {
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
    if (176 == variableId) {
      setViewModel((dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x10 is in every field mask, so a new view model rereads all four LiveData and
      // re-registers them.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear under the lock. Changes made during the pass set fresh bits for a later
      // rebind.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayViewModel viewModel = this.viewModel;
    boolean viewModelEnabledGetValue = false;
    java.lang.String viewModelMessageGetValue = null;
    java.lang.String viewModelTitleGetValue = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelTitle = null;
    java.lang.String viewModelSubtitleGetValue = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.Boolean> viewModelEnabled = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelSubtitle = null;
    dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData<java.lang.String> viewModelMessage = null;
    java.lang.Boolean viewModelEnabledGetValue1 = null;

    // 0x3f covers all six bits because every field here is read.
    if ((dirtyFlags & 0x3fL) != 0) {


      if ((dirtyFlags & 0x31L) != 0) {
          if (viewModel != null) {
            // read viewModel.enabled
            viewModelEnabled = viewModel.getFinished();
          }
          // Passing null unregisters any LiveData previously observed in slot 0.
          updateLiveDataRegistration(0, viewModelEnabled);


          if (viewModelEnabled != null) {
            // read viewModel.enabled.getValue()
            viewModelEnabledGetValue1 = viewModelEnabled.getValue();
          }

        // A missing view model or null value unboxes to false, leaving actionButton disabled.
        viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabledGetValue1);
      }
      if ((dirtyFlags & 0x32L) != 0) {


          if (viewModel != null) {
            // read viewModel.subtitle
            viewModelSubtitle = viewModel.getTimerText();
          }
          updateLiveDataRegistration(1, viewModelSubtitle);


          if (viewModelSubtitle != null) {
            // read viewModel.subtitle.getValue()
            viewModelSubtitleGetValue = viewModelSubtitle.getValue();
          }
      }
      if ((dirtyFlags & 0x34L) != 0) {


          if (viewModel != null) {
            // read viewModel.message
            viewModelMessage = viewModel.getWaitingBody();
          }
          updateLiveDataRegistration(2, viewModelMessage);


          if (viewModelMessage != null) {
            // read viewModel.message.getValue()
            viewModelMessageGetValue = viewModelMessage.getValue();
          }
      }
      if ((dirtyFlags & 0x38L) != 0) {


          if (viewModel != null) {
            // read viewModel.title
            viewModelTitle = viewModel.getWaitingHeader();
          }
          updateLiveDataRegistration(3, viewModelTitle);


          if (viewModelTitle != null) {
            // read viewModel.title.getValue()
            viewModelTitleGetValue = viewModelTitle.getValue();
          }
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {

      this.actionButton.setEnabled(viewModelEnabledGetValue);
    }
    // The listener is attached only on a full rebind, and mCallback is the same instance each
    // time.
    if ((dirtyFlags & 0x20L) != 0) {

      this.actionButton.setOnClickListener(mCallback);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelMessageGetValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerText, viewModelSubtitleGetValue);
    }
  }
  // callback impls
  @Override
  public final void onPositionClick(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    dk.lorbelio.p2p.feature.login.activationcodedelay.ActivationCodeDelayViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click made while no view model is set is ignored.
    if (viewModelJavaLangObjectNull) {



      viewModel.emitFinishEvent();
    }
  }
}
